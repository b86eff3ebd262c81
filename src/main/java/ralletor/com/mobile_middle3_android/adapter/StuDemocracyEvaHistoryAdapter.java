/*
 * Lists one row per evaluation quota, inflating the layout named as a header for each row. Its
 * text views tv_01 to tv_04 are filled with the quota name, the full score, the student's score
 * and the class score. A null list shows zero rows.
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
import ralletor.com.mobile_middle3_android.bean.EvalBean;

/**
 * 学生/家长的民主评价历史：每个指标的满分、个人得分和班级平均。
 */
public class StuDemocracyEvaHistoryAdapter extends BaseAdapter {
    private final List<EvalBean.EvalBeans> list;
    private final Context context;

    public StuDemocracyEvaHistoryAdapter(List<EvalBean.EvalBeans> list, Context context) {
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
        if (convertView == null) {
            // Inflated only when no recycled row is passed in. All four texts are overwritten on
            // every bind, so a reused row keeps nothing from its previous item.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_eva_his_header, parent, false);
        }
        EvalBean.EvalBeans bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_01)).setText(bean.getDqName());
        ((TextView) convertView.findViewById(R.id.tv_02)).setText(bean.getFullScore());
        ((TextView) convertView.findViewById(R.id.tv_03)).setText(bean.getPersonScore());
        ((TextView) convertView.findViewById(R.id.tv_04)).setText(bean.getClassScore());
        return convertView;
    }
}
