/*
 * Callback invoked for a reroute, with the reason passed as an int.
 */
package com.lantario.itface;

public interface IRerouteListener {
    void reroute(int reason);
}
