/*
 * Compares two SortModel entries on their sortLetters alone: entries with "#" go after everything
 * else, and the rest are ordered by String.compareTo.
 */
package ralletor.com.mobile_middle3_android.view.SortNameListView;

import java.util.Comparator;

/**
 * 按首字母排序，"#" 排在最后。
 * Only sortLetters is compared, so names under the same letter keep their input order when used
 * with Collections.sort, which is stable. A null letter counts as "#".
 */
public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        String s1 = letterOf(o1);
        String s2 = letterOf(o2);
        boolean other1 = "#".equals(s1);
        boolean other2 = "#".equals(s2);
        if (other1 && other2) {
            return 0;
        } else if (other1) {
            return 1;
        } else if (other2) {
            return -1;
        }
        // compareTo is case sensitive, so "a" sorts after "Z". Both strings are non-null here
        // because letterOf replaces null and empty letters with "#".
        return s1.compareTo(s2);
    }

    private String letterOf(SortModel model) {
        if (model == null || model.getSortLetters() == null || model.getSortLetters().length() == 0) {
            return "#";
        }
        return model.getSortLetters();
    }
}
