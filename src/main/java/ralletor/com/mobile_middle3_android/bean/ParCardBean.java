/*
 * Stores one card record as seven strings: its name, card id, type id and type name, fOriginPath,
 * status and usefulType. Apart from getters and setters, the only behavior is toString, which
 * joins all seven fields in declaration order.
 */
package ralletor.com.mobile_middle3_android.bean;

/**
 * Plain holder for one card record. Every field is a String and stays null until its setter runs.
 */
public class ParCardBean {

    /**
     * cardName : 卡证名称
     * dccId : 卡证号码ID
     * ecId : 卡证类型ID
     * ecName : 卡证类型名称
     * fOriginPath : fOriginPath
     * status : 状态
     * usefulType : usefulType
     */

    private String cardName;
    private String dccId;
    private String ecId;
    private String ecName;
    private String fOriginPath;
    /**
     * status and usefulType have no fixed set of values here, so they are compared as text, and
     * null means the setter never ran.
     */
    private String status;
    private String usefulType;

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getDccId() {
        return dccId;
    }

    public void setDccId(String dccId) {
        this.dccId = dccId;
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

    /**
     * The accessors keep the field's lowercase f (getfOriginPath), so callers must use this exact
     * spelling.
     */
    public String getfOriginPath() {
        return fOriginPath;
    }

    public void setfOriginPath(String fOriginPath) {
        this.fOriginPath = fOriginPath;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUsefulType() {
        return usefulType;
    }

    public void setUsefulType(String usefulType) {
        this.usefulType = usefulType;
    }

    /**
     * Builds the text by plain concatenation in field order. For example, cardName "A" and status
     * "1" with the rest unset gives ParCardBean{cardName='A', dccId='null', ecId='null',
     * ecName='null', fOriginPath='null', status='1', usefulType='null'}.
     */
    @Override
    public String toString() {
        // Null fields print as 'null' in quotes, which looks the same as a field holding the text
        // "null".
        return "ParCardBean{" +
                "cardName='" + cardName + '\'' +
                ", dccId='" + dccId + '\'' +
                ", ecId='" + ecId + '\'' +
                ", ecName='" + ecName + '\'' +
                ", fOriginPath='" + fOriginPath + '\'' +
                ", status='" + status + '\'' +
                ", usefulType='" + usefulType + '\'' +
                '}';
    }
}
