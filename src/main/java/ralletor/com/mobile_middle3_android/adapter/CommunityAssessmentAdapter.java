/*
 * Feeds an ExpandableListView with one group per ComAssessBean, headed by its className. Each
 * group has one child per ClassRateEpBean in that bean's list, showing the item name and its
 * score. Child rows keep a Holder in the view tag, while group rows are reused without one. Ids
 * are plain positions, which hasStableIds reports as not stable.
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
import ralletor.com.mobile_middle3_android.bean.ComAssessBean;

/**
 * 社区考核：每组一个班级，组下每项考核的名称和得分。
 */
public class CommunityAssessmentAdapter extends BaseExpandableListAdapter {

    private Context context;
    private ArrayList<ComAssessBean> list;

    public CommunityAssessmentAdapter(Context context, ArrayList<ComAssessBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getGroupCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose inner list is null has no children. A null outer list already yields zero
        // groups in getGroupCount, so this method is not reached for it.
        return list.get(groupPosition).getList() == null ? 0 : list.get(groupPosition).getList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups. For example, the first child of every group has id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Group rows have no holder, so tv_className is looked up on every bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_community_assessment_group, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_className)).setText("" + list.get(groupPosition).getClassName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_community_assessment_child, parent, false);
            holder = new Holder();
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.tv_score = convertView.findViewById(R.id.tv_score);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        ComAssessBean.ClassRateEpBean bean = list.get(groupPosition).getList().get(childPosition);
        holder.tv_name.setText("" + bean.getClassRateEpName());
        // The score is followed by 分. For example, a score of 8 shows 8分.
        holder.tv_score.setText(bean.getScore() + "分");
        return convertView;
    }

    // 子项点开得分详情
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false here would disable the child rows, so the list view would no longer
        // deliver child clicks.
        return true;
    }

    public class Holder {
        TextView tv_name;//考核项
        TextView tv_score;//得分
    }
}
