/*
 * Holds one overall evaluation result: an id and name pair, a display flag kept as text, and a
 * list of QuotaBean items, each with its own id, name, description and score. Values go in through
 * the setters and come out through the getters with no checks or conversion, so every field stays
 * null until it is set.
 */
package ralletor.com.mobile_middle3_android.bean;

import java.util.ArrayList;

/**
 *民主评议整体评价
 */

public class DemocracyEvaluationDetailBean {

    private String ecId;
    private String ecName;
    private String isShowIcon;
    /**
     * The getter and the setter hand over this same list reference rather than a copy, so a change
     * made on either side shows up in the bean.
     */
    private ArrayList<QuotaBean> quotas;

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

    public ArrayList<QuotaBean> getQuotas() {
        return quotas;
    }

    public void setQuotas(ArrayList<QuotaBean> quotas) {
        this.quotas = quotas;
    }

    public String getIsShowIcon() {
        return isShowIcon;
    }

    public void setIsShowIcon(String isShowIcon) {
        this.isShowIcon = isShowIcon;
    }

    /**
     * Null fields print as null, and the list prints in ArrayList's format, calling each
     * QuotaBean's toString. For example, ecId "1", an empty list and nothing else set give
     * DemocracyEvaluationDetailBean{ecId='1', ecName='null', isShowIcon='null', quotas=[]}.
     */
    @Override
    public String toString() {
        return "DemocracyEvaluationDetailBean{" +
                "ecId='" + ecId + '\'' +
                ", ecName='" + ecName + '\'' +
                ", isShowIcon='" + isShowIcon + '\'' +
                ", quotas=" + quotas +
                '}';
    }

    /**
     * Static nested class, so new QuotaBean() needs no enclosing DemocracyEvaluationDetailBean
     * instance.
     */
    public static class QuotaBean   {

        private String dqDescribe;
        private String dqId;
        private String dqName;
        private String dqScore;

        public String getDqDescribe() {
            return dqDescribe;
        }

        public void setDqDescribe(String dqDescribe) {
            this.dqDescribe = dqDescribe;
        }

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

        public String getDqScore() {
            return dqScore;
        }

        public void setDqScore(String dqScore) {
            this.dqScore = dqScore;
        }

        @Override
        public String toString() {
            return "QuotaBean{" +
                    "dqDescribe='" + dqDescribe + '\'' +
                    ", dqId='" + dqId + '\'' +
                    ", dqName='" + dqName + '\'' +
                    ", dqScore='" + dqScore + '\'' +
                    '}';
        }
    }
}
