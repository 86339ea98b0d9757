/*
 * Keyword plus district code for a tips search; the default constructor sets an empty keyword and
 * code 0.
 */
package com.lantario.minenavi.poi;

public class TipsOption {

    public int distCode;
    public String keyword;

    public TipsOption() {
        keyword = "";
        distCode = 0;
    }

    public TipsOption(String keyword, int distCode) {
        this.keyword = keyword;
        this.distCode = distCode;
    }
}
