/*
 * Generic holder pairing a list of items of type T with one default entry, given by id and name;
 * subclasses fix T to their own item type and may add fields.
 */
package ralletor.com.mobile_middle3_android.bean;

import java.util.ArrayList;

/**
 * 选择列表的应答：默认项的 id 和名称，以及各项列表
 */
public class DefaultListBean<T> {

    /**
     * Nothing here checks that defaultId or defaultName matches any item in lists; all three are
     * set independently.
     */
    private String defaultId;
    private String defaultName;
    private ArrayList<T> lists;

    public String getDefaultId() {
        return defaultId;
    }

    public void setDefaultId(String defaultId) {
        this.defaultId = defaultId;
    }

    public String getDefaultName() {
        return defaultName;
    }

    public void setDefaultName(String defaultName) {
        this.defaultName = defaultName;
    }

    public ArrayList<T> getLists() {
        return lists;
    }

    public void setLists(ArrayList<T> lists) {
        this.lists = lists;
    }
}
