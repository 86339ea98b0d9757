/*
 * Mutable long box used as an out-parameter, since Java passes primitives by value.
 */
package com.velvalia.ejtts;

/**
 * 引擎传出的长整数
 */
public class LongInt
{
    public long nValue;
}
