/*
 * Callback for offline download progress that reports a status code and an int argument.
 */
package com.lantario.minenavi.offline;

public interface OnOfflineUpdateListener {

    /**
     * Fields declared in an interface are implicitly static and final, even though final is not
     * written here.
     */
    public static int OFFLNE_DOWNLOAD_STAT_DOING = 0x0001;
    public static int OFFLNE_DOWNLOAD_STAT_END_SUCC = 0x03E8;
    public static int OFFLNE_DOWNLOAD_STAT_END_FAIL = 0x03E9;
    public static int OFFLNE_DOWNLOAD_STAT_REMOVE = 0x03EB;

    void offlineUpdate(int status, int arg);
}
