/*
 * Plain id and name pair for a school that can be switched to. No equals or hashCode is defined,
 * so two beans with the same id are still different objects.
 */
package ralletor.com.mobile_middle3_android.bean;

/**
 * 可切换的学校
 */
public class SchoolBean {

    private String id;
    private String name;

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
}
