/*
 * Holds two stateless regex checks for login input; both return false for null.
 */
package com.neusoft.si.lvlogin.lib.inspay.util;

/**
 * Description: 输入校验
 */
public class Utils {

    private Utils() {
    }

    /**
     * 手机号码为 11 位数字
     */
    public static boolean isMobileNoLength(String mobile) {
        return mobile != null && mobile.matches("\\d{11}");
    }

    /**
     * 密码为 6-16 位，且同时含字母和数字（见 module_login_error_account_rule_pwd）
     */
    public static boolean isPassword(String password) {
        // The two lookaheads demand at least one digit and one letter; the character class allows
        // nothing else, so "abc123" passes while "abcdef" and "abc_123" fail.
        return password != null && password.matches("(?=.*\\d)(?=.*[A-Za-z])[A-Za-z\\d]{6,16}");
    }
}
