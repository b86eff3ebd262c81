/*
 * Describes one regional service by id, display name and address. It is Serializable so it can be
 * passed as one object. serviceUrl is a plain string that is never checked for form here and stays
 * null until set.
 */
package ralletor.com.mobile_middle3_android.bean;

import java.io.Serializable;

/**
 * 区域服务地址
 */
public class ServicesUrlBean implements Serializable {

    private String serviceId;
    private String serviceName;
    private String serviceUrl;

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }
}
