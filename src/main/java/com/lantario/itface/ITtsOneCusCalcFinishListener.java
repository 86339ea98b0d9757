/*
 * Completion callback carrying an int calculation result and an int failure reason.
 */
package com.lantario.itface;

public interface ITtsOneCusCalcFinishListener {
    void ttsOneCusCalcFinish(int calcResult, int failReason);
}
