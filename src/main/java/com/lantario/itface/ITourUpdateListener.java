/*
 * Callback with one no-argument method, TourUpdate, for an update notification.
 */
package com.lantario.itface;

public interface ITourUpdateListener {
    void TourUpdate();
}
