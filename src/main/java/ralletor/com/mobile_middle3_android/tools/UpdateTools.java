/*
 * Opens an update package address with ACTION_VIEW, so the system picks an app that handles the
 * URI to download and install it.
 */
package ralletor.com.mobile_middle3_android.tools;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * 版本更新：把新版本安装包的地址交给系统去下载、安装
 */
public class UpdateTools {

    /**
     * @param isForce 是否强制更新（对话框已不可取消，这里同样只是打开地址）
     */
    public static void downLoadAPK(Activity activity, String fileUrl, boolean isForce) {
        // If no installed app can handle the URI, startActivity throws ActivityNotFoundException.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fileUrl)));
    }
}
