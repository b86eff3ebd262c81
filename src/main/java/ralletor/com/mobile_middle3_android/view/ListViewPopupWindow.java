/*
 * Wraps an inflated layout that holds a list in a focusable PopupWindow, which opens below or
 * above an anchor and can dim the host activity while it is open. newInstance inflates the layout,
 * wires the adapter and click listener onto lv_pop_menu, and hands the view to the private
 * constructor, which keeps the requested height as a ceiling. show measures the content against
 * that ceiling before placing the popup. The dismiss listener sets the window alpha back to 1.
 * Both the dimming and its undo go through setWindowAlpha, which does nothing unless dimming was
 * requested and the context is an Activity.
 */
package ralletor.com.mobile_middle3_android.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import ralletor.com.mobile_middle3_android.R;

/**
 * 带列表的弹出菜单。
 * The layout must contain a ListView with id lv_pop_menu. The popup is the given width, and as
 * tall as its rows up to the given height. Tapping outside or pressing back closes it.
 */
public class ListViewPopupWindow extends PopupWindow {
    private final Context context;
    private final int maxHeight;
    private final boolean dimBackground;   // 显示时是否调暗背景

    private ListViewPopupWindow(Context context, View contentView, int width, int height,
                                boolean dimBackground) {
        // The last argument, true, makes the popup focusable, which lets the back key reach it and
        // dismiss it.
        super(contentView, width, height, true);
        this.context = context;
        this.maxHeight = height;
        this.dimBackground = dimBackground;
        // 点击外部或返回键关闭
        setOutsideTouchable(true);
        // The background is fully transparent, so only the inflated layout's own drawing shows.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal, including outside taps and back presses; setWindowAlpha
                // ignores it when dimming was never applied.
                setWindowAlpha(1f);
            }
        });
    }

    /**
     * @param layoutId      弹窗布局，需包含 id 为 lv_pop_menu 的 ListView
     * @param width         宽度（px）
     * @param height        最大高度（px）
     * @param dimBackground 显示时是否调暗界面
     * @param adapter       列表适配器
     * @param listener      条目点击，弹窗不会自动关闭
     */
    public static ListViewPopupWindow newInstance(Context context, int layoutId, int width, int height,
                                                  boolean dimBackground, ListAdapter adapter,
                                                  AdapterView.OnItemClickListener listener) {
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        // The layout must contain lv_pop_menu; otherwise findViewById returns null and the next
        // line throws.
        ListView listView = view.findViewById(R.id.lv_pop_menu);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(listener);
        return new ListViewPopupWindow(context, view, width, height, dimBackground);
    }

    /**
     * 显示在 anchor 的下方，或 above 为 true 时显示在上方。
     * xoff and yoff shift the popup from there, in pixels.
     */
    public void show(View anchor, int xoff, int yoff, boolean above) {
        // 按内容计算高度，不超过最大高度
        View content = getContentView();
        // The width is forced to the popup width so rows wrap as they will when shown, and the
        // height may grow only up to maxHeight. For example, rows totalling 300 px with maxHeight
        // 500 make the popup 300 px tall.
        content.measure(View.MeasureSpec.makeMeasureSpec(getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST));
        int height = Math.min(content.getMeasuredHeight(), maxHeight);
        // A zero measured height, as with an empty adapter, falls back to WRAP_CONTENT instead of
        // a zero-height window.
        setHeight(height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT);

        if (above) {
            // Subtracting the anchor's height and the popup's height moves the popup from below
            // the anchor to just above it. For example, an anchor of 100 px, a popup of 300 px and
            // yoff 0 give an offset of -400.
            showAsDropDown(anchor, xoff, yoff - anchor.getHeight() - getHeight());
        } else {
            showAsDropDown(anchor, xoff, yoff);
        }
        if (dimBackground) {
            setWindowAlpha(0.7f);
        }
    }

    private void setWindowAlpha(float alpha) {
        // Both show and the dismiss listener call this, so a popup without dimming never touches
        // the window attributes, and a non-Activity context has no window to change.
        if (!dimBackground || !(context instanceof Activity)) {
            return;
        }
        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
        params.alpha = alpha;
        ((Activity) context).getWindow().setAttributes(params);
    }
}
