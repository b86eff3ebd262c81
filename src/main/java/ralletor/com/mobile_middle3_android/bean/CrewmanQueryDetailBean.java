/*
 * Holds one detail row as six Strings with plain accessors and no checks, and shares the dsaId and
 * stuName field names with CrewmanQueryBean.
 */
package ralletor.com.mobile_middle3_android.bean;

/**
 * 输机员录入查询详情：一条录入的发卡记录
 */
public class CrewmanQueryDetailBean {

    private String dsaId;
    private String dsiId;
    private String stuName;
    private String ecName;
    private String cardName;
    /**
     * cardCount is text, so totals across rows need each value parsed first; adding "2" and "3" as
     * Strings concatenates them to "23".
     */
    private String cardCount;

    public String getDsaId() {
        return dsaId;
    }

    public void setDsaId(String dsaId) {
        this.dsaId = dsaId;
    }

    public String getDsiId() {
        return dsiId;
    }

    public void setDsiId(String dsiId) {
        this.dsiId = dsiId;
    }

    public String getStuName() {
        return stuName;
    }

    public void setStuName(String stuName) {
        this.stuName = stuName;
    }

    public String getEcName() {
        return ecName;
    }

    public void setEcName(String ecName) {
        this.ecName = ecName;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardCount() {
        return cardCount;
    }

    public void setCardCount(String cardCount) {
        this.cardCount = cardCount;
    }
}
