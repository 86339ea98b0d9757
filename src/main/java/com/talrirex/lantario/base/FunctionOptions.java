/*
 * Holds the settings a FunctionLayer pushes to the map: layer and source ids, a list of data
 * items, zoom range, relative order, visibility, url, tile settings, properties and filter. The
 * one-id constructor makes an internal source sharing the layer's id. The two-id constructor marks
 * the source as external. A missing or empty url is what marks the source as GeoJSON rather than
 * vector tiles.
 */
package com.talrirex.lantario.base;

import com.lantario.minemapsdk.style.expressions.ImplExpression;
import com.lantario.minemapsdk.style.layers.ImplPropertyValue;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public abstract class FunctionOptions<T> {
    public static final String NONE = "none";
    public static final String VISIBLE = "visible";
    private String mLayerId;
    /**
     * Defaults give a zoom range of 1 to 17.5 and a visible layer.
     */
    private float mMinZoom = 1f;
    private float mMaxZoom = 17.5f;
    private String mBelowLayerID;
    private String mAboveLayerID;
    private String mVisible = VISIBLE;
    private boolean mExternal = false;
    private List<T> mData = new ArrayList<>();
    private String mSourceId;
    private String mSourceLayerId;
    private String url;
    private ImplPropertyValue[] mPropertys;
    private ImplExpression mFilter;
    private String mTileJsonVersion;
    private int mTileSize;

    protected FunctionOptions(String id) {
        mSourceId = mSourceLayerId = null;
        mPropertys = null;
        mFilter = null;
        mTileJsonVersion = "2.1.0";
        mTileSize = 256;
        mLayerId = id;
        mSourceId = id;
    }

    /**
     * Sets mExternal, which makes FunctionLayer.update call onUpdate instead of building features
     * or properties itself.
     */
    protected FunctionOptions(String layerId, String sourceId) {
        mSourceId = mSourceLayerId = null;
        mPropertys = null;
        mFilter = null;
        mTileJsonVersion = "2.1.0";
        mTileSize = 256;
        mExternal = true;
        mLayerId = layerId;
        mSourceId = sourceId;
    }

    public String getID() {
        return mLayerId;
    }

    public String getSourceId() {
        return mSourceId;
    }

    public boolean isExternalSource() {
        return mExternal;
    }

    public void setSourceLayer(String sourceLayer) {
        mSourceLayerId = sourceLayer;
    }

    public String getSourceLayer() {
        return mSourceLayerId;
    }

    public void setProperties(ImplPropertyValue<?>... properties) {
        mPropertys = properties;
    }

    public ImplPropertyValue[] getProperties() {
        return mPropertys;
    }

    public void setFilter(ImplExpression expression) {
        mFilter = expression;
    }

    public ImplExpression getFilter() {
        return mFilter;
    }

    public void set(T item) {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        // Replaces the whole list with this one item; a null item is stored as it is.
        mData.clear();
        mData.add(item);
    }

    public void setAll(List<T> items) {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData.clear();
        // The list is cleared before copying, so a null argument leaves it empty when addAll
        // throws.
        mData.addAll(items);
    }

    public void add(T item) {
        // Skips an item the list already contains by equals; addAll below does no such check, so
        // it can add duplicates.
        if (mData != null && mData.contains(item)) {
            return;
        }
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData.add(item);
    }

    public void addAll(List<T> items) {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData.addAll(items);
    }

    public void remove(T item) {
        if (mData == null) {
            return;
        }
        mData.remove(item);
    }

    public void clear() {
        if (mData != null) {
            mData.clear();
        }
    }

    public List<T> getItems() {
        return mData;
    }

    @Override
    public boolean equals(Object item) {
        if (item == this) {
            return true;
        }
        if (mData == null) {
            return false;
        }
        // Compares the data list with the argument, so this is true for a List holding the same
        // items in order and depends on none of the ids, zoom or order settings.
        return mData.equals(item);
    }

    public void setBelowLayer(String belowLayerId) {
        // Setting one side clears the other, so at most one of below and above is held.
        this.mAboveLayerID = null;
        this.mBelowLayerID = belowLayerId;
    }

    public String getBelowLayerID() {
        return mBelowLayerID;
    }

    public void setAboveLayer(String aboveLayerId) {
        this.mBelowLayerID = null;
        this.mAboveLayerID = aboveLayerId;
    }

    public String getAboveLayerID() {
        return mAboveLayerID;
    }

    public void setMaxZoom(float maxZoom) {
        mMaxZoom = maxZoom;
    }

    public float getMaxZoom() {
        return mMaxZoom;
    }

    public void setMinZoom(float minZoom) {
        mMinZoom = minZoom;
    }

    public float getMinZoom() {
        return mMinZoom;
    }

    public void setVisible(@VISIBILITY String visibility) {
        mVisible = visibility;
    }

    public String getVisible() {
        return mVisible;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getTileJsonVersion() {
        return mTileJsonVersion;
    }

    public int getTileSize() {
        return mTileSize;
    }

    public boolean isGeoJsonSource() {
        // For example, null or "" gives true, and any non-empty url gives false.
        return (this.url == null || this.url.isEmpty());
    }

    /**
     * Kept only in source, so it constrains nothing at run time; visibility values are plain
     * strings such as NONE and VISIBLE.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface VISIBILITY {
    }
}
