/*
 * Measures and empties the app's internal cache directory and, when one is available, its external
 * cache directory. getTotalCacheSize adds up both trees with the recursive getFolderSize, then
 * hands the byte total to getFormatSize, which turns it into text with a single unit.
 * clearAllCache walks the same two roots through the recursive deleteDir. The two public calls
 * share no state, so the size can be read again after clearing to show the new figure.
 */
package ralletor.com.mobile_middle3_android.tools;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存管理：统计和清理应用的缓存目录
 */
public class DataCleanManager {

    /**
     * 内部和外部缓存目录的总大小，如 "1.25MB"
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        // getExternalCacheDir returns null when shared storage is not available, so the external
        // tree is added only when it exists.
        if (context.getExternalCacheDir() != null) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    /**
     * 清空内部和外部缓存目录
     */
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (context.getExternalCacheDir() != null) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    private static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            // Children are deleted depth-first. The first child that cannot be deleted stops the
            // walk and returns false, and the remaining entries stay in place.
            for (int i = 0; i < children.length; i++) {
                if (!deleteDir(new File(dir, children[i]))) {
                    return false;
                }
            }
        }
        // A plain file skips the loop and is deleted directly. A directory is deleted last, after
        // its children, because File.delete only succeeds on an empty directory.
        return dir != null && dir.delete();
    }

    private static long getFolderSize(File file) {
        long size = 0;
        File[] fileList = file.listFiles();
        // listFiles returns null for a plain file or an unreadable directory, and that case counts
        // as zero bytes.
        if (fileList == null) {
            return 0;
        }
        for (int i = 0; i < fileList.length; i++) {
            if (fileList[i].isDirectory()) {
                size = size + getFolderSize(fileList[i]);
            } else {
                size = size + fileList[i].length();
            }
        }
        return size;
    }

    /**
     * 格式化单位
     */
    private static String getFormatSize(double size) {
        // Each step divides by 1024 and stops at the first unit whose value is at least 1.
        // Example: 1310720 bytes is 1280 KB, which is 1.25 MB, so the result is "1.25MB". Anything
        // under 1024 bytes gives "0KB". The BigDecimal is built from the double's string form and
        // rounded half-up to two decimals.
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0KB";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(Double.toString(gigaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
