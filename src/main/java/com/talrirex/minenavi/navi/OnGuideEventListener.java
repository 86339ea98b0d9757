/*
 * Receives guidance events as an int message ID and an untyped value.
 */
package com.talrirex.minenavi.navi;

public interface OnGuideEventListener {
    void onGuideEvent(int msgID, Object value);
}
