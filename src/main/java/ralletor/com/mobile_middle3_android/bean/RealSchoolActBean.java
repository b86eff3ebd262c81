/*
 * Holds one school activity record: its id, name, start and end dates, place, content text and
 * creator name, all as strings. The dates are text, so checking whether an activity is running, or
 * ordering by date, needs them parsed. Nothing here requires startDate to come before endDate.
 */
package ralletor.com.mobile_middle3_android.bean;

/**
 * 写实记录-学校活动
 */
public class RealSchoolActBean {

    private String actId;
    private String actName;
    private String startDate;
    private String endDate;
    private String address;
    private String actContent;
    /**
     * creatorName holds only a name, with no creator id, so two creators who share a name look the
     * same here.
     */
    private String creatorName;

    public String getActId() {
        return actId;
    }

    public void setActId(String actId) {
        this.actId = actId;
    }

    public String getActName() {
        return actName;
    }

    public void setActName(String actName) {
        this.actName = actName;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getActContent() {
        return actContent;
    }

    public void setActContent(String actContent) {
        this.actContent = actContent;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }
}
