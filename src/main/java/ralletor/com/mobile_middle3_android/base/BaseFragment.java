/*
 * Base Fragment that subclasses extend for shared view helpers: input filters for text fields, a
 * drop-down PopupWindow built around an inflated grid layout, a toolbar title toggle, an
 * empty-list placeholder and a dp-to-pixel conversion. Subclasses must assign mView to their root
 * view before calling setTextTitle or setListToastView, because both look up child views through
 * it. The popup path runs in order: initThisView inflates cView and its grid. Then showPopupWindow
 * wraps cView in a new PopupWindow, shows it under an anchor, and flips an optional arrow and
 * overlay that the dismiss listener flips back. pageIndex is shared with setListToastView to tell
 * a first page from a later one.
 */
package ralletor.com.mobile_middle3_android.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import ralletor.com.mobile_middle3_android.R;

public class BaseFragment extends Fragment {
    /**
     * Root view of the subclass's layout; every lookup in setTextTitle and setListToastView goes
     * through it.
     */
    public View mView;

    //PopWindow
    protected View cView;
    protected View view_line;
    /**
     * Replaced by a new instance on each showPopupWindow call, so it refers only to the latest
     * popup.
     */
    protected PopupWindow popupWindow;
    protected GridView gridView;

    /**
     * Zero marks the first page: setListToastView shows its no-more-data toast only when this is
     * non-zero.
     */
    public int pageIndex = 0;
    public int pageSize = 5;

