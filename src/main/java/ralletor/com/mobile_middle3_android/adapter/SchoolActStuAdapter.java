/*
 * Lists school activities with name, date range, place, content and creator, and gives each row
 * two actions: viewing comments and submitting a reflection. Taps are forwarded with the row
 * position to the listeners stored through setOnCommentClickListener and
 * setOnCommitFileClickListener, so the screen decides what each action opens. SchoolActTeaAdapter
 * extends this class and changes the row after this getView has bound it.
 */
package ralletor.com.mobile_middle3_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ralletor.com.mobile_middle3_android.R;
import ralletor.com.mobile_middle3_android.bean.RealSchoolActBean;

import java.util.ArrayList;

/**
 * 学生 学校活动列表：查看评论，提交心得感悟
 */
public class SchoolActStuAdapter extends BaseAdapter {
    Context context;
    ArrayList<RealSchoolActBean> mData;

    public SchoolActStuAdapter(Context context, ArrayList<RealSchoolActBean> mData) {
        this.context = context;
        this.mData = mData;
    }

    @Override
    public int getCount() {
        // The size is read directly from mData, so the list passed in must not be null.
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // The inflater comes from the parent's context rather than the stored one.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_school_act_lv, parent, false);
            holder.tv_actName = convertView.findViewById(R.id.tv_actName);
            holder.tv_date = convertView.findViewById(R.id.tv_date);
            holder.tv_address = convertView.findViewById(R.id.tv_address);
            holder.tv_content = convertView.findViewById(R.id.tv_content);
            holder.tv_creator = convertView.findViewById(R.id.tv_creator);
            holder.tv_comment = convertView.findViewById(R.id.tv_comment);
            holder.tv_commit_file = convertView.findViewById(R.id.tv_commit_file);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RealSchoolActBean bean = mData.get(position);
        holder.tv_actName.setText("" + bean.getActName());
        // Example: start S and end E give "S 至 E".
        holder.tv_date.setText(bean.getStartDate() + " 至 " + bean.getEndDate());
        holder.tv_address.setText("" + bean.getAddress());
        holder.tv_content.setText("" + bean.getActContent());
        holder.tv_creator.setText("" + bean.getCreatorName());
        // Click listeners are attached again on every bind so each one captures this row's
        // position; a recycled row never reports an old position.
        holder.tv_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read when the tap happens, so a listener set after the
                // rows are built still takes effect.
                onCommentClickListener.onCommentClickListener(position);
            }
        });
        // The submit action is forced visible on every bind, so a subclass that hides it must do
        // so after calling this method.
        holder.tv_commit_file.setVisibility(View.VISIBLE);
        holder.tv_commit_file.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCommitFileClickListener.onCommitFileClickListener(position);
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView tv_actName, tv_date, tv_address, tv_content, tv_creator, tv_comment, tv_commit_file;
    }

    //评论
    public interface onCommentClickListener {
        void onCommentClickListener(int position);
    }

    /**
     * Set by the screen or, in SchoolActTeaAdapter, by its constructor.
     */
    onCommentClickListener onCommentClickListener;

    public void setOnCommentClickListener(onCommentClickListener onCommentClickListener) {
        this.onCommentClickListener = onCommentClickListener;
    }

    //提交心得
    public interface onCommitFileClickListener {
        void onCommitFileClickListener(int position);
    }

    onCommitFileClickListener onCommitFileClickListener;

    public void setOnCommitFileClickListener(onCommitFileClickListener onCommitFileClickListener) {
        this.onCommitFileClickListener = onCommitFileClickListener;
    }
}
