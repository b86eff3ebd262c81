/*
 * Shows a growth plan read-only in an ExpandableListView. Each group is an evaluation aspect
 * titled by its name, and its children are plan goals showing the goal, its type and its status.
 * Child rows cache their views in a ViewHolder in the tag, and the evaluate and delete texts are
 * hidden on every bind. The fields, the holder and getChildView are open to subclasses, which call
 * this getChildView first and then change the returned row.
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
import ralletor.com.mobile_middle3_android.bean.GrowthPlanDetailBean;

/**
 * 成长计划详情：评价方面为组，其下的计划目标为子项，只读。
 */
public class TeaGrowthPlanDetailAdapter extends BaseExpandableListAdapter {
    /**
     * Protected so subclasses read the same data and inflate with the same context.
     */
    protected final Context context;
    protected final List<GrowthPlanDetailBean.GoalsBean> list;

    public TeaGrowthPlanDetailAdapter(Context context, List<GrowthPlanDetailBean.GoalsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getGroupCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null item list counts as no children, so getChild and getChildView are never called
        // for that group.
        List<GrowthPlanDetailBean.ItemsBean> items = list.get(groupPosition).getItems();
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getItems().get(childPosition);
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
     * Ids are positions, which shift when the data changes, so they are not stable.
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
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_growth_plan_child, parent, false);
            holder.tv_content = convertView.findViewById(R.id.tv_content);
            holder.tv_type = convertView.findViewById(R.id.tv_type);
            holder.tv_state = convertView.findViewById(R.id.tv_state);
            holder.tv_evaluate = convertView.findViewById(R.id.tv_evaluate);
            holder.tv_delete = convertView.findViewById(R.id.tv_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GrowthPlanDetailBean.ItemsBean item = list.get(groupPosition).getItems().get(childPosition);
        holder.tv_content.setText(item.getGoalName());
        holder.tv_type.setText(item.getGoalTypeName());
        holder.tv_state.setText(item.getStatusName());
        // Hidden on every bind, so a subclass that wants these actions must show them after
        // calling this method.
        holder.tv_evaluate.setVisibility(View.GONE);
        holder.tv_delete.setVisibility(View.GONE);
        return convertView;
    }

    /**
     * Because children are unselectable, the list does not report child clicks, so any interaction
     * goes through the row's own views.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Protected and static so subclasses can cast the tag of a row returned by getChildView and
     * reach its text views.
     */
    protected static class ViewHolder {
        TextView tv_content;
        TextView tv_type;
        TextView tv_state;
        TextView tv_evaluate;
        TextView tv_delete;
    }
}
