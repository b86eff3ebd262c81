/*
 * Holds a peer assessment for one activity. lists has one StudentBean per classmate, and each
 * classmate carries CourseViewsBean rows with their score per course. courses is a separate header
 * list of course names with full scores, shared by all classmates. Every value is a string,
 * including the evaluated flag and the scores.
 */
package ralletor.com.mobile_middle3_android.bean;

import java.util.ArrayList;

/**
 * 学生课堂表现互评：活动、同学及其各课程的分数、提交规则
 */
public class StuClassPerforEachBean {

    private String activityId;
    private String activityName;
    private String startDate;
    private String endDate;
    /**
     * Named lists but holds StudentBean entries, one per classmate.
     */
    private ArrayList<StuClassPerforEachBean.StudentBean> lists;
    /**
     * Header courses, shared by every classmate; set and read apart from each student's own
     * courseViews.
     */
    private ArrayList<StuClassPerforEachBean.CoursesBeans> courses;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public ArrayList<StuClassPerforEachBean.StudentBean> getLists() {
        return lists;
    }

    public void setLists(ArrayList<StuClassPerforEachBean.StudentBean> lists) {
        this.lists = lists;
    }

    public ArrayList<StuClassPerforEachBean.CoursesBeans> getCourses() {
        return courses;
    }

    public void setCourses(ArrayList<StuClassPerforEachBean.CoursesBeans> courses) {
        this.courses = courses;
    }

    /**
     * One classmate. isEvaluate is a string flag and stuTotalScore a string total, so neither is a
     * boolean or number here.
     */
    public static class StudentBean {
        private String stuId;
        private String stuName;
        private String stuNo;
        private String isEvaluate;
        private String stuTotalScore;
        /**
         * Null until set; the getter returns the stored list itself.
         */
        private ArrayList<StuClassPerforEachBean.CourseViewsBean> courseViews;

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

        public String getStuTotalScore() {
            return stuTotalScore;
        }

        public void setStuTotalScore(String stuTotalScore) {
            this.stuTotalScore = stuTotalScore;
        }

        public ArrayList<StuClassPerforEachBean.CourseViewsBean> getCourseViews() {
            return courseViews;
        }

        public void setCourseViews(ArrayList<StuClassPerforEachBean.CourseViewsBean> courseViews) {
            this.courseViews = courseViews;
        }
    }

    /**
     * One classmate's mark for one course. Unlike CoursesBeans it carries a couId.
     */
    public static class CourseViewsBean {
        private String couId;
        private String couName;
        private String fullScore;
        private String score;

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

        public String getFullScore() {
            return fullScore;
        }

        public void setFullScore(String fullScore) {
            this.fullScore = fullScore;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }
    }

    /**
     * A header column with only couName and fullScore and no couId, so pairing it with a
     * CourseViewsBean can go only by couName or by list position.
     */
    public static class CoursesBeans {
        private String couName;
        private String fullScore;

        public String getCouName() {
            return couName;
        }

        public void setCouName(String couName) {
            this.couName = couName;
        }

        public String getFullScore() {
            return fullScore;
        }

        public void setFullScore(String fullScore) {
            this.fullScore = fullScore;
        }
    }
}
