/*
 * Shows one row per CrewmanQueryBean in item_creman_query: the student, the sending date and the
 * card count. Rows are recycled through a ViewHolder stored in each view's tag, and a null list
 * shows nothing.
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
import ralletor.com.mobile_middle3_android.bean.CrewmanQueryBean;

/**
 * 输机员录入查询：学生、录入日期、卡数
 */
public class CrewmanQueryAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<CrewmanQueryBean> list;

    public CrewmanQueryAdapter(Context context, ArrayList<CrewmanQueryBean> list) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The holder is created once per inflated row, and recycled rows reuse the views found at
        // that time.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_creman_query, parent, false);
            holder = new ViewHolder();
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.tv_time = convertView.findViewById(R.id.tv_time);
            holder.tv_count = convertView.findViewById(R.id.tv_count);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CrewmanQueryBean bean = list.get(position);
        // The student number is added in brackets only when it is present. For example, stuName A
        // with stuNo 12 shows A(12), and with a null or empty stuNo just A.
        if (bean.getStuNo() == null || "".equals(bean.getStuNo())) {
            holder.tv_name.setText("" + bean.getStuName());
        } else {
            holder.tv_name.setText(bean.getStuName() + "(" + bean.getStuNo() + ")");
        }
        holder.tv_time.setText("" + bean.getSendingDate());
        // For example, cardNum 5 shows 5张.
        holder.tv_count.setText(bean.getCardNum() + "张");
        return convertView;
    }

    class ViewHolder {
        TextView tv_name;
        TextView tv_time;
        TextView tv_count;
    }
}
