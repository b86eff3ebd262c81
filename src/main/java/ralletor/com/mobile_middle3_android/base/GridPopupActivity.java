/*
 * Builds one popup content view in onCreate and reuses it for every popup. Each showPopupWindow
 * call detaches cView from its previous parent, wraps it in a new PopupWindow below the anchor,
 * and sets dismissal to hide bView and turn the arrow back down. The grid inside the content is
 * exposed through getGridView, and the window currently shown through getPopupWindow.
 */
package ralletor.com.mobile_middle3_android.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import ralletor.com.mobile_middle3_android.R;
import ralletor.com.mobile_middle3_android.app.MyApp;

/**
 * Base activity with the grid popup that the screens use as a drop-down picker, the same one that
 * BaseFragment gives fragments. Every screen is kept in MyApp.activities while it lives, so that
 * logging out can close them all.
 */
public class GridPopupActivity extends PickerListActivity {

    //PopWindow
    protected View cView;
    /**
     * Null until showPopupWindow first runs, then replaced by a new window on every call, so
     * getPopupWindow returns only the most recent one.
     */
    protected PopupWindow popupWindow;
    protected GridView gridView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.Companion.getActivities().add(this);
        // Inflated with no parent because it goes into a PopupWindow later rather than into the
        // activity's layout.
        cView = getLayoutInflater().inflate(R.layout.layout_gridview, null);
        gridView = cView.findViewById(R.id.gridView);
        // The divider line in the shared grid layout is hidden for popups opened from activities.
        cView.findViewById(R.id.view_line).setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Removing this activity here keeps the shared list from holding finished activities.
        MyApp.Companion.getActivities().remove(this);
        super.onDestroy();
    }

    public GridView getGridView() {
        return gridView;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    /**
     * Same popup without the up/down arrow on a selector text.
     */
    public void showPopupWindow(View view, final View bView) {
        // With tv_select null, setArrow does nothing, so no arrow is drawn on open or on dismiss.
        showPopupWindow(view, bView, null);
    }

    /**
     * Shows the grid under view at full width and 350dp tall. bView is visible only while the
     * popup is open, and tv_select shows an up arrow while open and a down arrow after dismiss.
     */
    public void showPopupWindow(View view, final View bView, final TextView tv_select) {
        // A tap on the popup's background area closes it. The listener reads the popupWindow field
        // when clicked, so it always dismisses the window currently shown.
        cView.findViewById(R.id.ll_popbg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // 弹出框只能挂在一个父布局上，重新弹出前先取下
        if (cView.getParent() != null) {
            ((android.view.ViewGroup) cView.getParent()).removeView(cView);
        }
        // The height turns 350dp into pixels with rounding: at density 2.75 that is 962.5 + 0.5,
        // cast to 963. The final true makes the window focusable.
        popupWindow = new PopupWindow(cView, LinearLayout.LayoutParams.MATCH_PARENT, (int) (350 * getResources().getDisplayMetrics().density + 0.5f), true);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setFocusable(true);
        // Touches outside the popup dismiss it. Older Android versions need a non-null background
        // for that, which the transparent drawable below supplies.
        popupWindow.setOutsideTouchable(true);
        // Returning false passes every touch through to the popup's normal handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(this, android.R.color.transparent));
        // Dismissal from any source, whether an outside tap, the background click or a direct
        // call, hides bView and resets the arrow down.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setArrow(tv_select, R.mipmap.ic_arrow_down);
                if (bView != null) {
                    bView.setVisibility(View.GONE);
                }
            }
        });
        popupWindow.showAsDropDown(view);
        if (bView != null) {
            bView.setVisibility(View.VISIBLE);
        }
        setArrow(tv_select, R.mipmap.ic_arrow_up);
    }

    private void setArrow(TextView tv_select, int resId) {
        if (tv_select != null) {
            // setCompoundDrawables draws nothing unless bounds are set, so they are sized to the
            // drawable's minimum width and height. The left, top and bottom drawables are cleared
            // at the same time.
            Drawable drawable = ContextCompat.getDrawable(this, resId);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            //画在右边
            tv_select.setCompoundDrawables(null, null, drawable, null);
        }
    }
}
