/*
 * Lists teacher classroom-performance ratings, one row each with the course and teacher names, the
 * score and the evaluation time. Views are looked up again on every bind, and a null list shows
 * zero rows.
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
import ralletor.com.mobile_middle3_android.bean.TeaClassPerforDetailBean;

/**
 * 课堂表现教师评记录：课程、评分老师、分数、时间。
 */
public class TeaClassPerforDetailAdapter extends BaseAdapter {
    private final Context context;
    private final List<TeaClassPerforDetailBean> list;

    public TeaClassPerforDetailAdapter(Context context, List<TeaClassPerforDetailBean> list) {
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tea_class_perfor_detail, parent, false);
        }
        // The course and teacher are joined by two spaces, and the unit 分 is appended to the
        // score, so a score of 4 reads 4分.
        TeaClassPerforDetailBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getCouName() + "  " + bean.getTeaName());
        ((TextView) convertView.findViewById(R.id.tv_score)).setText(bean.getScore() + "分");
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(bean.getEvalTime());
        return convertView;
    }
}
