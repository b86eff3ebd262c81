/*
 * Binds DefaultListBean's type parameter to the nested ListBean, which pairs a type id with a type
 * name; other state comes from DefaultListBean.
 */
package ralletor.com.mobile_middle3_android.bean;

/**
 * 评定类型列表及默认类型
 */
public class CommentTypeBean extends DefaultListBean<CommentTypeBean.ListBean> {

    /**
     * Static, so entries can be built without a CommentTypeBean instance.
     */
    public static class ListBean {
        private String typeId;
        private String typeName;

        public String getTypeId() {
            return typeId;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
    }
}
