/*
 * Drives one text-to-speech playback at a time. play() builds a fresh ring buffer and a
 * SynthEvent, opens a TtsSession, reads the audio format back into sample rate and bit depth,
 * initialises the BasePlayer engine and starts a PlayThread. The state moves from 0 to 1 in init,
 * from 1 to 2 in play, between 2 and 3 through pause and resume, and back to 0 in stop. A static
 * count shared by all instances lets the first init start the shared TtsSession engine and a stop
 * at count 1 release it. Events, progress and errors pass through PlayerCallbacks to the listener
 * fields.
 */
package com.velvalia.ejttsplayer;

import android.content.Context;
import android.media.AudioManager;

import java.util.HashMap;

/**
 * Tts缓冲类,作用：多个player直接关联控制和通知
 * 
 */
class AudioPlayer
{
    private final String tag = this.getClass().getSimpleName();

    /**
     * Route values accepted by setPlayerRouteFlag: with 1, play starts Bluetooth SCO on the
     * AudioManager; with 0, play stops SCO if it is on.
     */
    public static final int PLAYER_FLAG_SPEAKER = 0;
    public static final int PLAYER_FLAG_BLUETOOTH_HEADSET = 1;
    /**
     * Set only by setPlayerRouteFlag; while it stays null, play does no audio routing at all.
     */
    private Context context = null;
    private int routeFlag = PLAYER_FLAG_SPEAKER;

    // 已初始化的播放器数量
    private static int playerCount;

    // 合成文本
    private String sourceText;

    // 开始位置
    private HashMap<Integer, Long> offsetMap = new HashMap<Integer, Long>();
    /**
     * Filled by setLibNames and handed, as this same object, to TtsSession.start through
     * SynthEvent.synthesize.
     */
    private LibNames libNames = new LibNames();

    // 音频缓冲区
    private RingBuffer outputBuffer = null;

    // 合成线程
    private SynthEvent synthThread = null;

    // 音频播放器
    private BasePlayer engine = null;

    // 音频播放器状态：0 未初始化，1 已初始化，2 播放中，3 暂停
    private int state;

    // 采样率
    private int speed;

    // 采样位数
    private int volume;

    // 回调
    private PlayerCallbacks callbacks = new PlayerCallbacks(this);

    // 完成监听
    TTSPlayerCompleteListener completeListener;

    // 进度监听
    TTSPlayerProgressListener progressListener;

    // 错误监听
    TTSPlayerErrorListener errorListener;

    // 播放线程
    private PlayThread playThread;

    /**
     * A new player starts in state 0, so init must be called before play, pause, resume, stop or
     * releaseResources, which all throw in that state.
     */
    protected AudioPlayer(BasePlayer cPlayer)
    {
        engine = cPlayer;
        offsetMap.clear();
        state = 0;
    }

    public void setPlayerRouteFlag(Context cxt, int flag)
    {
        // The flag also goes to engine.setStartOffset, but the routing itself only happens at the
        // next play call; any value other than the two constants throws.
        if (flag == PLAYER_FLAG_BLUETOOTH_HEADSET || flag == PLAYER_FLAG_SPEAKER)
        {
            this.context = cxt;
            engine.setStartOffset(flag);
            this.routeFlag = flag;
            String msg = "set player flag: " + flag;
        }
        else
        {
            throw new IllegalArgumentException("error route flag:" + flag);
        }
    }

    // 获得播放器状态
    protected final int getState()
    {
        return state;
    }

    // 初始化播放器
    protected final void init(String folderName)
    {
        sourceText = null; // 释放引用

        // playerCount is static: only the init that finds it at 0 starts the shared TtsSession
        // engine, and stop releases that engine when the count is 1.
        if (playerCount == 0)
        {
            TtsSession.initEngine();
        }
        state = 1;
        playerCount++;
    }

    protected final void setCompleteListener(TTSPlayerCompleteListener compListener)
    {
        this.completeListener = compListener;
    }

