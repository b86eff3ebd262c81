/*
 * Wraps one attachment URL string. toString quotes it, so a null url prints as url='null'.
 */
package ralletor.com.mobile_middle3_android.bean;

/**
 * 附件（图片或文件）地址
 */
public class PhotoModel {
    private String url;     // 文件地址

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "PhotoModel{" +
                "url='" + url + '\'' +
                '}';
    }
}
