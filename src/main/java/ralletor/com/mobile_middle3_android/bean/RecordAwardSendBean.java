/*
 * Gathers a record's fields and its award's fields into one object. The record part runs from
 * stuId to asrFlag plus personalAdjucts, the award part from asrId to adjunct, and auditState
 * comes last. Setters store values unchecked and getters return them, the two list fields by
 * reference. Files for the record and files for the award travel in separate FileBean lists.
 * Unlike the response types in RealRecordTeaBean, the String fields start as null, and neither
 * this class nor FileBean implements Serializable.
 */
package ralletor.com.mobile_middle3_android.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布/编辑 过程和奖励 的请求体
 */

public class RecordAwardSendBean {

    //学生id
    private String stuId;
    //过程id
    private String rsrId;
    //环节id
    private String ecId;
    //过程名称
    private String recordName;
    //开始时间
    private String startDate;
    //结束时间
    private String endDate;
    //地点
    private String address;
    //频率
    private String often;
    //内容
    private String content;
    //语音内容
    private String speechContent;
    //是否有语音1:有；0:没有
    private String asrFlag;
    /**
     * Starts as an empty ArrayList rather than null, so files can be added straight away.
     * setPersonalAdjucts replaces the whole list, and passing null brings back the null case.
     */
    private List<FileBean> personalAdjucts = new ArrayList<>();
    //奖励id
    private String asrId;
    //奖项名
    private String awardName;
    //获奖时间
    private String awardDate;
    //评比单位
    private String selectionUnit;
    //获奖等级id
    private String levelId;
    //奖励描述
    private String awardDesc;
    /**
     * Files for the award part, kept apart from personalAdjucts. It has the same empty-list
     * default and shares its list reference through the getter and setter in the same way.
     */
    private List<FileBean> adjunct = new ArrayList<>();
    //是否需要老师审核1:需要审核；2:不需要审核
    private String auditState;

    public String getOften() {
        return often;
    }

    public void setOften(String often) {
        this.often = often;
    }

    public String getStuId() {
        return stuId;
    }

    public void setStuId(String stuId) {
        this.stuId = stuId;
    }

    public String getRsrId() {
        return rsrId;
    }

    public void setRsrId(String rsrId) {
        this.rsrId = rsrId;
    }

    public String getEcId() {
        return ecId;
    }

    public void setEcId(String ecId) {
        this.ecId = ecId;
    }

    public String getRecordName() {
        return recordName;
    }

    public void setRecordName(String recordName) {
        this.recordName = recordName;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSpeechContent() {
        return speechContent;
    }

    public void setSpeechContent(String speechContent) {
        this.speechContent = speechContent;
    }

    public String getAsrFlag() {
        return asrFlag;
    }

    /**
     * Kept as a String, so the 1/0 values noted on the field are passed as text and not checked
     * here.
     */
    public void setAsrFlag(String asrFlag) {
        this.asrFlag = asrFlag;
    }

    /**
     * Returns the live list, so adding to the result changes what this object carries.
     */
    public List<FileBean> getPersonalAdjucts() {
        return personalAdjucts;
    }

    public void setPersonalAdjucts(List<FileBean> personalAdjucts) {
        this.personalAdjucts = personalAdjucts;
    }

    public String getAsrId() {
        return asrId;
    }

    public void setAsrId(String asrId) {
        this.asrId = asrId;
    }

    public String getAwardName() {
        return awardName;
    }

    public void setAwardName(String awardName) {
        this.awardName = awardName;
    }

    public String getAwardDate() {
        return awardDate;
    }

    public void setAwardDate(String awardDate) {
        this.awardDate = awardDate;
    }

    public String getSelectionUnit() {
        return selectionUnit;
    }

    public void setSelectionUnit(String selectionUnit) {
        this.selectionUnit = selectionUnit;
    }

    public String getAwardDesc() {
        return awardDesc;
    }

    public void setAwardDesc(String awardDesc) {
        this.awardDesc = awardDesc;
    }

    public List<FileBean> getAdjunct() {
        return adjunct;
    }

    public void setAdjunct(List<FileBean> adjunct) {
        this.adjunct = adjunct;
    }

    public String getLevelId() {
        return levelId;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public String getAuditState() {
        return auditState;
    }

    public void setAuditState(String auditState) {
        this.auditState = auditState;
    }

    /**
     * Prints every field except often.
     */
    @Override
    public String toString() {
        return "RecordAwardSendBean{" +
                "stuId='" + stuId + '\'' +
                ", rsrId='" + rsrId + '\'' +
                ", ecId='" + ecId + '\'' +
                ", recordName='" + recordName + '\'' +
                ", startDate='" + startDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", address='" + address + '\'' +
                ", content='" + content + '\'' +
                ", speechContent='" + speechContent + '\'' +
                ", asrFlag='" + asrFlag + '\'' +
                ", personalAdjucts=" + personalAdjucts +
                ", asrId='" + asrId + '\'' +
                ", awardName='" + awardName + '\'' +
                ", awardDate='" + awardDate + '\'' +
                ", selectionUnit='" + selectionUnit + '\'' +
                ", awardDesc='" + awardDesc + '\'' +
                ", adjunct=" + adjunct +
                ", levelId='" + levelId + '\'' +
                ", auditState='" + auditState + '\'' +
                '}';
    }

    /**
     * Holds the same four fields as RealRecordTeaBean's PersonalAdjucts and PersonalAdjuctsBean.
     * It is a separate type with null defaults and no Serializable, so reusing files from a
     * fetched record means copying each field into a new FileBean.
     */
    public static class FileBean {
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

        public String getFileType() {
            return fileType;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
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

        /**
         * Prints fileType before filePath, an order that differs from the field declarations.
         */
        @Override
        public String toString() {
            return "FileBean{" +
                    "fileName='" + fileName + '\'' +
                    ", fileType='" + fileType + '\'' +
                    ", filePath='" + filePath + '\'' +
                    ", imageThumPath='" + imageThumPath + '\'' +
                    '}';
        }
    }
}
