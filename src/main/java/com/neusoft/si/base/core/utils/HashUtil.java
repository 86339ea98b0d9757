/*
 * Computes the MD5 digest of a string's UTF-8 bytes and renders it as lower-case hex text.
 */
package com.neusoft.si.base.core.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Digests as lower-case hex.
 */
public final class HashUtil {

	private HashUtil() {
	}

	/**
	 * MD5 of the UTF-8 bytes, 32 hex digits.
	 */
	public static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
			StringBuilder sb = new StringBuilder(digest.length * 2);
			for (byte b : digest) {
				// The mask turns a signed byte into 0–255, so %02x always prints two digits; byte
				// -1 gives ff, not ffffffff.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
