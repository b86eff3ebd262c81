/*
 * Breaks text at any character that would overflow the available width, instead of only at word
 * boundaries. When splitting is enabled and the width is known, onMeasure rewrites the text with
 * explicit newlines from autoSplit before the normal measurement, so the lines laid out already
 * fit. setAutoSplit toggles this and requests a new layout.
 */
package ralletor.com.mobile_middle3_android.view;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 按宽度逐字换行的文本框，中英文混排时不会因整词换行留下大片空白
 */
public class AutoSplitTextView extends AppCompatTextView {
    private boolean mEnabled = false;

    public AutoSplitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoSplit(boolean enabled) {
        mEnabled = enabled;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // An UNSPECIFIED width gives no usable limit, so splitting is skipped. The width excludes
        // the left and right padding.
        if (mEnabled && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED && width > 0) {
            String text = getText().toString();
            String split = autoSplit(text, getPaint(), width);
            // setText is only called when the text actually changes. autoSplit leaves its own
            // output unchanged, so the next measure pass settles instead of resetting text again.
            if (!split.equals(text)) {
                setText(split);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private static String autoSplit(String text, Paint paint, float width) {
        StringBuilder sb = new StringBuilder();
        // Carriage returns are removed. The -1 limit keeps trailing empty strings, so blank lines,
        // including a final one, survive the split.
        String[] lines = text.replaceAll("\r", "").split("\n", -1);
        for (int i = 0; i < lines.length; i++) {
            float lineWidth = 0;
            for (int j = 0; j < lines[i].length(); j++) {
                char ch = lines[i].charAt(j);
                lineWidth += paint.measureText(String.valueOf(ch));
                // Example: with a width of 30 and 12-px characters, the third character brings the
                // line to 36, so a newline goes before it and the count restarts at 12. The j > 0
                // check keeps at least one character per line, even one wider than the limit.
                if (lineWidth > width && j > 0) {
                    sb.append("\n");
                    lineWidth = paint.measureText(String.valueOf(ch));
                }
                sb.append(ch);
            }
            if (i < lines.length - 1) {
                sb.append("\n");
            }
        }
        return sb.toString();
    }
}
