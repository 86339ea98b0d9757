/*
 * Road link identified by mesh code, direction and link id; toString joins these three with
 * commas, e.g. 1234,0,56.
 */
package com.talrirex.minenavi.route;

import com.lantario.minenavi.comm.SwLink;

/**
 * 路段（图幅号、方向、路段号）
 */
public class RouteSwLink extends SwLink {
    public RouteSwLink(int meshCode, int dir, int swLinkId) {
        super(meshCode, dir, swLinkId);
    }

    @Override
    public String toString() {
        return meshCode + "," + dir + "," + swLinkId;
    }
}
