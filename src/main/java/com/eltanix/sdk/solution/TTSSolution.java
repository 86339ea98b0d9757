/*
 * Wraps a native speech engine (TTSJni) as one process-wide instance and plays its generated 16
 * kHz mono 16-bit PCM through an AudioTrack. getInstance initializes the engine on its first call,
 * copying the "ptts" assets first if asked. startSpeak rebuilds the AudioTrack and runs synthesis
 * either on the caller's thread or on a pool thread. The engine then pushes chunks into
 * OnAudioDataListenerImpl, which hands each one to the TTSListener, optionally to a file, and then
 * to the track; a null chunk ends the utterance and releases the track. pauseSpeak, resumeSpeak
 * and startSpeak share the static isPausing flag and pauseLock, so that a paused utterance blocks
 * inside the data callback until it is resumed or replaced.
 */
package com.eltanix.sdk.solution;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Environment;
import android.os.SystemClock;
import android.util.Log;

import com.eltanix.jni.TTSJni;
import com.eltanix.sdk.api.TTSListener;
import com.eltanix.sdk.common.PTTSErrorCode;
import com.eltanix.sdk.common.PTTSParam;
import com.eltanix.sdk.util.AssetsUtils;
import com.eltanix.sdk.util.ThreadPoolCached;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class TTSSolution {

    private static final String TAG = "TTSSolution_ptts_PASS_Eltanix";

    private static TTSSolution instance;
    /**
     * Opened by getInstance only when isSave is true at that moment; each such call closes the
     * previous stream and reopens w.pcm, so the file holds the PCM of utterances since the latest
     * getInstance.
     */
    private static FileOutputStream out;
    public static boolean isSave;

    private static boolean isInitok = false;
    private TTSJni ttsJni;
    private static AudioTrack mAudioTrack;

    //用來控制暫停后繼續播放
    private final static Object pauseLock = new Object();

    /**
     * Read only by startSpeak: when true an AudioTrack is built and started, otherwise audio goes
     * only to the listener and the optional file.
     */
    private static boolean isPlay = true;
    // true为阻塞 ,false不阻塞即异步,默认false
    private static boolean isBlock = false;
    /**
     * Used only when startSpeak builds the AudioTrack, so a change takes effect from the next
     * utterance.
     */
    private int streamType = AudioManager.STREAM_MUSIC;

    private static Context context;
    private TTSListener ttsListener;
    /**
     * Set by pauseSpeak and cleared by resumeSpeak and startSpeak; while it is true, the data
     * callback waits on pauseLock before writing.
     */
    private static boolean isPausing=false;

    /**
     * The context is replaced on every call, but the engine is initialized only when no instance
     * exists yet, so resDir and isCopyRes from later calls do not change the engine.
     */
    public static TTSSolution getInstance(final Context context, final String resDir, final boolean isCopyRes) {
        Log.d(TAG, "[TTSSolution:getInstance]");

        TTSSolution.context = context;
        if (TTSSolution.instance == null) {
            TTSSolution.instance = new TTSSolution();
            Log.d(TAG, "init tts start,resDir=" + resDir + " ,isCopyRes=" + isCopyRes);
            // isInitok stays false until init returns, and startSpeak refuses to speak while it is
            // false.
            isInitok = false;
            TTSSolution.instance.init(resDir,isCopyRes);

            isInitok = true;
            Log.d(TAG, "init tts ok");
        }

        if(isSave == true) {
            try {
                String path = Environment.getExternalStorageDirectory() + "/eltanix/ptts/w.pcm";
                if (out != null) {
                    out.close();
                }
                out = new FileOutputStream(new File(path));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return instance;
    }

    /**
     * Copies the assets if asked, then creates the engine and initializes it from resDir +
     * "/ptts/" (a resDir of "/data/res" gives "/data/res/ptts/"). The data listener is registered
     * last, so callbacks go to this instance.
     */
    private void init(final String resDir,final boolean isCopyRes){
        Log.d(TAG,"resDir="+resDir+" ,isCopyRes="+isCopyRes);
        if(isCopyRes)
            AssetsUtils.copyAssetsFolder(context,"ptts",resDir);

        ttsJni = new TTSJni();
        Log.d(TAG,"tts version="+ttsJni.getVersion());
        ttsJni.initTTS(resDir+"/ptts/");
        ttsJni.setListener(new OnAudioDataListenerImpl());
    }

    /**
     * The state is taken from mAudioTrack.getPlayState(), so it may lag behind the audio data.
     */
    public PTTSErrorCode getTTSState() {
         // When there is no track, as after stopSpeak or after a finished utterance, the state
         // falls through to PTTS_STATE_INITED.
         if (mAudioTrack !=null &&   mAudioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
             return PTTSErrorCode.PTTS_STATE_PLAYING;
         }
        else if (mAudioTrack!=null  && mAudioTrack.getPlayState()==AudioTrack.PLAYSTATE_PAUSED)
         {
             return PTTSErrorCode.PTTS_STATE_PAUSED;
         }

        return PTTSErrorCode.PTTS_STATE_INITED;

    }

    /**
     * 语音合成
     * @param  text  文本内容
     * @return 错误码
     */

    public int startSpeak(final String text) {
        Log.d(TAG, "startSpeak isInitok=" + isInitok + " ,isPlay=" + isPlay + " ,isBlock=" + isBlock + " ,text=" + text);
        // The listener gets onPlayInterrupted on a pool thread, and the method returns without
        // speaking.
        if (!isInitok) {
            Log.d(TAG, "initok==false,so return PlayCompleted.");
            ThreadPoolCached.run(new Runnable() {
                @Override
                public void run() {
                    ttsListener.onPlayInterrupted();
                }
            });
            // Returns 0 even though nothing is spoken; the failure is reported only through the
            // listener callback.
            return 0;
        }
        int ret = 0;

        // A paused earlier utterance may be blocked in onAudioData on pauseLock. Clearing the flag
        // and notifying releases it, stopSpeak then drops the track and stops the engine, and the
        // 500 ms sleep gives that synthesis time to wind down before a new track is built.
        if(isPausing)
        {
            Log.d(TAG, "isPausing so stopSpeak" );
            isPausing=false;

            synchronized (pauseLock){
                pauseLock.notify();//唤醒等待在pauseLock上的线程
            }
            stopSpeak();
            SystemClock.sleep(500);

        }

        if (isPlay) {

            Log.d(TAG, "[TTSSolution:startSpeak] text=" + text);
            // At 16000 samples/s of 2 bytes each, the stream is 32000 bytes/s. A minimum of 1280
            // bytes doubles to 2560 at the next step, which is about 80 ms of audio.
            int bufferSize = AudioTrack.getMinBufferSize(16000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
            Log.d(TAG, "bufferSize=" + bufferSize);
            if (mAudioTrack != null)
            {
                mAudioTrack.release();
                mAudioTrack = null;
            }

            bufferSize = bufferSize * 2;
            // The retry below reuses the same doubled size.
            int retryBufferSize=bufferSize;

            mAudioTrack = new AudioTrack(streamType, 16000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM);
            int  state=mAudioTrack.getState();
            Log.d(TAG, "AudioTrack state="+state);

            // play() throws IllegalStateException on a track that did not initialize. The track is
            // rebuilt once, and play() is called only if the rebuilt track reports
            // STATE_INITIALIZED; otherwise the rebuilt track is kept without being started.
            try
            {
                mAudioTrack.play();
            }
            catch (IllegalStateException e)
            {
                mAudioTrack.release();
                mAudioTrack=null;
                mAudioTrack = new AudioTrack(streamType, 16000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, retryBufferSize, AudioTrack.MODE_STREAM);
                int retryPlaySate=mAudioTrack.getState();
                if(retryPlaySate==AudioTrack.STATE_INITIALIZED)
                    mAudioTrack.play();

            }
        }

        // In blocking mode the engine's result code is returned. In async mode 0 is returned at
        // once and the engine's result is only logged.
        if (isBlock) {
            //同步
            Log.d(TAG, "blocking play tts");
            ret = ttsJni.synthesizeText(text);
            Log.d(TAG, "startTTS ret=" + ret);

        }
        else {
            // 开线程异步进行tts处理
            Log.d(TAG, "no blocking play tts");
            ThreadPoolCached.run(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "startTTS ret=" + ttsJni.synthesizeText(text));
                }
            });
        }
        Log.d(TAG,"startSpeak ok");
        return ret;
    }

    /**
     * 暫停播放
     */
    public int pauseSpeak() {
        Log.d(TAG, "[TTSSolution:pauseSpeak]" );

        try {

            // If pause() throws, isPausing stays false and the data callback keeps writing.
            if(mAudioTrack!=null ) {
                mAudioTrack.pause();
            }

            isPausing=true;
        }catch(IllegalStateException e)
        {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 恢復播放
     */
    public int  resumeSpeak() {
        Log.d(TAG, "[TTSSolution:resumeSpeak]" );

        try {
            // Clearing the flag before notify lets the data callback's wait loop exit when it
            // wakes.
            if(mAudioTrack!=null ) {
                mAudioTrack.play();
            }
            isPausing=false;


            synchronized (pauseLock){
                pauseLock.notify();//唤醒等待在pauseLock上的线程
            }
        }catch(IllegalStateException e)
        {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * stop() resets the play head to zero before release. If stop() throws, release is skipped and
     * the field keeps the old track.
     */
    private void releaseAudioTrack()
    {
        if(mAudioTrack !=null) {
            //stop() 调用此方法，播放立即停止，播放头复位到零。
            try {
                mAudioTrack.stop();
                mAudioTrack.release();
                mAudioTrack = null;
            }catch (IllegalStateException e)
            {
                Log.d(TAG," stopAudioTrack e="+e);
            }
        }
    }

    /**
     * 退出
     */
    public int stopSpeak() {
        // The track is released before the engine is stopped; chunks that arrive in between find
        // mAudioTrack null and are not written.
        Log.d(TAG, "[TTSSolution:stopSpeak]");
        //先停掉音频再停tts引擎
        releaseAudioTrack();
        if(ttsJni!=null)
            ttsJni.synthStop();

        return 0;
    }

    /**
     * 获取语音合成版本
     * @return version
     */
    public String getVersion() {
        Log.d(TAG, "[TTSSolution:getVersion]");
        if(ttsJni!=null)
            return ttsJni.getVersion();
        else
            return null;

    }
    /**
     * 回调
     */
    public void setListener(TTSListener l) {
        Log.d(TAG, "TTSSolution setListener l=" + l);
        ttsListener = l;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    /**
     * Runs on whichever thread called synthesizeText: the caller's thread in blocking mode,
     * otherwise a pool thread.
     */
    private class OnAudioDataListenerImpl implements TTSJni.OnAudioDataListener {
        @Override
        public void onAudioData(byte[] audioData) {
            Log.d(TAG, "onAudioData mAudioTrack="+mAudioTrack);
            // null 表示合成结束
            if (audioData == null) {
                releaseAudioTrack();
                ttsListener.onPlayCompleted();
            }
            else {
                ttsListener.onAudioData(audioData, audioData.length);
            }

            // Each chunk is handled in order: it waits while paused, is appended to the dump file,
            // and is then written to the track. In MODE_STREAM the write blocks until the data is
            // queued, which paces synthesis to playback.
            if (audioData != null) {
                if(mAudioTrack!=null) {

                    Log.d(TAG, "start write to audiotrack");
                    try {
                        if(isPausing) {
                            try {
                                synchronized (pauseLock) {
                                    // Rechecking the flag in a loop keeps the thread waiting if it
                                    // wakes while the flag is still set.
                                    while (isPausing) {
                                        pauseLock.wait();
                                    }
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        if (out != null) {
                            out.write(audioData);
                        }

                        if(mAudioTrack!=null) {
                            //解决停服exception，此处audiotrack 会为null.
                            int ret = mAudioTrack.write(audioData, 0, audioData.length);
                            Log.d(TAG, "end write audiotrack ret= " + ret);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    catch(IllegalStateException e)
                    {
                        // The AudioTrack may have been released meanwhile
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onProgress(int status, int index, int length, String data)
        {
            // Progress values pass straight through to the listener unchanged.
            Log.d(TAG,"onProgress index="+index+" ,len="+length);
            ttsListener.onProgressReturn( status,index, length, data);
        }
    }

    /**
     * 设置TTS合成的 音频参数
     *
     * @param key   tts 参数
     * @param value 参数值
     */
    public int setTTSParameter(PTTSParam key, float value) {
        Log.d(TAG, "setTTSParameter key=" + key+" ,key.ordinal="+key.ordinal()+" ,value="+value);


        // The first three keys only set Java fields that the next startSpeak reads. TAG_MODE and
        // WAV_FORMAT go to the engine as int values through setParam, and every other key goes as
        // a float through setTtsParam. The enum ordinal is the key number sent to the engine, so
        // reordering PTTSParam changes what the engine receives.
        if (PTTSParam.PTTS_PARAM_AUDIO_TRACK_STREAM_TYPE == key) {
            streamType = (int) value;
        }else if (PTTSParam.PTTS_PARAM_PLAY_TTS == key) {
            // The meaning is inverted: a value of 1 gives isPlay false and turns local playback
            // off, while 0 turns it on.
            isPlay = value != 0 ? false : true;
        } else if (PTTSParam.PTTS_PARAM_PLAY_BLOCK == key) {
            isBlock = value != 0 ? true : false;
        } else if (PTTSParam.PTTS_PARAM_TAG_MODE == key || PTTSParam.PTTS_PARAM_WAV_FORMAT == key) {
            // The cast truncates, so 1.9 is sent as 1.
            ttsJni.setParam(key.ordinal(), (int) value);
        } else {
            ttsJni.setTtsParam(key.ordinal(),value);
        }

        // Always returns 0, whatever the key.
        return 0;
    }
}
