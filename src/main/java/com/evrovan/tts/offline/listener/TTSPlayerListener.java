/*
 * Callbacks for player events: synthesized segments, start, pause, end, errors, and synthesis and
 * playback progress in seconds.
 */
package com.evrovan.tts.offline.listener;

/**
 * 播放器事件回调（在创建播放器的线程上调用）
 */
public interface TTSPlayerListener {
    void onSegSyn(byte[] data);

    void onPause();

    void onError(int errorCode);

    void onStart();

    void onEnd(String text);

    void onSynEnd(Float seconds);

    void onSpeakProgress(Float seconds);
}
