/*
 * Holds a grade-and-class choice list: a default id and name pair plus a list of
 * GradeClassListBean entries, each an id with its display name. Nothing here ties defaultId to an
 * entry in lists, so whether the default appears among them depends on whoever fills the bean.
 */
package ralletor.com.mobile_middle3_android.bean;

import java.util.ArrayList;

//年级班级
public class GradeClassBean {

    private String defaultId;
    private String defaultName;
    /**
     * The same list reference goes in and out without copying, and it stays null until setLists
     * runs.
     */
    private ArrayList<GradeClassListBean> lists;

    public String getDefaultId() {
        return defaultId;
    }

    public void setDefaultId(String defaultId) {
        this.defaultId = defaultId;
    }

    public String getDefaultName() {
        return defaultName;
    }

    public void setDefaultName(String defaultName) {
        this.defaultName = defaultName;
    }

    public ArrayList<GradeClassListBean> getLists() {
        return lists;
    }

    public void setLists(ArrayList<GradeClassListBean> lists) {
        this.lists = lists;
    }

    @Override
    public String toString() {
        return "GradeClassBean{" +
                "defaultId='" + defaultId + '\'' +
                ", defaultName='" + defaultName + '\'' +
                ", lists=" + lists +
                '}';
    }

    /**
     * Non-static inner class holding a hidden reference to its GradeClassBean. Outside the outer
     * class's instance code it is created as outer.new GradeClassListBean().
     */
    public class GradeClassListBean {

        private String gradeAndClassId;
        private String gradeAndClassName;

        public String getGradeAndClassId() {
            return gradeAndClassId;
        }

        public void setGradeAndClassId(String gradeAndClassId) {
            this.gradeAndClassId = gradeAndClassId;
        }

        public String getGradeAndClassName() {
            return gradeAndClassName;
        }

        public void setGradeAndClassName(String gradeAndClassName) {
            this.gradeAndClassName = gradeAndClassName;
        }

        @Override
        public String toString() {
            return "GradeClassListBean{" +
                    "gradeAndClassId='" + gradeAndClassId + '\'' +
                    ", gradeAndClassName='" + gradeAndClassName + '\'' +
                    '}';
        }
    }
}
