/*
 * Turns bytes, or text encoded as UTF-8, into a lowercase hex MD5 string through one lazily
 * created shared instance whose digest is reused. It returns null if the digest or the encoding
 * fails.
 */
package ralletor.com.mobile_middle3_android.tools;

import java.security.MessageDigest;

public class MD5Encoder {
	private static MD5Encoder instance = null;

	private MessageDigest md5Digest = null;

	public static String encryptText(byte[] tempBytes) {
		if (instance == null) {
			instance = new MD5Encoder();
			try {
				instance.init();
			} catch (Exception e) {
				// Clearing the instance lets a later call try init again.
				instance = null;
				return null;
			}
		}
		return instance.encrypt(tempBytes);
	}
	
	public static String encryptText(String tempStr){
	    byte[] tempBytes = null;
	    try {
            tempBytes = tempStr.getBytes("UTF-8");
        } catch (Exception e) {
            return null;
        }
	    return encryptText(tempBytes);
	}
	
	public void init() throws Exception {
		md5Digest = MessageDigest.getInstance("MD5");
	}

	public String encrypt(byte[] tempData) {
		StringBuffer strBuf = null;
		md5Digest.update(tempData);
		byte[] digest = md5Digest.digest();
		strBuf = new StringBuffer();
		for (int i = 0; i < digest.length; i++) {
			// Masking with 255 maps signed bytes such as -1 to 255 ("ff").
			int tmpInt = (digest[i]) & 255;
			String tmpStr = Integer.toHexString(tmpInt);
			// Pads single digits, e.g. 10 gives "a" then "0a", so the result is always 32
			// characters.
			if (tmpStr.length() == 1) {
				strBuf.append("0");
			}
			strBuf.append(tmpStr);
		}

		return new String(strBuf);
	}
}
