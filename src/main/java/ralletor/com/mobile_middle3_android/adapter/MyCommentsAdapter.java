/*
 * Lists growth-plan reviews, naming the reviewer and, when a review answers someone, the person it
 * answers, followed by the content and time. Whether a row offers delete or reply depends on the
 * adapter's type and on whether the review's reviewer id matches the value stored under "id"
 * through SPTools. Taps go to the listeners set by setOnDelete and setOnReply, together with the
 * review's ids and the row position; when no listener is set, a tap does nothing.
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
import ralletor.com.mobile_middle3_android.bean.GrowthPlanDetailBean;
import ralletor.com.mobile_middle3_android.tools.SPTools;

/**
 * 成长计划的评论。type "now" 的本学期计划可回复别人的、删除自己的评论；"history" 只读。
 */
public class MyCommentsAdapter extends BaseAdapter {
    private final List<GrowthPlanDetailBean.Review> list;
    private final Context context;
    private final String type;
    /**
     * Both listeners may stay null, because each click handler checks its listener before calling
     * it.
     */
    private OnDeleteClick deleteClick;
    private OnReplyClick replyClick;

    /** Receives the review's id, the id of the review it answers ("" for none) and its position. */
    public interface OnDeleteClick {
        void setOnDelete(String reviewId, String parentId, int position);
    }

    /** Receives the id and position of the review to answer. */
    public interface OnReplyClick {
        void setOnReply(String reviewId, int position);
    }

    public MyCommentsAdapter(List<GrowthPlanDetailBean.Review> list, Context context, String type) {
        this.list = list;
        this.context = context;
        this.type = type;
    }

    public void setOnDelete(OnDeleteClick deleteClick) {
        this.deleteClick = deleteClick;
    }

    public void setOnReply(OnReplyClick replyClick) {
        this.replyClick = replyClick;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row caches its five text views in a holder stored as the tag, so reused rows skip
        // the lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_comment, parent, false);
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.tv_content = convertView.findViewById(R.id.tv_content);
            holder.tv_time = convertView.findViewById(R.id.tv_time);
            holder.tv_reply = convertView.findViewById(R.id.tv_reply);
            holder.tv_delete = convertView.findViewById(R.id.tv_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final GrowthPlanDetailBean.Review review = list.get(position);
        String replyName = review.getReplyName();
        // Example: reviewer "A" with replyName "B" shows "A 回复 B"; a null or empty replyName shows
        // just "A".
        holder.tv_name.setText(replyName == null || replyName.equals("")
                ? review.getReviewerName() : review.getReviewerName() + " 回复 " + replyName);
        holder.tv_content.setText(review.getReviewContent());
        holder.tv_time.setText(review.getReviewTime());
        // The stored id is turned into text by concatenation before it is compared, so the stored
        // value need not be a String.
        boolean mine = ("" + SPTools.INSTANCE.get(context, "id", "")).equals(review.getReviewerId());
        boolean now = "now".equals(type);
        // Example: in "now" mode a user's own review shows delete and no reply, and another user's
        // review shows reply unless its isReplied is the string "true". In any other mode both
        // actions stay hidden.
        holder.tv_delete.setVisibility(now && mine ? View.VISIBLE : View.GONE);
        holder.tv_reply.setVisibility(now && !mine && !"true".equals(review.getIsReplied()) ? View.VISIBLE : View.GONE);
        // Listeners are set again on every bind, so a recycled row never keeps the review or
        // position of the row it showed before.
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteClick != null) {
                    // A review with no parent id is reported with "", so the receiver never gets
                    // null for that argument.
                    deleteClick.setOnDelete(review.getReviewId(), review.getParentId() == null ? "" : review.getParentId(), position);
                }
            }
        });
        holder.tv_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (replyClick != null) {
                    replyClick.setOnReply(review.getReviewId(), position);
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView tv_name;
        TextView tv_content;
        TextView tv_time;
        TextView tv_reply;
        TextView tv_delete;
    }
}
