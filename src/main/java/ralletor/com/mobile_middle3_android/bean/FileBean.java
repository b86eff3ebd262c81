/*
 * Holds three strings for one uploaded file: the original file name, the path to fetch the file
 * and a thumbnail path. Each is set independently and stays null until its setter runs.
 */
package ralletor.com.mobile_middle3_android.bean;

/**
 * 上传文件后服务端返回的文件信息
 */
public class FileBean {

    private String originalFileName;
    private String accessPath;
    private String thumbnailPath;

    public String getOriginalFileName() {
        return originalFileName;
    }

    public void setOriginalFileName(String originalFileName) {
        this.originalFileName = originalFileName;
    }

    public String getAccessPath() {
        return accessPath;
    }

    public void setAccessPath(String accessPath) {
        this.accessPath = accessPath;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }
}
