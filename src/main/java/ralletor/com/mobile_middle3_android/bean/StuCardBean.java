/*
 * Holds one student's card-page record: a total card count, a total score, a list of per-category
 * card entries and a list of recent issue entries. Values are stored through the setters and read
 * back through the getters. Neither list is copied, so the caller and this object share the same
 * ArrayList. Nothing here checks that the top-level count agrees with the entries. In the sample,
 * the category counts 0, 0, 0, 5, 0 and the recent counts 1, 2, 2 each add up to 5, but that is
 * true only of the data.
 */
package ralletor.com.mobile_middle3_android.bean;

import java.util.ArrayList;

/**
 * 学生端操行卡页面实体类
 */
public class StuCardBean {
    /**
     * cardNum : 5
     * totalScore : 260
     * cards : [{"cardName":"早操处罚","cardNum":0,"dccId":"1","ecName":"Int09","fOriginPath":"pic_stu_health.png"},{"cardName":"自习纪律","cardNum":0,"dccId":"3","ecName":"ExT03","fOriginPath":"pic_stu_hot.png"},{"cardName":"课堂纪律","cardNum":0,"dccId":"2","ecName":"ClC01","fOriginPath":"pic_stu_bad.png"},{"cardName":"内务处罚","cardNum":5,"dccId":"4","ecName":"DoA07","fOriginPath":"pic_stu_out.png"},{"cardName":"课外纪律","cardNum":0,"dccId":"5","ecName":"ExT04","fOriginPath":"pic_stu_late.png"}]
     * contents : [{"cardNum":1,"ecId":"DoA07","ecName":"内务处罚"},{"cardNum":2,"ecId":"DoA07","ecName":"内务处罚"},{"cardNum":2,"ecId":"DoA07","ecName":"内务处罚"}]
     */

    private int cardNum;//发卡总数量
    /**
     * Int fields default to 0 when never set, so a missing value and a real zero look the same.
     */
    private int totalScore;//总分
    /**
     * Null until setCards runs, so code that iterates it must handle null as well as an empty
     * list.
     */
    private ArrayList<CardsBean> cards;//卡列表
    private ArrayList<ContentsBean> contents;//最新发卡信息

    public int getCardNum() {
        return cardNum;
    }

    public void setCardNum(int cardNum) {
        this.cardNum = cardNum;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    /**
     * Returns the stored list itself, so adding or removing items through it changes this bean.
     */
    public ArrayList<CardsBean> getCards() {
        return cards;
    }

    /**
     * Keeps the caller's list by reference; later edits to that list show through getCards and
     * toString.
     */
    public void setCards(ArrayList<CardsBean> cards) {
        this.cards = cards;
    }

    public ArrayList<ContentsBean> getContents() {
        return contents;
    }

    public void setContents(ArrayList<ContentsBean> contents) {
        this.contents = contents;
    }

    @Override
    public String toString() {
        // The lists print through ArrayList.toString, which calls each element's toString; a list
        // that was never set prints as "null".
        return "StuCardBean{" +
                "cardNum=" + cardNum +
                ", totalScore=" + totalScore +
                ", cards=" + cards +
                ", contents=" + contents +
                '}';
    }

    /**
     * One category entry in cards; its cardNum counts only that category, separate from the outer
     * total.
     */
    public static class CardsBean {
        /**
         * cardName : 早操处罚
         * cardNum : 0
         * dccId : 1
         * ecName : Int09
         * fOriginPath : pic_stu_health.png
         */

        private String cardName;//卡类名
        private int cardNum;//卡数量
        private String dccId;//卡id
        private String ecName;
        /**
         * Holds the image file name exactly as given, such as "pic_stu_out.png"; no folder or
         * prefix is added here.
         */
        private String fOriginPath;//图片路径

        public String getCardName() {
            return cardName;
        }

        public void setCardName(String cardName) {
            this.cardName = cardName;
        }

        public int getCardNum() {
            return cardNum;
        }

        public void setCardNum(int cardNum) {
            this.cardNum = cardNum;
        }

        public String getDccId() {
            return dccId;
        }

        public void setDccId(String dccId) {
            this.dccId = dccId;
        }

        public String getEcName() {
            return ecName;
        }

        public void setEcName(String ecName) {
            this.ecName = ecName;
        }

        public String getFOriginPath() {
            return fOriginPath;
        }

        public void setFOriginPath(String fOriginPath) {
            this.fOriginPath = fOriginPath;
        }

        @Override
        public String toString() {
            return "CardsBean{" +
                    "cardName='" + cardName + '\'' +
                    ", cardNum=" + cardNum +
                    ", dccId='" + dccId + '\'' +
                    ", ecName='" + ecName + '\'' +
                    ", fOriginPath='" + fOriginPath + '\'' +
                    '}';
        }
    }

    /**
     * One entry of contents; in the sample all three entries share the same ecId and ecName, so
     * entries are not unique by those fields.
     */
    public static class ContentsBean {
        /**
         * cardNum : 1
         * ecId : DoA07
         * ecName : 内务处罚
         */

        private int cardNum;
        /**
         * In the sample, ecId carries the code (for example "DoA07") that CardsBean keeps in its
         * ecName, while ecName here carries the category title, so the same field name means
         * different things in the two classes.
         */
        private String ecId;
        private String ecName;

        public int getCardNum() {
            return cardNum;
        }

        public void setCardNum(int cardNum) {
            this.cardNum = cardNum;
        }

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

        @Override
        public String toString() {
            return "ContentsBean{" +
                    "cardNum=" + cardNum +
                    ", ecId='" + ecId + '\'' +
                    ", ecName='" + ecName + '\'' +
                    '}';
        }
    }
}
