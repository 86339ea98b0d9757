/*
 * Callback receiving one sensor orientation reading as a float value.
 */
package com.lantario.itface;

public interface ISensorServiceListener {
    void onSensorOrientation(float orientation);
}
