/*
 * Id and name of one exam offered in the score query picker; both stay null until set.
 */
package ralletor.com.mobile_middle3_android.bean;

/**
 * 考试（成绩查询的考试选择）
 */
public class SelectExamBean {

    private String examId;
    private String examName;

    public String getExamId() {
        return examId;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }
}
