/*
 * Runs one synthesis session for AudioPlayer. synthesize opens a TtsSession into resultBuffer
 * using the player's offsets and library names. run feeds the text through a SynthResultHandler
 * that writes into the RingBuffer given by setListener, then stops the session. applyWavFormat
 * reads the session's audio format back into the player. run and cancel share synthTask under the
 * object lock, so cancel can come from another thread.
 */
package com.velvalia.ejttsplayer;

import com.velvalia.ejtts.LongInt;
import com.velvalia.ejtts.TTSEngine;

/**
 * 合成文本的线程类
 * 
 */
final class SynthEvent implements Runnable
{
    /**
     * One instance serves one play request. Its state goes from 0 to 2 in setPrepared, then to 6
     * when it finishes or is cancelled, or to 7 when the engine or the handler reports an error.
     */
    private final String tag = this.getClass().getSimpleName();

    // TTSEngine调用函数生成的结果缓冲区
    private TtsSessionHandle resultBuffer = new TtsSessionHandle();

    // 合成回调类
    private SynthResultHandler synthTask;

    // 音频输出缓冲区
    private RingBuffer listener;

    // 合成器状态：0 初始，2 准备就绪，6 结束，7 出错
    private int state = 0;

    // 发音人名称
    private String voiceName;

    // 错误代码
    private int errorCode;

    // 合成文本
    private String text;

    // 启动合成会话
    protected final int synthesize(AudioPlayer player)
    {
        // Returns the code from TtsSession.start; AudioPlayer treats any non-zero value as a
        // failure and goes no further.
        return TtsSession.start(voiceName, resultBuffer, player.getOffsetMap(), player.getLibNames(), player.getPlayerInfo());
    }

    // 获得合成会话句柄
    protected final TtsSessionHandle getResultBuffer()
    {
        return this.resultBuffer;
    }

    // 设置发音人名称
    public final void setVoiceName(String name)
    {
        voiceName = name;
    }

    // 获得合成器状态
    public final int getState()
    {
        return state;
    }

    // 取消合成
    public final synchronized void cancel()
    {
        // A handler that is already running is told to stop and is detached. State 6 is set even
        // before run begins, and run then creates its handler with continuing set to false.
        if (synthTask != null)
        {
            synthTask.setContinuing(false);
            synthTask.detach();
            synthTask = null;
        }
        state = 6;
    }

    // 重置合成器参数
    private void reset()
    {
        // Clears the inputs after run, so the same text, listener and voice are not kept past one
        // session.
        listener = null;
        text = null;
        voiceName = null;
    }

    // 获得错误代码
    public final int getErrorCode()
    {
        return errorCode;
    }

    // 设置合成文本
    public final void setText(String targetText)
    {
        text = targetText;
    }

    // 设置合成准备状态
    public final void setPrepared()
    {
        state = 2;
    }

    // 设置输出结果缓冲区
    public final void setListener(RingBuffer l)
    {
        synchronized (this)
        {
            this.listener = l;
        }
    }

    // 异步合成
    @Override
    public final void run()
    {
        int ret = 0;
        // 调用HciCloud接口生成SynthResultHandler
        SynthResultHandler handler = new SynthResultHandler(listener);
        // The handler is published under the lock so that a concurrent cancel can reach it; if
        // state is already 6, it starts out not continuing.
        synchronized (this)
        {
            synthTask = handler;
            handler.setContinuing(state != 6);
        }

        ret = TtsSession.synthesize(resultBuffer, text, voiceName, handler);

        String temp = "HciCloudTts.hciTtsSynth = " + ret;
        // TTSEngine返回后停止SynthResultHandler
        handler.setContinuing(false);
        handler.detach();
        // 获取合成状态
        int synthProcessErrorCode = ret != 0 ? ret : handler.getState();
        // A failing engine call, or else a non-zero handler state, becomes errorCode and sets
        // state 7, not 6. The session is stopped on both paths.
        if (synthProcessErrorCode != 0)
        {
            errorCode = synthProcessErrorCode;
            state = 7;
            String msg = "synth thread error! synthProcessErrorCode = " + synthProcessErrorCode;

            // 停止引擎
            TtsSession.stop(resultBuffer);
            reset();
            return;
        }
        // 停止引擎
        TtsSession.stop(resultBuffer);
        // Reached only when both the engine code and the handler state are 0.
        state = 6;
        reset();
    }

    protected final void applyWavFormat(long resultBuffer, AudioPlayer player)
    {
        LongInt formatValue = new LongInt();
        // 7: 音频格式参数
        int ret = TTSEngine.jtTTSGetParam(
                resultBuffer,
                7,
                formatValue);
        String msg = "get wav format:" + formatValue.nValue;

        // If the query fails, or returns an unlisted format, the defaults of 16000 Hz and 16 bits
        // are kept. Example: format 6 gives 11025 Hz at 16 bits, and formats 1, 13 and 14 all give
        // 8000 Hz at 8 bits.
        int wavFormat = (int) formatValue.nValue;
        int bits = 16;
        int sampleRate = 16000;
        if (ret == 0)
        {
            switch (wavFormat)
            {
            case 1:
            case 13:
            case 14:
                sampleRate = 8000;
                bits = 8;
                break;
            case 2:
                sampleRate = 8000;
                bits = 16;
                break;
            case 3:
                sampleRate = 16000;
                bits = 8;
                break;
            case 5:
                sampleRate = 11025;
                bits = 8;
                break;
            case 6:
                sampleRate = 11025;
                bits = 16;
                break;
            case 7:
                sampleRate = 22050;
                bits = 8;
                break;
            case 8:
                sampleRate = 22050;
                bits = 16;
                break;
            case 9:
                sampleRate = 44100;
                bits = 8;
                break;
            case 10:
                sampleRate = 44100;
                bits = 16;
                break;
            case 11:
                sampleRate = 6000;
                bits = 4;
                break;
            case 12:
                sampleRate = 8000;
                bits = 4;
                break;
            default:
                break;
            }
        }

        // The sample rate goes through setSpeed and the bit depth through setVolume; a null player
        // receives neither.
        if (player != null)
        {
            player.setSpeed(sampleRate);
            player.setVolume(bits);
        }
    }
}
