/*
 * Splits a string into tokens. Each character that pinyin4j recognises becomes its first pinyin
 * reading, and everything else is grouped into runs. The private constructor builds the shared
 * output format once, and toPinyin uses it for every lookup. get calls toPinyin for each character
 * and buffers non-Chinese characters until a Chinese one or the end of the input flushes them.
 */
package ralletor.com.mobile_middle3_android.view.SortNameListView;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;

/**
 * 汉字转拼音，基于 pinyin4j。
 * Each Chinese character becomes one token holding its pinyin, lower case and without tone, with
 * ü written as v. A run of other characters becomes one token holding that run unchanged. For
 * example "张3a" gives ["zhang", "3a"], so joining the targets gives "zhang3a".
 */
public class HanziToPinyin {
    private static HanziToPinyin sInstance;

    /**
     * Fixed at construction to lower case with no tone marks and v for ü, so a ü reading such as
     * lü comes out as "lv".
     */
    private final HanyuPinyinOutputFormat format;

    /**
     * 一段转换结果
     */
    public static class Token {
        public String target;   // 拼音，或原样保留的非汉字

        public Token(String target) {
            this.target = target;
        }
    }

    private HanziToPinyin() {
        format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /**
     * Synchronized, so concurrent first calls still share one instance.
     */
    public static synchronized HanziToPinyin getInstance() {
        if (sInstance == null) {
            sInstance = new HanziToPinyin();
        }
        return sInstance;
    }

    /**
     * 转换字符串。A null or empty input gives an empty list.
     */
    public ArrayList<Token> get(String input) {
        // Each call returns a new list of new Token objects.
        ArrayList<Token> tokens = new ArrayList<Token>();
        if (input == null || input.length() == 0) {
            return tokens;
        }
        StringBuilder other = new StringBuilder();  // 连续的非汉字
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            String pinyin = toPinyin(c);
            if (pinyin == null) {
                other.append(c);
            } else {
                // Flushing the buffered run before adding the pinyin keeps the tokens in input
                // order.
                if (other.length() > 0) {
                    tokens.add(new Token(other.toString()));
                    // Empties the buffer so the next run starts fresh.
                    other.setLength(0);
                }
                tokens.add(new Token(pinyin));
            }
        }
        // A trailing run, such as "3a" in the class example, is added only here.
        if (other.length() > 0) {
            tokens.add(new Token(other.toString()));
        }
        return tokens;
    }

    /**
     * 单个汉字的拼音。A polyphonic character takes its first reading. Returns null for anything
     * pinyin4j does not know, such as letters, digits and punctuation.
     */
    private String toPinyin(char c) {
        // pinyin4j only knows the CJK ideographs, so ASCII is skipped without a lookup.
        if (c < 0x80) {
            return null;
        }
        try {
            // Gives several readings for a polyphonic character and null for a character pinyin4j
            // does not cover.
            String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            if (readings != null && readings.length > 0 && readings[0] != null
                    && readings[0].length() > 0) {
                return readings[0];
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // 格式组合固定且合法，不会发生
        }
        return null;
    }
}
