/*
 * Holds one student's written reflection, with its score and three child lists: attachments as
 * PersonalAdjuctsBean, praises as PraisesBean and comments as CommentsBean. The lists are
 * independent and each stays null until set, so rendering one entry means null-checking and
 * iterating each list in turn. Every value, the score included, is a string.
 */
package ralletor.com.mobile_middle3_android.bean;

import java.util.ArrayList;

/**
 * 学校活动的心得感悟（评论列表的一行）
 */
public class RealCommentTeaBean {

    /**
     * rsafId identifies this entry. Comments carry their own rsacId, and no field in CommentsBean
     * points back to rsafId, so a comment's only link to its entry is the list that holds it.
     */
    private String rsafId;
    private String stuId;
    private String stuName;
    private String stuPhoto;
    /**
     * score is text, so it must be parsed before arithmetic. For example, "4" parses to 4, while
     * null or a non-numeric value throws NumberFormatException.
     */
    private String score;
    private String feelContent;
    private ArrayList<PersonalAdjuctsBean> personalAdjucts;
    /**
     * There is no praise count field; the count is the list size, and a null list has to be
     * handled apart from an empty one.
     */
    private ArrayList<PraisesBean> praises;
    private ArrayList<CommentsBean> comments;

    public String getRsafId() {
        return rsafId;
    }

    public void setRsafId(String rsafId) {
        this.rsafId = rsafId;
    }

    public String getStuId() {
        return stuId;
    }

    public void setStuId(String stuId) {
        this.stuId = stuId;
    }

    public String getStuName() {
        return stuName;
    }

    public void setStuName(String stuName) {
        this.stuName = stuName;
    }

    public String getStuPhoto() {
        return stuPhoto;
    }

    public void setStuPhoto(String stuPhoto) {
        this.stuPhoto = stuPhoto;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getFeelContent() {
        return feelContent;
    }

    public void setFeelContent(String feelContent) {
        this.feelContent = feelContent;
    }

    public ArrayList<PersonalAdjuctsBean> getPersonalAdjucts() {
        return personalAdjucts;
    }

    public void setPersonalAdjucts(ArrayList<PersonalAdjuctsBean> personalAdjucts) {
        this.personalAdjucts = personalAdjucts;
    }

    public ArrayList<PraisesBean> getPraises() {
        return praises;
    }

    public void setPraises(ArrayList<PraisesBean> praises) {
        this.praises = praises;
    }

    public ArrayList<CommentsBean> getComments() {
        return comments;
    }

    public void setComments(ArrayList<CommentsBean> comments) {
        this.comments = comments;
    }

    /**
     * One attachment. fileName, filePath and imageThumPath are separate strings, so imageThumPath
     * can be null while filePath is set.
     */
    public static class PersonalAdjuctsBean {
        private String fileName;
        private String filePath;
        private String imageThumPath;

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public String getImageThumPath() {
            return imageThumPath;
        }

        public void setImageThumPath(String imageThumPath) {
            this.imageThumPath = imageThumPath;
        }
    }

    public static class PraisesBean {
        /**
         * The list accepts the same praiseUserId more than once; ArrayList does nothing to prevent
         * duplicate praisers.
         */
        private String praiseUserId;
        private String praiseUserName;

        public String getPraiseUserId() {
            return praiseUserId;
        }

        public void setPraiseUserId(String praiseUserId) {
            this.praiseUserId = praiseUserId;
        }

        public String getPraiseUserName() {
            return praiseUserName;
        }

        public void setPraiseUserName(String praiseUserName) {
            this.praiseUserName = praiseUserName;
        }
    }

    /**
     * One comment. commentUserId identifies the writer, but the person replied to is held only as
     * replyUserName, with no id, so this object alone cannot link a reply target to an account.
     */
    public static class CommentsBean {
        private String rsacId;
        private String commentUserId;
        private String commentUserName;
        private String replyUserName;
        private String commentContent;

        public String getRsacId() {
            return rsacId;
        }

        public void setRsacId(String rsacId) {
            this.rsacId = rsacId;
        }

        public String getCommentUserId() {
            return commentUserId;
        }

        public void setCommentUserId(String commentUserId) {
            this.commentUserId = commentUserId;
        }

        public String getCommentUserName() {
            return commentUserName;
        }

        public void setCommentUserName(String commentUserName) {
            this.commentUserName = commentUserName;
        }

        public String getReplyUserName() {
            return replyUserName;
        }

        public void setReplyUserName(String replyUserName) {
            this.replyUserName = replyUserName;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public void setCommentContent(String commentContent) {
            this.commentContent = commentContent;
        }
    }
}
