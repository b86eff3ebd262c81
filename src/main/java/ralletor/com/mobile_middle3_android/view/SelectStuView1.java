/*
 * Shows one student record at a time from a list, with left and right arrows to step through it
 * inside an inflated layout. setStudentList stores the list and the starting index, then renders
 * that record. Each arrow click asks updateStudentText to move one step; only when the move lands
 * in range on a different index does onClick record the new student and pass its index to the
 * registered listener. Both paths read and write the shared currentStudentIndex. The arrows switch
 * to their pressed images at either end of the list.
 */
package ralletor.com.mobile_middle3_android.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ralletor.com.mobile_middle3_android.R;
import ralletor.com.mobile_middle3_android.view.SortNameListView.SortModel;

import java.util.ArrayList;

public class SelectStuView1 extends RelativeLayout implements View.OnClickListener {
    /**
     * Zero-based position of the shown record; after setup it changes only through
     * updateStudentText, and only to an in-range target.
     */
    private int currentStudentIndex = 0;    // 当前显示
    private SortModel selectedStudent = null;    // 当前显示学生
    private ArrayList<SortModel> studentList = new ArrayList<SortModel>(); // 学生信息
    private ImageView mLeftButton;
    private ImageView mRightButton;
    private TextView mStudentTextView;
    private TextView studentNoTextView;
    private OnSelectStuListener mListener;
    private View view;

    public SelectStuView1(Context context) {
        super(context);
    }

    public SelectStuView1(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as root and attachToRoot true makes the layout's children
        // children of this view, so initViews can find them through the returned view.
        view = LayoutInflater.from(context).inflate(R.layout.include_select_stu, this, true);
        initViews();
    }

    public SelectStuView1(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        view = LayoutInflater.from(context).inflate(R.layout.include_select_stu, this, true);
        initViews();
    }

    private void initViews() {
        studentNoTextView = view.findViewById(R.id.studentNoTextView);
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
                // Moving left from index 0 asks for -1, which updateStudentText rejects, so
                // nothing is reported at the first student; moving right at the last student works
                // the same way.
                if (updateStudentText(currentStudentIndex - 1)) {
                    // updateStudentText has already stored the new index, so reading
                    // currentStudentIndex here gives the record just moved to.
                    selectedStudent = studentList.get(currentStudentIndex);
                    mListener.onSelectStu(currentStudentIndex);
                }
                break;
            case R.id.right_button:
                if (updateStudentText(currentStudentIndex + 1)) {
                    selectedStudent = studentList.get(currentStudentIndex);
                    mListener.onSelectStu(currentStudentIndex);
                }
                break;
        }
    }

    /**
     * 更新学生信息显示
     */
    private boolean updateStudentText() {
        if (studentList != null) {
            // Re-renders the current index; because the index does not change this returns false,
            // so it redraws without counting as a selection.
            return updateStudentText(currentStudentIndex);
        } else {
            return false;
        }
    }

    /**
     * 更新学生信息显示
     *
     * @param studentIndex 选择的学生的下标
     */
    private boolean updateStudentText(int studentIndex) {
        int studentListSize = studentList.size();
        if (studentListSize <= 0) {
            return false;
        }
        if (studentIndex >= 0 && studentIndex < studentListSize) {
            boolean isSelected = false;
            // The result is true only when the index really changes: with current 2, a request for
            // 3 gives true, while a request for 2 still refreshes the display but gives false.
            if (currentStudentIndex != studentIndex) {
                isSelected = true;
            }
            currentStudentIndex = studentIndex;
            // In a one-element list index 0 is both first and last, so both arrows get their
            // pressed images.
            if (studentIndex == 0) { // 显示第一个学生
                mLeftButton.setBackgroundResource(R.mipmap.left_arrow_pressed);
            } else {
                mLeftButton.setBackgroundResource(R.mipmap.left_arrow_normal);
            }
            if (studentIndex == studentListSize - 1) {   // 显示最后一个学生
                mRightButton.setBackgroundResource(R.mipmap.right_arrow_pressed);
            } else {
                mRightButton.setBackgroundResource(R.mipmap.right_arrow_normal);
            }
            Log.e("zj", "studentList = " + studentList.get(studentIndex).toString());
            // Shows the name with a one-based position, e.g. index 2 of 10 gives "Name(3/10)".
            mStudentTextView.setText(String.format("%s(%d/%d)",
                    studentList.get(studentIndex).getName(), studentIndex + 1, studentListSize));
            // A non-empty other1 value is shown in parentheses; an empty or null value clears the
            // second label.
            if (!"".equals(studentList.get(studentIndex).getOther1()) && studentList.get(studentIndex).getOther1() != null) {
                studentNoTextView.setText("(" + studentList.get(studentIndex).getOther1() + ")");

            } else {
                studentNoTextView.setText("");
            }
            return isSelected;
        } else {
            return false;
        }
    }

    /**
     * 设置学生列表
     *
     * @param list  学生列表
     * @param index 初始选择的学生的下标
     */
    public void setStudentList(ArrayList<SortModel> list, int index) {
        studentList = list;
        // The index is not range-checked here; updateStudentText only renders it when it falls
        // within the list.
        currentStudentIndex = index;
        selectedStudent = studentList.get(currentStudentIndex);
        // The result is ignored, so the first display is never reported to the listener.
        updateStudentText();
    }

    public void setOnSelectStuListener(OnSelectStuListener listener) {
        this.mListener = listener;
    }

    /**
     * Receives the zero-based index after an arrow click has changed the selection.
     */
    public interface OnSelectStuListener {
        public void onSelectStu(int index);
    }
}
