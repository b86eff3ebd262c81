/*
 * Holds the list of terms together with the id and name of the default term. defaultId is not
 * checked against termLists, so it may name a term that is missing from the list, and a picker
 * should handle that case.
 */
package ralletor.com.mobile_middle3_android.bean;

import java.util.ArrayList;

/**
 * 学期列表及默认学期
 */
public class TermBean {

    private String defaultId;
    private String defaultName;
    /**
     * Null until set; the getter returns the stored list itself.
     */
    private ArrayList<TermListBean> termLists;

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

    public ArrayList<TermListBean> getTermLists() {
        return termLists;
    }

    public void setTermLists(ArrayList<TermListBean> termLists) {
        this.termLists = termLists;
    }

    /**
     * One term entry, an id and a display name.
     */
    public static class TermListBean {
        private String termId;
        private String termName;

        public String getTermId() {
            return termId;
        }

        public void setTermId(String termId) {
            this.termId = termId;
        }

        public String getTermName() {
            return termName;
        }

        public void setTermName(String termName) {
            this.termName = termName;
        }
    }
}
