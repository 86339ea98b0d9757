/*
 * Completion callback carrying an int calculation result and an int failure reason.
 */
package com.lantario.itface;

public interface IOneCusClacFinishListener {
    void oneCusCalcFinish(int calcResult, int failReason);
}
