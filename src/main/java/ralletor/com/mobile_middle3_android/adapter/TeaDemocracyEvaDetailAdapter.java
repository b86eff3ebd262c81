/*
 * Shows a student's democratic evaluation read-only in an ExpandableListView. Each group is an
 * evaluation aspect titled by its name, and its quotas are the children with their scores. Group
 * rows reuse the growth plan group layout. The group's isShowIcon flag decides whether every child
 * row shows the icon, and the score field is disabled so it cannot be edited here.
 */
package ralletor.com.mobile_middle3_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;

import ralletor.com.mobile_middle3_android.R;
import ralletor.com.mobile_middle3_android.bean.DemocracyEvaluationDetailBean;

/**
 * 老师查看学生的民主评价：评价方面为组，指标及得分为子项；isShowIcon 为 "1" 时可点开关键表现。
 */
public class TeaDemocracyEvaDetailAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private final List<DemocracyEvaluationDetailBean> list;

    public TeaDemocracyEvaDetailAdapter(Context context, List<DemocracyEvaluationDetailBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getGroupCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group with null quotas has no children, so getChild and getChildView are never asked
        // for any.
        List<DemocracyEvaluationDetailBean.QuotaBean> quotas = list.get(groupPosition).getQuotas();
        return quotas == null ? 0 : quotas.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getQuotas().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Ids are plain positions, which change when the data does, so they are reported as unstable.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_growth_plan_group, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(list.get(groupPosition).getEcName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_democracy_quota, parent, false);
        }
        DemocracyEvaluationDetailBean.QuotaBean quota = list.get(groupPosition).getQuotas().get(childPosition);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(quota.getDqName());
        // Only the exact string "1" shows the icon; null or any other value hides it.
        convertView.findViewById(R.id.iv_show).setVisibility(
                "1".equals(list.get(groupPosition).getIsShowIcon()) ? View.VISIBLE : View.GONE);
        TextView score = convertView.findViewById(R.id.et_score);
        // Disabled on every bind, so a recycled row never comes back editable.
        score.setEnabled(false);
        score.setText(quota.getDqScore());
        return convertView;
    }

    /**
     * Because children are selectable, the list delivers child clicks, for example a tap on a
     * quota whose icon is shown.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
