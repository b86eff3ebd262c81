/*
 * Holds display text for one child (name, school, class and portrait), each a String with a plain
 * getter and setter.
 */
package ralletor.com.mobile_middle3_android.bean;

/**
 * 按账号密码查到的子女
 */
public class ChildBean {

    private String name;
    private String schoolName;
    private String className;
    /**
     * The portrait is kept as a String and is never loaded or checked here; it stays null until
     * set.
     */
    private String portrait;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }
}
