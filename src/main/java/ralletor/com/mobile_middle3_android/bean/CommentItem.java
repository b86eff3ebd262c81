/*
 * Holds one comment or reply as five String fields, all of which toString prints.
 */
package ralletor.com.mobile_middle3_android.bean;

/**
 * 一条评论或回复。rsId identifies the comment itself and is what a reply or a delete request is
 * sent against. toUserName is empty for a plain comment and names the replied-to user for a reply.
 */
public class CommentItem {
    private String rsId;        // 评论ID
    private String userId;      // 评论人ID
    private String userName;    // 评论人姓名
    /**
     * Null and empty are different values here: the field starts null, and only a setter call
     * makes it empty.
     */
    private String toUserName;  // 被回复人姓名
    private String content;     // 评论内容

    public String getRsId() {
        return rsId;
    }

    public void setRsId(String rsId) {
        this.rsId = rsId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        // Each field is wrapped in single quotes even when null, so an unset toUserName prints as
        // toUserName='null', which differs from an empty value printed as toUserName=''.
        return "CommentItem{" +
                "rsId='" + rsId + '\'' +
                ", userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", toUserName='" + toUserName + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}
