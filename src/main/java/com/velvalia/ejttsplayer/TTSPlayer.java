/*
 * Public facade over AudioPlayer, paired with an AudioTrackPlayer output. init passes the three
 * library names and then initialises the player. play, pause, resume and end catch
 * IllegalStateException from AudioPlayer and turn it into onError(4) on the registered error
 * listener, or drop it silently when no listener is set. The listener setters forward straight to
 * AudioPlayer.
 */
package com.velvalia.ejttsplayer;

/**
 * 语音播放器：封装AudioPlayer，状态错误通过错误监听上报（错误码4）
 */
public class TTSPlayer
{
    private static final int ERROR_STATE = 4;

    private final AudioPlayer player = new AudioPlayer(new AudioTrackPlayer());

    /**
     * @return 0成功
     */
    public int init(String cnLib, String enLib, String dmLib)
    {
        player.setLibNames(cnLib, enLib, dmLib);
        player.init(null);
        return 0;
    }

    /**
     * @return 0未初始化，1已初始化，2播放中，3暂停
     */
    public int getStatus()
    {
        return player.getState();
    }

    public void play(int streamType, String text)
    {
        try
        {
            player.play(streamType, text, null, 0);
        }
        catch (IllegalStateException e)
        {
            stateError();
        }
    }

    public void pause()
    {
        try
        {
            player.pause();
        }
        catch (IllegalStateException e)
        {
            stateError();
        }
    }

    public void resume()
    {
        try
        {
            player.resume();
        }
        catch (IllegalStateException e)
        {
            stateError();
        }
    }

    /** 结束当前播放 */
    public void stop()
    {
        // Because isActive is checked first, stop on an idle player does nothing and throws
        // nothing.
        if (player.isActive())
        {
            player.releaseResources();
        }
    }

    /** 释放播放器 */
    public void end()
    {
        try
        {
            // end stops the player with argument 0. An invalid state reports error 4, like the
            // other calls.
            player.stop(0);
        }
        catch (IllegalStateException e)
        {
            stateError();
        }
    }

    public void setCompleteListener(TTSPlayerCompleteListener listener)
    {
        player.setCompleteListener(listener);
    }

    public void setProgressListener(TTSPlayerProgressListener listener)
    {
        player.setProgressListener(listener);
    }

    public void setErrorListener(TTSPlayerErrorListener listener)
    {
        player.setErrorListener(listener);
    }

    private void stateError()
    {
        if (player.errorListener != null)
        {
            player.errorListener.onError(ERROR_STATE);
        }
    }
}
