/*
 * Fills a ListView with one row per SortModel from the given list. Each row reuses its inflated
 * view through a ViewHolder stored in the view tag. The list is expected to be ordered by sort
 * letter, because a letter header appears only where a row's letter differs from the row above it.
 * Each row shows the name, adds other1 in brackets when it is present, and shows other2, other3
 * and other4 as three labelled figures.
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
import ralletor.com.mobile_middle3_android.view.SortNameListView.SortModel;

/**
 * 德育表现历史：按拼音首字母分组的学生，other2 总分、other3 得卡分、other4 扣分
 */
public class TeaPerfHisAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<SortModel> list;

    public TeaPerfHisAdapter(Context context, ArrayList<SortModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView asks for no rows and never reaches getItem
        // or getView.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes whenever items before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is offered. Its three TextViews are looked
        // up once and stored in the tag, so a recycled row skips findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tea_perf_his, parent, false);
            holder = new ViewHolder();
            holder.catalog = convertView.findViewById(R.id.catalog);
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.tv_score = convertView.findViewById(R.id.tv_score);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The header test compares this item's letter with the previous item's. For letters A, A,
        // B the header shows on rows 0 and 2 only. GONE has to be set explicitly on the other
        // rows, because a recycled view may still have its header visible.
        SortModel model = list.get(position);
        // 每组首行显示字母
        if (position == 0 || !model.getSortLetters().equals(list.get(position - 1).getSortLetters())) {
            holder.catalog.setVisibility(View.VISIBLE);
            holder.catalog.setText(model.getSortLetters());
        } else {
            holder.catalog.setVisibility(View.GONE);
        }
        // A null or empty other1 shows the name alone. Otherwise, for example, name X with other1
        // 12 is shown as X(12).
        if (model.getOther1() == null || "".equals(model.getOther1())) {
            holder.tv_name.setText("" + model.getName());
        } else {
            holder.tv_name.setText(model.getName() + "(" + model.getOther1() + ")");
        }
        holder.tv_score.setText("总分" + model.getOther2() + "  得卡" + model.getOther3() + "  扣分" + model.getOther4());
        return convertView;
    }

    class ViewHolder {
        TextView catalog;
        TextView tv_name;
        TextView tv_score;
    }
}
