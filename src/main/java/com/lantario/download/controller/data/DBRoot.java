/*
 * Mutable bean for the root row; the storage layer reads and writes only its id and json_ut
 * columns.
 */
package com.lantario.download.controller.data;

/**
 * 数据清单的根：最近一次取到的清单（json_ut）
 */
public class DBRoot {
    private String id;
    private String json_ut;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getJson_ut() { return json_ut; }
    public void setJson_ut(String json_ut) { this.json_ut = json_ut; }
}
