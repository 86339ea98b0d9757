/*
 * A list item that asks a RouteTypeFactory for its own view type.
 */
package com.vallavia.maplib.offline;

public interface Visitable {

    int type(RouteTypeFactory typeFactory);
}
