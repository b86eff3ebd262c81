/*
 * Holds one evaluation round, with its date, id and name as strings, together with the list of
 * students in it. Each student carries an evaluation status, identity fields and a total score.
 * Only the nested StudentViewBean implements Serializable and the outer class does not. A single
 * student row can therefore go through java.io serialization, but writing the whole bean throws
 * NotSerializableException.
 */
package ralletor.com.mobile_middle3_android.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class TeaDemocracyEvaBean {

    /**
     * daDate : 2017-11-24
     * daId : a9dcbbf8-3a72-4019-9739-ab6c43e6176e
     * daName : 测试民主评议
     */

    private String daDate;
    /**
     * The sample shows daId as a UUID-style string; it is stored as opaque text and never parsed
     * here.
     */
    private String daId;
    private String daName;
    /**
     * Absent from the sample above, so it stays null unless set; check for null before iterating.
     */
    private ArrayList<StudentViewBean> studentView;

    public String getDaDate() {
        return daDate;
    }

    public void setDaDate(String daDate) {
        this.daDate = daDate;
    }

    public String getDaId() {
        return daId;
    }

    public void setDaId(String daId) {
        this.daId = daId;
    }

    public String getDaName() {
        return daName;
    }

    public void setDaName(String daName) {
        this.daName = daName;
    }

    public ArrayList<StudentViewBean> getStudentView() {
        return studentView;
    }

    public void setStudentView(ArrayList<StudentViewBean> studentView) {
        this.studentView = studentView;
    }

    @Override
    public String toString() {
        return "TeaDemocracyEvaBean{" +
                "daDate='" + daDate + '\'' +
                ", daId='" + daId + '\'' +
                ", daName='" + daName + '\'' +
                ", studentView=" + studentView +
                '}';
    }

    /**
     * Static nested and Serializable, so a row can be written and read on its own without its
     * enclosing bean; all five fields are Strings.
     */
    public static class StudentViewBean implements Serializable {
        /**
         * isEval : 4
         * stuId : 2
         * stuNo : 2001334
         * stuTotalScore : 86
         */

        private String isEval;
        private String stuId;
        /**
         * stuName is absent from the sample, so it is null whenever the data leaves it out.
         */
        private String stuName;
        private String stuNo;
        /**
         * Kept as text, such as "86" in the sample, and must be parsed before any arithmetic.
         */
        private String stuTotalScore;

        /**
         * Returns the raw string as given, such as "4" in the sample; this class has no mapping of
         * its values.
         */
        public String getIsEval() {
            return isEval;
        }

        public void setIsEval(String isEval) {
            this.isEval = isEval;
        }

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

        public String getStuTotalScore() {
            return stuTotalScore;
        }

        public void setStuTotalScore(String stuTotalScore) {
            this.stuTotalScore = stuTotalScore;
        }

        @Override
        public String toString() {
            return "StudentViewBean{" +
                    "isEval='" + isEval + '\'' +
                    ", stuId='" + stuId + '\'' +
                    ", stuName='" + stuName + '\'' +
                    ", stuNo='" + stuNo + '\'' +
                    ", stuTotalScore='" + stuTotalScore + '\'' +
                    '}';
        }
    }
}
