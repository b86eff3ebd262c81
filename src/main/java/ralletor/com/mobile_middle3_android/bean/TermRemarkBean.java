/*
 * Holds a term remark: an id, a free-text content and a list of titled sections, each with its own
 * content. TermRemarkListBean is an inner class, not a static one. Each section object is
 * therefore tied to an enclosing TermRemarkBean and can only be created as outer.new
 * TermRemarkListBean().
 */
package ralletor.com.mobile_middle3_android.bean;

import java.util.ArrayList;

public class TermRemarkBean {

    /**
     * hsccId : 1
     * myContent : 评语内容自定义内容
     * lists : [{"title":"本学期德育总评","content":""},{"title":"自我反思","content":""},{"title":"整体评价","content":""},{"title":"节日庆典表现\/日常工作","content":""},{"title":"日常工作","content":""}]
     */

    private String hsccId;
    private String myContent;
    /**
     * Null until setLists runs; the sample has five sections, and their order is kept only as the
     * list holds it.
     */
    private ArrayList<TermRemarkListBean> lists;

    public String getHsccId() {
        return hsccId;
    }

    public void setHsccId(String hsccId) {
        this.hsccId = hsccId;
    }

    public String getMyContent() {
        return myContent;
    }

    public void setMyContent(String myContent) {
        this.myContent = myContent;
    }

    public ArrayList<TermRemarkListBean> getLists() {
        return lists;
    }

    public void setLists(ArrayList<TermRemarkListBean> lists) {
        this.lists = lists;
    }

    @Override
    public String toString() {
        return "TermRemarkBean{" +
                "hsccId='" + hsccId + '\'' +
                ", myContent='" + myContent + '\'' +
                ", lists=" + lists +
                '}';
    }

    public class TermRemarkListBean {

        /**
         * title : 本学期德育总评
         * content :
         */

        private String title;
        /**
         * Content can be an empty string rather than null, as every section in the sample is, so
         * emptiness checks must test for both.
         */
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        @Override
        public String toString() {
            return "TermRemarkBean{" +
                    "title='" + title + '\'' +
                    ", content='" + content + '\'' +
                    '}';
        }
    }
}
