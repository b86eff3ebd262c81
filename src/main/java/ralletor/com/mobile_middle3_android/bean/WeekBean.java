/*
 * One week entry with id, display name and a separate weekNo. All three are strings and stay null
 * until set.
 */
package ralletor.com.mobile_middle3_android.bean;

/**
 * 周次
 */
public class WeekBean {

    private String weekId;
    private String weekName;
    private String weekNo;

    public String getWeekId() {
        return weekId;
    }

    public void setWeekId(String weekId) {
        this.weekId = weekId;
    }

    public String getWeekName() {
        return weekName;
    }

    public void setWeekName(String weekName) {
        this.weekName = weekName;
    }

    public String getWeekNo() {
        return weekNo;
    }

    public void setWeekNo(String weekNo) {
        this.weekNo = weekNo;
    }
}
