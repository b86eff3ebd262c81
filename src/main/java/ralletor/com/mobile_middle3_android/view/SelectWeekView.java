/*
 * Shows one option at a time from a list of SelectBean items, with left and right arrows. The
 * first choice is found by matching a numeric code, not by index. setSelectViewBeanList copies the
 * items into the view's own list, parses each item's code and picks the first match, or index 0 if
 * none match, before rendering. Arrow clicks step the shared currentIndex through updateText, and
 * changes are reported to the OnSelectListener. A tap on the ll_stu container is passed to an
 * OnShowClick callback registered through onShow. Unlike the other pickers, all three constructors
 * here inflate the layout.
 */
package ralletor.com.mobile_middle3_android.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ralletor.com.mobile_middle3_android.R;
import ralletor.com.mobile_middle3_android.bean.SelectBean;

import java.util.ArrayList;
import java.util.List;

public class SelectWeekView extends RelativeLayout implements View.OnClickListener {
    private int currentIndex = 0;    // 当前显示
    /**
     * Set to the item found by setSelectViewBeanList and updated after each arrow move that
     * changes the index.
     */
    private SelectBean selectBean = null;    // 当前显示
    private List<SelectBean> selectBeans = new ArrayList<SelectBean>(); // 选项信息
    private ImageView mLeftButton;
    private ImageView mRightButton;
    private TextView mStudentTextView;
    private TextView studentNoTextView;
    private OnSelectListener mListener;
    private View view;
    /**
     * Container whose taps are forwarded to onShowClick.
     */
    private LinearLayout ll_stu;

    public SelectWeekView(Context context) {
        super(context);
        view = LayoutInflater.from(context).inflate(R.layout.include_select_stu, this, true);
        initViews();
    }

    public SelectWeekView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        view = LayoutInflater.from(context).inflate(R.layout.include_select_stu, this, true);
        initViews();
    }

    public SelectWeekView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        view = LayoutInflater.from(context).inflate(R.layout.include_select_stu, this, true);
        initViews();
    }

    private void initViews() {
        ll_stu = view.findViewById(R.id.ll_stu);
        studentNoTextView = view.findViewById(R.id.studentNoTextView);
        studentNoTextView.setVisibility(GONE);
        mLeftButton = view.findViewById(R.id.left_button);
        mRightButton = view.findViewById(R.id.right_button);
        mStudentTextView = view.findViewById(R.id.student_text);
        mLeftButton.setOnClickListener(this);
        mRightButton.setOnClickListener(this);
        // The callback field is read at tap time, so onShow may be called after construction as
        // long as it comes before the first tap.
        ll_stu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onShowClick.onShow();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                // A request outside 0..size-1 is rejected by updateText, so no callback fires at
                // either end.
                if (updateText(currentIndex - 1)) {
                    // updateText has already stored the new index, so this reads the newly shown
                    // option.
                    selectBean = selectBeans.get(currentIndex);
                    mListener.onSelect(currentIndex);
                }
                break;
            case R.id.right_button:
                if (updateText(currentIndex + 1)) {
                    selectBean = selectBeans.get(currentIndex);
                    mListener.onSelect(currentIndex);
                }
                break;
        }
    }

    /**
     * 更新显示
     */
    private boolean updateText() {
        // Redraws the current option; it returns false because the index does not change.
        if (selectBeans != null) {
            return updateText(currentIndex);
        } else {
            return false;
        }
    }

    /**
     * 更新显示
     *
     * @param index 选择的下标
     */
    private boolean updateText(int index) {
        int size = selectBeans.size();
        if (size <= 0) {
            return false;
        }
        if (index >= 0 && index < size) {
            boolean isSelected = false;
            // True only on a real move: from 0, a request for 1 gives true, while a request for 0
            // gives false.
            if (currentIndex != index) {
                isSelected = true;
            }
            currentIndex = index;
            if (index == 0) { // 显示第一项
                mLeftButton.setBackgroundResource(R.mipmap.left_arrow_pressed);
            } else {
                mLeftButton.setBackgroundResource(R.mipmap.left_arrow_normal);
            }
            // A single-item list matches both end checks, so both arrows show their pressed
            // images.
            if (index == size - 1) {   // 显示最后一项
                mRightButton.setBackgroundResource(R.mipmap.right_arrow_pressed);
            } else {
                mRightButton.setBackgroundResource(R.mipmap.right_arrow_normal);
            }

            // Only the item name is shown here, with no position suffix.
            mStudentTextView.setText(selectBeans.get(index).getName());
            studentNoTextView.setText("");
            return isSelected;
        } else {
            return false;
        }
    }

    /**
     * 设置选项列表
     *
     * @param list 选项列表
     * @param code 初始选择项的编号，找不到时选第一项
     */
    public void setSelectViewBeanList(List<SelectBean> list, int code) {
        // clear plus addAll copies the elements into this view's own list, so later changes to the
        // caller's list do not affect what is shown.
        selectBeans.clear();
        selectBeans.addAll(list);

        if (selectBeans.size() > 0) {
            mStudentTextView.setVisibility(VISIBLE);
            int index = 0;
            // Each code is parsed with Integer.parseInt, so a non-numeric code throws
            // NumberFormatException. Example: codes "3", "5", "7" with code 5 give index 1; code 9
            // matches none and leaves index 0.
            for (int i = 0; i < list.size(); i++) {
                if (code == Integer.parseInt(list.get(i).getCode())) {
                    index = i;
                    break;
                }
            }
            Log.e("zj", "index = " + index);
            currentIndex = index;
            selectBean = selectBeans.get(currentIndex);
            // The index is always in range here, so this renders the option; its false result is
            // ignored, and setup is never reported as a selection.
            updateText();
        } else {
            // With an empty list the label is hidden and both arrows take their end-of-list
            // images.
            mStudentTextView.setVisibility(GONE);
            mLeftButton.setBackgroundResource(R.mipmap.left_arrow_pressed);
            mRightButton.setBackgroundResource(R.mipmap.right_arrow_pressed);
        }
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.mListener = listener;
    }

    public interface OnSelectListener {
        public void onSelect(int index);
    }

    /**
     * Callback for taps on the ll_stu container.
     */
    public interface OnShowClick {
        void onShow();
    }

    /**
     * Null until onShow is called.
     */
    OnShowClick onShowClick;

    /**
     * Only registers the tap callback; it does not show anything itself.
     */
    public void onShow(OnShowClick onShowClick) {
        this.onShowClick = onShowClick;
    }
}
