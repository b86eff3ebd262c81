/*
 * Lists service areas by name and highlights one row: getView puts the row at the stored index
 * into the selected state, so selected-state styling in the row layout can mark it. The index
 * starts at 0, so the first area is highlighted until setIndex is called.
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
import ralletor.com.mobile_middle3_android.bean.ServicesUrlBean;

/**
 * 区域列表，选中的区域高亮
 */
public class SelectAreaAdapter extends BaseAdapter {
    /**
     * Must be non-null, because getCount reads its size without a check.
     */
    private final List<ServicesUrlBean> list;
    private final Context context;
    private int index;

    public SelectAreaAdapter(List<ServicesUrlBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * Only stores the index. The caller must refresh the list, for example with
     * notifyDataSetChanged, before the highlight moves.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public int getCount() {
        return list.size();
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_area, parent, false);
        }
        TextView tv_name = convertView.findViewById(R.id.tv_name);
        tv_name.setText(list.get(position).getServiceName());
        tv_name.setSelected(position == index);
        return convertView;
    }
}
