/*
 * Callback that receives a network status as a single int code.
 */
package com.lantario.itface;

public interface INetStatusListener {
    void netStatusNotify(int status);
}
