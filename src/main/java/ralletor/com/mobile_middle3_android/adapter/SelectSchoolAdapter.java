/*
 * Lists schools by name, one text per row, and recycles inflated rows through a Holder stored in
 * the view tag. A null list yields zero rows, so getView is never reached for it.
 */
package ralletor.com.mobile_middle3_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import ralletor.com.mobile_middle3_android.R;
import ralletor.com.mobile_middle3_android.bean.SchoolBean;

/**
 * 学校列表：学校名称
 */
public class SelectSchoolAdapter extends BaseAdapter {
    private List<SchoolBean> list;
    private Context context;

    public SelectSchoolAdapter(List<SchoolBean> list, Context context) {
        this.list = list;
        this.context = context;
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
        Holder holder;
        if (convertView == null) {
            // Created before inflating and attached with setTag, so a recycled row always hands
            // back the same holder and its cached text view.
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_school, parent, false);
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Set on every bind, because a recycled row still shows the name of the school it last
        // displayed.
        holder.tv_name.setText(list.get(position).getName());
        return convertView;
    }

    public class Holder {
        public TextView tv_name;
    }
}
