/*
 * Holds one evaluation content entry as an ecId and its display name ecName, both strings that
 * stay null until set.
 */
package ralletor.com.mobile_middle3_android.bean;

/**
 * 评定内容
 */
public class EvaluateContentBean {

    private String ecId;
    private String ecName;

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
}
