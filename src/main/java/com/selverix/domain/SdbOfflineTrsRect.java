/*
 * Pairs a numeric trsNo with a name; the class has no logic.
 */
package com.selverix.domain;

public class SdbOfflineTrsRect {

    public int trsNo;

    public String name;
}
