/*
 * Wraps a separate TTSPlayer library as one instance and translates its callbacks into TTSListener
 * calls. Initialization runs on a pool thread, which copies the "tts" assets when they need
 * updating and then posts a message to a main-looper Handler. That Handler builds the player,
 * registers this object for completion, progress and error callbacks, and sets ttsInited. play,
 * pause, resume and stop are queued onto one single-thread executor, so they reach the player one
 * at a time in call order, and a queued play waits first if the player status is still 0.
 * isCallStoped decides whether a completion is reported to the listener as completed or as
 * interrupted.
 */
package com.eltanix.sdk.solution;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.eltanix.sdk.api.TTSListener;
import com.eltanix.sdk.util.AssetsUtils;
import com.eltanix.sdk.util.ThreadPoolCached;
import com.velvalia.ejttsplayer.TTSPlayer;
import com.velvalia.ejttsplayer.TTSPlayerCompleteListener;
import com.velvalia.ejttsplayer.TTSPlayerErrorListener;
import com.velvalia.ejttsplayer.TTSPlayerProgressListener;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TTSSolutionJ implements TTSPlayerCompleteListener, TTSPlayerErrorListener, TTSPlayerProgressListener {

    private static final String TAG = "TTSSolutionJ_PASS_Eltanix";

    private static TTSSolutionJ instance;
    /**
     * Passed as the first argument of every play call.
     */
    private int play_type = 3;
    /**
     * Created when the class loads, so its status reads 0 until the Handler replaces it with an
     * initialized player.
     */
    private static TTSPlayer jPlayer = new TTSPlayer();
    private static Context context;
    private static ExecutorService threadPoolSingle = Executors.newSingleThreadExecutor();
    private TTSListener ttsListener;
    /**
     * Set true by startSpeak and stopSpeak and cleared by the progress callback at index 0;
     * onComplete reads it to choose the callback it reports.
     */
    private boolean isCallStoped = false;

    private final Object ttsInitLock=new Object();
    /**
     * Volatile because it is written on the main thread and read on the executor thread.
     */
    private volatile boolean ttsInited = false;

    /**
     * Returns before initialization has finished; on later calls only the context is replaced, and
     * resDir and isCopyRes are ignored.
     */
    public static TTSSolutionJ getInstance(final Context context, final String resDir, final boolean isCopyRes) {
        Log.d(TAG, "onConstructor...");
        TTSSolutionJ.context = context;
        if (TTSSolutionJ.instance == null) {
            Log.d(TAG, "[TTSSolutionJ:getInstatnce to new a TTTSolution]");
            TTSSolutionJ.instance = new TTSSolutionJ();
            ThreadPoolCached.run(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "TTS init Thread start");
                    TTSSolutionJ.instance.init(resDir,isCopyRes);
                    Log.d(TAG, "TTS init Thread init ok");
                }
            });
        }
        return instance;
    }

    /**
     * Ignores both arguments and always returns 0.
     */
    public int setParam(int key, int ret) {
        Log.d(TAG, "[TTSSolutionJ:setParam]");
        return 0;
    }

    /**
     * 获取tts 暂停状态
     * @return 暫停状態
     */
    public boolean isPaused() {
        boolean res=false;
        if(jPlayer!=null) {
            // 3: paused
            res=jPlayer.getStatus() == 3;
        }
        return res;
    }


    public boolean  isSpecking(){

        boolean res=false;
        if(jPlayer!=null) {
            // 2: playing
            res = jPlayer.getStatus() == 2;
        }
        return res;
    }
    /**
     * 语音合成
     * @param  text  文本内容
     * @return 错误码
     */

    public int startSpeak(final String text) {
        Log.d(TAG, "[TTSSolutionJ:startSpeak] text=" + text+" ,jPlayer="+jPlayer);

        // Any completion that arrives before the new text reaches progress index 0 is reported as
        // an interruption, since it belongs to the utterance being replaced.
        isCallStoped=true;

        if (jPlayer != null) {
            Log.d(TAG, "to  threadPoolSingle.execute()");

            threadPoolSingle.execute(new Runnable() {
                @Override
                public void run() {

                    // 0: not yet initialized, wait for init to finish
                    if(jPlayer.getStatus()==0) {
                        // Waits until init has run, checking every 500 ms, then plays.
                        synchronized (ttsInitLock) {
                            try {
                                // notify is sent only when init succeeds and a listener is set, so
                                // the 500 ms timeout is what lets the loop notice ttsInited in the
                                // other cases.
                                while (!ttsInited) {
                                    ttsInitLock.wait(500);
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // Status 3 is paused (see isPaused); a paused utterance is stopped before the
                    // new text is played.
                    if(jPlayer.getStatus() == 3)
                    {
                        jPlayer.stop();
                    }
                    jPlayer.play(play_type, text);
                    Log.d(TAG, "ttsPlay text:" + text);
                }
            });

        }


        return 0;
    }

    /**
     * 暫停播放
     */
    public int pauseSpeak() {
        Log.d(TAG, "[TTSSolutionJ:pauseSpeak]" );
        if (jPlayer != null) {
            //接口提示使用jPlayer，单个线程暂停或播放数据，避免发生异常错误
            threadPoolSingle.execute(new Runnable() {
                @Override
                public void run() {

                    jPlayer.pause();

                }
            });
        }
        return 0;
    }

    /**
     * 恢復播放
     */
    public int  resumeSpeak() {
        Log.d(TAG, "[TTSSolutionJ:resumeSpeak]" );
        if (jPlayer != null) {
            //接口提示使用jPlayer，单个线程暂停或播放数据，避免发生异常错误
            threadPoolSingle.execute(new Runnable() {
                @Override
                public void run() {

                    jPlayer.resume();

                }
            });
        }
        return 0;
    }

    /**
     * 退出
     */
    public int stopSpeak() {
        Log.d(TAG, "[TTSSolutionJ:stopSpeak]");
        isCallStoped=true;
        if (jPlayer != null) {
            //接口提示使用jPlayer，单个线程暂停或播放数据，避免发生异常错误
            threadPoolSingle.execute(new Runnable() {
                @Override
                public void run() {
                    jPlayer.stop();
                }
            });
        }
        return 0;
    }
    /**
     * 退出
     */
    public int sessionStop(String sesssionId) {
        Log.d(TAG, "[TTSSolutionJ:sessionStop] ");
        // Calls end() directly on the caller's thread rather than through the executor, so it is
        // not ordered with queued play, pause or stop tasks.
        jPlayer.end();
        return 0;
    }

    /**
     * Runs on the main looper, so the player is built and its listeners are registered on the main
     * thread. Message code 2 is the only one it handles.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            //1.初始化TTS
            String resDir=String.valueOf(msg.obj);
            if (msg.what == 2) {

                // The player is built only while the status is still 0; a later message skips the
                // rebuild and reports success again.
                if(jPlayer.getStatus()==0) {

                    String usc_CN_name = resDir + "/tts/libZhangNan_CN.so";
                    String usc_EN_name = resDir + "/tts/libZhangNan_EN.so";
                    String usc_DM_name = resDir + "/tts/libZhangNan_DM.so";
                    jPlayer = new TTSPlayer();
                    int res = jPlayer.init(usc_CN_name, usc_EN_name, usc_DM_name);
                    Log.d(TAG, "jPlayer init=" + res);
                    jPlayer.setCompleteListener(TTSSolutionJ.this);
                    jPlayer.setProgressListener(TTSSolutionJ.this);
                    jPlayer.setErrorListener(TTSSolutionJ.this);
                    // This is set even when init returns nonzero, so a waiting startSpeak goes on
                    // to call play.
                    ttsInited = true;

                    if (ttsListener != null) {

                        if (res == 0) {
                            synchronized (ttsInitLock) {
                                ttsInitLock.notify();//唤醒等待初始化的线程
                            }
                            // Success is reported as code 100 and failure as code 101, each with a
                            // fixed text.
                            ttsListener.onTTSState(100, "初始化成功");
                        } else {
                            ttsListener.onTTSState(101, "初始化失败");
                        }
                    }
                }
                else
                {
                    // 已经初始化过，直接回调成功
                    Log.d(TAG, "[handler ttsPlayer!=null and tts has inited]");
                    if (ttsListener != null) {
                        ttsListener.onTTSState(100, "初始化成功");
                    }
                }
            }
        }
    };

    /**
     * Runs on a pool thread. Assets are copied only when isCopyRes is true and verifyNeedUpdate
     * says the copy is out of date. resDir rides as the message's obj and is turned back into a
     * String by the Handler.
     */
    private void init(final String resDir,final boolean isCopyRes) {

        if(isCopyRes) {
            //copy资源
            Log.d(TAG, "verifyNedUpdate tts");
            if(AssetsUtils.verifyNeedUpdate(context,"tts",resDir))
            {
                Log.d(TAG, "copy TTS ....");
                AssetsUtils.copyAssetsFolder(context,"tts",resDir);
                Log.d(TAG, "copy TTS ok");

            }
        }


        Message msg = Message.obtain(handler, 2,resDir);
        msg.sendToTarget();
    }

    public void setListener(TTSListener l) {
        Log.d(TAG, "TTSSolutionJ setListener l=" + l);
        ttsListener = l;
    }


    @Override
    public void onProgressChange(int textIndex, int textLen) {
        // Index 0 marks the start of a new utterance; only there is onPlayBegin sent and
        // isCallStoped cleared.
        if(textIndex==0) {
            Log.d(TAG, "onTTSBegin (ttsListener != null):" + (ttsListener != null));
            if (ttsListener != null) {
                ttsListener.onPlayBegin();
            }
            isCallStoped=false;
        }

        if (ttsListener != null ) {
            Log.v(TAG, "onTTSProgress (ttsListener != null):" + (ttsListener != null) + ", textIndex=" + textIndex + ", textlen=" + textLen);
            // Progress is forwarded with status 0 and null data.
            ttsListener.onProgressReturn(0,textIndex,textLen,null);
        }
    }



    @Override
    public void onError(int status) {
        Log.d(TAG, "onError arg0=" + status);

        if (ttsListener != null) {
            // The player's status is passed through as the state code; only 4 and 5 get a specific
            // message text.
            if (status == 4) {
                ttsListener.onTTSState(status,"状态出错");
            }
            else if (status == 5) {
                ttsListener.onTTSState(status,"tts资源不存在");
            }
            else {
                ttsListener.onTTSState(status,"ERROR");
            }
        }
    }

    @Override
    public void onComplete() {
        Log.d(TAG, "onComplete (ttsListener != null):" + (ttsListener != null)+" ,isCallStoped="+isCallStoped);
        if (ttsListener == null) {
            return;
        }

        //强制调用stop时的complete回调
        if(!isCallStoped){
            ttsListener.onPlayCompleted();
        }else{
            ttsListener.onPlayInterrupted();
        }
    }
}
