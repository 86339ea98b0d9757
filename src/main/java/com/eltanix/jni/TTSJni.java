/*
 * Java binding for a native text-to-speech library. Native methods initialize, configure, run and
 * stop synthesis, and the native layer calls back onProgress and onAudioData, which pass their
 * data on to an optional listener.
 */
package com.eltanix.jni;

import android.util.Log;

public final class TTSJni {

  private static final String TAG = "TTSJni_ptts_PASS_Eltanix";

  /**
   * May stay null, because setListener is optional. Both callbacks check it and then only log.
   */
  private OnAudioDataListener listener;

  public void setListener(OnAudioDataListener l) {
    this.listener = l;
  }

  public static interface OnAudioDataListener {

    public void onProgress(int type, int j1, int len, String s);

    public void onAudioData(byte[] data);
  }

  public native int initTTS(String assetsRoot);

  public native void setTtsParam(int paramId, float value);

  public native int setParam(int paramId, int i);

  public native int ttsSetLogLevel(int logLevel);

  public native float getParam(int paramId);

  public native int synthStart(String text);

  public native int synthesizeText(String text);

  public native int synthesize();

  public native int synthStop();

  public native int close();

  public native String getVersion();

  // these callback funs are for JNI layer
  public void onProgress(int type, int j1, int len, String s) {
    // Runs on whatever thread the native layer calls back on, so the listener is invoked on that
    // same thread.
    Log.d(TAG, "onProgress  type=" + type + " ,index=" + j1 + " ,len=" + len + " ,value=" + s);
    if (this.listener != null) {
      this.listener.onProgress(type, j1, len, s);
    }
  }


  public void onAudioData(byte[] data) {
    Log.d(TAG, "data =" + data);
    if (this.listener != null) {
      this.listener.onAudioData(data);
    }
  }

  static {
    // Loaded during class initialization, so native calls resolve on first use.
    System.loadLibrary("ptts");
  }

}
