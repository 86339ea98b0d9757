/*
 * Computes the MD5 digest of a string's UTF-8 bytes and returns it as 32 lowercase hex characters.
 */
package com.vallavia.maplib.engine;

import java.security.MessageDigest;

public class Encryption {
	/**
	 * 获取sMsg的MD5编码结果(32位小写字符串)
	 * 
	 * @param sMsg
	 * @return
	 */
	public static String getMD5_32(String sMsg) {
		StringBuffer sBuffer = new StringBuffer();
		try {
			// 创建一个提供信息摘要算法的对象，初始化为md5算法对象
			MessageDigest md = MessageDigest.getInstance("MD5");

			// 计算后获得字节数组
			md.reset();
			md.update(sMsg.getBytes("UTF-8"));
			byte[] bytes = md.digest();

			// 把数组转换成16进制字符串表示形式
			for (int i = 0; i < bytes.length; i++) {
				// Each byte is masked to 0..255 and padded to two digits, so 0x0A becomes 0a
				// rather than a, keeping the result at 32 characters.
				if (Integer.toHexString(0xFF & bytes[i]).length() == 1) {
					sBuffer.append("0").append(Integer.toHexString(0xFF & bytes[i]));
				} else {
					sBuffer.append(Integer.toHexString(0xFF & bytes[i]));
				}
			}
		} catch (Exception e) {
			// A null sMsg throws inside the try, so the method returns an empty string instead of
			// failing.
			e.printStackTrace();
		}
		return sBuffer.toString();

	}
}
