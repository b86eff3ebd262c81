/*
 * Backs an ExpandableListView in which each group is one ExamsBean and its children are that
 * exam's CoursesBean entries. Group rows show the exam name, and show the exam's total score and
 * points only when scoreTypeId is "total". Child rows show the course name, score and points
 * through a Holder cached in the view tag. Both the list and scoreTypeId are set only in the
 * constructor, so the group header's mode is fixed for the adapter's lifetime.
 */
package ralletor.com.mobile_middle3_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import ralletor.com.mobile_middle3_android.R;
import ralletor.com.mobile_middle3_android.bean.StudyTestDetailBean;

/**
 * 学业考试详情：每组一次考试，组下每科的成绩和积分。
 * scoreTypeId 为 "total" 时组标题后另显示这次考试的总成绩和积分。
 */
public class TeaStudyTestDetailAdapter extends BaseExpandableListAdapter {

    private Context context;
    private ArrayList<StudyTestDetailBean.ExamsBean> list;
    /**
     * Only the exact string "total" turns on the total line in group rows. Null or any other value
     * hides it.
     */
    private String scoreTypeId;

    public TeaStudyTestDetailAdapter(Context context, ArrayList<StudyTestDetailBean.ExamsBean> list, String scoreTypeId) {
        this.context = context;
        this.list = list;
        this.scoreTypeId = scoreTypeId;
    }

    @Override
    public int getGroupCount() {
        // A null list yields zero groups, so no group or child methods are called for positions.
        return list == null ? 0 : list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose course list is null reports no children and expands to nothing. The group
        // itself is still shown.
        return list.get(groupPosition).getCourses() == null ? 0 : list.get(groupPosition).getCourses().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getCourses().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups, since every group has a child 0. hasStableIds returns
        // false, so the list does not treat these ids as lasting identities.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Group rows are recycled without a holder, so both TextViews are looked up again on every
        // bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_study_test_group, parent, false);
        }
        StudyTestDetailBean.ExamsBean bean = list.get(groupPosition);
        ((TextView) convertView.findViewById(R.id.tv_seName)).setText("" + bean.getSeName());
        TextView tv_total = convertView.findViewById(R.id.tv_total);
        // Visibility is set in both branches because a recycled group view may still carry the
        // state from an earlier bind.
        if ("total".equals(scoreTypeId)) {
            tv_total.setVisibility(View.VISIBLE);
            tv_total.setText("总成绩:" + bean.getTotalScore() + "  积分:" + bean.getSerScore());
        } else {
            tv_total.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        Holder holder;
        // Child rows cache their three TextViews in a Holder on the tag, so only a newly inflated
        // row pays for the lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_study_test_course, parent, false);
            holder = new Holder();
            holder.tv_courseName = convertView.findViewById(R.id.tv_courseName);
            holder.tv_sesScore = convertView.findViewById(R.id.tv_sesScore);
            holder.tv_serScore = convertView.findViewById(R.id.tv_serScore);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        StudyTestDetailBean.ExamsBean.CoursesBean bean = list.get(groupPosition).getCourses().get(childPosition);
        holder.tv_courseName.setText("" + bean.getCourseName());
        holder.tv_sesScore.setText("成绩:" + bean.getSesScore());
        holder.tv_serScore.setText("积分:" + bean.getSerScore());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Course rows only display data and take no child clicks.
        return false;
    }

    public class Holder {
        TextView tv_courseName;//科目
        TextView tv_sesScore;//成绩
        TextView tv_serScore;//积分
    }
}
