/*
 * Callback receiving one boolean named show, through LaneUpate.
 */
package com.lantario.itface;

public interface ILaneUpdateListener {
    void LaneUpate(boolean show);
}
