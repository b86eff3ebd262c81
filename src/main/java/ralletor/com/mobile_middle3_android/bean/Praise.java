/*
 * Holds one praising user as an id and a name, both strings, with a toString that quotes each
 * field.
 */
package ralletor.com.mobile_middle3_android.bean;

/**
 * 点赞人。id is the praising user's id, compared with the logged-in user's id to tell whether
 * the current user already praised the record.
 */
public class Praise {
    /**
     * Because id is a String, a check against the current user's id must use equals, not ==.
     */
    private String id;      // 点赞人ID
    private String name;    // 点赞人姓名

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

    @Override
    public String toString() {
        return "Praise{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
