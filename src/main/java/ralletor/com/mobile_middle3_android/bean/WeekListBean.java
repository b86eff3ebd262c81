/*
 * Holds a list of selectable week entries together with the default week's id, name and number,
 * all as strings. The default is kept in its own three fields rather than as an index into lists,
 * so nothing here ensures it matches any entry. Callers that need the matching entry must search
 * lists themselves.
 */
package ralletor.com.mobile_middle3_android.bean;

import java.util.ArrayList;

/**
 * 初中3.0课堂表现选择班级第几周实体类
 */

public class WeekListBean {

    /**
     * defaultId : 506
     * defaultName : 第15周  (2017-12-04 到 2017-12-10)
     * defaultNo : 2
     * lists : [{"weekId":"52","weekName":"第13周  (2017-11-20 到 2017-11-26)","weekNo":1},{"weekId":"53","weekName":"第14周  (2017-11-27 到 2017-12-03)","weekNo":2},{"weekId":"54","weekName":"第15周  (2017-12-04 到 2017-12-10)","weekNo":2}]
     */

    private String defaultId;
    private String defaultName;
    /**
     * Held as a String, such as "2" in the sample; compare it as text or parse it first.
     */
    private String defaultNo;
    /**
     * Null until setLists runs; getLists returns this same list, not a copy.
     */
    private ArrayList<WeekBean> lists;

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

    public String getDefaultNo() {
        return defaultNo;
    }

    public void setDefaultNo(String defaultNo) {
        this.defaultNo = defaultNo;
    }

    public ArrayList<WeekBean> getLists() {
        return lists;
    }

    public void setLists(ArrayList<WeekBean> lists) {
        this.lists = lists;
    }

    @Override
    public String toString() {
        return "WeekListBean{" +
                "defaultId='" + defaultId + '\'' +
                ", defaultName='" + defaultName + '\'' +
                ", defaultNo='" + defaultNo + '\'' +
                ", lists=" + lists +
                '}';
    }

}
