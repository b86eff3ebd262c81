/*
 * Holds one student's id, name and number with three scores kept as text. The total, deduct and
 * card scores start at "0", so a new bean reports zero scores while its identity fields are still
 * null.
 */
package ralletor.com.mobile_middle3_android.bean;

//绩效扣分其他
public class PerfHisBean {

    private String stuId;
    private String stuName;
    private String stuNo;
    /**
     * The "0" defaults apply only at construction. A setter given null replaces them, and nothing
     * keeps totalScore equal to any combination of deductScore and cardScore.
     */
    private String totalScore = "0";
    private String deductScore = "0";
    private String cardScore = "0";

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

    public String getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    public String getDeductScore() {
        return deductScore;
    }

    public void setDeductScore(String deductScore) {
        this.deductScore = deductScore;
    }

    public String getCardScore() {
        return cardScore;
    }

    public void setCardScore(String cardScore) {
        this.cardScore = cardScore;
    }

    /**
     * A new bean prints PerfHisBean{stuId='null', stuName='null', stuNo='null', totalScore='0',
     * deductScore='0', cardScore='0'}.
     */
    @Override
    public String toString() {
        return "PerfHisBean{" +
                "stuId='" + stuId + '\'' +
                ", stuName='" + stuName + '\'' +
                ", stuNo='" + stuNo + '\'' +
                ", totalScore='" + totalScore + '\'' +
                ", deductScore='" + deductScore + '\'' +
                ", cardScore='" + cardScore + '\'' +
                '}';
    }
}
