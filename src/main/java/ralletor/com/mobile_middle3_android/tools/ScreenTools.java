/*
 * Converts dp to pixels in two ways. dip2px rounds to the nearest pixel, while dpToPx truncates
 * the float returned by TypedValue.applyDimension.
 */
package ralletor.com.mobile_middle3_android.tools;

import android.content.Context;
import android.util.TypedValue;

/**
 * 屏幕尺寸换算
 */
public class ScreenTools {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * The two methods can differ by one pixel: 1.5 dp at density 3 is 4.5, so dip2px gives 5 while
     * this method gives 4.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
