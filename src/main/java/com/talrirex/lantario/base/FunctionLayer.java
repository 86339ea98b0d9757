/*
 * Base for a map layer bound to a source and driven by a FunctionOptions object that holds its
 * data, zoom range, order and visibility. init stores the map, layer, source and options, then
 * calls update, which pushes the options onto the native layer and source. External sources get
 * onUpdate plus the stored properties, raster and GeoJSON layers get subclass-built properties,
 * and vector tiles get vector properties. Setters check isLayerExist and then write both the
 * options and the layer, while the item methods only change the options' list.
 */
package com.talrirex.lantario.base;

import com.talrirex.lantario.map.LantaRio;
import com.lantario.geojson.FeatureCollection;
import com.lantario.minemapsdk.style.layers.ImplLayer;
import com.lantario.minemapsdk.style.layers.ImplPropertyFactory;
import com.lantario.minemapsdk.style.layers.ImplPropertyValue;
import com.lantario.minemapsdk.style.layers.ImplRasterLayer;
import com.lantario.minemapsdk.style.sources.ImplGeoJsonSource;
import com.lantario.minemapsdk.style.sources.ImplSource;

import java.util.List;

public abstract class FunctionLayer<T> extends FunctionProperty {

    protected LantaRio mLantaRio;
    private ImplSource mSource;
    private ImplLayer mLayer;
    /**
     * Null until init runs; each public method checks it and returns early with null or 0 when it
     * is missing.
     */
    private FunctionOptions<T> mOptions;

    protected FunctionLayer() {

    }

    protected void init(LantaRio lantaRio,
                        ImplLayer layer,
                        ImplSource source,
                        FunctionOptions options) {
        mLantaRio = lantaRio;
        mLayer = layer;
        mSource = source;
        mOptions = options;
        update();
    }

    public FunctionOptions getOptions() {
        return mOptions;
    }

    public String getID() {
        if (mOptions == null) {
            return null;
        }
        return mOptions.getID();
    }

    /**
     * Changes only the options' list; nothing here calls update, so the map keeps the old features
     * until update runs.
     */
    public void set(T object) {
        if (mOptions == null) return;
        mOptions.set(object);
    }

    public void setAll(List<T> items) {
        if (mOptions == null) return;
        mOptions.setAll(items);
    }

    public void add(T object) {
        if (mOptions == null) return;
        mOptions.add(object);
    }

    public void addAll(List<T> items) {
        if (mOptions == null) return;
        mOptions.addAll(items);
    }

    public void remove(T object) {
        if (mOptions == null) return;
        mOptions.remove(object);
    }

    public void clear() {
        if (mOptions == null) return;
        mOptions.clear();
    }

    public List<T> getItems() {
        if (mOptions == null) return null;
        return mOptions.getItems();
    }

    public void setMaxZoom(float maxZoom) {
        // When the layer is not live the new value is dropped, not kept in the options for a later
        // update.
        if (!(mOptions == null) && isLayerExist()) {
            mOptions.setMaxZoom(maxZoom);
            mLayer.setMaxZoom(maxZoom);
        }
    }

    public float getMaxZoom() {
        if (mOptions == null) {
            // With no options this gives 0, not the 17.5 default the options would hold.
            return 0;
        }
        return mOptions.getMaxZoom();
    }

    public void setMinZoom(float minZoom) {
        if (!(mOptions == null) && isLayerExist()) {
            mOptions.setMinZoom(minZoom);
            mLayer.setMinZoom(minZoom);
        }
    }

    public float getMinZoom() {
        if (mOptions == null) {
            return 0;
        }
        return mOptions.getMinZoom();
    }

    public void setBelowLayer(String layerID) {
        if (mLantaRio == null || mOptions == null) return;
        if (!isLayerExist()) return;
        // The target layer must already be on the map; otherwise neither the options nor the layer
        // order changes.
        if (!mLantaRio.checkLayerId(layerID)) return;
        mOptions.setBelowLayer(layerID);
        if (mLantaRio.getImpl() != null && mLantaRio.getImpl().getImplStyle() != null) {
            mLantaRio.getImpl().getImplStyle().setLayerBelow(mLayer, layerID);
        }
    }

