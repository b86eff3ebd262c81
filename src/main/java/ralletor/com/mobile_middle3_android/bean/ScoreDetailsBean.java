/*
 * Holds one score entry: points, the names involved, date, remark and type, all as Strings set and
 * read through plain accessors with no checks.
 */
package ralletor.com.mobile_middle3_android.bean;

/**
 * 加分理由的Bean
 */
public class ScoreDetailsBean {

    /**
     * Stored as text, not as a number, so any sum or comparison must parse it first. It must also
     * handle null, since no field here has an initializer.
     */
    private String bonusPoints;
    private String ccrpcName;
    private String oprUserName;
    /**
     * Also a plain String; no date format is enforced here, so ordering by it compares text.
     */
    private String scoreDate;
    private String scoreRemark;
    private String stuName;
    private String type;

    public String getBonusPoints() {
        return bonusPoints;
    }

    public void setBonusPoints(String bonusPoints) {
        this.bonusPoints = bonusPoints;
    }

    public String getCcrpcName() {
        return ccrpcName;
    }

    public void setCcrpcName(String ccrpcName) {
        this.ccrpcName = ccrpcName;
    }

    public String getOprUserName() {
        return oprUserName;
    }

    public void setOprUserName(String oprUserName) {
        this.oprUserName = oprUserName;
    }

    public String getScoreDate() {
        return scoreDate;
    }

    public void setScoreDate(String scoreDate) {
        this.scoreDate = scoreDate;
    }

    public String getScoreRemark() {
        return scoreRemark;
    }

    public void setScoreRemark(String scoreRemark) {
        this.scoreRemark = scoreRemark;
    }

    public String getStuName() {
        return stuName;
    }

    public void setStuName(String stuName) {
        this.stuName = stuName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Includes all seven fields, and any field left unset prints as null.
     */
    @Override
    public String toString() {
        return "ScoreDetailsBean{" +
                "bonusPoints='" + bonusPoints + '\'' +
                ", ccrpcName='" + ccrpcName + '\'' +
                ", oprUserName='" + oprUserName + '\'' +
                ", scoreDate='" + scoreDate + '\'' +
                ", scoreRemark='" + scoreRemark + '\'' +
                ", stuName='" + stuName + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
