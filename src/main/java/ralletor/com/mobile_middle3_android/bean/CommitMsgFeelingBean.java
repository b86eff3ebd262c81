/*
 * Serializable payload for submitting a feeling text tied to an activity record and a form,
 * together with a list of attached files described by PersonalAdjuctsBean. Both classes implement
 * Serializable and the default list is an ArrayList. The whole object graph can therefore be
 * written with Java serialization, for example into an Intent extra.
 */
package ralletor.com.mobile_middle3_android.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommitMsgFeelingBean implements Serializable {

    /**
     * actId : 活动记录ID
     * rsafId : 表单ID
     * feelContent : 感想
     */

    private String actId;
    private String rsafId;
    private String feelContent;
    /**
     * Starts as an empty list, so getPersonalAdjucts returns a non-null list until
     * setPersonalAdjucts is given null.
     */
    private List<PersonalAdjuctsBean> personalAdjucts = new ArrayList<>();

    public String getActId() {
        return actId;
    }

    public void setActId(String actId) {
        this.actId = actId;
    }

    public String getRsafId() {
        return rsafId;
    }

    public void setRsafId(String rsafId) {
        this.rsafId = rsafId;
    }

    public String getFeelContent() {
        return feelContent;
    }

    public void setFeelContent(String feelContent) {
        this.feelContent = feelContent;
    }

    /**
     * Returns the held list itself, so items added to it become part of this bean.
     */
    public List<PersonalAdjuctsBean> getPersonalAdjucts() {
        return personalAdjucts;
    }

    public void setPersonalAdjucts(List<PersonalAdjuctsBean> personalAdjucts) {
        this.personalAdjucts = personalAdjucts;
    }

    @Override
    public String toString() {
        // The list part prints through each PersonalAdjuctsBean's own toString.
        return "CommitMsgFeelingBean{" +
                "actId='" + actId + '\'' +
                ", rsafId='" + rsafId + '\'' +
                ", feelContent='" + feelContent + '\'' +
                ", personalAdjucts=" + personalAdjucts +
                '}';
    }

    /**
     * Static nested so it can be created without an outer instance; it must stay Serializable, or
     * serializing an outer bean that holds elements throws NotSerializableException.
     */
    public static class PersonalAdjuctsBean implements Serializable {
        /**
         * fileName : 文件名称
         * filePath : 文件路径
         * fileType : 文件类型
         * imageThumPath : 图片缩略图路径
         */

        private String fileName;
        private String filePath;
        private String fileType;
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

        public String getFileType() {
            return fileType;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

        public String getImageThumPath() {
            return imageThumPath;
        }

        public void setImageThumPath(String imageThumPath) {
            this.imageThumPath = imageThumPath;
        }

        @Override
        public String toString() {
            return "PersonalAdjuctsBean{" +
                    "fileName='" + fileName + '\'' +
                    ", filePath='" + filePath + '\'' +
                    ", fileType='" + fileType + '\'' +
                    ", imageThumPath='" + imageThumPath + '\'' +
                    '}';
        }
    }
}