    /**
     * Drops an insertion only when the whole inserted text is exactly one space or one newline;
     * returning "" discards it and returning null keeps it. Pasting "a b" in one go passes,
     * because the check compares the full source string rather than each character.
     */
    protected InputFilter blankFilter = new InputFilter() {
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            //不允许输入空格和换行
            if (source.toString().equals(" ") || source.toString().contentEquals("\n")) {
                return "";
            }
            return null;
        }
    };

    /**
     * Same rule as blankFilter, but spaces are allowed and only a lone newline is dropped.
     */
    protected InputFilter newlineFilter = new InputFilter() {
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            //不允许换行
            if (source.toString().contentEquals("\n")) {
                return "";
            }
            return null;
        }
    };

    /**
     * Must run before showPopupWindow, which reads cView and its child views.
     */
    protected void initThisView() {
        // Inflated with a null parent so the layout is not attached to any view; calling this
        // again replaces cView, gridView and view_line.
        cView = getActivity().getLayoutInflater()
                .inflate(R.layout.layout_gridview, null);
        gridView = cView.findViewById(R.id.gridView);
        view_line = cView.findViewById(R.id.view_line);
        view_line.setVisibility(View.GONE);
    }

    /**
     * Needs mView to contain tv_toolsbar_title; hiding uses GONE so the title takes no space.
     */
    protected void setTextTitle(boolean isShow, String title) {
        if (isShow) {
            mView.findViewById(R.id.tv_toolsbar_title).setVisibility(View.VISIBLE);
            ((TextView) mView.findViewById(R.id.tv_toolsbar_title)).setText(title);
        } else {
            mView.findViewById(R.id.tv_toolsbar_title).setVisibility(View.GONE);
        }
    }

    /**
     * Overload without an arrow TextView, so only the overlay view bView is toggled.
     */
    protected void showPopupWindow(View view, final View bView) {
        showPopupWindow(view, bView, null);
    }
    protected void showPopupWindow(View view, final View bView, final TextView tv_select) {
        // Tapping the background area inside cView closes the popup; the listener is set again on
        // each call, replacing the previous one.
        cView.findViewById(R.id.ll_popbg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // Width fills the parent and height is 350 dp in pixels, for example 700 px at density
        // 2.0. The last argument makes the window focusable so the soft keyboard can reach fields
        // inside it.
        popupWindow = new PopupWindow(cView, LinearLayout.LayoutParams.FILL_PARENT, dip2px(getActivity(), 350), true);
        // 需要输入法
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // 软键盘弹出时调整布局
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 设置SelectPicPopupWindow弹出窗体可点击
        popupWindow.setFocusable(true);
        // 点击其他地方消失
        popupWindow.setOutsideTouchable(true);
        // 点back外部关闭pop
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                return false;
            }
        });
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), android.R.color.transparent));
        // Undoes the show-time changes whichever way the popup closes, including the background
        // tap above: the TextView gets the down arrow back and bView is hidden.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                if (tv_select != null) {
                    Drawable drawable = ContextCompat.getDrawable(getActivity(), R.mipmap.ic_arrow_down);
                    // setCompoundDrawables draws using the drawable's own bounds, so they must be
                    // set first or the arrow has zero size.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    //画在右边
                    tv_select.setCompoundDrawables(null, null, drawable, null);
                }
                if (bView != null) {
                    bView.setVisibility(View.GONE);
                }
            }
        });

        // The popup is placed below the anchor view; bView, if given, becomes visible together
        // with it and is hidden again in onDismiss.
        popupWindow.showAsDropDown(view);
        if (bView != null) {
            bView.setVisibility(View.VISIBLE);
        }
        if (tv_select != null) {
            Drawable drawable = ContextCompat.getDrawable(getActivity(), R.mipmap.ic_arrow_up);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            //画在右边
            tv_select.setCompoundDrawables(null, null, drawable, null);
        }
    }

    /**
     * 隐藏软键盘
     */
    private void hideSoftInput() {
        // Any exception is swallowed, including the NullPointerException when getCurrentFocus
        // returns null because no view has focus, so the call then does nothing.
        try {
            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getActivity().getCurrentFocus()
                            .getWindowToken(), 0);
        } catch (Exception e) {
        }

    }

    /**
     * Shorthand with isShow true, so tag alone decides between showing and hiding the placeholder.
     */
    public void setListToastView(int tag, String toastMsg, int res) {
        setListToastView(tag, toastMsg, res, true);
    }

    /**
     * @param tag 0-启动没数据显示  1-有数据不显示
     */
    public void setListToastView(int tag, String toastMsg, int res, boolean isShow) {
        // With isShow false the placeholder is hidden and cleared whatever tag is; nothing happens
        // in either branch if the layout has no layout_no_data1 view.
        if (isShow) {
            if (mView.findViewById(R.id.layout_no_data1) != null) {
                // Only tag 0 shows the placeholder; any other value, not just 1, takes the hide
                // branch.
                if (tag == 0) {
                    Log.e("zj", "1111111111111");
                    mView.findViewById(R.id.layout_no_data1).setVisibility(
                            View.VISIBLE);
                    // An empty click listener makes the placeholder clickable, so taps on it are
                    // consumed instead of reaching views beneath.
                    mView.findViewById(R.id.layout_no_data1).setOnClickListener(
                            new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                }
                            });
                    ((TextView) mView.findViewById(R.id.layout_no_data1).findViewById(
                            R.id.textView)).setText(toastMsg);
                    ((ImageView) mView.findViewById(R.id.layout_no_data1).findViewById(
                            R.id.imageView)).setImageResource(res);

                } else {
                    // A non-zero pageIndex means a later page was requested, so reaching the end
                    // there is reported by toast, while page 0 shows nothing extra.
                    if (pageIndex != 0)
                        Toast.makeText(getContext(), "无更多数据", Toast.LENGTH_SHORT).show();
                    Log.e("zj", "222222");
                    // Clearing text and image as well as hiding matches what the isShow false
                    // branch below does.
                    mView.findViewById(R.id.layout_no_data1).setVisibility(View.GONE);
                    ((TextView) mView.findViewById(R.id.layout_no_data1).findViewById(
                            R.id.textView)).setText("");
                    ((ImageView) mView.findViewById(R.id.layout_no_data1).findViewById(
                            R.id.imageView)).setImageResource(android.R.color.transparent);
                }
            }
        } else {
            if (mView.findViewById(R.id.layout_no_data1) != null) {
                mView.findViewById(R.id.layout_no_data1).setVisibility(View.GONE);
                ((TextView) mView.findViewById(R.id.layout_no_data1).findViewById(
                        R.id.textView)).setText("");
                ((ImageView) mView.findViewById(R.id.layout_no_data1).findViewById(
                        R.id.imageView)).setImageResource(android.R.color.transparent);
            }
        }
    }

    /**
     * Converts density-independent pixels to pixels, rounding to nearest by adding 0.5 before the
     * int cast truncates: 3 dp at density 1.5 gives 4.5 + 0.5 = 5.0, so 5 px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
