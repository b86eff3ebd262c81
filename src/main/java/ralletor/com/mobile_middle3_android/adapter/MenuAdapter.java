/*
 * Shows each string of the list as one row of the pop-up menu, with the string itself as the row
 * text.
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

/**
 * 右上角弹出菜单的条目
 * The list is kept by reference, so a caller that changes it and calls notifyDataSetChanged sees
 * the new entries.
 */
public class MenuAdapter extends BaseAdapter {
    private final List<String> list;
    private final Context context;

    public MenuAdapter(List<String> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list gives an empty menu instead of failing.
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
        // A row is inflated only when none is offered for reuse; no holder is cached, so the
        // TextView is looked up on each bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_menu, parent, false);
        }
        TextView tv_menu = convertView.findViewById(R.id.tv_menu);
        // Position maps straight to the list index, so getItem returns the same string that is
        // shown here.
        tv_menu.setText(list.get(position));
        return convertView;
    }
}
