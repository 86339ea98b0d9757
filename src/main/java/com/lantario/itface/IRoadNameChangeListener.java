/*
 * Callback with one no-argument method that signals a road name change.
 */
package com.lantario.itface;

public interface IRoadNameChangeListener {
    void roadNameChange();
}
