/*
 * Callback interface whose single no-argument method, MajorUpdateNotify, signals an event.
 */
package com.lantario.itface;

public interface IMajorUpdateNotifyListener {
    void MajorUpdateNotify();
}
