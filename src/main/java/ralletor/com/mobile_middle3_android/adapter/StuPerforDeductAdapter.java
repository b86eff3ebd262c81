/*
 * Lists a student's deduction records using the card row layout with its image hidden. Each row
 * shows the deduction indicator, the evaluation content with the operator's name, the deduction
 * date, and the description with the remark. Rows are recycled through a ViewHolder in the view
 * tag.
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
import ralletor.com.mobile_middle3_android.bean.DeductsBean;

/**
 * 学生的扣分记录：扣分指标、评价内容、日期、课节/课间及备注
 */
public class StuPerforDeductAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<DeductsBean.DeductBean> list;

    public StuPerforDeductAdapter(Context context, ArrayList<DeductsBean.DeductBean> list) {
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_perf_card, parent, false);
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
        DeductsBean.DeductBean bean = list.get(position);
        // Hidden on every bind, because deduction records never fill the image slot of the shared
        // card layout.
        holder.iv_card.setVisibility(View.GONE);
        holder.tv_card_name.setText("" + bean.getDdiName());
        // Two spaces separate the joined parts. A null part shows as the word null, since string
        // concatenation turns it into text.
        holder.tv_type.setText(bean.getEcName() + "  " + bean.getOprUserName());
        holder.tv_time.setText("" + bean.getDeductDate());
        // Joined the same way as the line above, with the description first and the remark second.
        holder.tv_content.setText(bean.getDeductDes() + "  " + bean.getRemarkContent());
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
