/*
 * Carries a growth-record result: a start and end date, two text status fields, and a list of
 * EvalBeans rows, each giving an id, a name and three scores (full, personal and class). The bean
 * only stores and returns these values. Every field starts null, and nothing here checks the date
 * order or score ranges, so such checks fall to whoever fills or reads the bean.
 */
package ralletor.com.mobile_middle3_android.bean;

import java.util.ArrayList;

/**
 * 成长记录
 */

public class EvalBean {

    private String startDate;
    private String endDate;
    /**
     * Passed in and out by reference, so edits to the caller's list after setEvaluateLists are
     * seen here too.
     */
    private ArrayList<EvalBeans> evaluateLists;
    private String noEval;
    private String notEnterData;

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public ArrayList<EvalBeans> getEvaluateLists() {
        return evaluateLists;
    }

    public void setEvaluateLists(ArrayList<EvalBeans> evaluateLists) {
        this.evaluateLists = evaluateLists;
    }

    public String getNoEval() {
        return noEval;
    }

    public void setNoEval(String noEval) {
        this.noEval = noEval;
    }

    public String getNotEnterData() {
        return notEnterData;
    }

    public void setNotEnterData(String notEnterData) {
        this.notEnterData = notEnterData;
    }

    /**
     * A null list prints as evaluateLists=null. A filled list prints as [EvalBeans{...}, ...]
     * through each row's own toString.
     */
    @Override
    public String toString() {
        return "EvalBean{" +
                "startDate='" + startDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", evaluateLists=" + evaluateLists +
                ", noEval='" + noEval + '\'' +
                ", notEnterData='" + notEnterData + '\'' +
                '}';
    }

    /**
     * Non-static inner class, so each EvalBeans carries a hidden reference to an EvalBean. Outside
     * EvalBean's own instance code it must be created as outer.new EvalBeans(), because a bare new
     * EvalBeans() will not compile there.
     */
    public class EvalBeans {

        private String dqId;
        private String dqName;
        /**
         * All three scores are plain strings, and nothing relates personScore or classScore to
         * fullScore. A caller comparing them has to parse each one and handle null or non-numeric
         * text.
         */
        private String fullScore;
        private String personScore;
        private String classScore;

        public String getDqId() {
            return dqId;
        }

        public void setDqId(String dqId) {
            this.dqId = dqId;
        }

        public String getDqName() {
            return dqName;
        }

        public void setDqName(String dqName) {
            this.dqName = dqName;
        }

        public String getFullScore() {
            return fullScore;
        }

        public void setFullScore(String fullScore) {
            this.fullScore = fullScore;
        }

        public String getPersonScore() {
            return personScore;
        }

        public void setPersonScore(String personScore) {
            this.personScore = personScore;
        }

        public String getClassScore() {
            return classScore;
        }

        public void setClassScore(String classScore) {
            this.classScore = classScore;
        }

        @Override
        public String toString() {
            return "EvalBeans{" +
                    "dqId='" + dqId + '\'' +
                    ", dqName='" + dqName + '\'' +
                    ", fullScore='" + fullScore + '\'' +
                    ", personScore='" + personScore + '\'' +
                    ", classScore='" + classScore + '\'' +
                    '}';
        }
    }
}
