/*
 * Single-method callback that the native engine calls to get text. The int result goes back to the
 * engine.
 */
package com.velvalia.ejtts;

/**
 * 引擎读取合成文本的回调：填充pBuffer，piSize传入请求长度、传出实际长度
 */
public interface ITTSInputTextProc
{
    int callBackProc(ByteBuffer pBuffer, LongInt piSize);
}
