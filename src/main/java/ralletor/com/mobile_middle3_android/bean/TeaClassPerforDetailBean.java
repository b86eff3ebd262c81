/*
 * One teacher score record for classroom performance: course name, teacher name, score and
 * evaluation time. All four are strings, so evalTime is not parsed or checked for format here.
 */
package ralletor.com.mobile_middle3_android.bean;

/**
 * 课堂表现教师评记录：一次评分
 */
public class TeaClassPerforDetailBean {

    private String couName;
    private String teaName;
    private String score;
    private String evalTime;

    public String getCouName() {
        return couName;
    }

    public void setCouName(String couName) {
        this.couName = couName;
    }

    public String getTeaName() {
        return teaName;
    }

    public void setTeaName(String teaName) {
        this.teaName = teaName;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getEvalTime() {
        return evalTime;
    }

    public void setEvalTime(String evalTime) {
        this.evalTime = evalTime;
    }
}
