/*
 * Row model for the finished downloads section: the items plus a
 * ManageFinishAdapter.OnSelectListener kept in the field named onDownListener; type() gets its
 * layout from the factory.
 */
package com.vallavia.maplib.offline;

import java.util.List;

public class ManageFinishBeanList implements Visitable{
    public List<OfflinDownItem> products;
    public ManageFinishAdapter.OnSelectListener onDownListener;
    public ManageFinishBeanList(List<OfflinDownItem> products, ManageFinishAdapter.OnSelectListener onDownListener){
        this.products = products;
        this.onDownListener = onDownListener;
    }
    @Override
    public int type(RouteTypeFactory typeFactory) {
        return typeFactory.type(this);
    }

}
