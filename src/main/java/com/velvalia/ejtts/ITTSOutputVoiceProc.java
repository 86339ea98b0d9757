/*
 * Receives synthesised audio chunks from the native engine, together with the caller's userData
 * value.
 */
package com.velvalia.ejtts;

/**
 * 引擎输出合成音的回调，iVoiceSize为0表示合成结束
 */
public interface ITTSOutputVoiceProc
{
    int callBackProc(long userData, ByteBuffer outVoiceBuf, long iVoiceSize);
}
