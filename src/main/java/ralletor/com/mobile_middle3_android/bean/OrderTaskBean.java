/*
 * Holds one to-do task's title, creation time and content as strings. createTime is text, so date
 * ordering or formatting needs parsing first.
 */
package ralletor.com.mobile_middle3_android.bean;

/**
 * 待办任务详情
 */
public class OrderTaskBean {

    private String title;
    private String createTime;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
