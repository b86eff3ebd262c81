/*
 * Binds DefaultListBean's type parameter to the nested ListBean, which pairs an activity id with
 * its name; all other state and behaviour come from DefaultListBean.
 */
package ralletor.com.mobile_middle3_android.bean;

/**
 * 活动列表及默认活动
 */
public class ActivityBean extends DefaultListBean<ActivityBean.ListBean> {

    /**
     * Static, so entries can be built without an ActivityBean instance; both fields start null.
     */
    public static class ListBean {
        private String activityId;
        private String activityName;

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
    }
}
