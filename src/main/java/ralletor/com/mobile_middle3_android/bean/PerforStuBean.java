/*
 * Holds a student list for one class plus three top-level strings: enable, message and
 * surplusCount. Each StudentsBean names one student by stuId, stuName and stuNo. Nothing ties
 * surplusCount to the number of students; the two are set independently.
 */
package ralletor.com.mobile_middle3_android.bean;

import java.util.ArrayList;

/**
 * 德育表现：班级学生列表及本月剩余发卡数
 */
public class PerforStuBean {

    private String enable;
    private String message;
    /**
     * surplusCount is a string, so a numeric check, such as whether it is above zero, needs
     * parsing first. For example, "3" parses to 3, while null or non-numeric text makes
     * Integer.parseInt throw NumberFormatException.
     */
    private String surplusCount;
    private ArrayList<PerforStuBean.StudentsBean> students;

    public String getEnable() {
        return enable;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSurplusCount() {
        return surplusCount;
    }

    public void setSurplusCount(String surplusCount) {
        this.surplusCount = surplusCount;
    }

    public ArrayList<PerforStuBean.StudentsBean> getStudents() {
        return students;
    }

    public void setStudents(ArrayList<PerforStuBean.StudentsBean> students) {
        this.students = students;
    }

    public static class StudentsBean {
        private String stuId;
        private String stuName;
        private String stuNo;

        public String getStuId() {
            return stuId;
        }

        public void setStuId(String stuId) {
            this.stuId = stuId;
        }

        public String getStuName() {
            return stuName;
        }

        public void setStuName(String stuName) {
            this.stuName = stuName;
        }

        public String getStuNo() {
            return stuNo;
        }

        public void setStuNo(String stuNo) {
            this.stuNo = stuNo;
        }
    }
}
