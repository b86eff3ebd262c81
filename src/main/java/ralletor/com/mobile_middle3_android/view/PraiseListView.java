/*
 * Renders a list of Praise entries as one TextView line of names joined by a full-width comma,
 * each name a clickable span in the theme colour. setDatas rebuilds the whole text on every call
 * and attaches one span per entry that remembers that entry's index. The click listener is set
 * separately and read only when a span is tapped, so it may be set before or after the data.
 */
package ralletor.com.mobile_middle3_android.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import ralletor.com.mobile_middle3_android.R;
import ralletor.com.mobile_middle3_android.bean.Praise;

/**
 * 点赞人列表：一行文字里列出所有点赞人姓名，用"，"分隔。
 * Each name is clickable and reports its index in the list given to setDatas.
 */
public class PraiseListView extends TextView {
    private OnItemClickListener onItemClickListener;

    public PraiseListView(Context context) {
        super(context);
    }

    public PraiseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PraiseListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 设置点赞数据. A null or empty list clears the text.
     */
    public void setDatas(List<Praise> datas, Context context) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (datas != null) {
            // The colour is looked up once, and every span's updateDrawState captures it.
            final int nameColor = ContextCompat.getColor(context, R.color.colorPrimary);
            for (int i = 0; i < datas.size(); i++) {
                Praise praise = datas.get(i);
                // A null entry or name still gets a separator and an empty span, so indexes keep
                // matching list positions. For example, [A, null, B] gives "A，，B" and tapping B
                // reports 2.
                String name = praise == null || praise.getName() == null ? "" : praise.getName();
                if (i > 0) {
                    builder.append("，");
                }
                int start = builder.length();
                builder.append(name);
                // Each span needs its own final copy of the index, because the loop variable
                // changes and cannot be captured.
                final int position = i;
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // The listener field is read at click time, not when the span was built.
                        if (onItemClickListener != null) {
                            onItemClickListener.onClick(position);
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // 姓名用主题色，不加下划线
                        ds.setColor(nameColor);
                        ds.setUnderlineText(false);
                    }
                }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        setText(builder);
        // Without LinkMovementMethod the ClickableSpans would draw but never receive taps.
        setMovementMethod(LinkMovementMethod.getInstance());
        // 去掉点击姓名时的高亮背景
        setHighlightColor(0x00000000);
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
