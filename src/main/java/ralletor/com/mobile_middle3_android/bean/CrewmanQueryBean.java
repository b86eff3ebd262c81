/*
 * Carries one card-issue record, and toString renders all six fields on one line.
 */
package ralletor.com.mobile_middle3_android.bean;

/**
 * One card-issue record for a student: card number, issue date and student identifiers. All fields
 * are Strings and start null.
 */
public class CrewmanQueryBean {

    /**
     * cardNum is a String, so leading zeros and non-digit characters are kept exactly as given.
     */
    private String cardNum;
    /**
     * This type and CrewmanQueryDetailBean share the dsaId and stuName field names.
     */
    private String dsaId;
    /**
     * The issue date is kept as text, and no format is checked.
     */
    private String sendingDate;
    /**
     * stuAdmId and stuNo are separate identifiers, and nothing here links or checks one against
     * the other.
     */
    private String stuAdmId;
    private String stuName;
    private String stuNo;

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getDsaId() {
        return dsaId;
    }

    public void setDsaId(String dsaId) {
        this.dsaId = dsaId;
    }

    public String getSendingDate() {
        return sendingDate;
    }

    public void setSendingDate(String sendingDate) {
        this.sendingDate = sendingDate;
    }

    public String getStuAdmId() {
        return stuAdmId;
    }

    public void setStuAdmId(String stuAdmId) {
        this.stuAdmId = stuAdmId;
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

    @Override
    public String toString() {
        // Fields are quoted even when null, so an unset stuNo prints as stuNo='null'. The output
        // lists all six fields in declaration order.
        return "CrewmanQueryBean{" +
                "cardNum='" + cardNum + '\'' +
                ", dsaId='" + dsaId + '\'' +
                ", sendingDate='" + sendingDate + '\'' +
                ", stuAdmId='" + stuAdmId + '\'' +
                ", stuName='" + stuName + '\'' +
                ", stuNo='" + stuNo + '\'' +
                '}';
    }
}
