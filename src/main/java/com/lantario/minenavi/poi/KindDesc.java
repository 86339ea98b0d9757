/*
 * Pairs an integer kind code with a name.
 */
package com.lantario.minenavi.poi;

public class KindDesc {
    public int code = 0;
    public String name = "";

    public KindDesc() {
    }

    public KindDesc(int code, String name) {
        this.code = code;
        this.name = name;
    }
}
