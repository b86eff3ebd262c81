/*
 * Lists a student's community assessment items, each row giving the item name, the evaluation
 * content and the points. Rows cache their three text views in a Holder stored as the view tag, so
 * reused rows skip the lookups and every bind overwrites all three texts.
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
import ralletor.com.mobile_middle3_android.bean.ParComAssessBean;

/**
 * 学生社区考核：每行一项考核，项目名、评价内容和积分。
 */
public class ParCommunityAssessmentAdapter extends BaseAdapter {

    private ArrayList<ParComAssessBean.ParComAssessListBean> list;
    private Context context;

    public ParCommunityAssessmentAdapter(ArrayList<ParComAssessBean.ParComAssessListBean> list, Context context) {
        this.list = list;
        this.context = context;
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
        Holder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_par_community_assessment, parent, false);
            holder = new Holder();
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.tv_ecName = convertView.findViewById(R.id.tv_ecName);
            holder.tv_integral = convertView.findViewById(R.id.tv_integral);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Prefixing "" turns each value into text, so a null name appears as "null" instead of
        // throwing.
        holder.tv_name.setText("" + list.get(position).getClassRateEpName());
        holder.tv_ecName.setText("" + list.get(position).getEcName());
        // The points are followed by 分, so 5 becomes "5分".
        holder.tv_integral.setText(list.get(position).getIntegral() + "分");
        return convertView;
    }

    public class Holder {
        TextView tv_name;//考核项
        TextView tv_ecName;//评价内容
        TextView tv_integral;//积分
    }
}
