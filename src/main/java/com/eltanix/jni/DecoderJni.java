/*
 * Java binding for a native speech library that is loaded once, when the class is initialized.
 * Each instance forwards engine control to native code: create, start, stop, cancel, parameters,
 * scopes, model, wake word and work mode. Native code reports results back through
 * onResultCallback, which relays them to the Listener given at construction.
 */
package com.eltanix.jni;

import android.util.Log;

/**
 * DecoderJni = AIBS engine + ASR engine
 */

public final class DecoderJni {

  private static final String TAG = "DecoderJni_PASS_Eltanix";

  /**
   * Must be non-null, because onResultCallback calls it without a check.
   */
  private Listener listener;

  public DecoderJni(Listener listener) {
    this.listener = listener;
  }

  public static interface Listener {
    public void onResultCallback(int status, String appSessionId, int count, int id);
  }

  public native long createAibsEngine(String file);

  public native long createAibsEngineAuthorized(String file, String appId, String appKey, String appSecret);

  public native int freeAibsEngine();

  public native int addAsrScope(String scopeName);

  public native int processData(byte[] data, int len);

  public native int cancelAibsEngine(int sessionId);

  public native int startAibsEngine();

  public native int stopAibsEngine();

  public native int setAibsEngineFloatParam(int paramId, float value);

  public native int setAibsEngineParam(int paramId, int value);

  public native int setAibsEngineStringParam(int paramId, String value);

  /*
    设置个人信息
  */
  public native int setPersonalizedInfo(String userList, String audioPath, float threshold);

  /*
    切换模型
   */
  public native int switchAsrModel(String model);

  public native int setPlayTTS(boolean isPlay);

  /**
   * 切换工作模式
   */
  public native int setEngineWorkMode(int mode);

  /**
   * 唤醒词设置
   */
  public native int setWakeupWord(String wakeupText, float triggerThreshold);

  /**
   * 唤醒词获取
   */
  public native String getWakeupWord();

  public static native int initSignalHandler();

  /**
   * Invoked from the native layer. It decodes the result bytes with the platform default charset
   * and passes status, count and id through unchanged.
   */
  public void onResultCallback(int status, String appSessionId, int count, int id, byte[] result) {
    Log.d(TAG, "status=" + status + "  ,__result=" + result + " ,sessionId=" + count);
    listener.onResultCallback(status, new String(result), count, id);
  }

  static {
    // Loaded during class initialization, so the native methods resolve before any instance can
    // call them.
    System.loadLibrary("Decode");
  }


}
