/*
 * Formats the calling thread's name and numeric ID into one bracketed label.
 */
package com.eltanix.sdk.util;

/**
 * 运行环境信息
 */
public final class SysInfo {
    /** 当前线程的名称和ID */
    public static String showThreadInfo() {
        Thread t = Thread.currentThread();
        return "[thread " + t.getName() + " id=" + t.getId() + "]";
    }
}
