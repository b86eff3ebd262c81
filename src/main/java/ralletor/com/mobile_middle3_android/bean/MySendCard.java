/*
 * Serializable holder of seventeen String fields about a student (id, name and number), a card
 * (image URL, name and count), a deduction (date and description), remarks, a sending date, a
 * total score and an operator name. Each getter and setter reads or writes one field directly with
 * no checks, and toString prints all seventeen in declaration order.
 */
package ralletor.com.mobile_middle3_android.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class's structure. Adding or
 * removing a field or a non-private method changes that value, and instances serialized before the
 * change then fail to deserialize with InvalidClassException. Because every field is a String,
 * writing an instance never fails on a field's type.
 */
public class MySendCard implements Serializable{

    private String ddiId;
    private String ddiName;
    private String deductDate;
    private String deductDes;
    private String remarkContent;
    private String stuId;
    private String cardImageUrl;
    private String cardName;
    private String dsiId;
    private String remark;
    private String sendingDate;
    /**
     * totalScore and cardNum are kept as text and nothing here parses them, so any arithmetic on
     * them has to convert them and handle null first.
     */
    private String totalScore;
    private String cardNum;
    private String oprUserName;
    private String stuName;
    private String stuNo;
    private String ecName;

    public String getDdiId() {
        return ddiId;
    }

    public void setDdiId(String ddiId) {
        this.ddiId = ddiId;
    }

    public String getDdiName() {
        return ddiName;
    }

    public void setDdiName(String ddiName) {
        this.ddiName = ddiName;
    }

    public String getDeductDate() {
        return deductDate;
    }

    public void setDeductDate(String deductDate) {
        this.deductDate = deductDate;
    }

    public String getDeductDes() {
        return deductDes;
    }

    public void setDeductDes(String deductDes) {
        this.deductDes = deductDes;
    }

    public String getEcName() {
        return ecName;
    }

    public void setEcName(String ecName) {
        this.ecName = ecName;
    }

    public String getRemarkContent() {
        return remarkContent;
    }

    public void setRemarkContent(String remarkContent) {
        this.remarkContent = remarkContent;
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

    public String getStuNo() {
        return stuNo;
    }

    public void setStuNo(String stuNo) {
        this.stuNo = stuNo;
    }

    public String getCardImageUrl() {
        return cardImageUrl;
    }

    public void setCardImageUrl(String cardImageUrl) {
        this.cardImageUrl = cardImageUrl;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getDsiId() {
        return dsiId;
    }

    public void setDsiId(String dsiId) {
        this.dsiId = dsiId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSendingDate() {
        return sendingDate;
    }

    public void setSendingDate(String sendingDate) {
        this.sendingDate = sendingDate;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getOprUserName() {
        return oprUserName;
    }

    public void setOprUserName(String oprUserName) {
        this.oprUserName = oprUserName;
    }

    /**
     * A freshly constructed instance prints each of the seventeen fields as 'null', for example
     * MySendCard{ddiId='null', ddiName='null', ..., ecName='null'}.
     */
    @Override
    public String toString() {
        return "MySendCard{" +
                "ddiId='" + ddiId + '\'' +
                ", ddiName='" + ddiName + '\'' +
                ", deductDate='" + deductDate + '\'' +
                ", deductDes='" + deductDes + '\'' +
                ", remarkContent='" + remarkContent + '\'' +
                ", stuId='" + stuId + '\'' +
                ", cardImageUrl='" + cardImageUrl + '\'' +
                ", cardName='" + cardName + '\'' +
                ", dsiId='" + dsiId + '\'' +
                ", remark='" + remark + '\'' +
                ", sendingDate='" + sendingDate + '\'' +
                ", totalScore='" + totalScore + '\'' +
                ", cardNum='" + cardNum + '\'' +
                ", oprUserName='" + oprUserName + '\'' +
                ", stuName='" + stuName + '\'' +
                ", stuNo='" + stuNo + '\'' +
                ", ecName='" + ecName + '\'' +
                '}';
    }
}
