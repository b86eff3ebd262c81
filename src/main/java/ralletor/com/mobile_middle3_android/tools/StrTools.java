/*
 * Small string helpers for joining URL paths and trimming date-time text.
 */
package ralletor.com.mobile_middle3_android.tools;

/**
 * 字符串工具
 */
public class StrTools {

    /** 地址补全结尾的 "/"，以便直接拼接接口路径 */
    public static String getUrl(String url) {
        return url.endsWith("/") ? url : url + "/";
    }

    /** 取日期文本的 yyyy-MM-dd 部分，空文本原样返回 */
    public static String getNewDate(String date) {
        // Only the first 10 characters are kept, which drops any time part after a yyyy-MM-dd
        // date.
        return date.length() > 10 ? date.substring(0, 10) : date;
    }
}
