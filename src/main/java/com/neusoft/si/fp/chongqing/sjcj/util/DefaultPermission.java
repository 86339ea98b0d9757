/*
 * Process-wide holder, created eagerly, for two parallel arrays that callers set: permissions and
 * their explanation texts.
 */
package com.neusoft.si.fp.chongqing.sjcj.util;

/**
 * 应用启动时要申请的权限，以及与之一一对应的说明文字。
 */
public class DefaultPermission {

    private static final DefaultPermission INSTANCE = new DefaultPermission();

    /**
     * Both start as empty arrays, so readers get length zero, not null, until a setter runs.
     */
    private String[] defaultPermission = new String[0];
    private String[] defaultPermissionNeeded = new String[0];

    private DefaultPermission() {
    }

    public static DefaultPermission getInstance() {
        return INSTANCE;
    }

    public String[] getDefaultPermission() {
        return defaultPermission;
    }

    /**
     * Stores the given array as is and does not check that its length matches the other array.
     */
    public void setDefaultPermission(String[] defaultPermission) {
        this.defaultPermission = defaultPermission;
    }

    public String[] getDefaultPermissionNeeded() {
        return defaultPermissionNeeded;
    }

    public void setDefaultPermissionNeeded(String[] defaultPermissionNeeded) {
        this.defaultPermissionNeeded = defaultPermissionNeeded;
    }
}
