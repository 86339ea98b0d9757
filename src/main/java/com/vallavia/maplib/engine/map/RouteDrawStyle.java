/*
 * Read-only set of nine colour ints for drawing traffic-coded routes. Each of the light, medium
 * and heavy levels has a normal colour, a highlighted colour and an outline colour.
 */
package com.vallavia.maplib.engine.map;

/**
 * 路况线路颜色：畅通、缓行、拥堵，各有普通色、选中色和描边色
 */
public class RouteDrawStyle {

    private int lightColor;
    private int lightColorHighLight;
    private int mediumColor;
    private int mediumColorHighLight;
    private int heavyColor;
    private int heavyColorHighLight;
    /**
     * Outline colours have no highlighted variant; only the fill colours change with selection.
     */
    private int lightOutColor;
    private int mediumOutColor;
    private int heavyOutColor;

    public int getLightColor() {
        return lightColor;
    }

    public int getLightColorHighLight() {
        return lightColorHighLight;
    }

    public int getMediumColor() {
        return mediumColor;
    }

    public int getMediumColorHighLight() {
        return mediumColorHighLight;
    }

    public int getHeavyColor() {
        return heavyColor;
    }

    public int getHeavyColorHighLight() {
        return heavyColorHighLight;
    }

    public int getLightOutColor() {
        return lightOutColor;
    }

    public int getMediumOutColor() {
        return mediumOutColor;
    }

    public int getHeavyOutColor() {
        return heavyOutColor;
    }
}
