/*
 * Holds only a default id and name with no list of entries beside them, so it carries a single
 * default pair and nothing else.
 */
package ralletor.com.mobile_middle3_android.bean;

/**
 * 德育扣分项目
 */
public class CardDeductBean {

    private String defaultId;
    private String defaultName;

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
}