    public void setAboveLayer(String layerID) {
        if (mLantaRio == null || mOptions == null) return;
        if (!isLayerExist()) return;
        if (!mLantaRio.checkLayerId(layerID)) return;
        mOptions.setAboveLayer(layerID);
        if (mLantaRio.getImpl() != null && mLantaRio.getImpl().getImplStyle() != null) {
            mLantaRio.getImpl().getImplStyle().setLayerAbove(mLayer, layerID);
        }
    }

    public void setVisible(@FunctionOptions.VISIBILITY String visibility) {
        if (mOptions == null) return;
        if (!isLayerExist()) return;
        mOptions.setVisible(visibility);
        mLayer.setProperties(ImplPropertyFactory.visibility(getVisible()));
    }

    public String getVisible() {
        if (mOptions == null) {
            return null;
        }
        return mOptions.getVisible();
    }

    /**
     * A layer counts as live only when its native pointer is non-zero, its id is registered with
     * the map and the style has finished loading.
     */
    public boolean isLayerExist() {
        if (mLayer == null || mLayer.getNativePtr() == 0) return false;
        if (mLantaRio == null || mOptions == null) return false;
        if (!mLantaRio.checkLayerId(mOptions.getID())) return false;
        if (!mLantaRio.getImpl().isStyleLoaded()) return false;
        return true;
    }

    public boolean isSourceExist() {
        if (mSource == null || mSource.getNativePtr() == 0) return false;
        if (mLantaRio == null || mOptions == null) return false;
        if (!mLantaRio.checkSourceId(mOptions.getSourceId())) return false;
        return true;
    }

    public void update() {
        // A missing object, a zero native pointer or an unregistered layer or source id makes
        // update a silent no-op.
        if (mLayer == null || mSource == null || mLantaRio == null || mOptions == null ||
                mLayer.getNativePtr() == 0 || mSource.getNativePtr() == 0
                || !mLantaRio.checkLayerId(mOptions.getID()) || !mLantaRio.checkSourceId(mOptions.getSourceId()))
            return;
        // An external source is filled by the subclass's onUpdate, and only the caller-supplied
        // properties are applied.
        if (mOptions.isExternalSource()) {
            onUpdate();
            if (mOptions.getProperties() != null) {
                mLayer.setProperties(mOptions.getProperties());
            }
        } else {
            if (mLayer instanceof ImplRasterLayer) {
                mLayer.setProperties(getProperties());
            } else {
                // With no url the source is treated as GeoJSON and cast to ImplGeoJsonSource so
                // getFeatures can replace its data; with a url the layer reads vector tiles and
                // gets getVectorProperties instead.
                if (mOptions.isGeoJsonSource()) {
                    ((ImplGeoJsonSource) mSource).setGeoJson(getFeatures());
                    mLayer.setProperties(getProperties());
                } else {
                    mLayer.setProperties(getVectorProperties());
                }
            }
        }
        // The zoom range is reapplied on each update, so the values stored in the options win over
        // anything set on the layer directly.
        mLayer.setMinZoom(mOptions.getMinZoom());
        mLayer.setMaxZoom(mOptions.getMaxZoom());
        String below = mOptions.getBelowLayerID();
        String above = mOptions.getAboveLayerID();
        // Below wins over above, though FunctionOptions clears one when the other is set; a
        // reference to a layer not on the map is skipped.
        if (below != null && mLantaRio.checkLayerId(below)) {
            if (mLantaRio.getImpl() != null && mLantaRio.getImpl().getImplStyle() != null) {
                mLantaRio.getImpl().getImplStyle().setLayerBelow(mLayer, below);
            }
        } else if (above != null && mLantaRio.checkLayerId(above)) {
            if (mLantaRio.getImpl() != null && mLantaRio.getImpl().getImplStyle() != null) {
                mLantaRio.getImpl().getImplStyle().setLayerAbove(mLayer, above);
            }
        }
    }

    protected abstract void onUpdate();

    protected abstract FeatureCollection getFeatures();

    protected abstract ImplPropertyValue[] getProperties();

    protected abstract ImplPropertyValue[] getVectorProperties();
}
