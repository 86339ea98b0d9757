/*
 * Forwards AudioPlayer notifications to the listener fields of its player, reading those fields at
 * each call so that listeners set later are used.
 */
package com.velvalia.ejttsplayer;

/**
 * 回调
 * 
 */
class PlayerCallbacks
{
    final AudioPlayer player;

    // 构造
    PlayerCallbacks(AudioPlayer instance)
    {
        player = instance;
    }

    // 发送事件
    public void onEvent(PlayerEvent e)
    {
        // 5: 播放完成
        if (e.getType() == 5)
        {
            // Only event type 5 reaches a listener; other types, such as 1 and 2 sent by pause and
            // resume, are dropped.
            if (null != player.completeListener)
            {
                player.completeListener.onComplete();
            }
        }
    }

    // 发送进度
    public void onProgress(int pos, int audioLength)
    {
        if (null != player.progressListener)
        {
            player.progressListener.onProgressChange(pos, audioLength);
        }
    }

    // 发送错误
    public void onError(PlayerEvent e, int code)
    {
        // 7: HCI错误
        if (e.getType() == 7)
        {
            // Type 7 passes its code through unchanged.
            if (null != player.errorListener)
            {
                player.errorListener.onError(code);
            }
        }
        // 6: 播放器内部错误
        else if (e.getType() == 6)
        {
            // 错误码1表示找不到音频设备，上报为音频设备错误(5)
            if (null != player.errorListener && code == 1)
            {
                // Any other code with type 6 is dropped.
                player.errorListener.onError(5);
            }
        }
    }
}
