/*
 * Shows one row per CrewmanQueryDetailBean in item_creman_query_detail: the student name,
 * evaluation content name, card name and card count. Like CrewmanQueryAdapter, it keeps a
 * ViewHolder in each row's tag so recycled rows skip the view lookups, and it treats a null list
 * as empty.
 */
package ralletor.com.mobile_middle3_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import ralletor.com.mobile_middle3_android.R;
import ralletor.com.mobile_middle3_android.bean.CrewmanQueryDetailBean;

/**
 * 输机员录入查询详情：评价内容、卡名、卡数
 */
public class CrewmanQueryDetailAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<CrewmanQueryDetailBean> list;

    public CrewmanQueryDetailAdapter(Context context, ArrayList<CrewmanQueryDetailBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are positions, so they shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_creman_query_detail, parent, false);
            holder = new ViewHolder();
            holder.tv_stu_name = convertView.findViewById(R.id.tv_stu_name);
            holder.tv_type = convertView.findViewById(R.id.tv_type);
            holder.tv_card_name = convertView.findViewById(R.id.tv_card_name);
            holder.tv_count = convertView.findViewById(R.id.tv_count);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The bean is fetched by position on every bind, so a recycled row always shows the item
        // at its current position.
        CrewmanQueryDetailBean bean = list.get(position);
        holder.tv_stu_name.setText("" + bean.getStuName());
        holder.tv_type.setText("" + bean.getEcName());
        holder.tv_card_name.setText("" + bean.getCardName());
        // Only the count gets a unit. For example, cardCount 2 shows 2张.
        holder.tv_count.setText(bean.getCardCount() + "张");
        return convertView;
    }

    class ViewHolder {
        TextView tv_stu_name;
        TextView tv_type;
        TextView tv_card_name;
        TextView tv_count;
    }
}
