/*
 * Checks for an 11-digit mobile number that starts with 1 and then a digit from 3 to 9.
 */
package ralletor.com.mobile_middle3_android.tools;

import android.text.TextUtils;

/**
 * 电话工具
 */
public class PhoneTools {
	/**
	 * 判断手机号是否合法
	 */
	public static boolean isMobile(String mobile) {
	    if (TextUtils.isEmpty(mobile)) {
            return false;
        }
		String pattern = "[1][3456789]\\d{9}";
		if (!mobile.matches(pattern)) {
			return false;
		}
		return true;
	}

}
