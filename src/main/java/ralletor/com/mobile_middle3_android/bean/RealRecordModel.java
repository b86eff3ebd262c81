/*
 * Holds one real-time record entry: poster name, user type and avatar; award details (name, date,
 * level, selecting unit and description); operation and publish times; status flags kept as text;
 * two booleans; and lists of praises, comments, photos and award photos. Most String fields start
 * as "" so they read back empty rather than null. awardEditFlag, awardCancleFlag, commitAuditFlag,
 * ecFlag and the four lists start null. Each accessor reads or writes one field directly, and
 * lists are stored by reference, not copied.
 */
package ralletor.com.mobile_middle3_android.bean;

import java.util.List;

//实时记录信息
public class RealRecordModel {
    /**
     * Starting at "" means a getter returns an empty string, not null, until a setter stores
     * something else; passing null to a setter still stores null.
     */
    private String name = "";
    /**
     * Both booleans default to false until set.
     */
    private boolean praise;
    /**
     * The accessors are isAward() and setAward(boolean), so under JavaBean naming the property is
     * award while the field is named isAward. Code that matches by field name and code that
     * matches by property name therefore see different keys.
     */
    private boolean isAward;
    private String userType = "";
    private String xdth = "";
    private String head_icon = "";
    private String awardName = "";//奖项名称
    private String awardDate ="";//获奖日期
    private String prizeLevelName = "";//奖项等级
    private String selectionUnit = "";//评选单位
    private String awardDesc = "";//获奖说明
    private String oprDate = "";//操作时间
    private String insertDate = "";//发布时间

    /**
     * These four flags have no initializer, so they read as null rather than "" until set, and
     * toString does not print them.
     */
    private String awardEditFlag;//获奖修改编辑按钮状态
    private String awardCancleFlag;//获奖取消按钮状态

    private String commitAuditFlag;//是否走家长审核
    private String ecFlag;

    public String getAwardEditFlag() {
        return awardEditFlag;
    }

    public void setAwardEditFlag(String awardEditFlag) {
        this.awardEditFlag = awardEditFlag;
    }

    public String getAwardCancleFlag() {
        return awardCancleFlag;
    }

    public void setAwardCancleFlag(String awardCancleFlag) {
        this.awardCancleFlag = awardCancleFlag;
    }

    public String getCommitAuditFlag() {
        return commitAuditFlag;
    }

    public void setCommitAuditFlag(String commitAuditFlag) {
        this.commitAuditFlag = commitAuditFlag;
    }

    public String getEcFlag() {
        return ecFlag;
    }

    public void setEcFlag(String ecFlag) {
        this.ecFlag = ecFlag;
    }

    public String getInsertDate() {
        return insertDate;
    }

    public void setInsertDate(String insertDate) {
        this.insertDate = insertDate;
    }

    public String getOprDate() {
        return oprDate;
    }

