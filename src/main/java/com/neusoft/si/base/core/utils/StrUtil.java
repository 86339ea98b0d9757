package com.neusoft.si.base.core.utils;

/**
 * String checks shared by the libraries.
 */
public final class StrUtil {

	private StrUtil() {
	}

	/**
	 * True for null and "".
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}
}
