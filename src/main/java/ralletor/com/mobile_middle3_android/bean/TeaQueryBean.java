/*
 * Holds one teacher with the cards that teacher has issued. cardNum appears both at the top and on
 * each CardsBean. The two are set independently, and nothing here keeps them in step.
 */
package ralletor.com.mobile_middle3_android.bean;

import java.util.ArrayList;

/**
 * 教师发卡查询：一位教师及其所发的卡
 */
public class TeaQueryBean {

    private String teaName;
    private String cardNum;
    /**
     * Null until set; the getter returns the stored list itself, not a copy.
     */
    private ArrayList<TeaQueryBean.CardsBean> cards;

    public String getTeaName() {
        return teaName;
    }

    public void setTeaName(String teaName) {
        this.teaName = teaName;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public ArrayList<TeaQueryBean.CardsBean> getCards() {
        return cards;
    }

    public void setCards(ArrayList<TeaQueryBean.CardsBean> cards) {
        this.cards = cards;
    }

    /**
     * One kind of card with its own cardNum, separate from the teacher-level field of the same
     * name.
     */
    public static class CardsBean {
        private String cardName;
        private String cardNum;

        public String getCardName() {
            return cardName;
        }

        public void setCardName(String cardName) {
            this.cardName = cardName;
        }

        public String getCardNum() {
            return cardNum;
        }

        public void setCardNum(String cardNum) {
            this.cardNum = cardNum;
        }
    }
}
