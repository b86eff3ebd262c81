/*
 * Supplies the entry type for DefaultListBean; the list and default handling come from that
 * parent, and this file adds only the subject id and name that each entry holds.
 */
package ralletor.com.mobile_middle3_android.bean;

/**
 * 科目列表及默认科目
 */
public class SubjectBean extends DefaultListBean<SubjectBean.ListBean> {

    /**
     * Static nested type, so Gson or other reflection can build it without an outer instance.
     */
    public static class ListBean {
        private String subjectId;
        private String subjectName;

        public String getSubjectId() {
            return subjectId;
        }

        public void setSubjectId(String subjectId) {
            this.subjectId = subjectId;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }
    }
}
