/*
 * Specializes DefaultListBean with grade entries, each a gradeId, a gradeName and a joinYear, and
 * adds defaultYear beside the inherited default id and name.
 */
package ralletor.com.mobile_middle3_android.bean;

/**
 * 年级列表及默认年级
 */
public class GradeBean extends DefaultListBean<GradeBean.ListBean> {

    /**
     * defaultYear exists only in this subclass, so code holding a plain DefaultListBean reference
     * must cast to GradeBean to reach it.
     */
    private String defaultYear;

    public String getDefaultYear() {
        return defaultYear;
    }

    public void setDefaultYear(String defaultYear) {
        this.defaultYear = defaultYear;
    }

    public static class ListBean {
        private String gradeId;
        private String gradeName;
        private String joinYear;

        public String getGradeId() {
            return gradeId;
        }

        public void setGradeId(String gradeId) {
            this.gradeId = gradeId;
        }

        public String getGradeName() {
            return gradeName;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }

        public String getJoinYear() {
            return joinYear;
        }

        public void setJoinYear(String joinYear) {
            this.joinYear = joinYear;
        }
    }
}
