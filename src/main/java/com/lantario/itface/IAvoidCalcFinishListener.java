/*
 * Callback given a calculation result and a failure reason, both integers.
 */
package com.lantario.itface;

public interface IAvoidCalcFinishListener {
    void avoidCalcFinish(int calcResult, int failReason);
}
