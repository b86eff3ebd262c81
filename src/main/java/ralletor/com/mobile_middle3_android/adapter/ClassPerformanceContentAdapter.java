/*
 * Lists course rules as single-line rows of item_select from a list of
 * StuClassPerforEachBean.CoursesBeans. Each row shows the course name followed by its full score,
 * and the list reference is fixed at construction.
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
import ralletor.com.mobile_middle3_android.bean.StuClassPerforEachBean;

/**
 * 互评的数据提交规则：每门课程及其满分。
 */
public class ClassPerformanceContentAdapter extends BaseAdapter {
    private final Context context;
    private final List<StuClassPerforEachBean.CoursesBeans> list;

    public ClassPerformanceContentAdapter(Context context, List<StuClassPerforEachBean.CoursesBeans> list) {
        this.context = context;
        this.list = list;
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
        // Rows are reused without a holder, so tv_name is looked up on every bind. For example,
        // couName 语文 with fullScore 10 gives 语文：满分10分.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(
                list.get(position).getCouName() + "：满分" + list.get(position).getFullScore() + "分");
        return convertView;
    }
}
