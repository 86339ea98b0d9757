/*
 * Progress callback with a current position and a total. It is registered through
 * TTSPlayer.setProgressListener.
 */
package com.velvalia.ejttsplayer;

public interface TTSPlayerProgressListener
{
    void onProgressChange(int pos, int total);
}
