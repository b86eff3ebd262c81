/*
 * Lists the students of an academic test with their name, optional student number, average total
 * score and points. Rows are recycled through a Holder kept in the view tag, and a null list shows
 * zero rows.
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
import ralletor.com.mobile_middle3_android.bean.StudentBean;

/**
 * （老师）学业考试学生列表：姓名(学号)、总成绩平均分和积分。
 */
public class StudyTestAdapter extends BaseAdapter {

    private ArrayList<StudentBean> list;
    private Context context;

    public StudyTestAdapter(ArrayList<StudentBean> list, Context context) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_study_test, parent, false);
            holder = new Holder();
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.tv_score = convertView.findViewById(R.id.tv_score);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        StudentBean bean = list.get(position);
        // 有学号时显示在括号里
        if (bean.getStuNo() == null || "".equals(bean.getStuNo())) {
            // Taken when the number is null or empty. Otherwise, for name X and number 12, the
            // other branch shows X(12).
            holder.tv_name.setText("" + bean.getStuName());
        } else {
            holder.tv_name.setText(bean.getStuName() + "(" + bean.getStuNo() + ")");
        }
        // For a total of 85 and points of 3 the line reads 平均分:85  积分:3, with two spaces before
        // the second label.
        holder.tv_score.setText("平均分:" + bean.getTotalScore() + "  积分:" + bean.getSerScore());
        return convertView;
    }

    public class Holder {
        TextView tv_name;//姓名
        TextView tv_score;//成绩
    }
}
