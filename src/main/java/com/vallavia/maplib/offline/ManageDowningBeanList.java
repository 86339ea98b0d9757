/*
 * Row model for the in-progress downloads section. It bundles the items with a download listener
 * and a long-press listener, typed from OfflineDownExpandAdapter and ManageDowningAdapter; type()
 * gets its layout through the factory.
 */
package com.vallavia.maplib.offline;

import java.util.List;

public class ManageDowningBeanList implements Visitable{
    public List<OfflinDownItem> products;
    public OfflineDownExpandAdapter.OnDownListener onDownListener;
    public ManageDowningAdapter.OnSelectListener onLongSelectListener;
    public ManageDowningBeanList(List<OfflinDownItem> products, OfflineDownExpandAdapter.OnDownListener onDownListener, ManageDowningAdapter.OnSelectListener onLongSelectListener){
        this.products = products;
        this.onDownListener = onDownListener;
        this.onLongSelectListener = onLongSelectListener;
    }
    @Override
    public int type(RouteTypeFactory typeFactory) {
        return typeFactory.type(this);
    }

}
