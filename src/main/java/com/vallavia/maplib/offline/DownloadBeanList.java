/*
 * Row model carrying a list of offline download items and the listener for their download actions;
 * type() gets its layout through the factory overload for this class.
 */
package com.vallavia.maplib.offline;

import java.util.List;

public class DownloadBeanList implements Visitable {
    public List<OfflinDownItem> products;
    public OfflineDownExpandAdapter.OnDownListener onDownListener;
    public DownloadBeanList(List<OfflinDownItem> products,OfflineDownExpandAdapter.OnDownListener onDownListener){
        this.products = products;
        this.onDownListener = onDownListener;
    }
    @Override
    public int type(RouteTypeFactory typeFactory) {
        return typeFactory.type(this);
    }
}
