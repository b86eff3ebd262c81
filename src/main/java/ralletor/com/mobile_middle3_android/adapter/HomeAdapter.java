/*
 * Feeds a home-page grid or list with modules, each row showing the module name and an icon that
 * Glide loads from the module's image URL. A row is reused when the framework offers one, and both
 * the text and the image are bound again on every call.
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

import java.util.List;

import ralletor.com.mobile_middle3_android.R;
import ralletor.com.mobile_middle3_android.bean.HomeBean;

/**
 * 首页模块：图标和名称
 */
public class HomeAdapter extends BaseAdapter {
    private final List<HomeBean.ModelsBean> list;
    private final Context context;

    public HomeAdapter(List<HomeBean.ModelsBean> list, Context context) {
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
        // A recycled row is reused as is; inflation happens only when convertView is null.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home, parent, false);
        }
        HomeBean.ModelsBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_model_name)).setText(bean.getModelName());
        // The placeholder shows while the icon loads, and Glide ties the request to this
        // ImageView, so a recycled row's earlier load is replaced by this one.
        Glide.with(context).load(bean.getImageUrl()).apply(new RequestOptions().placeholder(R.mipmap.ic_defult_img))
                .into((ImageView) convertView.findViewById(R.id.iv_icon));
        return convertView;
    }
}
