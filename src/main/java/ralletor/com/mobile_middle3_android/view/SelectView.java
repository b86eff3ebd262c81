/*
 * Shows one exam entry at a time from a list, with left and right arrows, using the same layout as
 * the student picker but with its second label hidden. setSelectViewBeanList stores the list and
 * start index. For a non-empty list it renders that entry; for an empty list it hides the label
 * and shows both arrows in their pressed images. Arrow clicks go through updateText, which moves
 * the shared currentIndex only to an in-range target and reports whether it changed. onClick then
 * records the entry and notifies the OnSelectListener with the new index.
 */
package ralletor.com.mobile_middle3_android.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ralletor.com.mobile_middle3_android.R;
import ralletor.com.mobile_middle3_android.bean.SelectExamBean;

import java.util.ArrayList;
import java.util.List;

public class SelectView extends RelativeLayout implements View.OnClickListener {
    private int currentIndex = 0;    // 当前显示
    private SelectExamBean selectViewBean = null;    // 当前显示
    private List<SelectExamBean> selectViewBeans = new ArrayList<SelectExamBean>(); // 选项信息
    private ImageView mLeftButton;
    private ImageView mRightButton;
    private TextView mStudentTextView;
    private TextView studentNoTextView;
    private OnSelectListener mListener;
    private View view;

    public SelectView(Context context) {
        super(context);
    }

    public SelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        view = LayoutInflater.from(context).inflate(R.layout.include_select_stu, this, true);
        initViews();
    }

    public SelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        view = LayoutInflater.from(context).inflate(R.layout.include_select_stu, this, true);
        initViews();
    }

    private void initViews() {
        studentNoTextView = view.findViewById(R.id.studentNoTextView);
        // The second label stays hidden for this picker, and updateText also keeps its text empty.
        studentNoTextView.setVisibility(GONE);
        mLeftButton = view.findViewById(R.id.left_button);
        mRightButton = view.findViewById(R.id.right_button);
        mStudentTextView = view.findViewById(R.id.student_text);
        mLeftButton.setOnClickListener(this);
        mRightButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                // At index 0 the request for -1 is rejected, so no callback fires; at the last
                // entry the right arrow is blocked the same way.
                if (updateText(currentIndex - 1)) {
                    // Reads currentIndex after updateText has moved it, so this picks up the newly
                    // shown entry.
                    selectViewBean = selectViewBeans.get(currentIndex);
                    mListener.onSelect(currentIndex);
                }
                break;
            case R.id.right_button:
                if (updateText(currentIndex + 1)) {
                    selectViewBean = selectViewBeans.get(currentIndex);
                    mListener.onSelect(currentIndex);
                }
                break;
        }
    }

    /**
     * 更新显示
     */
    private boolean updateText() {
        // Redraws the current index; the return is false because the index is unchanged.
        if (selectViewBeans != null) {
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
        // An empty list returns false before any view is touched, so the arrows keep whatever
        // images they had.
        int size = selectViewBeans.size();
        if (size <= 0) {
            return false;
        }
        if (index >= 0 && index < size) {
            boolean isSelected = false;
            // Only a real move counts as a selection: from 1, a request for 2 gives true, while a
            // request for 1 gives false.
            if (currentIndex != index) {
                isSelected = true;
            }
            currentIndex = index;
            // With a single entry both checks match, so both arrows show their pressed images.
            if (index == 0) { // 显示第一项
                mLeftButton.setBackgroundResource(R.mipmap.left_arrow_pressed);
            } else {
                mLeftButton.setBackgroundResource(R.mipmap.left_arrow_normal);
            }
            if (index == size - 1) {   // 显示最后一项
                mRightButton.setBackgroundResource(R.mipmap.right_arrow_pressed);
            } else {
                mRightButton.setBackgroundResource(R.mipmap.right_arrow_normal);
            }

            // Label is the exam name with a one-based position, e.g. index 1 of 5 gives
            // "Exam(2/5)".
            mStudentTextView.setText(String.format("%s(%d/%d)",
                    selectViewBeans.get(index).getExamName(), index + 1, size));
            studentNoTextView.setText("");
            return isSelected;
        } else {
            return false;
        }
    }

    /**
     * 设置选项列表
     *
     * @param list  选项列表
     * @param index 初始选择的下标
     */
    public void setSelectViewBeanList(List<SelectExamBean> list, int index) {
        // Only the reference is stored, so later changes to the caller's list affect the size and
        // get calls made here.
        selectViewBeans = list;
        currentIndex = index;
        // The size check guards the get below; an empty list goes to the else branch instead.
        if (selectViewBeans.size() > 0) {
            mStudentTextView.setVisibility(VISIBLE);
            selectViewBean = selectViewBeans.get(currentIndex);
            updateText();
        } else {
            mStudentTextView.setVisibility(GONE);
            // With nothing to show, both arrows take their end-of-list images.
            mLeftButton.setBackgroundResource(R.mipmap.left_arrow_pressed);
            mRightButton.setBackgroundResource(R.mipmap.right_arrow_pressed);
        }
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.mListener = listener;
    }

    /**
     * Receives the zero-based index after an arrow click has changed the selection.
     */
    public interface OnSelectListener {
        public void onSelect(int index);
    }
}