    protected final void setProgressListener(TTSPlayerProgressListener progressListener)
    {
        this.progressListener = progressListener;
    }

    protected final void setErrorListener(TTSPlayerErrorListener errorListener)
    {
        this.errorListener = errorListener;
    }

    protected final void setLibNames(String cnName, String enName, String dmName)
    {
        libNames.setCnLibName(cnName);
        libNames.setEnLibName(enName);
        libNames.setDmLibName(dmName);
    }

    // LibNames get方法
    protected final LibNames getLibNames()
    {
        return libNames;
    }

    // 设置合成文本的偏移量
    protected final int putOffset(int time, long offset)
    {
        // A repeated time key replaces the earlier offset, and the result is always 0; the map is
        // passed to TtsSession.start as the same object that getOffsetMap returns.
        offsetMap.put(new Integer(time), new Long(offset));
        return 0;
    }

    // 获得合成文本的偏移量
    protected final HashMap<Integer, Long> getOffsetMap()
    {
        return offsetMap;
    }

    protected final void setSpeed(int speed)
    {
        this.speed = speed;
    }

    protected final void setVolume(int volume)
    {
        this.volume = volume;
    }

    // 停止播放
    protected final void stop(long timeout)
    {
        if (state == 0)
        {
            String msg = "player not init!";
            throw new IllegalStateException(msg);
        }
        // Playing or paused playback is torn down first; an initialised but idle player in state 1
        // skips this.
        if (isActive())
        {
            releaseResources();
        }
        if (playerCount == 1)
        {
            TtsSession.releaseEngine();
        }
        state = 0;
        // Every initialised player returns to state 0 here, so init is needed again before the
        // next play.
        playerCount--;
        synthThread = null;
        outputBuffer = null;
    }

    // 播放文本
    protected final void play(int streamType, String content, String voicerName, long timeout)
    {
        int ret = 0;
        String msg;
        if (state == 0)
        {
            msg = "player not init!";
            throw new IllegalStateException(msg);
        }
        else if (state == 3)
        {
            // A paused player resumes its current playback; the content, voice and stream type of
            // this call are ignored.
            resume();
            return;
        }
        else
        {
            // In state 2 the running playback is released before a new one starts; in state 1
            // there is nothing to release.
            if (state != 1 && isActive())
            {
                releaseResources();
            }
        }
        if (context != null)
        {
            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // Example: routeFlag 1 calls startBluetoothSco, while routeFlag 0 calls
            // stopBluetoothSco only when isBluetoothScoOn reports true.
            if (routeFlag == PLAYER_FLAG_BLUETOOTH_HEADSET)
            {
                am.startBluetoothSco();
            }
            else
            {
                if (am.isBluetoothScoOn())
                {
                    am.stopBluetoothSco();
                }
            }
        }

        // new ring buffer!设置outputBuffer
        outputBuffer = null;
        // 申请空间
        outputBuffer = new RingBuffer();
        // Each play gets a fresh buffer through allocate(64 * 1024 = 65536), and setListener below
        // makes it the synthesis output target.
        outputBuffer.allocate(64 * 1024);
        outputBuffer.reset();

        if (synthThread != null)
        {
            synthThread = null;
        }
        synthThread = new SynthEvent();

        synthThread.setListener(outputBuffer);
        String cName = voicerName;
        synthThread.setVoiceName(cName);
        synthThread.setText(content);
        // 设置了字符串，合成线程启动准备就绪
        synthThread.setPrepared();

        // TtsSession.start opens the session into the handle returned by getResultBuffer, passing
        // this player's offset map, lib names and player info. A non-zero code sends error event
        // 6, which PlayerCallbacks reports to the error listener, as 5, only when the code is 1.
        ret = synthThread.synthesize(this);
        if (ret != 0)
        {
            state = 1;
            // 6: 播放器内部错误
            notifyError(new PlayerEvent(6), ret);
            return;
        }

        TtsSessionHandle resultBuffer = synthThread.getResultBuffer();
        if (resultBuffer == null)
        {
            // A null handle ends the call in state 1 with no notification.
            state = 1;
            return;
        }

        // applyWavFormat stores the sample rate in speed and the bit depth in volume, so it must
        // run before init2 reads them.
        synthThread.applyWavFormat(resultBuffer.getValue(), this);
        engine.streamType = streamType;
        engine.init2(this, speed, volume);

        if (playThread != null)
        {
            playThread = null;
        }
        // The play thread receives this player and can reach the buffer, synthesis object and
        // engine through the getters below; state 2 is set only after the thread has started.
        playThread = new PlayThread(this);

        playThread.start();

        state = 2;
    }

