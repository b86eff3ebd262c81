/*
 * Narrows the year, month and day spinners inside a DatePicker so they fit on one row.
 * resizePicker converts the width from dp to pixels. resizeNumberPickers then walks the picker's
 * view tree and replaces the layout params of every NumberPicker it finds.
 */
package ralletor.com.mobile_middle3_android.tools;

import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

/**
 * 日期选择器的缩放
 */
public class DateTimePickerTools {

    /**
     * 缩小 DatePicker 中每个 NumberPicker 的宽度，使年月日在一行内放下
     * @param scale 宽度系数，1 为默认的 45dp
     */
    public static void resizePicker(DatePicker picker, int scale) {
        // Example: scale 1 on a density-2.0 screen gives 45*1*2+0.5 = 90.5, which truncates to 90
        // px. The 0.5 makes the cast round to nearest. Because scale is an int, only whole
        // multiples of 45dp are possible.
        int width = (int) (45 * scale * picker.getResources().getDisplayMetrics().density + 0.5f);
        resizeNumberPickers(picker, width);
    }

    private static void resizeNumberPickers(ViewGroup group, int width) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof NumberPicker) {
                // The replacement params are LinearLayout ones. The 5-pixel side margins are raw
                // pixels and are not scaled by density.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(5, 0, 5, 0);
                child.setLayoutParams(params);
            } else if (child instanceof ViewGroup) {
                // Nested groups are searched recursively, because the spinners sit below
                // intermediate layouts.
                resizeNumberPickers((ViewGroup) child, width);
            }
        }
    }
}
