/*
 * Completion callback for a restored route calculation, with an int result and a failure reason.
 */
package com.lantario.itface;

public interface IRestoreRouteCalcFinishListener {
    void restoreRouteCalcFinish(int calcResult, int failReason);
}
