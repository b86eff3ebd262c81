/*
 * Backs an ExpandableListView with one group per TeaQueryBean and one child per entry in that
 * teacher's card list. Group rows show the teacher name and a card total, and child rows show a
 * card name and its count. Neither row type keeps a holder, so every bind looks up its TextViews
 * with findViewById on the recycled or newly inflated view.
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
import ralletor.com.mobile_middle3_android.bean.TeaQueryBean;

/**
 * 教师发卡查询：每位教师一组(姓名、发卡总数)，组内为所发的各类卡及数量
 */
public class TeacherCardQueryAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * The caller's list is held by reference, so later changes to it are what the adapter reads on
     * its next call.
     */
    private ArrayList<TeaQueryBean> list;

    public TeacherCardQueryAdapter(Context context, ArrayList<TeaQueryBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getGroupCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null card list means the teacher's group expands to nothing, while the group row
        // itself still shows.
        ArrayList<TeaQueryBean.CardsBean> cards = list.get(groupPosition).getCards();
        return cards == null ? 0 : cards.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getCards().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at 0 in every group. With hasStableIds false, they are not relied on
        // as lasting identities.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_teacher_card_query, parent, false);
        }
        // The header total comes from the bean's own cardNum and is not added up from the child
        // rows. For example, cardNum 5 shows as 共5张.
        TeaQueryBean bean = list.get(groupPosition);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText("" + bean.getTeaName());
        ((TextView) convertView.findViewById(R.id.tv_count)).setText("共" + bean.getCardNum() + "张");
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_teacher_card_query_child, parent, false);
        }
        // Both layouts use an id named tv_count, but each lookup is scoped to its own row view, so
        // the group and child counts never clash.
        TeaQueryBean.CardsBean card = list.get(groupPosition).getCards().get(childPosition);
        ((TextView) convertView.findViewById(R.id.tv_card_name)).setText("" + card.getCardName());
        ((TextView) convertView.findViewById(R.id.tv_count)).setText(card.getCardNum() + "张");
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Card rows only display data and take no child clicks.
        return false;
    }
}
