/*
 * Shows one student at a time from a list, with left and right arrows that step through it and a
 * callback for each change. setStudentList stores the list and draws the starting entry. Every
 * click then goes through updateStudentText, which checks the bounds, moves currentStudentIndex,
 * shows the pressed arrow image at either end, and fills in the name and number texts. All three
 * constructors inflate the same layout into this view and wire both arrows to this class's
 * onClick.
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
import ralletor.com.mobile_middle3_android.bean.StudentBean;

import java.util.ArrayList;

/**
 * Arrow picker over the students of a detail screen. Each click moves one step, the selection
 * never wraps past either end, and the name is shown with its position and the student number.
 */
public class SelectStuView extends RelativeLayout implements View.OnClickListener {
    /**
     * Stays within the list's range once a non-empty list is set, and is 0 when the list is empty.
     */
    private int currentStudentIndex = 0;    // 当前显示
    /**
     * Starts empty, so clicks made before setStudentList see size 0 and change nothing.
     */
    private ArrayList<StudentBean> studentList = new ArrayList<StudentBean>(); // 学生信息
    private ImageView mLeftButton;
    private ImageView mRightButton;
    private TextView mStudentTextView;
    private TextView studentNoTextView;
    private OnSelectStuListener mListener;
    private View view;

    public SelectStuView(Context context) {
        super(context);
        // With attachToRoot true the layout's views become children of this RelativeLayout, and
        // the returned view is this view itself.
        view = LayoutInflater.from(context).inflate(R.layout.include_select_stu, this, true);
        initViews();
    }

    public SelectStuView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        view = LayoutInflater.from(context).inflate(R.layout.include_select_stu, this, true);
        initViews();
    }

    public SelectStuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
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
        // The listener hears only real moves; at either end nothing changes.
        int id = v.getId();
        if (id == R.id.left_button) {
            // updateStudentText returns true only after the index has changed, so
            // currentStudentIndex already holds the new position when it is passed on.
            if (updateStudentText(currentStudentIndex - 1) && mListener != null) {
                mListener.onSelectStu(currentStudentIndex);
            }
        } else if (id == R.id.right_button) {
            if (updateStudentText(currentStudentIndex + 1) && mListener != null) {
                mListener.onSelectStu(currentStudentIndex);
            }
        }
    }

    /**
     * 更新学生信息显示
     *
     * @param studentIndex 选择的学生的下标
     * @return true when the index moved to a different student
     */
    private boolean updateStudentText(int studentIndex) {
        int studentListSize = studentList.size();
        // Rejects an empty list and any step past either end, so the first and last students block
        // further movement instead of wrapping.
        if (studentListSize <= 0 || studentIndex < 0 || studentIndex >= studentListSize) {
            return false;
        }
        // Computed before the index is overwritten; it is false only when the same student is
        // redrawn.
        boolean isSelected = currentStudentIndex != studentIndex;
        currentStudentIndex = studentIndex;
        // 到头时箭头显示按下状态
        if (studentIndex == 0) { // 显示第一个学生
            // The pressed arrow image marks the end that cannot be passed.
            mLeftButton.setBackgroundResource(R.mipmap.left_arrow_pressed);
        } else {
            mLeftButton.setBackgroundResource(R.mipmap.left_arrow_normal);
        }
        if (studentIndex == studentListSize - 1) {   // 显示最后一个学生
            mRightButton.setBackgroundResource(R.mipmap.right_arrow_pressed);
        } else {
            mRightButton.setBackgroundResource(R.mipmap.right_arrow_normal);
        }
        StudentBean student = studentList.get(studentIndex);
        // For example, student "A" at index 2 of 5 shows "A(3/5)".
        mStudentTextView.setText(String.format("%s(%d/%d)",
                student.getStuName() == null ? "" : student.getStuName(), studentIndex + 1, studentListSize));
        // 学号非空时显示在括号里
        if (student.getStuNo() != null && !"".equals(student.getStuNo())) {
            studentNoTextView.setText("(" + student.getStuNo() + ")");
        } else {
            studentNoTextView.setText("");
        }
        return isSelected;
    }

    /**
     * 设置学生列表
     *
     * @param list  学生列表, kept by reference
     * @param index 初始选择的学生的下标
     */
    public void setStudentList(ArrayList<StudentBean> list, int index) {
        // A null list becomes a new empty one. A non-null list is kept as given, so later changes
        // to it show up on the next click.
        studentList = list == null ? new ArrayList<StudentBean>() : list;
        if (studentList.size() > 0) {
            mStudentTextView.setVisibility(VISIBLE);
            // An out-of-range start falls back to the nearest end.
            currentStudentIndex = Math.max(0, Math.min(index, studentList.size() - 1));
            // Redrawing the current index returns false, so the listener is not told about the
            // initial choice.
            updateStudentText(currentStudentIndex);
        } else {
            // 没有学生时隐藏名称，两个箭头都显示到头状态
            currentStudentIndex = 0;
            // Hiding the name and clearing the number leaves only the two arrows, both in their
            // end state.
            mStudentTextView.setVisibility(GONE);
            studentNoTextView.setText("");
            mLeftButton.setBackgroundResource(R.mipmap.left_arrow_pressed);
            mRightButton.setBackgroundResource(R.mipmap.right_arrow_pressed);
        }
    }

    public void setOnSelectStuListener(OnSelectStuListener listener) {
        this.mListener = listener;
    }

    public interface OnSelectStuListener {
        void onSelectStu(int index);
    }
}
