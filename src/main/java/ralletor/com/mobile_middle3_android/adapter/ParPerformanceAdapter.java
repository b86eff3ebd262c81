/*
 * Shows cards, one MySendCard per row, with the card image, name, a category column, the sending
 * date and the message. The image path is joined to Urls.file_access_host and loaded by Glide. The
 * category text comes from the protected type method, which a subclass can override to fill that
 * column differently while reusing the rest of the binding.
 */
package ralletor.com.mobile_middle3_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import ralletor.com.mobile_middle3_android.R;
import ralletor.com.mobile_middle3_android.bean.MySendCard;
import ralletor.com.mobile_middle3_android.url.Urls;

/**
 * 家长发放的卡：卡图、卡名、类别、发卡日期、寄语
 */
public class ParPerformanceAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<MySendCard> list;

    public ParPerformanceAdapter(Context context, ArrayList<MySendCard> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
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
            // Uses the same card row layout as GetCardDetailAdapter, but fills its image view
            // instead of hiding it.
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
        MySendCard bean = list.get(position);
        // The image is requested on every bind, so a recycled row switches to this card's picture.
        loadCard(holder.iv_card, bean.getCardImageUrl());
        holder.tv_card_name.setText("" + bean.getCardName());
        holder.tv_type.setText("" + type(bean));
        holder.tv_time.setText("" + bean.getSendingDate());
        holder.tv_content.setText("" + bean.getRemark());
        return convertView;
    }

    private void loadCard(ImageView iv, String url) {
        RequestOptions options = new RequestOptions();
        // The default image shows both while the card loads and when the load fails.
        options.error(R.mipmap.ic_defult_img).placeholder(R.mipmap.ic_defult_img);
        // Example: url "a/b.png" loads file_access_host + "/a/b.png"; a url that already starts
        // with "/" produces a double slash.
        Glide.with(context).load(Urls.file_access_host + "/" + url).apply(options).into(iv);
    }

    /** 类别一栏：家长发的卡显示类别 */
    protected String type(MySendCard bean) {
        // Returning null is allowed, because getView prefixes "" and shows the text "null".
        return bean.getEcName();
    }

    class ViewHolder {
        ImageView iv_card;
        TextView tv_card_name;
        TextView tv_type;
        TextView tv_time;
        TextView tv_content;
    }
}
