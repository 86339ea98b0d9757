/*
 * Callback that is handed one NITMatchResult on each NitMatchUpdate call.
 */
package com.lantario.itface;

import com.selverix.domain.NITMatchResult;

public interface INitMatchUpdateListener {
    void NitMatchUpdate(NITMatchResult result);
}
