/*
 * Holds one course's id, name, score and full score as Strings. It implements Serializable, and
 * since every field is a String, the whole object can be serialized.
 */
package ralletor.com.mobile_middle3_android.bean;

import java.io.Serializable;

/**
 * 学生的一门课程及得分
 */
public class CourseScoreModel implements Serializable {

    private String couId;
    private String couName;
    /**
     * score and fullScore are text, so a percentage needs both parsed first; for example, "45" of
     * "50" gives 90.
     */
    private String score;
    private String fullScore;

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

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getFullScore() {
        return fullScore;
    }

    public void setFullScore(String fullScore) {
        this.fullScore = fullScore;
    }
}
