/*
 * Holds one evaluation activity as a three-level tree: the activity with its dates and dqType, a
 * list of EcsBean aspects, and under each aspect a list of QuotaBean indicators that carry a score
 * and a maximum. Reaching a single score means walking ecs, then each aspect's quotas. Every list
 * stays null until it is set, so each level needs a null check before iteration. Every value,
 * dates and scores included, is kept as text.
 */
package ralletor.com.mobile_middle3_android.bean;

import java.util.ArrayList;

/**
 * 民主评价（自评/家长评）：活动、评价方面及其指标的得分，整体提交
 */
public class DemocracyEvaluation {

    private String actId;
    private String actName;
    private String startDate;
    private String endDate;
    private String dqType;
    /**
     * getEcs returns this list itself, not a copy, so changes made through it change this object.
     */
    private ArrayList<DemocracyEvaluation.EcsBean> ecs;

    public String getActId() {
        return actId;
    }

    public void setActId(String actId) {
        this.actId = actId;
    }

    public String getActName() {
        return actName;
    }

    public void setActName(String actName) {
        this.actName = actName;
    }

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

    public String getDqType() {
        return dqType;
    }

    public void setDqType(String dqType) {
        this.dqType = dqType;
    }

    public ArrayList<DemocracyEvaluation.EcsBean> getEcs() {
        return ecs;
    }

    public void setEcs(ArrayList<DemocracyEvaluation.EcsBean> ecs) {
        this.ecs = ecs;
    }

    /**
     * One evaluation aspect, identified by ecId. flag is kept as text, and no values for it are
     * defined here.
     */
    public static class EcsBean {
        private String ecId;
        private String ecName;
        private String flag;
        private ArrayList<DemocracyEvaluation.EcsBean.QuotaBean> quotas;

        public String getEcId() {
            return ecId;
        }

        public void setEcId(String ecId) {
            this.ecId = ecId;
        }

        public String getEcName() {
            return ecName;
        }

        public void setEcName(String ecName) {
            this.ecName = ecName;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public ArrayList<DemocracyEvaluation.EcsBean.QuotaBean> getQuotas() {
            return quotas;
        }

        public void setQuotas(ArrayList<DemocracyEvaluation.EcsBean.QuotaBean> quotas) {
            this.quotas = quotas;
        }

        /**
         * One indicator inside an aspect. dsScore and maxScore are strings, so any numeric
         * comparison has to parse both first. A null or non-numeric value makes Integer.parseInt
         * throw NumberFormatException.
         */
        public static class QuotaBean {
            private String dqId;
            private String dqName;
            private String dqDescribe;
            /**
             * dsScore and maxScore are independent fields, and nothing here keeps dsScore within
             * maxScore.
             */
            private String dsScore;
            private String maxScore;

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

            public String getDqDescribe() {
                return dqDescribe;
            }

            public void setDqDescribe(String dqDescribe) {
                this.dqDescribe = dqDescribe;
            }

            public String getDsScore() {
                return dsScore;
            }

            public void setDsScore(String dsScore) {
                this.dsScore = dsScore;
            }

            public String getMaxScore() {
                return maxScore;
            }

            public void setMaxScore(String maxScore) {
                this.maxScore = maxScore;
            }
        }
    }
}
