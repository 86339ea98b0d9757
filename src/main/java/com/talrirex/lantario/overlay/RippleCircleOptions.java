/*
 * Holds the stroke width, refresh interval and duration of a ripple effect and derives the ids of
 * its extra layers and sources from getID(). Its items are mutable beans whose centre may be left
 * unset.
 */
package com.talrirex.lantario.overlay;

import com.talrirex.lantario.base.FunctionOptions;
import com.talrirex.lantario.geometry.LatLng;

/**
 * 涟漪圆图层参数。图层 id 为 typePrefix + id；另两层涟漪的 id 加 "_second"、"_third"，数据源 id 与图层 id 相同。
 */
public class RippleCircleOptions extends FunctionOptions<RippleCircleOptions.RippleCircleItem> {
    private final String typePrefix;
    /**
     * The defaults are stroke width 1, refresh interval 50 and duration 3000. The setters store
     * any value, including zero or negative, without checks.
     */
    private float strokeWidth = 1f;
    private long refreshInterval = 50;
    private long duration = 3000;

    /**
     * The prefix is joined to the id before the base constructor sees it, so id "a" with prefix
     * "ripple" becomes "ripplea", with no separator added.
     */
    public RippleCircleOptions(String id, String typePrefix) {
        super(typePrefix + id);
        this.typePrefix = typePrefix;
    }

    public String getType() {
        return typePrefix;
    }

    /**
     * With a getID() of "ripplea" this gives "ripplea_second", and getThirdLayerId gives
     * "ripplea_third" the same way.
     */
    public String getSecondLayerId() {
        return getID() + "_second";
    }

    public String getThirdLayerId() {
        return getID() + "_third";
    }

    public String getSecondSourceId() {
        return getSecondLayerId();
    }

    public String getThirdSourceId() {
        return getThirdLayerId();
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setRefreshInterval(long refreshInterval) {
        this.refreshInterval = refreshInterval;
    }

    public long getRefreshInterval() {
        return refreshInterval;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * The centre starts null and the colours start at 0 until set, while alpha starts at 1.
     * RippleCircleLayer skips items with no centre and does not read rippleCircleInfo.
     */
    public static class RippleCircleItem {
        private Object rippleCircleInfo;
        private LatLng center;
        private int strokeColor;
        private int fillColor;
        private float alpha = 1f;

        public Object getRippleCircleInfo() {
            return rippleCircleInfo;
        }

        public void setRippleCircleInfo(Object rippleCircleInfo) {
            this.rippleCircleInfo = rippleCircleInfo;
        }

        public LatLng getCenter() {
            return center;
        }

        public void setCenter(LatLng center) {
            this.center = center;
        }

        public int getStrokeColor() {
            return strokeColor;
        }

        public void setStrokeColor(int strokeColor) {
            this.strokeColor = strokeColor;
        }

        public int getFillColor() {
            return fillColor;
        }

        public void setFillColor(int fillColor) {
            this.fillColor = fillColor;
        }

        public float getAlpha() {
            return alpha;
        }

        public void setAlpha(float alpha) {
            this.alpha = alpha;
        }
    }
}
