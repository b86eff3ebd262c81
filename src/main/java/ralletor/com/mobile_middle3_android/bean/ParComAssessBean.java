/*
 * Holds a text totalCount and a list of ParComAssessListBean rows, each carrying classRateEpName,
 * ecName, integral and isFlag as strings. Because the row class is an inner class, rows are
 * created as outer.new ParComAssessListBean(), which ties every row to the bean that built it. The
 * outer toString prints the rows through the list's own toString.
 */
package ralletor.com.mobile_middle3_android.bean;

import java.util.ArrayList;

//家长评价
public class ParComAssessBean {

    /**
     * totalCount is text and is set independently of list. Nothing here keeps it equal to
     * list.size(), and list is null until set.
     */
    private String totalCount;
    private ArrayList<ParComAssessListBean> list;

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public ArrayList<ParComAssessListBean> getList() {
        return list;
    }

    public void setList(ArrayList<ParComAssessListBean> list) {
        this.list = list;
    }

    /**
     * Prints list through ArrayList.toString, which calls each row's toString. For example, one
     * row gives ParComAssessBean{totalCount='1', list=[ParComAssessListBean{classRateEpName='a',
     * ...}]}, and a null list prints as list=null.
     */
    @Override
    public String toString() {
        return "ParComAssessBean{" +
                "totalCount='" + totalCount + '\'' +
                ", list=" + list +
                '}';
    }

    /**
     * Non-static inner class. Each item must be created through a ParComAssessBean instance and
     * keeps a reference to it.
     */
    public class ParComAssessListBean {

        private String classRateEpName;
        private String ecName;
        /**
         * integral and isFlag are strings. Parse integral before arithmetic and compare isFlag as
         * text.
         */
        private String integral;
        private String isFlag;

        public String getClassRateEpName() {
            return classRateEpName;
        }

        public void setClassRateEpName(String classRateEpName) {
            this.classRateEpName = classRateEpName;
        }

        public String getEcName() {
            return ecName;
        }

        public void setEcName(String ecName) {
            this.ecName = ecName;
        }

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public String getIsFlag() {
            return isFlag;
        }

        public void setIsFlag(String isFlag) {
            this.isFlag = isFlag;
        }

        /**
         * Quotes every field the same way the outer toString does, so a null field and the text
         * "null" print alike.
         */
        @Override
        public String toString() {
            return "ParComAssessListBean{" +
                    "classRateEpName='" + classRateEpName + '\'' +
                    ", ecName='" + ecName + '\'' +
                    ", integral='" + integral + '\'' +
                    ", isFlag='" + isFlag + '\'' +
                    '}';
        }
    }
}
