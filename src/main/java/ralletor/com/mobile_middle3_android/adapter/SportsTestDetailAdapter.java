/*
 * Shows one row per sports test item in one of two layouts, chosen by a type that is fixed at
 * construction. Type "1" inflates the national-standard row and also caches the result and level
 * views; every other type inflates the shorter row. Because type never changes, a recycled row
 * always matches the layout its holder was built for.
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
import ralletor.com.mobile_middle3_android.bean.SportsTestDetailBean;

/**
 * 体育测试各项成绩。type "1" 为国家标准：项目、成绩、得分、等级；
 * type "2" 为自定义标准：项目和得分，与“免测”一行同样式。
 */
public class SportsTestDetailAdapter extends BaseAdapter {

    private String type;
    private ArrayList<SportsTestDetailBean.ListsBean> list;
    private Context context;

    public SportsTestDetailAdapter(String type, ArrayList<SportsTestDetailBean.ListsBean> list, Context context) {
        this.type = type;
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
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            if ("1".equals(type)) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_sport_test_detail1, parent, false);
                // Filled only for type "1"; for other types these holder fields stay null.
                holder.tv_result = convertView.findViewById(R.id.tv_result);
                holder.tv_level = convertView.findViewById(R.id.tv_level);
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_sport_test_detail2, parent, false);
            }
            holder.tv_title = convertView.findViewById(R.id.tv_title);
            holder.tv_score = convertView.findViewById(R.id.tv_score);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        SportsTestDetailBean.ListsBean bean = list.get(position);
        // String concatenation turns each value into text, so a null field shows as the word null.
        holder.tv_title.setText("" + bean.getItemName());
        holder.tv_score.setText("" + bean.getScore());
        // Repeats the type test, so the null result and level fields of the short layout are never
        // touched.
        if ("1".equals(type)) {
            holder.tv_result.setText("" + bean.getResult());
            holder.tv_level.setText("" + bean.getLevel());
        }
        return convertView;
    }

    public class Holder {
        TextView tv_title;//项目
        TextView tv_result;//成绩
        TextView tv_score;//得分
        TextView tv_level;//等级
    }
}
