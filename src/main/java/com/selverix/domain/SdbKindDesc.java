/*
 * Pairs a numeric POI category code with its display name.
 */
package com.selverix.domain;

// POI分类
public class SdbKindDesc {
    public int code;
    public String name;
}
