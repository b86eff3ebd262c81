/*
 * Binds score records to rows, one ScoreDetailsBean each, showing the student, points, item,
 * reason, and the rater with the date. Text views are cached once per inflated row in a Holder
 * kept as the view tag. Every bind rewrites all five, so recycled rows carry nothing over.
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
import ralletor.com.mobile_middle3_android.bean.ScoreDetailsBean;

/**
 * 得分详情：每行一条加分记录，学生、项目、分数、理由、评分人和日期。
 */
public class ScoreDetailsAdapter extends BaseAdapter {

    private ArrayList<ScoreDetailsBean> list;
    private Context context;

    public ScoreDetailsAdapter(ArrayList<ScoreDetailsBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list gives no rows.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_score_details, parent, false);
            holder = new Holder();
            holder.tv_stuName = convertView.findViewById(R.id.tv_stuName);
            holder.tv_bonusPoints = convertView.findViewById(R.id.tv_bonusPoints);
            holder.tv_ccrpcName = convertView.findViewById(R.id.tv_ccrpcName);
            holder.tv_scoreRemark = convertView.findViewById(R.id.tv_scoreRemark);
            holder.tv_oprUser = convertView.findViewById(R.id.tv_oprUser);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        ScoreDetailsBean bean = list.get(position);
        holder.tv_stuName.setText("" + bean.getStuName());
        // Example: 3 points reads "3分".
        holder.tv_bonusPoints.setText(bean.getBonusPoints() + "分");
        holder.tv_ccrpcName.setText("" + bean.getCcrpcName());
        // The reason gets a 理由： prefix.
        holder.tv_scoreRemark.setText("理由：" + bean.getScoreRemark());
        // The rater and the date share one view, separated by two spaces, as in "R  D".
        holder.tv_oprUser.setText(bean.getOprUserName() + "  " + bean.getScoreDate());
        return convertView;
    }

    public class Holder {
        TextView tv_stuName;//学生
        TextView tv_bonusPoints;//分数
        TextView tv_ccrpcName;//项目
        TextView tv_scoreRemark;//理由
        TextView tv_oprUser;//评分人和日期
    }
}
