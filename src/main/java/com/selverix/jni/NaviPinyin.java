/*
 * Lazily created singleton for native pinyin input calls; the empty private constructor forces
 * access through getInstance, which is synchronized so concurrent first calls still create only
 * one instance.
 */
package com.selverix.jni;

public class NaviPinyin {
    public static synchronized NaviPinyin getInstance() {
        if (mInstance == null) {
            mInstance = new NaviPinyin();
        }
        return mInstance;
    }
    
    private NaviPinyin() {
        
    }
    
    // 获取输入板按键拼音
    public native String getPYKeyPadChar();    

    // 获取建议拼音
    public native String [] getPYFollow();       

    // 获取建议拼音对应的汉字
    public native String getChinChar();   

    // 选择单个建议拼音
    // PYChar 拼音字符 如“a”
    public native void setFollowPYChar(String PYChar);
    
    private static NaviPinyin mInstance;

}
