/*
 * Holds the text of one feedback entry in content, which stays null until set.
 */
package ralletor.com.mobile_middle3_android.bean;

/**
 * 上次意见反馈
 */
public class FeedBackBean {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
