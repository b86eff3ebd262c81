/*
 * Holds one class's rating as an id, a name and a list of ClassRateEpBean entries, each with an
 * item id, an item name and a score. The entries are a non-static inner class, so each one is
 * bound to the ComAssessBean that created it. The outer toString prints the whole list through
 * each entry's own toString.
 */
package ralletor.com.mobile_middle3_android.bean;

import java.util.ArrayList;

/**
 * One class's rating: its id and name plus a list of item scores.
 */
public class ComAssessBean {

    /**
     * classId : 班级ID
     * className : 班级名称
     * list : [{"classRateEpId":"文明礼仪","classRateEpName":"得分","score":10},{"classRateEpId":"自习纪律","classRateEpName":"得分","score":10},{"classRateEpId":"卫生状况","classRateEpName":"得分","score":10},{"classRateEpId":"寝室纪律","classRateEpName":"得分","score":10},{"classRateEpId":"课间操","classRateEpName":"得分","score":10},{"classRateEpId":"总得分","classRateEpName":"得分","score":10}]
     */

    private String classId;
    private String className;
    /**
     * Null until set. The getter hands out this same list, so changes made by a caller show up in
     * the bean.
     */
    private ArrayList<ClassRateEpBean> list;

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public ArrayList<ClassRateEpBean> getList() {
        return list;
    }

    public void setList(ArrayList<ClassRateEpBean> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        // ArrayList.toString calls each entry's toString, giving for example
        // ComAssessBean{classId='7', className='A', list=[ClassRateEpBean{...}]}. A null list
        // prints as list=null, while a null classId or className prints as 'null' inside quotes.
        return "ComAssessBean{" +
                "classId='" + classId + '\'' +
                ", className='" + className + '\'' +
                ", list=" + list +
                '}';
    }

    /**
     * This is a non-static inner class, so creating one needs an existing ComAssessBean instance
     * (outer.new ClassRateEpBean()).
     */
    public class ClassRateEpBean {
        /**
         * classRateEpId : 文明礼仪
         * classRateEpName : 得分
         * score : 10
         */

        private String classRateEpId;
        /**
         * classRateEpName, like classRateEpId, is plain text, and no fixed set of values is
         * enforced.
         */
        private String classRateEpName;
        /**
         * Kept as a String even though the sample shows a numeric score of 10. Callers must parse
         * it before doing arithmetic.
         */
        private String score;

        public String getClassRateEpId() {
            return classRateEpId;
        }

        public void setClassRateEpId(String classRateEpId) {
            this.classRateEpId = classRateEpId;
        }

        public String getClassRateEpName() {
            return classRateEpName;
        }

        public void setClassRateEpName(String classRateEpName) {
            this.classRateEpName = classRateEpName;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        @Override
        public String toString() {
            // Every field, score included, is printed in single quotes, so a score of 10 appears
            // as score='10' and a null score as score='null'.
            return "ClassRateEpBean{" +
                    "classRateEpId='" + classRateEpId + '\'' +
                    ", classRateEpName='" + classRateEpName + '\'' +
                    ", score='" + score + '\'' +
                    '}';
        }
    }

}
