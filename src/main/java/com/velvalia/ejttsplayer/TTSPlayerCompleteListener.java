/*
 * Single callback fired when playback finishes. It is registered through
 * TTSPlayer.setCompleteListener.
 */
package com.velvalia.ejttsplayer;

public interface TTSPlayerCompleteListener
{
    void onComplete();
}
