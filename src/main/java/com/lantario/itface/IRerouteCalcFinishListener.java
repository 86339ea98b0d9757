/*
 * Completion callback for a reroute calculation with an int result and an int failure reason.
 */
package com.lantario.itface;

public interface IRerouteCalcFinishListener {
    void rerouteCalcFinish(int calcResult, int failReason);
}
