/*
 * Binds DefaultListBean's type parameter to the nested ListBean, which pairs a class id with a
 * class name; everything else comes from DefaultListBean.
 */
package ralletor.com.mobile_middle3_android.bean;

/**
 * 班级列表及默认班级
 */
public class ClassBean extends DefaultListBean<ClassBean.ListBean> {

    /**
     * Static, so entries need no ClassBean instance to be created.
     */
    public static class ListBean {
        private String classId;
        private String className;

        public String getClassId() {
            return classId;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }
    }
}
