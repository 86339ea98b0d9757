/*
 * Callback reporting that a search finished, with its result type as an int.
 */
package com.lantario.itface;

public interface ISearchFinishListener {
    void searchFinish(int resType);
}
