/*
 * Title row model for the offline download list, holding the text, a flag for a more control and
 * its click handler; type() reports its row type through the factory.
 */
package com.vallavia.maplib.offline;

import android.view.View;

public class CommonTitle implements Visitable{
    public String title;
    public boolean showMore;
    public View.OnClickListener listener;
    public CommonTitle(String title,boolean showTitle,View.OnClickListener listener){
        this.title = title;
        this.showMore = showTitle;
        this.listener = listener;
    }

    public CommonTitle(String title) {
        this.title = title;
        this.showMore = false;
        this.listener = null;
    }
    @Override
    public int type(RouteTypeFactory typeFactory) {
        return typeFactory.type(this);
    }
}
