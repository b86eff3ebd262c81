/*
 * Carries one award application row as six independent String fields, with plain getters and
 * setters and no validation or derived values.
 */
package ralletor.com.mobile_middle3_android.bean;

/**
 * 获奖申报
 */
public class AwardBean {

    private String asrId;
    private String levelName;
    private String awardName;
    /**
     * The award date is text with no enforced format, so any ordering by date needs parsing first.
     */
    private String awardDate;
    /**
     * All names sit in one String rather than a list, so splitting them into separate names is up
     * to the caller.
     */
    private String stuNames;
    private String statusName;

    public String getAsrId() {
        return asrId;
    }

    public void setAsrId(String asrId) {
        this.asrId = asrId;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getAwardName() {
        return awardName;
    }

    public void setAwardName(String awardName) {
        this.awardName = awardName;
    }

    public String getAwardDate() {
        return awardDate;
    }

    public void setAwardDate(String awardDate) {
        this.awardDate = awardDate;
    }

    public String getStuNames() {
        return stuNames;
    }

    public void setStuNames(String stuNames) {
        this.stuNames = stuNames;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }
}
