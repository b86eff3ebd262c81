/*
 * Specializes DefaultListBean so that getLists returns evaluation type entries, each an evalTypeId
 * with its evalTypeName. The parent's defaultId and defaultName describe the default type.
 */
package ralletor.com.mobile_middle3_android.bean;

/**
 * 评价类型列表及默认类型
 */
public class EvalTypeBean extends DefaultListBean<EvalTypeBean.ListBean> {

    public static class ListBean {
        private String evalTypeId;
        private String evalTypeName;

        public String getEvalTypeId() {
            return evalTypeId;
        }

        public void setEvalTypeId(String evalTypeId) {
            this.evalTypeId = evalTypeId;
        }

        public String getEvalTypeName() {
            return evalTypeName;
        }

        public void setEvalTypeName(String evalTypeName) {
            this.evalTypeName = evalTypeName;
        }
    }
}
