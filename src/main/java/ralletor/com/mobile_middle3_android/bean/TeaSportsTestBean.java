/*
 * Holds a teacher's list of students for a sports test, together with the plan and standard names
 * and the activity id. The activity id is a string, so the "0" case from the class comment has to
 * be tested with a string comparison such as "0".equals(saId), not a number check. Each student
 * carries an evaluated flag and a score, both as strings.
 */
package ralletor.com.mobile_middle3_android.bean;

import java.util.ArrayList;

/**
 * （老师）体育测试学生列表：方案、测试标准、活动id（"0" 为没有体育测试活动）和学生
 */
public class TeaSportsTestBean {

    private String planName;
    private String testStandardName;
    /**
     * A string compared against "0"; null is a separate case that this class does not turn into
     * "0".
     */
    private String saId;
    private ArrayList<TeaSportsTestBean.StudentsBean> students;

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getTestStandardName() {
        return testStandardName;
    }

    public void setTestStandardName(String testStandardName) {
        this.testStandardName = testStandardName;
    }

    public String getSaId() {
        return saId;
    }

    public void setSaId(String saId) {
        this.saId = saId;
    }

    public ArrayList<TeaSportsTestBean.StudentsBean> getStudents() {
        return students;
    }

    public void setStudents(ArrayList<TeaSportsTestBean.StudentsBean> students) {
        this.students = students;
    }

    /**
     * One student row. stuNo is kept apart from the stuId used as the key.
     */
    public static class StudentsBean {
        private String stuId;
        private String stuName;
        private String stuNo;
        /**
         * A string flag, not a boolean, so callers compare it against the literal the reply uses.
         */
        private String isEvaluate;
        /**
         * Stays null until set, so an unscored student may show null rather than an empty score.
         */
        private String sasScore;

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

        public String getIsEvaluate() {
            return isEvaluate;
        }

        public void setIsEvaluate(String isEvaluate) {
            this.isEvaluate = isEvaluate;
        }

        public String getSasScore() {
            return sasScore;
        }

        public void setSasScore(String sasScore) {
            this.sasScore = sasScore;
        }
    }
}
