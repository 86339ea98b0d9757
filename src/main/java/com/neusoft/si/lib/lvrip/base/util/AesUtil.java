/*
 * Encrypts and decrypts strings with AES/CBC/PKCS5Padding under one built-in key. enCrypt puts a
 * fresh random 16-byte IV in front of the cipher text and Base64-encodes both; deCrypt splits them
 * apart again. Both return null in place of throwing, so callers must treat null as failure.
 */
package com.neusoft.si.lib.lvrip.base.util;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC of stored text: Base64 of a random IV followed by the cipher text.
 */
public final class AesUtil {

	private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
	private static final int IV_LENGTH = 16;
	private static final Charset UTF_8 = Charset.forName("UTF-8");
	private static final SecretKeySpec KEY = new SecretKeySpec("lvrip.storage.16".getBytes(UTF_8), "AES");

	private static final AesUtil INSTANCE = new AesUtil();

	/**
	 * One SecureRandom is shared by every enCrypt call on the singleton.
	 */
	private final SecureRandom random = new SecureRandom();

	private AesUtil() {
	}

	public static AesUtil getAesUtil() {
		return INSTANCE;
	}

	/**
	 * null when text is null or encryption fails.
	 */
	public String enCrypt(String text) {
		if (text == null) {
			return null;
		}
		try {
			byte[] iv = new byte[IV_LENGTH];
			// A new IV on each call means the same text encrypts to different output every time.
			random.nextBytes(iv);
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, KEY, new IvParameterSpec(iv));
			byte[] encrypted = cipher.doFinal(text.getBytes(UTF_8));
			// Output is IV plus cipher text: 5 bytes of text pad to one 16-byte block, giving 32
			// bytes and 44 Base64 characters.
			byte[] out = new byte[IV_LENGTH + encrypted.length];
			System.arraycopy(iv, 0, out, 0, IV_LENGTH);
			System.arraycopy(encrypted, 0, out, IV_LENGTH, encrypted.length);
			return Base64.encodeToString(out, Base64.NO_WRAP);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * null when text is null or not something enCrypt wrote.
	 */
	public String deCrypt(String text) {
		if (text == null) {
			return null;
		}
		try {
			byte[] in = Base64.decode(text, Base64.NO_WRAP);
			// 16 bytes or fewer means an IV with no cipher text after it.
			if (in.length <= IV_LENGTH) {
				return null;
			}
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.DECRYPT_MODE, KEY, new IvParameterSpec(in, 0, IV_LENGTH));
			// Bad padding from the wrong input throws inside doFinal and ends as null in the catch
			// below.
			return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), UTF_8);
		} catch (Exception e) {
			return null;
		}
	}
}
