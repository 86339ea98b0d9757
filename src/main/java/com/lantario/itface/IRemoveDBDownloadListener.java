/*
 * Callback asked to remove a download by zone code and map kind, returning a boolean.
 */
package com.lantario.itface;

public interface IRemoveDBDownloadListener {
    boolean removeDownloadDB(int zoneCode, int mapKind);
}
