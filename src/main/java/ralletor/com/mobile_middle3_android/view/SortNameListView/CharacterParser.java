/*
 * Holds a lazily created singleton of an otherwise empty class; getInstance is synchronized, so
 * concurrent first calls still share one instance.
 */
package ralletor.com.mobile_middle3_android.view.SortNameListView;

/**
 * 汉字转换成拼音的类（单例）。
 * Screens keep the shared instance beside their sort list. The conversion itself is done by
 * HanziToPinyin.getInstance().get(String).
 */
public class CharacterParser {
    private static CharacterParser sInstance;

    private CharacterParser() {
    }

    public static synchronized CharacterParser getInstance() {
        if (sInstance == null) {
            sInstance = new CharacterParser();
        }
        return sInstance;
    }
}
