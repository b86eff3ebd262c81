/*
 * Shows each course of a student's classroom performance with its self, peer, teacher and total
 * scores, using the teacher-side row layout with its catalog view hidden. A tap on the
 * teacher-score area reports the row position to the listener set by setDetailClick. That listener
 * can then read list.get(position) to get the course.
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
import ralletor.com.mobile_middle3_android.bean.TeaClassPerBean;

/**
 * 家长/学生查看的课堂表现：每门课程的自评、互评、教师评和总分，点教师评看记录。
 * type names the viewer ("2" family side) and does not change the rows.
 */
public class ParClassPerformanceAdapter extends BaseAdapter {
    private final Context context;
    private final List<TeaClassPerBean> list;
    /**
     * May stay null, in which case taps on the teacher score are ignored.
     */
    private OnDetailClick detailClick;

    /** Receives the position of the course whose teacher score was tapped. */
    public interface OnDetailClick {
        void setDetailClick(int position);
    }

    public ParClassPerformanceAdapter(Context context, List<TeaClassPerBean> list, String type) {
        this.context = context;
        this.list = list;
    }

    public void setDetailClick(OnDetailClick detailClick) {
        this.detailClick = detailClick;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_class_performance_tea, parent, false);
        }
        // Each label is joined to its score by string concatenation, so a teacher score of 8 reads
        // "教师评：8".
        TeaClassPerBean bean = list.get(position);
        // The layout's catalog view is hidden on every bind, so a recycled row never shows it
        // either.
        convertView.findViewById(R.id.catalog).setVisibility(View.GONE);
        ((TextView) convertView.findViewById(R.id.tv_group_name)).setText(bean.getCouName());
        ((TextView) convertView.findViewById(R.id.tv_01)).setText("学生自评：" + bean.getSelfScore());
        ((TextView) convertView.findViewById(R.id.tv_02)).setText("学生互评：" + bean.getEachScore());
        ((TextView) convertView.findViewById(R.id.tv_03)).setText("教师评：" + bean.getTeaScore());
        ((TextView) convertView.findViewById(R.id.tv_04)).setText("总分：" + bean.getTotalScore());
        // The click listener is replaced on every bind, so a recycled row reports its current
        // position and not the one it had before.
        convertView.findViewById(R.id.ll_tea).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailClick != null) {
                    detailClick.setDetailClick(position);
                }
            }
        });
        return convertView;
    }
}
