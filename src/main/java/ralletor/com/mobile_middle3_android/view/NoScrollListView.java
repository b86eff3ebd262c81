/*
 * A ListView that lays out at the full height of all its rows instead of scrolling, so a
 * surrounding ScrollView does the scrolling; only the measure pass differs from ListView.
 */
package ralletor.com.mobile_middle3_android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 不滚动的 ListView，高度为全部条目之和，用于嵌套在 ScrollView 中。
 */
public class NoScrollListView extends ListView {

    public NoScrollListView(Context context) {
        super(context);
    }

    public NoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with the largest size a spec can hold makes ListView measure every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The width spec passes through unchanged; only the height becomes effectively unbounded.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
