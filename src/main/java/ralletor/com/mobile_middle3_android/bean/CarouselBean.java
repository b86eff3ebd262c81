/*
 * Wraps a single media URL as plain, unchecked text that starts null.
 */
package ralletor.com.mobile_middle3_android.bean;

/**
 * 首页轮播图
 */
public class CarouselBean {

    private String mediaUrl;

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }
}
