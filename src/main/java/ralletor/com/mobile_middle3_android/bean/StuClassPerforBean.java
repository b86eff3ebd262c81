/*
 * Holds a student's self-assessment for one activity: the activity id, its name and its date
 * range, plus one ListsBean per course. All values are strings, so dates and scores must be parsed
 * by whoever uses them.
 */
package ralletor.com.mobile_middle3_android.bean;

import java.util.ArrayList;

/**
 * 学生课堂表现自评：活动和各课程的分数
 */
public class StuClassPerforBean {

    private String activityId;
    private String activityName;
    /**
     * startDate and endDate are free strings with no format enforced, so any range check has to
     * parse them first.
     */
    private String startDate;
    private String endDate;
    private ArrayList<StuClassPerforBean.ListsBean> lists;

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

    public ArrayList<StuClassPerforBean.ListsBean> getLists() {
        return lists;
    }

    public void setLists(ArrayList<StuClassPerforBean.ListsBean> lists) {
        this.lists = lists;
    }

    /**
     * One course row for the self-assessment. fullScore sits beside score so a row can show, for
     * example, 8 out of 10.
     */
    public static class ListsBean {
        private String couId;
        private String couName;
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
}
