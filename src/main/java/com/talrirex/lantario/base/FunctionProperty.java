/*
 * Supplies string constants that FunctionLayer inherits: public cluster icon names for callers and
 * protected property keys for subclasses. It holds no state and has no behaviour.
 */
package com.talrirex.lantario.base;

public class FunctionProperty {

    /**
     * Public so that code outside the layer classes can refer to the same three icon names.
     */
    public static final String CLUSTER_ICON1 = "lantario_cluster_default_icon1";
    public static final String CLUSTER_ICON2 = "lantario_cluster_default_icon2";
    public static final String CLUSTER_ICON3 = "lantario_cluster_default_icon3";

    /**
     * Every key has a property_ prefix except the text name key, which is plain "name".
     */
    protected static final String PROPERTY_MAG = "property_mag";
    protected static final String PROPERTY_TEXTNAME = "name";
    protected static final String PROPERTY_TEXTROTATE = "property_textRotate";
    protected static final String PROPERTY_COLOR = "property_color";
    protected static final String PROPERTY_HEIGHT = "property_height";
    protected static final String PROPERTY_BASEHEIGHT = "property_baseheight";
    protected static final String PROPERTY_ALPHA = "property_alpha";
    protected static final String PROPERTY_LINE_WIDTH = "property_line_width";
    protected static final String PROPERTY_LINE_COLOR = "property_line_color";
    protected static final String PROPERTY_ICONROTATE = "property_iconRotate";
    protected static final String PROPERTY_RADIUS = "property_radius";
    protected static final String PROPERTY_WIDTH = "property_width";
    protected static final String PROPERTY_OUTLINE_COLOR = "property_outline_color";
    protected static final String PROPERTY_ROUTE_START = "property_route_start";
    protected static final String PROPERTY_ROUTE_END = "property_route_end";
    protected static final String PROPERTY_ICONNAME = "property_iconName";

    /**
     * The empty public constructor lets subclasses such as FunctionLayer be built with no
     * arguments.
     */
    public FunctionProperty() {
    }
}
