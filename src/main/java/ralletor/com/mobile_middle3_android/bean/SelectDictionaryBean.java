/*
 * Holds one dictionary entry alongside a per-instance checked flag, so a list of these can carry
 * selection state together with the entry data. The class implements Serializable with no declared
 * serialVersionUID, so the JVM derives one from the class shape, and adding or removing a field
 * makes older serialized copies unreadable.
 */
package ralletor.com.mobile_middle3_android.bean;

import java.io.Serializable;

/**
 * 字典bean
 */
public class SelectDictionaryBean implements Serializable{

    //IID
    private String ddiId;
    //名
    private String ddiName;
    //ID
    private String driId;
    //备注
    private String remarkContent;
    /**
     * Starts as false. Its accessors isChecked and setChecked expose it as a property named
     * checked, not isChecked.
     */
    private boolean isChecked = false;
    /**
     * ecId and ecName sit apart from the dictionary fields above and, like every String here,
     * start as null.
     */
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

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getDdiId() {
        return ddiId;
    }

    public void setDdiId(String ddiId) {
        this.ddiId = ddiId;
    }

    public String getDdiName() {
        return ddiName;
    }

    public void setDdiName(String ddiName) {
        this.ddiName = ddiName;
    }

    public String getDriId() {
        return driId;
    }

    public void setDriId(String driId) {
        this.driId = driId;
    }

    public String getRemarkContent() {
        return remarkContent;
    }

    public void setRemarkContent(String remarkContent) {
        this.remarkContent = remarkContent;
    }

    /**
     * Prints every field, with isChecked last.
     */
    @Override
    public String toString() {
        return "SelectDictionaryBean{" +
                "ddiId='" + ddiId + '\'' +
                ", ddiName='" + ddiName + '\'' +
                ", driId='" + driId + '\'' +
                ", remarkContent='" + remarkContent + '\'' +
                ", ecId='" + ecId + '\'' +
                ", ecName='" + ecName + '\'' +
                ", isChecked=" + isChecked +
                '}';
    }
}
