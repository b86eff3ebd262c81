/*
 * Plain data holder for one card's details plus one deduction's details. All fields are Strings
 * with a getter and setter each and no checks, so any value, including null, is stored as given.
 * The deduction fields ddiName, deductDate, deductDes and remarkContent share names with
 * DeductsBean.DeductBean, and ecName and oprUserName appear in both classes too.
 */
package ralletor.com.mobile_middle3_android.bean;

public class CardDetailBean {

    /**
     * cardName : 卡证名称
     * cardNum : 卡证编号
     * ecName : 卡证名称
     * oprUserName : 操作人员姓名
     * remark : 备注
     * sendingDate : 发放日期
     * totalScore : 总扣分
     */

    private String cardName;
    private String cardNum;
    /**
     * Not listed in the field notes above; like every field here it stays null until its setter is
     * called.
     */
    private String dsiId;
    private String ecName;
    private String oprUserName;
    private String remark;
    private String sendingDate;
    /**
     * Kept as text, so a caller needing the number must parse it and handle a non-numeric or null
     * value.
     */
    private String totalScore;
    /**
     * Start of the deduction fields carried alongside the card fields, with the same names as in
     * DeductsBean.DeductBean.
     */
    private String ddiName;
    private String deductDate;
    private String deductDes;
    private String remarkContent;

    /**
     * Getters return the stored reference directly; Strings are immutable, so callers cannot
     * change the bean through them.
     */
    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getDsiId() {
        return dsiId;
    }

    public void setDsiId(String dsiId) {
        this.dsiId = dsiId;
    }

    public String getEcName() {
        return ecName;
    }

    public void setEcName(String ecName) {
        this.ecName = ecName;
    }

    public String getOprUserName() {
        return oprUserName;
    }

    public void setOprUserName(String oprUserName) {
        this.oprUserName = oprUserName;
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

    public String getRemarkContent() {
        return remarkContent;
    }

    public void setRemarkContent(String remarkContent) {
        this.remarkContent = remarkContent;
    }

    @Override
    public String toString() {
        // Prints every field with its value in single quotes; an unset field prints as 'null'.
        return "CardDetailBean{" +
                "cardName='" + cardName + '\'' +
                ", cardNum='" + cardNum + '\'' +
                ", dsiId='" + dsiId + '\'' +
                ", ecName='" + ecName + '\'' +
                ", oprUserName='" + oprUserName + '\'' +
                ", remark='" + remark + '\'' +
                ", sendingDate='" + sendingDate + '\'' +
                ", totalScore='" + totalScore + '\'' +
                ", ddiName='" + ddiName + '\'' +
                ", deductDate='" + deductDate + '\'' +
                ", deductDes='" + deductDes + '\'' +
                ", remarkContent='" + remarkContent + '\'' +
                '}';
    }
}
