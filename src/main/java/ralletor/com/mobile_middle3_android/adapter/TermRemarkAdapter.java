/*
 * Lists TermRemarkListBean items, one row per item, showing its title and content. A Holder cached
 * in each row's tag lets recycled rows skip the view lookups. The list is held by reference and
 * read on every call, so changes the caller makes appear after the adapter is told its data
 * changed.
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
import ralletor.com.mobile_middle3_android.bean.TermRemarkBean;

/**
 * 评语各项：每行显示一项评语的标题和内容。
 */
public class TermRemarkAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<TermRemarkBean.TermRemarkListBean> list;

    public TermRemarkAdapter(Context context, ArrayList<TermRemarkBean.TermRemarkListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested.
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
        // A new row is inflated and its two TextViews cached only when no recycled view is
        // offered.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_term_remark, parent, false);
            holder = new Holder();
            holder.tv_title = convertView.findViewById(R.id.tv_title);
            holder.tv_content = convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // The title is joined to "", so a null title is shown as the text null. A null content, by
        // contrast, is mapped to an empty string below.
        holder.tv_title.setText("" + list.get(position).getTitle());
        // 没写的项显示为空
        String content = list.get(position).getContent();
        // Text is set on every bind, so a recycled row never keeps the previous item's content.
        holder.tv_content.setText(content == null ? "" : content);
        return convertView;
    }

    public class Holder {
        TextView tv_title;//标题
        TextView tv_content;//内容
    }
}
