/*
 * Shows each option's name as one row of a drop-down list, reusing a row when one is offered.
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
import ralletor.com.mobile_middle3_android.bean.SelectBean;

/**
 * 下拉选择列表，每行显示选项的 name。
 * A null list shows no rows. The list is kept by reference, so the row at position i is always
 * list.get(i), which is what the screens' item-click handlers read.
 */
public class SelectAdapter extends BaseAdapter {
    private final Context context;
    private final List<SelectBean> list;

    public SelectAdapter(Context context, List<SelectBean> list) {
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select, parent, false);
        }
        // No holder is cached, so the text view is looked up on every bind.
        TextView tv_name = convertView.findViewById(R.id.tv_name);
        String name = list.get(position).getName();
        // A null name shows as an empty row instead of the text "null".
        tv_name.setText(name == null ? "" : name);
        return convertView;
    }
}
