/*
 * Holds one timetable slot as five Strings with plain accessors; nothing here computes or checks a
 * value.
 */
package ralletor.com.mobile_middle3_android.bean;

/**
 * 课表中一节课
 */
public class CourseBean {

    /**
     * section and time are both text, so ordering slots needs parsing; compared as Strings, "10"
     * sorts before "2".
     */
    private String section;
    private String time;
    private String courseName;
    private String className;
    /**
     * teacherName and className hold names only, with no ids kept, so matching a slot to a teacher
     * or a class has to go by text.
     */
    private String teacherName;

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }
}
