/*
 * Holds one row of a letter-sorted student list: an id, a display name, the sort letter, ten free
 * text slots, a checked flag and a list of course scores. Every field is read and written only
 * through a plain getter and setter that does no checking or copying, so any string may be null.
 * lists is the one field with a starting value, an empty list, and it keeps that until setLists
 * replaces it.
 */
package ralletor.com.mobile_middle3_android.view.SortNameListView;

import java.io.Serializable;
import java.util.ArrayList;

import ralletor.com.mobile_middle3_android.bean.CourseScoreModel;

/**
 * 按首字母排序的学生列表项。
 * Serializable because screens pass selected students to the next screen in an Intent. The
 * other1..other10 slots carry per-screen text (student number, scores, flags) as plain strings.
 */
public class SortModel implements Serializable {
    private String id;          // 学生ID
    private String name;        // 显示名称
    private String sortLetters; // 首字母 A-Z 或 #
    /**
     * Nothing in this class gives other1 to other10 a fixed meaning, so the screen that filled a
     * model is the only place that says what each slot holds.
     */
    private String other1;
    private String other2;
    private String other3;
    private String other4;
    private String other5;
    private String other6;
    private String other7;
    private String other8;
    private String other9;
    private String other10;
    private boolean isChecked;  // 是否选中
    /**
     * 课程分数列表. Starts empty, so callers can add to it without setting it first.
     */
    private ArrayList<CourseScoreModel> lists = new ArrayList<CourseScoreModel>();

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

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getOther1() {
        return other1;
    }

    public void setOther1(String other1) {
        this.other1 = other1;
    }

    public String getOther2() {
        return other2;
    }

    public void setOther2(String other2) {
        this.other2 = other2;
    }

    public String getOther3() {
        return other3;
    }

    public void setOther3(String other3) {
        this.other3 = other3;
    }

    public String getOther4() {
        return other4;
    }

    public void setOther4(String other4) {
        this.other4 = other4;
    }

    public String getOther5() {
        return other5;
    }

    public void setOther5(String other5) {
        this.other5 = other5;
    }

    public String getOther6() {
        return other6;
    }

    public void setOther6(String other6) {
        this.other6 = other6;
    }

    public String getOther7() {
        return other7;
    }

    public void setOther7(String other7) {
        this.other7 = other7;
    }

    public String getOther8() {
        return other8;
    }

    public void setOther8(String other8) {
        this.other8 = other8;
    }

    public String getOther9() {
        return other9;
    }

    public void setOther9(String other9) {
        this.other9 = other9;
    }

    public String getOther10() {
        return other10;
    }

    public void setOther10(String other10) {
        this.other10 = other10;
    }

    /**
     * Kotlin reads and writes this pair as the property isChecked.
     */
    public boolean isChecked() {
        return isChecked;
    }

    /**
     * The setter is named setChecked rather than setIsChecked, and together with isChecked() it
     * forms the bean pair that Kotlin maps to one property.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * Returns the list held by this model, not a copy, so adding to the result changes this
     * model's scores.
     */
    public ArrayList<CourseScoreModel> getLists() {
        return lists;
    }

    /**
     * Stores the given reference as it is; after setLists(null), getLists returns null instead of
     * the empty starting list.
     */
    public void setLists(ArrayList<CourseScoreModel> lists) {
        this.lists = lists;
    }

    @Override
    public String toString() {
        // Only other1 to other3 are printed; other4 to other10 never appear in this text, so two
        // models that differ only in those slots print the same.
        return "SortModel{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", sortLetters='" + sortLetters + '\'' +
                ", other1='" + other1 + '\'' +
                ", other2='" + other2 + '\'' +
                ", other3='" + other3 + '\'' +
                ", isChecked=" + isChecked +
                ", lists=" + lists +
                '}';
    }
}
