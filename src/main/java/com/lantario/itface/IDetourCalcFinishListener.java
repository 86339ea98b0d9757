/*
 * Callback reporting detour calculation result and failure reason as integers.
 */
package com.lantario.itface;

public interface IDetourCalcFinishListener {
    void detourCalcFinish(int calcResult, int failReason);
}
