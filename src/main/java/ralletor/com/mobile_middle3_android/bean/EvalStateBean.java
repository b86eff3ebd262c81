/*
 * Specializes DefaultListBean with state entries, each a stateId and a stateName, so getLists
 * returns these entries and the inherited defaultId and defaultName describe the default state.
 */
package ralletor.com.mobile_middle3_android.bean;

/**
 * 评定状态列表及默认状态
 */
public class EvalStateBean extends DefaultListBean<EvalStateBean.ListBean> {

    public static class ListBean {
        private String stateId;
        private String stateName;

        public String getStateId() {
            return stateId;
        }

        public void setStateId(String stateId) {
            this.stateId = stateId;
        }

        public String getStateName() {
            return stateName;
        }

        public void setStateName(String stateName) {
            this.stateName = stateName;
        }
    }
}
