/*
 * Shows each student's democratic evaluation summary under alphabetical section headers. getView
 * asks getPositionForSection whether the current row is the first one carrying its letter and
 * shows the catalog header only then, so the list is expected to be sorted by sort letter. The
 * four score lines go through score, which hides a line when its display flag is "0".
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
import ralletor.com.mobile_middle3_android.view.SortNameListView.SortModel;

/**
 * 民主评价历史的学生列表，按拼音首字母分组。other2 总分，other3..other6 教师评、互评、家长评、自评，
 * other7..other10 是这四项是否显示（"0" 不显示）。
 */
public class SortDemocracyEvaAdapter extends BaseAdapter {
    private final Context context;
    private final List<SortModel> list;

    public SortDemocracyEvaAdapter(Context context, List<SortModel> list) {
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

    /** The first row filed under the letter, or -1 when there is none. */
    public int getPositionForSection(char section) {
        // Scans from the top on every call, so each bound row costs a pass over the list. Sort
        // letters must be non-null and non-empty, since charAt(0) is read.
        for (int i = 0; i < getCount(); i++) {
            if (list.get(i).getSortLetters().toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_democracy_eva_his, parent, false);
        }
        SortModel model = list.get(position);
        TextView catalog = convertView.findViewById(R.id.catalog);
        char letter = model.getSortLetters().charAt(0);
        // For sort letters A, A, B the header shows on rows 0 and 2. It is hidden on row 1,
        // because the first A is at row 0.
        catalog.setVisibility(getPositionForSection(letter) == position ? View.VISIBLE : View.GONE);
        catalog.setText(model.getSortLetters());
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(model.getName() + "(" + model.getOther1() + ")");
        ((TextView) convertView.findViewById(R.id.tv_total)).setText("总分：" + model.getOther2());
        // Each call pairs a score with its own flag: teacher with other7, peer with other9, parent
        // with other8 and self with other10.
        score(convertView, R.id.tv_teacher, "教师评：", model.getOther3(), model.getOther7());
        score(convertView, R.id.tv_each, "互评：", model.getOther4(), model.getOther9());
        score(convertView, R.id.tv_parent, "家长评：", model.getOther5(), model.getOther8());
        score(convertView, R.id.tv_self, "自评：", model.getOther6(), model.getOther10());
        return convertView;
    }

    private static void score(View row, int id, String label, String score, String display) {
        TextView view = row.findViewById(id);
        // Only the exact string "0" hides the line; null or any other value leaves it visible.
        view.setVisibility("0".equals(display) ? View.GONE : View.VISIBLE);
        view.setText(label + score);
    }
}
