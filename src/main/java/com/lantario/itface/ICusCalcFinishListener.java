/*
 * Callback given an integer calculation result and failure reason.
 */
package com.lantario.itface;

public interface ICusCalcFinishListener {
    void calcFinish(int calcResult, int failReason);
}
