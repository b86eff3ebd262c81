/*
 * Describes the newest release as returned by an update check: version number and name,
 * description, update status and download address. Every field is a string, so versionNo must be
 * parsed before it is compared with the installed version.
 */
package ralletor.com.mobile_middle3_android.bean;

/**
 * 检查更新返回的新版本信息
 */
public class UpdateBean {

    private String versionNo;
    private String versionName;
    private String versionDesc;
    /**
     * Stored as the raw string from the reply; nothing here maps it to an enum or a boolean.
     */
    private String updateStatus;
    private String fileUrl;

    public String getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getVersionDesc() {
        return versionDesc;
    }

    public void setVersionDesc(String versionDesc) {
        this.versionDesc = versionDesc;
    }

    public String getUpdateStatus() {
        return updateStatus;
    }

    public void setUpdateStatus(String updateStatus) {
        this.updateStatus = updateStatus;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