    public void setOprDate(String oprDate) {
        this.oprDate = oprDate;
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

    public String getPrizeLevelName() {
        return prizeLevelName;
    }

    public void setPrizeLevelName(String prizeLevelName) {
        this.prizeLevelName = prizeLevelName;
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

    public String getHead_icon() {
        return head_icon;
    }

    public void setHead_icon(String head_icon) {
        this.head_icon = head_icon;
    }

    public boolean isAward() {
        return isAward;
    }

    /**
     * The parameter is award but it writes the isAward field.
     */
    public void setAward(boolean award) {
        isAward = award;
    }

    public String getXdth() {
        return xdth;
    }

    public void setXdth(String xdth) {
        this.xdth = xdth;
    }

    public String getStuId() {
        return stuId;
    }

    public void setStuId(String stuId) {
        this.stuId = stuId;
    }

    public String getTv1() {
        return tv1;
    }

    public void setTv1(String tv1) {
        this.tv1 = tv1;
    }

    public String getTv2() {
        return tv2;
    }

    public void setTv2(String tv2) {
        this.tv2 = tv2;
    }

    public String getTv3() {
        return tv3;
    }

    public void setTv3(String tv3) {
        this.tv3 = tv3;
    }

    public String getTv4() {
        return tv4;
    }

    public void setTv4(String tv4) {
        this.tv4 = tv4;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getOften() {
        return often;
    }

    public void setOften(String often) {
        this.often = often;
    }

    public String getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(String deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public String getAuditState() {
        return auditState;
    }

    public void setAuditState(String auditState) {
        this.auditState = auditState;
    }

    /**
     * These fields sit after the accessors that use them, which Java allows, so their position has
     * no effect. They start as "" and are left out of toString.
     */
    private String often ="";
    private String deleteFlag ="";
    private String auditState ="";

    /**
     * No access modifier, so classes in this package can read and write stuId, recordId and the tv
     * fields directly, bypassing the setters.
     */
    String stuId = "";
    String tv1 = "";
    String tv2 = "";
    String tv3 = "";
    String tv4 = "";
    String recordId = "";
    String tv6 = "";

    public String getTv6() {
        return tv6;
    }

    public void setTv6(String tv6) {
        this.tv6 = tv6;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public boolean isPraise() {
        return praise;
    }

    public void setPraise(boolean praise) {
        this.praise = praise;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Praise> getPraiseList() {
        return praiseList;
    }

    public void setPraiseList(List<Praise> praiseList) {
        this.praiseList = praiseList;
    }

    public List<CommentItem> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentItem> commentList) {
        this.commentList = commentList;
    }

    public List<PhotoModel> getPhotoModels() {
        return photoModels;
    }

    public void setPhotoModels(List<PhotoModel> photoModels) {
        this.photoModels = photoModels;
    }
    public List<PhotoModel> getPhotoModelAwards() {
        return photoModelAwards;
    }

    public void setPhotoModelAwards(List<PhotoModel> photoModelAwards) {
        this.photoModelAwards = photoModelAwards;
    }
    /**
     * The four lists are package-private and start null, so each list getter returns null until
     * its setter runs, and callers iterating them must check for null first.
     */
    List<Praise> praiseList;
    List<CommentItem> commentList;
    List<PhotoModel> photoModels;
    List<PhotoModel> photoModelAwards;

    /**
     * Prints every field except awardEditFlag, awardCancleFlag, commitAuditFlag, ecFlag, often,
     * deleteFlag and auditState. Lists print through their own toString, and unset lists print as
     * null. A new instance ends with tv6='', praiseList=null, commentList=null, photoModels=null,
     * photoModelAwards=null}.
     */
    @Override
    public String toString() {
        return "RealRecordModel{" +
                "name='" + name + '\'' +
                ", praise=" + praise +
                ", isAward=" + isAward +
                ", userType='" + userType + '\'' +
                ", xdth='" + xdth + '\'' +
                ", head_icon='" + head_icon + '\'' +
                ", awardName='" + awardName + '\'' +
                ", awardDate='" + awardDate + '\'' +
                ", prizeLevelName='" + prizeLevelName + '\'' +
                ", selectionUnit='" + selectionUnit + '\'' +
                ", awardDesc='" + awardDesc + '\'' +
                ", oprDate='" + oprDate + '\'' +
                ", insertDate='" + insertDate + '\'' +
                ", stuId='" + stuId + '\'' +
                ", tv1='" + tv1 + '\'' +
                ", tv2='" + tv2 + '\'' +
                ", tv3='" + tv3 + '\'' +
                ", tv4='" + tv4 + '\'' +
                ", recordId='" + recordId + '\'' +
                ", tv6='" + tv6 + '\'' +
                ", praiseList=" + praiseList +
                ", commentList=" + commentList +
                ", photoModels=" + photoModels+
                ", photoModelAwards=" + photoModelAwards +
                '}';
    }
}
