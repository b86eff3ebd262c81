/*
 * Holds one student's exam result as plain String fields plus a list of per-course entries kept in
 * the static nested CouStuListBean. Nothing is computed or checked here: every value starts null
 * and changes only through its setter, and the course list is stored and handed back as the same
 * ArrayList object.
 */
package ralletor.com.mobile_middle3_android.bean;

import java.util.ArrayList;

/**
 * 学生一次考试的成绩：总分、班级、性别、学号和各科成绩
 */
public class AchievementQueryBean {

    /**
     * The overall score is text, so sorting or summing needs parsing first; compared as Strings,
     * "9" sorts after "10".
     */
    private String score;
    private String className;
    private String sex;
    private String stuNo;
    /**
     * Null until setCouStuList is called, and the getter returns this very list, so a caller that
     * adds or removes entries changes the bean.
     */
    private ArrayList<AchievementQueryBean.CouStuListBean> couStuList;

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getStuNo() {
        return stuNo;
    }

    public void setStuNo(String stuNo) {
        this.stuNo = stuNo;
    }

    public ArrayList<AchievementQueryBean.CouStuListBean> getCouStuList() {
        return couStuList;
    }

    public void setCouStuList(ArrayList<AchievementQueryBean.CouStuListBean> couStuList) {
        this.couStuList = couStuList;
    }

    /**
     * Static nested, so it can be created on its own with new
     * AchievementQueryBean.CouStuListBean(), with no outer instance.
     */
    public static class CouStuListBean {
        private String course;
        private String score;
        private String scoreLevel;
        /**
         * classIndex and gradeIndex are Strings like the scores, so compare them only after
         * parsing.
         */
        private String classIndex;
        private String gradeIndex;

        public String getCourse() {
            return course;
        }

        public void setCourse(String course) {
            this.course = course;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getScoreLevel() {
            return scoreLevel;
        }

        public void setScoreLevel(String scoreLevel) {
            this.scoreLevel = scoreLevel;
        }

        public String getClassIndex() {
            return classIndex;
        }

        public void setClassIndex(String classIndex) {
            this.classIndex = classIndex;
        }

        public String getGradeIndex() {
            return gradeIndex;
        }

        public void setGradeIndex(String gradeIndex) {
            this.gradeIndex = gradeIndex;
        }
    }
}
