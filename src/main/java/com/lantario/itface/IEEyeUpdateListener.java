/*
 * Callback receiving one boolean named show through EEyeUpdate.
 */
package com.lantario.itface;

public interface IEEyeUpdateListener {
    void EEyeUpdate(boolean show);
}
