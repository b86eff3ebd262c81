/*
 * Shows one text per dictionary entry, and the type string fixed at construction chooses which
 * field of each entry is shown. Rows are recycled through a ViewHolder kept in the view tag, so
 * findViewById runs only when a row is first inflated.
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
import ralletor.com.mobile_middle3_android.bean.SelectDictionaryBean;

/**
 * 选择字典：type 1 扣分指标(ddiName)，2 备注信息(remarkContent)，3 评价内容(ecName)
 */
public class SelectDictionaryAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<SelectDictionaryBean> list;
    private String type;

    public SelectDictionaryAdapter(ArrayList<SelectDictionaryBean> list, Context context, String type) {
        this.list = list;
        this.context = context;
        // Compared against "1" and "2" in getView. Any other value, including null, selects the
        // evaluation-content field.
        this.type = type;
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_dictionary, parent, false);
            holder = new ViewHolder();
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            // The tag is read back when a row is reused, so every inflated row must carry a
            // holder.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SelectDictionaryBean bean = list.get(position);
        // Calling equals on the literal keeps a null type from throwing.
        if ("1".equals(type)) {
            // Concatenating with an empty string turns the value into text, so a null field shows
            // as the word null.
            holder.tv_name.setText("" + bean.getDdiName());
        } else if ("2".equals(type)) {
            holder.tv_name.setText("" + bean.getRemarkContent());
        } else {
            holder.tv_name.setText("" + bean.getEcName());
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv_name;
    }
}
