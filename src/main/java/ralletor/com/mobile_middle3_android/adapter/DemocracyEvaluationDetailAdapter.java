/*
 * Drives a scoring form in an ExpandableListView: each group is an EcsBean titled by its ecName,
 * and each child is a QuotaBean with a score field. The adapter edits the beans in place. Every
 * change to a row's text passes through that row's TextWatcher, which writes the checked score
 * into the quota's dsScore, so the caller reads the entered scores straight from the list it
 * passed in. Taps on a row's description icon go to the OnShowClick registered through setOnShow,
 * together with the group and child positions.
 */
package ralletor.com.mobile_middle3_android.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.List;

import ralletor.com.mobile_middle3_android.R;
import ralletor.com.mobile_middle3_android.bean.DemocracyEvaluation;

/**
 * 民主评价打分：评价方面为组，每个指标一行输入得分（不超过满分）；有关键表现的方面可点开说明。
 */
public class DemocracyEvaluationDetailAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private final List<DemocracyEvaluation.EcsBean> list;
    /**
     * This listener may stay null. It is checked at tap time, so a listener set after the rows are
     * built still receives later taps.
     */
    private OnShowClick showClick;

    /** Receives the group and child position of the quota whose description icon was tapped. */
    public interface OnShowClick {
        void setOnShow(int groupPosition, int childPosition);
    }

    public DemocracyEvaluationDetailAdapter(Context context, ExpandableListView listView, List<DemocracyEvaluation.EcsBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnShow(OnShowClick showClick) {
        this.showClick = showClick;
    }

    @Override
    public int getGroupCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group with null quotas has no rows.
        List<DemocracyEvaluation.EcsBean.QuotaBean> quotas = list.get(groupPosition).getQuotas();
        return quotas == null ? 0 : quotas.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getQuotas().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_growth_plan_group, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(list.get(groupPosition).getEcName());
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A fresh row per bind, so a recycled row's watcher never writes into another quota.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_democracy_quota, parent, false);
        final DemocracyEvaluation.EcsBean.QuotaBean quota = list.get(groupPosition).getQuotas().get(childPosition);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(quota.getDqName() + "（满分" + quota.getMaxScore() + "）");
        View show = convertView.findViewById(R.id.iv_show);
        // The icon shows only when the group's flag is exactly "1". Any other value, including
        // null, hides it.
        show.setVisibility("1".equals(list.get(groupPosition).getFlag()) ? View.VISIBLE : View.GONE);
        show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showClick != null) {
                    showClick.setOnShow(groupPosition, childPosition);
                }
            }
        });
        final EditText score = convertView.findViewById(R.id.et_score);
        // The saved score is filled in before the watcher is attached, so showing the row does not
        // write back into the bean.
        score.setText(quota.getDsScore());
        score.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString().trim();
                // An empty or blank field stores "0", so a cleared row never keeps its old score.
                if (text.equals("")) {
                    quota.setDsScore("0");
                    return;
                }
                float value;
                try {
                    value = Float.parseFloat(text);
                } catch (NumberFormatException e) {
                    // Text that is not a number, such as a lone ".", leaves dsScore at its last
                    // value.
                    return;
                }
                // Above the full score the field is set back to the full score.
                if (value > Float.parseFloat(quota.getMaxScore())) {
                    // maxScore must parse as a number, or the comparison above throws. For
                    // example, with maxScore 10, typing 12 resets the text to 10; that change runs
                    // the watcher again, which then stores 10.
                    score.setText(quota.getMaxScore());
                    return;
                }
                // The trimmed text is stored rather than the parsed value, so 7.50 stays 7.50.
                quota.setDsScore(text);
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows do not take clicks themselves; input goes through the EditText and the
        // description icon.
        return false;
    }
}
