/*
 * Adapts a list of StuCardBean.ContentsBean to rows of item_stu_perfor_card, one row per
 * evaluation content, each showing its ecName and card count. Every inflated row keeps a
 * ViewHolder in its tag, so recycled rows skip the findViewById lookups, and every bind hides
 * iv_card.
 */
package ralletor.com.mobile_middle3_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import ralletor.com.mobile_middle3_android.R;
import ralletor.com.mobile_middle3_android.bean.StuCardBean;

/**
 * 得卡总数弹框：每类评价内容的得卡张数
 */
public class CardContentAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<StuCardBean.ContentsBean> list;

    public CardContentAdapter(Context context, ArrayList<StuCardBean.ContentsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list view never calls getItem or getView for it.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are list positions, so they change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_stu_perfor_card, parent, false);
            holder = new ViewHolder();
            holder.iv_card = convertView.findViewById(R.id.iv_card);
            holder.tv_card_name = convertView.findViewById(R.id.tv_card_name);
            holder.tv_type = convertView.findViewById(R.id.tv_type);
            holder.tv_time = convertView.findViewById(R.id.tv_time);
            holder.tv_content = convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        StuCardBean.ContentsBean bean = list.get(position);
        holder.iv_card.setVisibility(View.GONE);
        holder.tv_card_name.setText("" + bean.getEcName());
        // The count goes into tv_time with 张 appended. For example, cardNum 3 shows 3张.
        holder.tv_time.setText(bean.getCardNum() + "张");
        return convertView;
    }

    class ViewHolder {
        ImageView iv_card;
        TextView tv_card_name;
        TextView tv_type;
        TextView tv_time;
        TextView tv_content;
    }
}
