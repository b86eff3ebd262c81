/*
 * Builds a key by AES-encrypting six distinct random characters, one fixed character, "android"
 * and the current time in hex. The two hex digits of the ciphertext length are spliced into it,
 * and an MD5 of six table bytes plus "android", a fixed key and the same hex time is appended.
 */
package ralletor.com.mobile_middle3_android.tools;

import android.content.Context;

import java.security.SecureRandom;
import java.util.Calendar;
import java.util.Random;

public class SecretKey {
	private static final int CODE_LENGTH = 6;
	private static final String CODE_KEYS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ!@#$%^&*()+=";
	private static final String PUBLIC_KEY = "PUBLIC_KEY_PLACEHOLDER";
	private static final byte[] CODE_TABLE = new byte[128];
	private static final int CODE_LEN_IDX1 = 3;
	private static final int CODE_LEN_IDX2 = 6;

	public static String getKey(Context context) {
		StringBuffer sb = new StringBuffer(CODE_LENGTH);
		byte[] code = new byte[CODE_LENGTH];
		Random random = new SecureRandom();
		String codeChar = null;
		int index = 0;
		int keysLen = CODE_KEYS.length();
		while (sb.length() < CODE_LENGTH) {
			index = random.nextInt(keysLen);
			codeChar = "" + CODE_KEYS.charAt(index);
			// Repeats are skipped, so the six characters differ, and code keeps the table byte for
			// each chosen index in the same order.
			if (sb.indexOf(codeChar) < 0) {
				sb.append(codeChar);
				code[sb.length() - 1] = CODE_TABLE[index];
			}
		}
		// "android".length() is 7, so this appends CODE_KEYS.charAt(7), which is '7'.
		codeChar = "" + CODE_KEYS.charAt("android".length());
		sb.append(codeChar);
		long now_date = Calendar.getInstance().getTimeInMillis();
		String nowDateStr = String.format("%x", now_date);
		sb.append("android");
		sb.append(nowDateStr);
		String aesStr = AESEncoder.encryptText(sb.toString());
		// "%02x" gives two hex digits, e.g. a length of 44 becomes "2c", and these end up at
		// indices 3 and 6 of the result.
		String aesLenStr = String.format("%02x", aesStr.length());
		// embed the two hex digits of the length at fixed positions
		aesStr = aesStr.substring(0, CODE_LEN_IDX1) + aesLenStr.charAt(0)
				+ aesStr.substring(CODE_LEN_IDX1, CODE_LEN_IDX2 - 1)
				+ aesLenStr.charAt(1) + aesStr.substring(CODE_LEN_IDX2 - 1);
		byte[] bKey = null;
		try {
			bKey = ("android" + PUBLIC_KEY + nowDateStr)
					.getBytes("UTF-8");
		} catch (Exception e) {

		}
		byte[] combined = new byte[code.length + bKey.length];
		System.arraycopy(code, 0, combined, 0, code.length);
		System.arraycopy(bKey, 0, combined, code.length, bKey.length);
		String md5Str = MD5Encoder.encryptText(combined);
		return aesStr + md5Str;
	}
}
