/*
 * Renders each AwardBean as one row with award name, review status, level and award date, reusing
 * row views through a Holder in the tag. The type given at construction decides on every bind
 * whether the student line is shown. The constructor takes the list before the context.
 */
package ralletor.com.mobile_middle3_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import ralletor.com.mobile_middle3_android.R;
import ralletor.com.mobile_middle3_android.bean.AwardBean;

/**
 * 获奖历史：每行显示奖项、级别、日期和审核状态。
 * type "1" 为教师端，另显示获奖学生；"2" 为家长、学生端，看的是自己孩子的，不显示学生。
 */
public class WinningThatHistoryAdapter extends BaseAdapter {

    private List<AwardBean> list;
    private Context context;
    /**
     * Only the exact string "1" shows the student line. Null or any other value hides it.
     */
    private String type;

    public WinningThatHistoryAdapter(List<AwardBean> list, Context context, String type) {
        this.list = list;
        this.context = context;
        this.type = type;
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
        // All five TextViews are looked up once per inflated row and kept in the Holder on the
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_winning_that_history, parent, false);
            holder = new Holder();
            holder.tv_awardName = convertView.findViewById(R.id.tv_awardName);
            holder.tv_status = convertView.findViewById(R.id.tv_status);
            holder.tv_level = convertView.findViewById(R.id.tv_level);
            holder.tv_stuNames = convertView.findViewById(R.id.tv_stuNames);
            holder.tv_awardDate = convertView.findViewById(R.id.tv_awardDate);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        AwardBean bean = list.get(position);
        holder.tv_awardName.setText("" + bean.getAwardName());
        // A null status is shown blank. The level, date and student lines put a label before
        // whatever the getter returns.
        holder.tv_status.setText(bean.getStatusName() == null ? "" : bean.getStatusName());
        holder.tv_level.setText("级别：" + bean.getLevelName());
        holder.tv_awardDate.setText("获奖日期：" + bean.getAwardDate());
        // Visibility is set in both branches because a recycled row may come from a bind that had
        // the other state. With type "1" and stuNames "A, B", the line reads 学生：A, B.
        if ("1".equals(type)) {
            holder.tv_stuNames.setVisibility(View.VISIBLE);
            holder.tv_stuNames.setText("学生：" + bean.getStuNames());
        } else {
            holder.tv_stuNames.setVisibility(View.GONE);
        }
        return convertView;
    }

    public class Holder {
        TextView tv_awardName;//奖项名称
        TextView tv_status;//审核状态
        TextView tv_level;//级别
        TextView tv_stuNames;//获奖学生
        TextView tv_awardDate;//获奖日期
    }
}
