/*
 * Immutable input-tip request carrying the typed keyword and the city code that scopes it, both
 * fixed by the constructor.
 */
package com.talrirex.minenavi.search.tip;

/**
 * 输入提示配置
 */
public class InputtipsOption {
    private String keyword;
    /** 城市代码 */
    private String city;

    public InputtipsOption(String keyword, String city) {
        this.keyword = keyword;
        this.city = city;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getCity() {
        return city;
    }
}
