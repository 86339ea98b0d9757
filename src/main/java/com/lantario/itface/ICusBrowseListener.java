/*
 * Callback receiving an integer type and a string of information.
 */
package com.lantario.itface;

public interface ICusBrowseListener {
    void cusBrowseNotify(int type, String info);
}
