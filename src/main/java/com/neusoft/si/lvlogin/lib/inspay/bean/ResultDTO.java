/*
 * Read-only result holding existence, face and test flags and an integer level. Unset values
 * default to false and 0.
 */
package com.neusoft.si.lvlogin.lib.inspay.bean;

/**
 * Description: passport2 通用返回结果
 */
public class ResultDTO {
    private boolean exist;
    private boolean face;
    private boolean test;
    private int level;

    public boolean isExist() {
        return exist;
    }

    public boolean isFace() {
        return face;
    }

    public boolean isTest() {
        return test;
    }

    public int getLevel() {
        return level;
    }

    @Override
    public String toString() {
        // Prints all four fields, so a result can be read at a glance in logs.
        return "ResultDTO{exist=" + exist + ", face=" + face + ", test=" + test + ", level=" + level + '}';
    }
}
