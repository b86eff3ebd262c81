/*
 * Holds a growth plan as two independent lists: goals grouped under evaluation aspects, and a flat
 * list of reviews. Each GoalsBean names an aspect by ecName and owns its ItemsBean goals, so
 * listing every goal takes a nested loop, over goals and then over items. All values are strings,
 * and every list stays null until set.
 */
package ralletor.com.mobile_middle3_android.bean;

import java.util.ArrayList;

/**
 * 成长计划详情：计划、按评价方面分组的目标和评论
 */
public class GrowthPlanDetailBean {

    private String planId;
    /**
     * A null goals list was never set, while an empty one was set with no entries, so loops need
     * the null check as well as the size check.
     */
    private ArrayList<GrowthPlanDetailBean.GoalsBean> goals;
    private ArrayList<GrowthPlanDetailBean.Review> reviews;

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public ArrayList<GrowthPlanDetailBean.GoalsBean> getGoals() {
        return goals;
    }

    public void setGoals(ArrayList<GrowthPlanDetailBean.GoalsBean> goals) {
        this.goals = goals;
    }

    public ArrayList<GrowthPlanDetailBean.Review> getReviews() {
        return reviews;
    }

    public void setReviews(ArrayList<GrowthPlanDetailBean.Review> reviews) {
        this.reviews = reviews;
    }

    /**
     * The grouping key is ecName only; there is no ecId here, so two aspects with the same name
     * cannot be told apart.
     */
    public static class GoalsBean {
        private String ecName;
        private ArrayList<GrowthPlanDetailBean.ItemsBean> items;

        public String getEcName() {
            return ecName;
        }

        public void setEcName(String ecName) {
            this.ecName = ecName;
        }

        public ArrayList<GrowthPlanDetailBean.ItemsBean> getItems() {
            return items;
        }

        public void setItems(ArrayList<GrowthPlanDetailBean.ItemsBean> items) {
            this.items = items;
        }
    }

    /**
     * Declared at the top level of GrowthPlanDetailBean rather than inside GoalsBean, so it is
     * referenced as GrowthPlanDetailBean.ItemsBean. statusName and goalTypeName hold display text
     * only, with no status or type id beside them.
     */
    public static class ItemsBean {
        private String planGoalId;
        private String goalName;
        private String goalTypeName;
        private String statusName;

        public String getPlanGoalId() {
            return planGoalId;
        }

        public void setPlanGoalId(String planGoalId) {
            this.planGoalId = planGoalId;
        }

        public String getGoalName() {
            return goalName;
        }

        public void setGoalName(String goalName) {
            this.goalName = goalName;
        }

        public String getGoalTypeName() {
            return goalTypeName;
        }

        public void setGoalTypeName(String goalTypeName) {
            this.goalTypeName = goalTypeName;
        }

        public String getStatusName() {
            return statusName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }
    }

    public static class Review {
        private String reviewId;
        /**
         * parentId is kept as text beside reviewId. Review holds no child list, so any reply chain
         * has to be rebuilt by matching these ids across the flat reviews list.
         */
        private String parentId;
        private String reviewerId;
        private String reviewerName;
        /**
         * Only the reviewer has an id (reviewerId); the person replied to is known here by
         * replyName alone.
         */
        private String replyName;
        private String reviewContent;
        /**
         * reviewTime is a string, so ordering reviews by time means parsing it, unless its format
         * happens to sort correctly as text.
         */
        private String reviewTime;
        /**
         * isReplied and isReview are flag strings, not booleans, and must be compared as text.
         */
        private String isReplied;
        private String isReview;

        public String getReviewId() {
            return reviewId;
        }

        public void setReviewId(String reviewId) {
            this.reviewId = reviewId;
        }

        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public String getReviewerId() {
            return reviewerId;
        }

        public void setReviewerId(String reviewerId) {
            this.reviewerId = reviewerId;
        }

        public String getReviewerName() {
            return reviewerName;
        }

        public void setReviewerName(String reviewerName) {
            this.reviewerName = reviewerName;
        }

        public String getReplyName() {
            return replyName;
        }

        public void setReplyName(String replyName) {
            this.replyName = replyName;
        }

        public String getReviewContent() {
            return reviewContent;
        }

        public void setReviewContent(String reviewContent) {
            this.reviewContent = reviewContent;
        }

        public String getReviewTime() {
            return reviewTime;
        }

        public void setReviewTime(String reviewTime) {
            this.reviewTime = reviewTime;
        }

        public String getIsReplied() {
            return isReplied;
        }

        public void setIsReplied(String isReplied) {
            this.isReplied = isReplied;
        }

        public String getIsReview() {
            return isReview;
        }

        public void setIsReview(String isReview) {
            this.isReview = isReview;
        }
    }
}
