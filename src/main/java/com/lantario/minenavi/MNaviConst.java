/*
 * Holds the integer result codes: zero means success, minus one failure.
 */
package com.lantario.minenavi;

public class MNaviConst {

//---------------------操作成功定义----------------------
    // 操作成功
    public static final int SUCCESS = 0;
//---------------------操作失败定义----------------------
    // 操作失败
    public static final int FAILURE = -1;
}
