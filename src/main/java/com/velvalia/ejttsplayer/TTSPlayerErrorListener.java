/*
 * Error callback registered through TTSPlayer.setErrorListener. The same listener also receives
 * TTSPlayer's state errors.
 */
package com.velvalia.ejttsplayer;

/**
 * 错误码：4状态错误，5音频设备错误，其他为引擎错误
 */
public interface TTSPlayerErrorListener
{
    void onError(int code);
}
