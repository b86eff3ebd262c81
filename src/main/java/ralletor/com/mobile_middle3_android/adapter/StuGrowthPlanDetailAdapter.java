/*
 * Extends the read-only growth plan detail by showing evaluate and delete actions on every goal
 * row. getChildView lets the parent inflate and fill the row, whose tag is the parent's
 * ViewHolder. It then shows the two texts the parent hides and wires them to the callbacks given
 * at construction.
 */
package ralletor.com.mobile_middle3_android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import ralletor.com.mobile_middle3_android.bean.GrowthPlanDetailBean;

/**
 * 学生自己的成长计划：在只读的详情上给每个目标加上评价和删除。
 */
public class StuGrowthPlanDetailAdapter extends TeaGrowthPlanDetailAdapter {
    private final OnEvaluateClick evaluateClick;
    /**
     * Neither callback is checked, so both must be non-null before a goal is tapped.
     */
    private final OnDeleteClick deleteClick;

    /** Receives the group and child position of the goal whose evaluate text was tapped. */
    public interface OnEvaluateClick {
        void setOnEvaluate(int groupPosition, int childPosition);
    }

    /** Receives the group and child position of the goal whose delete text was tapped. */
    public interface OnDeleteClick {
        void setOnDelete(int groupPosition, int childPosition);
    }

    public StuGrowthPlanDetailAdapter(Context context, List<GrowthPlanDetailBean.GoalsBean> list,
                                      OnEvaluateClick evaluateClick, OnDeleteClick deleteClick) {
        super(context, list);
        this.evaluateClick = evaluateClick;
        this.deleteClick = deleteClick;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Must run first, because the parent creates or reuses the holder and hides both actions
        // on every bind.
        convertView = super.getChildView(groupPosition, childPosition, isLastChild, convertView, parent);
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.tv_evaluate.setVisibility(View.VISIBLE);
        holder.tv_delete.setVisibility(View.VISIBLE);
        // The listeners are replaced on each bind, so a recycled row reports the positions it
        // shows now rather than the ones it was created for.
        holder.tv_evaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                evaluateClick.setOnEvaluate(groupPosition, childPosition);
            }
        });
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteClick.setOnDelete(groupPosition, childPosition);
            }
        });
        return convertView;
    }
}