    // 暂停
    protected final void pause()
    {
        String msg;

        if (state == 0)
        {
            msg = "player not init!";
            throw new IllegalStateException(msg);
        }
        else if (state != 2)
        {
            msg = "player not playing!";
            throw new IllegalStateException(msg);
        }
        else
        {
            // Only a playing player (state 2) can pause. Event type 1 is sent, but
            // PlayerCallbacks.onEvent acts only on type 5, so no listener hears it.
            state = 3;
            // 1: 暂停事件
            notifyEvent(new PlayerEvent(1));
        }
    }

    // 恢复
    protected final void resume()
    {
        String msg;
        if (state == 0)
        {
            msg = "player not init!";
            throw new IllegalStateException(msg);
        }
        else if (state != 3)
        {
            msg = "player not pause!";
            throw new IllegalStateException(msg);
        }
        else
        {
            // Only a paused player (state 3) can resume; this type 2 event likewise reaches no
            // listener.
            state = 2;
            // 2: 恢复事件
            notifyEvent(new PlayerEvent(2));
        }
    }

    // 是否在播放
    protected final boolean isActive()
    {
        return (state == 3 || state == 2);
    }

    // 释放资源
    protected final void releaseResources()
    {
        String msg;
        if (state == 0)
        {
            msg = "player not init!";
            throw new IllegalStateException(msg);
        }
        else if (!isActive())
        {
            msg = "player not playing or pause!";
            throw new IllegalStateException(msg);
        }
        else
        {
            // Closing the buffer, asking the engine to stop and cancelling synthesis share one try
            // block, so an exception in an earlier step skips the later ones; it is printed and
            // not rethrown.
            try
            {
                // 关闭播放缓冲区
                outputBuffer.close();
                // 停止播放器
                engine.requestStop();
                // 取消合成
                synthThread.cancel();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            // join blocks until the play thread ends, and it runs only after the stop requests
            // above.
            try
            {
                // 终止播放线程
                playThread.join();
                playThread = null;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        // The state is not changed here; callers such as stop and play set it afterwards.
        outputBuffer = null;
        synthThread = null;
    }

    // 获得音频缓冲
    protected final RingBuffer getOutputBuffer()
    {
        return outputBuffer;
    }

    // 获得合成线程
    protected final SynthEvent getSynthThread()
    {
        return synthThread;
    }

    // 获得播放引擎
    protected final BasePlayer getEngine()
    {
        return engine;
    }

    // 设置播放状态
    protected final void setState(int s)
    {
        // Changes the state without the checks that pause and resume apply.
        state = s;
    }

    // 发送事件
    protected final void notifyEvent(PlayerEvent e)
    {
        if (callbacks != null)
        {
            callbacks.onEvent(e);
        }
    }

    // 进度
    protected final void notifyProgress(PlayerEvent e, int pos, int total)
    {
        // The event argument is not forwarded; only pos and total reach the progress listener.
        if (callbacks != null)
        {
            callbacks.onProgress(pos, total);
        }
    }

    // 错误
    protected final void notifyError(PlayerEvent e, int code)
    {
        if (callbacks != null)
        {
            callbacks.onError(e, code);
        }
    }

    protected final String getPlayerInfo()
    {
        // Always null; SynthEvent.synthesize passes this value as the last argument of
        // TtsSession.start.
        return null;
    }

}
