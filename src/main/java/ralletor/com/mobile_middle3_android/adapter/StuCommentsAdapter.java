/*
 * Behaves exactly as MyCommentsAdapter. Its two callback interfaces only extend the parent's and
 * add no methods, so their implementations are accepted wherever the parent's callback types are
 * expected.
 */
package ralletor.com.mobile_middle3_android.adapter;

import android.content.Context;

import java.util.List;

import ralletor.com.mobile_middle3_android.bean.GrowthPlanDetailBean;

/**
 * 学生本人成长计划上的评论：与 MyCommentsAdapter 相同，回调接口以本类命名。
 */
public class StuCommentsAdapter extends MyCommentsAdapter {

    public interface OnDeleteClick extends MyCommentsAdapter.OnDeleteClick {
    }

    public interface OnReplyClick extends MyCommentsAdapter.OnReplyClick {
    }

    public StuCommentsAdapter(List<GrowthPlanDetailBean.Review> list, Context context, String type) {
        super(list, context, type);
    }
}
