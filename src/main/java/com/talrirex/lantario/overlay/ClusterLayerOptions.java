/*
 * Options for a clustered point layer. Besides the items and ids, it holds whether clustering is
 * on (true by default), a maximum cluster zoom (14 by default) and a cluster radius (50 by
 * default), each with a setter and a getter.
 */
package com.talrirex.lantario.overlay;

import com.talrirex.lantario.base.FunctionOptions;

/**
 * 聚合图层参数：点图层的条目，聚合时另有一个聚合点图层（id 加 "_cluster"）
 */
public class ClusterLayerOptions extends FunctionOptions<MarkerLayerOptions.MarkerItem> {
    private boolean isCluster = true;
    private int clusterMaxZoom = 14;
    private int clusterRadius = 50;

    public ClusterLayerOptions(String id) {
        super(id);
    }

    public ClusterLayerOptions(String layerId, String sourceId) {
        super(layerId, sourceId);
    }

    /**
     * Derived from the layer id; for example, "shops" gives "shops_cluster".
     */
    public String getClusterLayerId() {
        return getID() + "_cluster";
    }

    public void setIsCluster(boolean isCluster) {
        this.isCluster = isCluster;
    }

    public boolean getIsCluster() {
        return isCluster;
    }

    public void setClusterMaxZoom(int clusterMaxZoom) {
        this.clusterMaxZoom = clusterMaxZoom;
    }

    public int getClusterMaxZoom() {
        return clusterMaxZoom;
    }

    public void setClusterRadius(int clusterRadius) {
        this.clusterRadius = clusterRadius;
    }

    public int getClusterRadius() {
        return clusterRadius;
    }
}
