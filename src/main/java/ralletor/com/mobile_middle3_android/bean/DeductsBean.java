/*
 * Groups a total score with a list of deduction records, each a DeductBean of six String fields.
 * Unlike CommitMsgFeelingBean, neither class is Serializable and the list has no initial value, so
 * getDeducts returns null until setDeducts is called.
 */
package ralletor.com.mobile_middle3_android.bean;

import java.util.ArrayList;

public class DeductsBean {
    /**
     * totalScore : 3
     * deducts : [{"ddiName":"","deductDate":"","deductDes":"","ecName":"","oprUserName":"","remarkContent":""},{"ddiName":"","deductDate":"","deductDes":"","ecName":"","oprUserName":"","remarkContent":""},{"ddiName":"","deductDate":"","deductDes":"","ecName":"","oprUserName":"","remarkContent":""}]
     */

    private String totalScore;
    /**
     * Declared as ArrayList rather than List, so setDeducts accepts only that concrete type.
     */
    private ArrayList<DeductBean> deducts;

    public String getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    /**
     * Returns the held list itself, so changes made through it change this bean.
     */
    public ArrayList<DeductBean> getDeducts() {
        return deducts;
    }

    public void setDeducts(ArrayList<DeductBean> deducts) {
        this.deducts = deducts;
    }

    @Override
    public String toString() {
        // totalScore is printed without quotes, unlike the other toString methods here, and the
        // list prints through each DeductBean's toString.
        return "DeductsBean{" +
                "totalScore=" + totalScore +
                ", deducts=" + deducts +
                '}';
    }

    /**
     * Static nested so it can be created on its own without a DeductsBean instance; its fields
     * match the deduction fields of CardDetailBean.
     */
    public static class DeductBean {

        /**
         * Like the outer class, every field is a String with no checks, so null and empty values
         * pass through unchanged.
         */
        private String ddiName;
        private String deductDate;
        private String deductDes;
        private String ecName;
        private String oprUserName;
        private String remarkContent;

        public String getDdiName() {
            return ddiName;
        }

        public void setDdiName(String ddiName) {
            this.ddiName = ddiName;
        }

        public String getDeductDate() {
            return deductDate;
        }

        public void setDeductDate(String deductDate) {
            this.deductDate = deductDate;
        }

        public String getDeductDes() {
            return deductDes;
        }

        public void setDeductDes(String deductDes) {
            this.deductDes = deductDes;
        }

        public String getEcName() {
            return ecName;
        }

        public void setEcName(String ecName) {
            this.ecName = ecName;
        }

        public String getOprUserName() {
            return oprUserName;
        }

        public void setOprUserName(String oprUserName) {
            this.oprUserName = oprUserName;
        }

        public String getRemarkContent() {
            return remarkContent;
        }

        public void setRemarkContent(String remarkContent) {
            this.remarkContent = remarkContent;
        }

        @Override
        public String toString() {
            return "DeductBean{" +
                    "ddiName='" + ddiName + '\'' +
                    ", deductDate='" + deductDate + '\'' +
                    ", deductDes='" + deductDes + '\'' +
                    ", ecName='" + ecName + '\'' +
                    ", oprUserName='" + oprUserName + '\'' +
                    ", remarkContent='" + remarkContent + '\'' +
                    '}';
        }
    }
}
