/*
 * The array field is public and non-final, so either side can swap in a new array.
 */
package com.velvalia.ejtts;

/**
 * 引擎与回调之间传递的字节缓冲
 */
public class ByteBuffer
{
    public byte[] arrBytes;
}
