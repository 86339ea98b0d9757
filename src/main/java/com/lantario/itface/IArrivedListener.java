/*
 * Callback with no arguments, invoked through arrived().
 */
package com.lantario.itface;

public interface IArrivedListener {
    void arrived();
}
