/*
 * Classifies a path as an image by its file extension alone, comparing case-insensitively against
 * a fixed list.
 */
package ralletor.com.mobile_middle3_android.tools;

import java.util.Locale;

/**
 * 文件工具
 */
public class FileTools {

    private static final String[] IMG_TYPES = {".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp"};

    /**
     * 按扩展名判断是否图片，例如 "a/b.JPG" 是，"a/b.pdf" 不是
     */
    public static boolean isImgFile(String path) {
        if (path == null) {
            return false;
        }
        // Locale.ROOT keeps the lowercasing independent of the device language, so an extension
        // such as ".GIF" matches on every locale.
        String lower = path.toLowerCase(Locale.ROOT);
        for (String type : IMG_TYPES) {
            if (lower.endsWith(type)) {
                return true;
            }
        }
        return false;
    }
}
