/*
 * Callback that receives the position of a clicked text span.
 */
package ralletor.com.mobile_middle3_android.spannable;

/**
 * 类描述：文本点击事件监听器
 *
 */
public interface ISpanClick {
    void onClick(int position);
}
