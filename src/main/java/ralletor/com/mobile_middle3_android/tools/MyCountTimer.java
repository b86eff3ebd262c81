/*
 * Drives a verification-code button through a 60-second countdown, with CountDownTimer ticking
 * once a second. Each tick disables the button, switches it to the timing colour and shows the
 * remaining whole seconds. onFinish re-enables the button with the normal colour and the default
 * label. The caller starts the countdown with start().
 */
package ralletor.com.mobile_middle3_android.tools;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码的倒计时：计时中按钮不可点并显示剩余秒数，结束后恢复
 */
public class MyCountTimer extends CountDownTimer {
    /** 倒计时时长 60 秒 */
    public static final long TIME_COUNT = 60000;
    private TextView btn;
    private int normalColor;
    private int timingColor;

    /**
     * @param normalColor 可点击时的文字颜色
     * @param timingColor 计时中的文字颜色
     */
    public MyCountTimer(TextView btn, int normalColor, int timingColor) {
        super(TIME_COUNT, 1000);
        this.btn = btn;
        this.normalColor = normalColor;
        this.timingColor = timingColor;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        btn.setEnabled(false);
        btn.setTextColor(timingColor);
        // The milliseconds are truncated to whole seconds: 59980 ms left shows "59秒后重新获取".
        btn.setText(millisUntilFinished / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        btn.setEnabled(true);
        btn.setTextColor(normalColor);
        btn.setText("获取验证码");
    }
}
