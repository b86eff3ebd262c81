/*
 * Holds one student's score row for a classroom-performance activity: the activity and course, the
 * student's id, name and number, and four score values. It is a flat bean with no nested types.
 * Every field, scores included, is a String that is set and read one at a time, and toString
 * quotes each value.
 */
package ralletor.com.mobile_middle3_android.bean;

/**
 * 班主任端课堂表现学生评分实体类
 */
public class TeaClassPerBean {

    /**
     * activityName : 课堂表现课1
     * couId : 1
     * couName : 语文(机)
     * eachScore : 82
     * selfScore : 0
     * stuId : 1
     * stuName : 测试
     * stuNo : 55613
     * teaScore : 70
     * totalScore : 0
     */

    private String activityName;
    /**
     * couId and couName arrive as a pair, such as id "1" with a name carrying a suffix in
     * parentheses; no lookup ties them together here.
     */
    private String couId;
    private String couName;
    private String eachScore;
    private String selfScore;
    /**
     * stuId and stuNo are separate strings: in the sample stuId is "1" while stuNo is "55613", so
     * one cannot stand in for the other.
     */
    private String stuId;
    private String stuName;
    private String stuNo;
    private String teaScore;
    /**
     * The sample has eachScore 82, selfScore 0, teaScore 70 and totalScore 0, so totalScore is not
     * the sum of the other three; nothing here derives it, and it must be parsed before any
     * arithmetic.
     */
    private String totalScore;

    public String getEachScore() {
        return eachScore;
    }

    public void setEachScore(String eachScore) {
        this.eachScore = eachScore;
    }

    public String getSelfScore() {
        return selfScore;
    }

    public void setSelfScore(String selfScore) {
        this.selfScore = selfScore;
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

    public String getTeaScore() {
        return teaScore;
    }

    public void setTeaScore(String teaScore) {
        this.teaScore = teaScore;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getCouId() {
        return couId;
    }

    public void setCouId(String couId) {
        this.couId = couId;
    }

    public String getCouName() {
        return couName;
    }

    public void setCouName(String couName) {
        this.couName = couName;
    }

    @Override
    public String toString() {
        return "TeaClassPerBean{" +
                "activityName='" + activityName + '\'' +
                ", couId='" + couId + '\'' +
                ", couName='" + couName + '\'' +
                ", eachScore='" + eachScore + '\'' +
                ", selfScore='" + selfScore + '\'' +
                ", stuId='" + stuId + '\'' +
                ", stuName='" + stuName + '\'' +
                ", stuNo='" + stuNo + '\'' +
                ", teaScore='" + teaScore + '\'' +
                ", totalScore='" + totalScore + '\'' +
                '}';
    }
}
