/*
 * Abstract clickable text span that draws its text in one color, with no underline and no shadow,
 * and leaves click handling to subclasses. The color is either passed in directly or resolved from
 * the bg2 color resource through a Context.
 */
package ralletor.com.mobile_middle3_android.spannable;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import ralletor.com.mobile_middle3_android.R;

/**
 * 类描述：SpannableClickable
 *
 */
public abstract class SpannableClickable extends ClickableSpan implements View.OnClickListener {


    /**
     * Resource id used only by the Context constructor.
     */
    private int DEFAULT_COLOR_ID = R.color.bg2;
    private int textColor;
    Context context;

    /**
     * 构造方法
     *
     * @param color 字体颜色
     */
    public SpannableClickable(int color) {
        // Must be a resolved color value, not a resource id, because updateDrawState passes it
        // straight to the paint.
        this.textColor = color;
    }

    /**
     * 构造方法，使用默认字体颜色
     */
    public SpannableClickable(Context context) {
        this.context = context;
        this.textColor = context.getResources().getColor(DEFAULT_COLOR_ID);

    }

    /**
     * 更改span的状态：设置字体颜色，不显示下划线
     *
     * @param ds
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        // The super call applies the default link styling first, and the lines after it override
        // the color and remove the underline.
        super.updateDrawState(ds);
        ds.setColor(this.textColor);
        ds.setUnderlineText(false);
        ds.clearShadowLayer();
    }
}
