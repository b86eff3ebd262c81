/*
 * Static helpers that show or hide the soft keyboard through InputMethodManager. Both take a view:
 * showing needs the view that will take the input, and hiding only needs its window.
 */
package ralletor.com.mobile_middle3_android.tools;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 键盘的显示与隐藏
 */
public class CommonUtils {

    /**
     * 弹出键盘，view 为接收输入的控件
     */
    public static void showSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT makes this a request the system may decline, and it is not a forced show.
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 隐藏键盘
     */
    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only the view's window token is used, so any attached view in the same window works;
        // flags 0 sets no extra conditions.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
