/*
 * Holds four configuration strings: a file access host, a file upload address, registration notes
 * and a work brief text. There are no defaults or checks, so each getter returns null until its
 * setter runs.
 */
package ralletor.com.mobile_middle3_android.bean;

public class ConfigBean {

    /**
     * fileAccessHost : 文件访问地址
     * fileUploadUrl : 文件上传地址
     * registerReadMe : 注册说明
     * work : 工作简报
     */

    private String fileAccessHost;
    private String fileUploadUrl;
    private String registerReadMe;
    private String work;

    public String getFileAccessHost() {
        return fileAccessHost;
    }

    public void setFileAccessHost(String fileAccessHost) {
        this.fileAccessHost = fileAccessHost;
    }

    public String getFileUploadUrl() {
        return fileUploadUrl;
    }

    public void setFileUploadUrl(String fileUploadUrl) {
        this.fileUploadUrl = fileUploadUrl;
    }

    public String getRegisterReadMe() {
        return registerReadMe;
    }

    public void setRegisterReadMe(String registerReadMe) {
        this.registerReadMe = registerReadMe;
    }

    public String getWork() {
        return work;
    }

    public void setWork(String work) {
        this.work = work;
    }

    @Override
    public String toString() {
        // Each value is printed inside single quotes, so empty and null values stay
        // distinguishable as '' versus 'null'.
        return "ConfigBean{" +
                "fileAccessHost='" + fileAccessHost + '\'' +
                ", fileUploadUrl='" + fileUploadUrl + '\'' +
                ", registerReadMe='" + registerReadMe + '\'' +
                ", work='" + work + '\'' +
                '}';
    }
}
