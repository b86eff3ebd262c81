/*
 * Renders comments as a vertical stack of TextView rows with coloured names and routes row taps to
 * the delete or reply listener. setDatas rebinds existing rows, then adds or removes rows to match
 * the list size, so the view can sit inside a recycled list item. Ownership of a comment is
 * decided by comparing its userId with the login id stored through SPTools.
 */
package ralletor.com.mobile_middle3_android.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import ralletor.com.mobile_middle3_android.R;
import ralletor.com.mobile_middle3_android.bean.CommentItem;
import ralletor.com.mobile_middle3_android.tools.SPTools;

/**
 * 评论列表：每条评论一行，"张三：内容" 或 "张三 回复 李四：内容"。
 * Tapping one's own comment (its userId equals the stored login "id") asks to delete it and then
 * reports it to the delete listener; tapping anyone else's reports it to the reply listener. Both
 * report the comment's index in the list given to setDatas.
 */
public class CommentListView extends LinearLayout {
    /**
     * Both listeners are optional. While one is null, the taps meant for it do nothing.
     */
    private OnDeleteClickListener onDeleteClickListener;
    private OnReplyClickListener onReplyClickListener;

    public CommentListView(Context context) {
        super(context);
        // Every constructor sets vertical orientation so the rows stack.
        setOrientation(VERTICAL);
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public CommentListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    public void setOnReplyClickListener(OnReplyClickListener onReplyClickListener) {
        this.onReplyClickListener = onReplyClickListener;
    }

    /**
     * 设置评论数据. The rows are rebuilt each time, reusing the row views already created, so
     * a recycled list row shows only the new comments.
     */
    public void setDatas(List<CommentItem> datas, Context context) {
        // A null list counts as empty and removes every row.
        int size = datas == null ? 0 : datas.size();
        // 多余的行移除
        if (getChildCount() > size) {
            // Example: with 5 rows and 3 comments, the 2 rows from index 3 onwards are removed.
            removeViews(size, getChildCount() - size);
        }
        for (int i = 0; i < size; i++) {
            TextView row;
            if (i < getChildCount()) {
                // Every child must be a TextView made by createRow. Adding any other view to this
                // layout would break this cast.
                row = (TextView) getChildAt(i);
            } else {
                row = createRow(context);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            // Rebinding replaces both the text and the click listener, so a reused row no longer
            // acts on the old comment.
            bindRow(row, context, datas.get(i), i);
        }
    }

    private TextView createRow(Context context) {
        TextView row = new TextView(context);
        // 3 dp is converted to pixels for the top and bottom padding and truncated.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                getResources().getDisplayMetrics());
        row.setPadding(0, padding, 0, padding);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        row.setTextColor(ContextCompat.getColor(context, R.color.black));
        return row;
    }

    private void bindRow(TextView row, final Context context, final CommentItem item, final int position) {
        int nameColor = ContextCompat.getColor(context, R.color.colorPrimary);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Example: userName "A", toUserName "B" and content "hi" give "A 回复 B：hi" with both names
        // coloured. A null item renders as just "：".
        appendName(builder, item == null ? null : item.getUserName(), nameColor);
        if (item != null && item.getToUserName() != null && item.getToUserName().length() > 0) {
            builder.append(" 回复 ");
            appendName(builder, item.getToUserName(), nameColor);
        }
        builder.append("：");
        builder.append(item == null || item.getContent() == null ? "" : item.getContent());
        row.setText(builder);

        row.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isMine(context, item)) {
                    confirmDelete(context, position);
                } else if (onReplyClickListener != null) {
                    onReplyClickListener.onReplyClickListener(position);
                }
            }
        });
    }

    private void appendName(SpannableStringBuilder builder, String name, int color) {
        int start = builder.length();
        builder.append(name == null ? "" : name);
        // The span covers only the name. EXCLUSIVE_EXCLUSIVE stops text appended afterwards from
        // taking the colour. An empty name gives a zero-length span.
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * 是否当前登录人的评论
     */
    private boolean isMine(Context context, CommentItem item) {
        // A comment without a userId never counts as the user's own, so tapping it goes to reply.
        if (item == null || item.getUserId() == null || item.getUserId().length() == 0) {
            return false;
        }
        // The login id is read under the key "id" with an empty default. toString turns any stored
        // type into text for the comparison.
        Object uid = SPTools.INSTANCE.get(context, "id", "");
        return item.getUserId().equals(uid.toString());
    }

    /**
     * Deletion is reported only after the user confirms. Cancel just closes the dialog. The
     * position is the index fixed when the row was bound.
     */
    private void confirmDelete(Context context, final int position) {
        new AlertDialog.Builder(context)
                .setMessage("删除这条评论？")
                .setNegativeButton("取消", null)
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onDeleteClickListener != null) {
                            onDeleteClickListener.onDeleteClickListener(position);
                        }
                    }
                })
                .show();
    }

    public interface OnDeleteClickListener {
        void onDeleteClickListener(int position);
    }

    public interface OnReplyClickListener {
        void onReplyClickListener(int position);
    }
}
