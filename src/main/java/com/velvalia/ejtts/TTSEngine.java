/*
 * Static JNI declarations for a native speech engine. The static block loads its shared library
 * when the class is first used, so a missing library fails there with UnsatisfiedLinkError.
 * jtTTSInit and jtTTSGetParam return values through LongInt, while the other calls take the
 * session as a plain long.
 */
package com.velvalia.ejtts;

/**
 * ejTTS合成引擎（JNI）
 */
public class TTSEngine
{
    static
    {
        System.loadLibrary("ejtts");
    }

    public static native int jtTTSInit(String cnLib, String enLib, String dmLib, LongInt hSession);

    public static native int jtTTSSetParam(long hSession, int param, long value);

    public static native int jtTTSGetParam(long hSession, int param, LongInt value);

    public static native int jtTTSSetBackAudio(long hSession, String alias);

    public static native int jtTTSSetOutputVoiceCB(long hSession, ITTSOutputVoiceProc proc);

    public static native int jtTTSSetInputTextCB(long hSession, ITTSInputTextProc proc);

    public static native int jtTTSSetProgessCB(long hSession, ITTSProgressProc proc);

    public static native int jtTTSSynthesize(long hSession);

    public static native int jtTTSSynthStop(long hSession);

    public static native int jtTTSEnd(long hSession);
}
