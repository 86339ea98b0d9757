/*
 * Pins the input checks in Utils and IDCard with boundary cases, needing no Android runtime or
 * server. Phone numbers must be exactly eleven digits, and passwords six to sixteen characters
 * mixing letters and digits. Null fails both checks.
 */
package com.neusoft.si.lvlogin.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.neusoft.si.lvlogin.lib.inspay.util.IDCard;
import com.neusoft.si.lvlogin.lib.inspay.util.Utils;

import org.junit.Test;

/** The input rules the login, registration, password and face screens rest on. */
public class ValidationTest {

    @Test
    public void phoneNumberIsElevenDigits() {
        assertTrue(Utils.isMobileNoLength("13800000001"));
        assertFalse(Utils.isMobileNoLength("1380000000"));
        assertFalse(Utils.isMobileNoLength("138000000012"));
        assertFalse(Utils.isMobileNoLength("1380000000a"));
        assertFalse(Utils.isMobileNoLength(null));
    }

    @Test
    public void passwordIsSixToSixteenLettersAndDigitsWithBoth() {
        assertTrue(Utils.isPassword("Abc123"));
        // Sixteen characters is the upper bound; the seventeen-character case below fails.
        assertTrue(Utils.isPassword("Abcdefgh12345678"));
        assertFalse(Utils.isPassword("Abc12"));
        assertFalse(Utils.isPassword("Abcdefgh123456789"));
        assertFalse(Utils.isPassword("abcdefgh"));
        assertFalse(Utils.isPassword("12345678"));
        assertFalse(Utils.isPassword("Abc 1234"));
        assertFalse(Utils.isPassword(null));
    }

    @Test
    public void idCardChecksLengthDigitsBirthDateAndCheckDigit() {
        // An empty string means valid. Each failing case below breaks one rule and gets that
        // rule's message.
        assertEquals("", IDCard.SimpleIDCardVal("110101199003070011"));
        assertEquals("", IDCard.SimpleIDCardVal("11010119900307109X"));
        // A lower-case x is accepted as the check character too.
        assertEquals("", IDCard.SimpleIDCardVal("11010119900307109x"));
        assertEquals("身份证号码长度应该为18位", IDCard.SimpleIDCardVal("11010119900307001"));
        assertEquals("身份证号码前17位应都为数字", IDCard.SimpleIDCardVal("1101011990030700A1"));
        assertEquals("身份证号码出生日期无效", IDCard.SimpleIDCardVal("110101199002300014"));
        // A well-formed date in 2099 is refused as well, like February 30 above.
        assertEquals("身份证号码出生日期无效", IDCard.SimpleIDCardVal("110101209901010017"));
        assertEquals("身份证号码校验位错误", IDCard.SimpleIDCardVal("110101199003070012"));
    }
}
