/*
 * The native engine calls this during synthesis, and the int result returns to the engine.
 */
package com.velvalia.ejtts;

/**
 * 合成进度回调：当前处理的文本字节范围
 */
public interface ITTSProgressProc
{
    int callBackProc(long iProcBegin, long iProcLen);
}
