/*
 * Holds one account lookup result: a teacher side with a name, school, grade, class and a list of
 * schools, or a student side under children. The outer class and both nested classes implement
 * Serializable, so the whole object can be written out as one unit, including the schools list and
 * the child. A nested type that stopped implementing Serializable would make that fail with
 * NotSerializableException once it is set.
 */
package ralletor.com.mobile_middle3_android.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 按账号密码查到的学校（老师）或学生（家长、学生）
 */
public class SchOrStuBean implements Serializable {

    /**
     * Kept as a raw string and never checked here, so callers choose which of the other fields to
     * read from it.
     */
    private String type;
    private String teaName;
    private String schoolName;
    private String gradeName;
    private String className;
    /**
     * Null until setSchools is called. The getter returns this same list object, so changes made
     * through it change the bean.
     */
    private ArrayList<SchOrStuBean.SchoolBean> schools;
    /**
     * Holds a single StudentBean, not a list, despite the plural name.
     */
    private SchOrStuBean.StudentBean children;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTeaName() {
        return teaName;
    }

    public void setTeaName(String teaName) {
        this.teaName = teaName;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public ArrayList<SchOrStuBean.SchoolBean> getSchools() {
        return schools;
    }

    public void setSchools(ArrayList<SchOrStuBean.SchoolBean> schools) {
        this.schools = schools;
    }

    public SchOrStuBean.StudentBean getChildren() {
        return children;
    }

    public void setChildren(SchOrStuBean.StudentBean children) {
        this.children = children;
    }

    /**
     * Pairs an organisation id with its display name; both stay null until set.
     */
    public static class SchoolBean implements Serializable {
        private String orgId;
        private String orgName;

        public String getOrgId() {
            return orgId;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }
    }

    /**
     * Carries the student's own school, grade and class names, kept apart from the outer fields of
     * the same names, plus the image address in stuImgUrl.
     */
    public static class StudentBean implements Serializable {
        private String humanId;
        private String humanName;
        private String stuImgUrl;
        private String schoolName;
        private String gradeName;
        private String className;

        public String getHumanId() {
            return humanId;
        }

        public void setHumanId(String humanId) {
            this.humanId = humanId;
        }

        public String getHumanName() {
            return humanName;
        }

        public void setHumanName(String humanName) {
            this.humanName = humanName;
        }

        public String getStuImgUrl() {
            return stuImgUrl;
        }

        public void setStuImgUrl(String stuImgUrl) {
            this.stuImgUrl = stuImgUrl;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public String getGradeName() {
            return gradeName;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }
    }
}
