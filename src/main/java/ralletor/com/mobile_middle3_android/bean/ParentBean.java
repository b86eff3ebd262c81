/*
 * Holds one account listed under a parent: the user and accountId strings, the holder's name, a
 * studentName, a className and a portrait. All six are strings that stay null until set. No field
 * here marks whether a row is the parent's own account or a child's.
 */
package ralletor.com.mobile_middle3_android.bean;

/**
 * 家长名下的账号（本人及子女）
 */
public class ParentBean {

    private String user;
    /**
     * user and accountId are separate strings, and nothing here ties one to the other.
     */
    private String accountId;
    private String name;
    private String studentName;
    private String className;
    private String portrait;

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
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
