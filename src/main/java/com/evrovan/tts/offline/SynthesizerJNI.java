/*
 * Declares native methods for an offline text-to-speech engine, named for setup from dictionary
 * and voice files, text-to-audio synthesis, release, and for reading or changing pitch, speed,
 * volume, reverb, echo, model index and a user dictionary. Instance methods are reached through
 * one lazily created shared object, while the static ones are called on the class itself.
 */
package com.evrovan.tts.offline;

import android.content.res.AssetManager;

/**
 * 离线合成引擎（JNI，库ttsoff）
 */
public class SynthesizerJNI {
    private static SynthesizerJNI instance;

    /**
     * Lazily creates the one shared instance; synchronized so two threads calling at once cannot
     * each create their own.
     */
    public static synchronized SynthesizerJNI getInstance() {
        if (instance == null) {
            instance = new SynthesizerJNI();
        }
        return instance;
    }

    public native int init(String dictFile, String sndFile);

    /** 合成一段音频（16kHz 16位），无更多数据时返回null或空数组 */
    public native byte[] synthesize(String text);

    public native void release();

    public native void setAddPitch(float addPitch);

    public native void setMulPitch(int mulPitch);

    public native void setReverbVolume(float volume);

    public native void setSpeed(int speed);

    public native void setVolume(int volume);

    public static native int setModelIdx(int idx);

    public static native int getModelIdx();

    public static native int getMulPitch();

    public static native float getReverbVolume();

    public static native float getVolume();

    public static native int getSpeed();

    /** JSON：name, id, version, description */
    public static native String getCurrentModelInformation();

    public static native int addEcho(float delay, float decay);

    public static native int resetEcho();

    public static native int addWord(String dict);

    public static native int buildDict();

    public static native int clearUserDict();

    public static native void releaseOtherModels();

    public static native int initFromAsset(AssetManager assetManager, String dictFile, String sndFile);

    public static native int initDictFromAssetModelFromFile(AssetManager assetManager, String dictFile, String sndFile);
}
