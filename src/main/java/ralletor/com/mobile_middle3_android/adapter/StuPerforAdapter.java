/*
 * Shows one cell per card type the student received: the card image loaded with Glide, the card
 * name and the count. Cells are recycled through a ViewHolder in the view tag. loadCard builds the
 * image address from the file host and the card's relative path.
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
import ralletor.com.mobile_middle3_android.bean.StuCardBean;
import ralletor.com.mobile_middle3_android.url.Urls;

/**
 * 学生得卡：每类卡一格，卡图、卡名、张数
 */
public class StuPerforAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<StuCardBean.CardsBean> list;

    public StuPerforAdapter(Context context, ArrayList<StuCardBean.CardsBean> list) {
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
        StuCardBean.CardsBean bean = list.get(position);
        // Requested on every bind, so a recycled cell shows the placeholder until this card's
        // image arrives instead of keeping the old image.
        loadCard(holder.iv_card, bean.getFOriginPath());
        holder.tv_card_name.setText("" + bean.getCardName());
        // For a count of 3 the text reads 3张.
        holder.tv_time.setText(bean.getCardNum() + "张");
        return convertView;
    }

    private void loadCard(ImageView iv, String url) {
        // The same default image serves as the placeholder while loading and as the fallback when
        // the load fails.
        RequestOptions options = new RequestOptions();
        options.error(R.mipmap.ic_defult_img).placeholder(R.mipmap.ic_defult_img);
        // The relative path is appended after a slash, so a path a/b.png is requested from the
        // host followed by /a/b.png.
        Glide.with(context).load(Urls.file_access_host + "/" + url).apply(options).into(iv);
    }

    class ViewHolder {
        ImageView iv_card;
        TextView tv_card_name;
        TextView tv_type;
        TextView tv_time;
        TextView tv_content;
    }
}
