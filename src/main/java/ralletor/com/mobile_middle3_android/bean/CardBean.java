/*
 * Holds a set of card entries together with a separately stored default id and name, keeping its
 * own fields where ClassBean and ActivityBean extend DefaultListBean. Nothing ties defaultId to
 * any cardId in cardLists, so a caller that needs the default entry must search the list itself.
 */
package ralletor.com.mobile_middle3_android.bean;

import java.util.ArrayList;

/**
 * 德育卡列表及默认卡
 */
public class CardBean {

    private String defaultId;
    private String defaultName;
    /**
     * Null until set, and the getter returns this same ArrayList rather than a copy.
     */
    private ArrayList<CardListBean> cardLists;

    public String getDefaultId() {
        return defaultId;
    }

    public void setDefaultId(String defaultId) {
        this.defaultId = defaultId;
    }

    public String getDefaultName() {
        return defaultName;
    }

    public void setDefaultName(String defaultName) {
        this.defaultName = defaultName;
    }

    public ArrayList<CardListBean> getCardLists() {
        return cardLists;
    }

    public void setCardLists(ArrayList<CardListBean> cardLists) {
        this.cardLists = cardLists;
    }

    /**
     * Static nested card entry. ecId and ecName are a second id and name pair stored next to
     * cardId and cardName, and nothing keeps the two pairs consistent.
     */
    public static class CardListBean {
        private String cardId;
        private String cardName;
        private String ecId;
        private String ecName;
        /**
         * cardUrl is held as plain text and is not checked for form.
         */
        private String cardUrl;

        public String getCardId() {
            return cardId;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        public String getCardName() {
            return cardName;
        }

        public void setCardName(String cardName) {
            this.cardName = cardName;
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

        public String getCardUrl() {
            return cardUrl;
        }

        public void setCardUrl(String cardUrl) {
            this.cardUrl = cardUrl;
        }
    }
}
