/*
 * One class with many optional string slots is reused for every kind of picker reply, instead of
 * one class per reply. Code reading it must know which reply filled it to know which slots hold
 * data. Only id and name are common to all.
 */
package ralletor.com.mobile_middle3_android.bean;

/**
 * 下拉选择项。name is what the picker shows and id is what gets sent. other1 and other2 usually
 * carry the reply's default id and name, other3 a default number or year; code, ecId, ecName,
 * cardUrl and joinYear are filled only by the replies that have them. Every field stays null
 * until set.
 */
public class SelectBean {
    private String id;        // 选项ID
    private String name;      // 显示名称
    private String other1;    // 默认ID 等
    private String other2;    // 默认名称 等
    /**
     * Stored as a string like every other slot, so a week or year must be parsed by the caller
     * before any arithmetic or comparison.
     */
    private String other3;    // 默认周次/入学年份 等
    private String code;      // 编号，如周次
    private String ecId;      // 评价内容ID
    private String ecName;    // 评价内容名称
    private String cardUrl;   // 卡片图片地址
    private String joinYear;  // 入学年份

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOther1() {
        return other1;
    }

    public void setOther1(String other1) {
        this.other1 = other1;
    }

    public String getOther2() {
        return other2;
    }

    public void setOther2(String other2) {
        this.other2 = other2;
    }

    public String getOther3() {
        return other3;
    }

    public void setOther3(String other3) {
        this.other3 = other3;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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

    public String getJoinYear() {
        return joinYear;
    }

    public void setJoinYear(String joinYear) {
        this.joinYear = joinYear;
    }

    /**
     * Prints every slot, and null slots appear as the word null, so a log line shows which slots a
     * given reply filled.
     */
    @Override
    public String toString() {
        return "SelectBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", other1='" + other1 + '\'' +
                ", other2='" + other2 + '\'' +
                ", other3='" + other3 + '\'' +
                ", code='" + code + '\'' +
                ", ecId='" + ecId + '\'' +
                ", ecName='" + ecName + '\'' +
                ", cardUrl='" + cardUrl + '\'' +
                ", joinYear='" + joinYear + '\'' +
                '}';
    }
}
