/*
 * Reuses the student activity list for teachers and parents. Its constructor installs a comment
 * listener that opens CommentTeaActivity for the tapped activity. After the parent binds a row, it
 * relabels the comment action and hides the submit action.
 */
package ralletor.com.mobile_middle3_android.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ralletor.com.mobile_middle3_android.R;
import ralletor.com.mobile_middle3_android.activity.realrecord.tea.CommentTeaActivity;
import ralletor.com.mobile_middle3_android.bean.RealSchoolActBean;

import java.util.ArrayList;

/**
 * 老师、家长 学校活动列表：与学生的列表相同，但不能提交心得，只能查看学生的心得感悟
 */
public class SchoolActTeaAdapter extends SchoolActStuAdapter {

    public SchoolActTeaAdapter(final Context context, final ArrayList<RealSchoolActBean> mData) {
        super(context, mData);
        setOnCommentClickListener(new onCommentClickListener() {
            @Override
            public void onCommentClickListener(int position) {
                // The activity id travels as the "actId" extra, and position indexes the same list
                // the rows were built from.
                context.startActivity(new Intent(context, CommentTeaActivity.class).putExtra("actId", mData.get(position).getActId()));
            }
        });
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The parent binds first and forces the submit action visible, so the relabel and hide
        // below must come after this call.
        View view = super.getView(position, convertView, parent);
        ((TextView) view.findViewById(R.id.tv_comment)).setText("心得感悟");
        view.findViewById(R.id.tv_commit_file).setVisibility(View.GONE);
        return view;
    }
}
