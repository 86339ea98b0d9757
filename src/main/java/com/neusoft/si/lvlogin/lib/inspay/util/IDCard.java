/*
 * Validates an 18-character resident ID number in stages: length, 17 leading digits, a real
 * non-future birth date at positions 6–13, then the weighted check character. It returns the first
 * failing stage's message, or an empty string when all pass.
 */
package com.neusoft.si.lvlogin.lib.inspay.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Description: 18 位居民身份证号码校验
 */
public class IDCard {

    /**
     * Weight for each of the first 17 digits, by position; the check loop multiplies each digit by
     * its weight and sums the products.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Indexed by the weighted sum mod 11: remainder 0 expects '1', and remainder 2 expects 'X'.
     */
    private static final String CHECK_CODES = "10X98765432";

    private IDCard() {
    }

    /**
     * @return 号码有效时返回 ""，否则返回错误提示
     */
    public static String SimpleIDCardVal(String idCard) {
        if (idCard == null || idCard.length() != 18) {
            return "身份证号码长度应该为18位";
        }
        String body = idCard.substring(0, 17);
        if (!body.matches("\\d{17}")) {
            return "身份证号码前17位应都为数字";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Strict parsing rejects impossible dates such as a 30th of February instead of rolling
        // them into the next month.
        format.setLenient(false);
        try {
            Date birthday = format.parse(idCard.substring(6, 14));
            if (birthday.after(new Date())) {
                return "身份证号码出生日期无效";
            }
        } catch (ParseException e) {
            return "身份证号码出生日期无效";
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (body.charAt(i) - '0') * WEIGHTS[i];
        }
        // Example: a sum of 100 gives 100 % 11 = 1, so the 18th character must be '0'; a lowercase
        // 'x' is accepted through toUpperCase.
        if (Character.toUpperCase(idCard.charAt(17)) != CHECK_CODES.charAt(sum % 11)) {
            return "身份证号码校验位错误";
        }
        return "";
    }
}
