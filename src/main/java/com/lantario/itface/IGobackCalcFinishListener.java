/*
 * Callback receiving integer calculation result and failure reason on completion.
 */
package com.lantario.itface;

public interface IGobackCalcFinishListener {
    void gobackCalcFinish(int calcResult, int failReason);
}
