/*
 * Holds one student's sports test result. The plan, the standard, the totals and the exemption
 * flag sit at the top level, and one ListsBean row is kept per test item. Every value, numbers
 * included, is kept as a string, so callers must parse scores before comparing them. Callers must
 * also compare standardType and sasNotest against the literal words given in the class comment.
 */
package ralletor.com.mobile_middle3_android.bean;

import java.util.ArrayList;

/**
 * 学生某次体育测试详情：standardType 为 country（国家标准）或 custom（自定义标准），sasNotest 为 yes/no（免测）
 */
public class SportsTestDetailBean {

    private String planName;
    private String testStandardName;
    /**
     * totalScore, level and convertScore arrive as given; nothing here computes or checks one
     * against another.
     */
    private String totalScore;
    private String level;
    private String convertScore;
    /**
     * Nothing here rejects a value other than country or custom, so code that branches on it needs
     * a fallback.
     */
    private String standardType;
    private String sasNotest;
    /**
     * Null until set; the getter hands out the stored list itself, not a copy.
     */
    private ArrayList<SportsTestDetailBean.ListsBean> lists;

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getTestStandardName() {
        return testStandardName;
    }

    public void setTestStandardName(String testStandardName) {
        this.testStandardName = testStandardName;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getConvertScore() {
        return convertScore;
    }

    public void setConvertScore(String convertScore) {
        this.convertScore = convertScore;
    }

    public String getStandardType() {
        return standardType;
    }

    public void setStandardType(String standardType) {
        this.standardType = standardType;
    }

    public String getSasNotest() {
        return sasNotest;
    }

    public void setSasNotest(String sasNotest) {
        this.sasNotest = sasNotest;
    }

    public ArrayList<SportsTestDetailBean.ListsBean> getLists() {
        return lists;
    }

    public void setLists(ArrayList<SportsTestDetailBean.ListsBean> lists) {
        this.lists = lists;
    }

    /**
     * One test item row: the raw result, the score it earned and its level, all as strings.
     */
    public static class ListsBean {
        private String itemName;
        private String result;
        private String score;
        private String level;

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }
    }
}
