// Stand-in for ObjectBox's property type codes (io.objectbox), only so the checked-in generated box/ code compiles.
package io.objectbox.model;

public final class PropertyType {
    public static final short Bool = 1;
    public static final short Long = 6;
    public static final short String = 9;

    private PropertyType() {
    }
}
