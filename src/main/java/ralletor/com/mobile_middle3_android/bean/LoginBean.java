/*
 * Holds the account data of one signed-in user: the token, the user type, ids, names, portrait,
 * sex, phone and school fields. Every field is a String that stays null until its setter runs. The
 * class has no logic of its own, so any check on userType or on whether a token is present happens
 * in calling code.
 */
package ralletor.com.mobile_middle3_android.bean;

/**
 * 登录或切换账号返回的用户信息
 */
public class LoginBean {

    private String token;
    private String userType;
    /**
     * userId and id are separate fields set independently; nothing here relates them, so callers
     * must pick the one they mean.
     */
    private String userId;
    private String id;
    private String name;
    /**
     * studentName is separate from name, so one object can carry both the account holder's name
     * and a student's name.
     */
    private String studentName;
    private String portrait;
    private String sex;
    private String phone;
    private String school;
    private String schoolId;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }
}
