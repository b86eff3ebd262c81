/*
 * Holds the detail of one award application under review: identifiers, award name and dates,
 * levels, a point value, recorder and student names, and the list of review entries. All scalar
 * fields are Strings, including point and the dates, so nothing is parsed or checked here.
 * toString prints all thirteen fields. Review entries use AuditBean, an inner class, so each entry
 * is bound to an enclosing WinningThatBean and is created as outer.new AuditBean().
 */
package ralletor.com.mobile_middle3_android.bean;

import java.util.ArrayList;

/**
 * 获奖申请审核详情实体类
 */
public class WinningThatBean {
    /**
     * asrId : 2512
     * auditList : [{"auditContent":"写的太差。。。","auditTime":"2018-01-03 10:32:17","auditUserName":"管理人员"}]
     * awardDate : 2017-12-07
     * awardName : NBA2017年度MVP
     * ecName : 优异评分EP
     * honorLevelName : 市级
     * point : 60
     * prizeLevelName : 个人荣誉
     * recordDate : 2017-12-02
     * selectionUnit : a
     */

    private String asrId;
    private String awardDate;
    /**
     * awardDesc, recordUserName and stuNames do not appear in the sample above, so they stay null
     * whenever the data leaves them out.
     */
    private String awardDesc;
    private String awardName;
    private String ecName;
    private String honorLevelName;
    /**
     * point is kept as text, such as "60" in the sample; Integer.parseInt is needed before adding
     * or comparing, and it throws on null or non-numeric text.
     */
    private String point;
    private String prizeLevelName;
    /**
     * recordDate and awardDate are plain strings in year-month-day form in the sample; no date
     * parsing and no check of their order happens here.
     */
    private String recordDate;
    private String recordUserName;
    private String selectionUnit;
    /**
     * stuNames is one String, not a list, so several names, if present, arrive already joined in
     * whatever form the data uses.
     */
    private String stuNames;
    /**
     * Null until setAuditList runs; the getter returns this list itself, so edits through it
     * change the bean.
     */
    private ArrayList<AuditBean> auditList;

    public String getAsrId() {
        return asrId;
    }

    public void setAsrId(String asrId) {
        this.asrId = asrId;
    }

    public String getAwardDate() {
        return awardDate;
    }

    public void setAwardDate(String awardDate) {
        this.awardDate = awardDate;
    }

    public String getAwardDesc() {
        return awardDesc;
    }

    public void setAwardDesc(String awardDesc) {
        this.awardDesc = awardDesc;
    }

    public String getAwardName() {
        return awardName;
    }

    public void setAwardName(String awardName) {
        this.awardName = awardName;
    }

    public String getEcName() {
        return ecName;
    }

    public void setEcName(String ecName) {
        this.ecName = ecName;
    }

    public String getHonorLevelName() {
        return honorLevelName;
    }

    public void setHonorLevelName(String honorLevelName) {
        this.honorLevelName = honorLevelName;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getPrizeLevelName() {
        return prizeLevelName;
    }

    public void setPrizeLevelName(String prizeLevelName) {
        this.prizeLevelName = prizeLevelName;
    }

    public String getRecordDate() {
        return recordDate;
    }

    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }

    public String getRecordUserName() {
        return recordUserName;
    }

    public void setRecordUserName(String recordUserName) {
        this.recordUserName = recordUserName;
    }

    public String getSelectionUnit() {
        return selectionUnit;
    }

    public void setSelectionUnit(String selectionUnit) {
        this.selectionUnit = selectionUnit;
    }

    public String getStuNames() {
        return stuNames;
    }

    public void setStuNames(String stuNames) {
        this.stuNames = stuNames;
    }

    public ArrayList<AuditBean> getAuditList() {
        return auditList;
    }

    public void setAuditList(ArrayList<AuditBean> auditList) {
        this.auditList = auditList;
    }

    @Override
    public String toString() {
        return "WinningThatBean{" +
                "asrId='" + asrId + '\'' +
                ", awardDate='" + awardDate + '\'' +
                ", awardDesc='" + awardDesc + '\'' +
                ", awardName='" + awardName + '\'' +
                ", ecName='" + ecName + '\'' +
                ", honorLevelName='" + honorLevelName + '\'' +
                ", point='" + point + '\'' +
                ", prizeLevelName='" + prizeLevelName + '\'' +
                ", recordDate='" + recordDate + '\'' +
                ", recordUserName='" + recordUserName + '\'' +
                ", selectionUnit='" + selectionUnit + '\'' +
                ", stuNames='" + stuNames + '\'' +
                ", auditList=" + auditList +
                '}';
    }

    public class AuditBean {
        /**
         * auditContent : 写的太差。。。
         * auditTime : 2018-01-03 10:32:17
         * auditUserName : 管理人员
         */

        private String auditContent;
        /**
         * auditTime holds date and time as text in the sample; it is never parsed, so sorting
         * entries by it is string order, which matches time order only while the format stays
         * fixed-width.
         */
        private String auditTime;
        /**
         * Stores the reviewer's name as given; this class keeps no separate reviewer id.
         */
        private String auditUserName;

        public String getAuditContent() {
            return auditContent;
        }

        public void setAuditContent(String auditContent) {
            this.auditContent = auditContent;
        }

        public String getAuditTime() {
            return auditTime;
        }

        public void setAuditTime(String auditTime) {
            this.auditTime = auditTime;
        }

        public String getAuditUserName() {
            return auditUserName;
        }

        public void setAuditUserName(String auditUserName) {
            this.auditUserName = auditUserName;
        }

        @Override
        public String toString() {
            return "AuditBean{" +
                    "auditContent='" + auditContent + '\'' +
                    ", auditTime='" + auditTime + '\'' +
                    ", auditUserName='" + auditUserName + '\'' +
                    '}';
        }
    }
}
