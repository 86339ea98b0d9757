/*
 * Wraps an offline TTSPlayer in a lazily created singleton. getInstance builds the player once,
 * loads the native library, initialises the player from asset files and routes its callbacks
 * through a nested listener. All state is static, so the player, the caller's TTSListener and the
 * context are shared by every reference to the instance. Call getInstance first, then setListener
 * before speaking, because the start and end callbacks forward to whatever listener was last set.
 * Each speak, pause, resume and stop method returns 0 whatever the player does.
 */
package com.eltanix.sdk.solution;

import android.content.Context;
import android.media.AudioManager;
import android.util.Log;

import com.eltanix.sdk.api.TTSListener;
import com.eltanix.sdk.common.PTTSErrorCode;
import com.eltanix.sdk.common.PTTSParam;
import com.evrovan.tts.offline.TTSPlayer;
import com.evrovan.tts.offline.listener.TTSPlayerListener;

import java.io.FileOutputStream;

public final class TTSSolutionS {

    private static final String TAG = "TTSSolutionS_PASS_Eltanix";
    private static TTSSolutionS instance = null;
    private static Context context;

    private static TTSPlayer ttsPlayer = null;
    private static TTSListener ttsListener = null;
    private static DemoTTSPlayerListener ttsPlayerlistener = null;
    private static  FileOutputStream out = null;

    /**
     * Only onStart and onEnd reach the caller, as onPlayBegin and onPlayCompleted on the shared
     * ttsListener; the other callbacks are only logged.
     */
    private static class DemoTTSPlayerListener implements TTSPlayerListener {

        @Override
        public void onSegSyn(byte[] bytes) {
            Log.d(TAG, "onSegSyn bytes.len="+bytes.length);
        }

        @Override
        public void onPause() {
            Log.d(TAG, "onPause");
        }

        @Override
        public void onError(int i) {
            Log.d(TAG, "onError i="+i);
        }

        @Override
        public void onStart() {
            Log.d(TAG, "onStart");
            ttsListener.onPlayBegin();
        }

        @Override
        public void onEnd(String s) {
            Log.d(TAG, "onEnd s="+s);
            ttsListener.onPlayCompleted();
        }

        @Override
        public void onSynEnd(Float aFloat) {
            Log.d(TAG, "onSynEnd");
        }

        @Override
        public void onSpeakProgress(Float aFloat) {
            Log.d(TAG, "onSpeakProgress aFloat="+aFloat);
        }
    }

    /**
     * The static context is replaced on every call, but the player is built only while instance is
     * still null, and later calls return that same instance; resDir and isCopyRes are only logged.
     */
    public static TTSSolutionS getInstance(Context context, String resDir, boolean isCopyRes) {
        Log.d(TAG, "[TTSSolutionS:getInstance]");
        TTSSolutionS.context = context;
        if (instance == null) {

            instance = new TTSSolutionS();

            Log.d(TAG, "init tts start,resDir="+resDir+" ,isCopyRes="+isCopyRes);
            ttsPlayer = new TTSPlayer();
            ttsPlayerlistener = new DemoTTSPlayerListener();
            System.loadLibrary("ttsoff");

            String dictFileName = "stts/dict.dat";
            String sndFileName = "stts/snd-f24.dat";

            int initRet = ttsPlayer.initFromAssets(TTSSolutionS.context, ttsPlayerlistener, dictFileName, sndFileName);
            Log.d(TAG, "initRet="+initRet);
            // The stream type and log flag are set only when init returns zero or more; a negative
            // result is logged, and the instance is still returned.
            if(initRet >= 0 ) {
                ttsPlayer.setStreamType(AudioManager.STREAM_MUSIC);
                ttsPlayer.setWriteLog(true);
            }

        }
        return instance;
    }
    
    public PTTSErrorCode getTTSState() {
        Log.d(TAG, "(getTTSState)");
        // Only two states are reported: playing when the player says so, and PTTS_STATE_INITED for
        // anything else.
        boolean state = ttsPlayer.getIfPlay();
        if (state) {
            Log.d(TAG, "Playing ");
            return PTTSErrorCode.PTTS_STATE_PLAYING;
        }
        return PTTSErrorCode.PTTS_STATE_INITED;
    }

    public int startSpeak(String text) {
        Log.d(TAG, "startSpeak text="+text);
        // Any current speech is stopped before the new text is passed to play, with an empty
        // second argument.
        ttsPlayer.stop();
        ttsPlayer.play(text, "");
        Log.d(TAG, "startSpeak ok");
        return 0;
    }

    public int pauseSpeak() {
        Log.d(TAG, "[TTSSolutionJ:pauseSpeak]");
        ttsPlayer.pause();
        return 0;
    }

    public int resumeSpeak() {
        Log.d(TAG, "[TTSSolutionJ:resumeSpeak]");
        ttsPlayer.resume();
        return 0;
    }

    public int stopSpeak() {
        Log.d(TAG, "[TTSSolutionJ:stopSpeak]");
        ttsPlayer.stop();
        return 0;
    }
    
    public void setListener(TTSListener l) {
        Log.d(TAG,"TTSSolutionJ setListener l="+l);
        ttsListener = l;
    }

    /**
     * Only logs the key, its ordinal and the value; nothing is passed to the player and 0 is
     * returned.
     */
    public int setTTSParameter(PTTSParam key, float value){
        Log.d(TAG,"setTTSParameter key="+key+" ,key.ordinal="+key.ordinal()+" ,value="+value);
        return 0;
    }

}
