/*
 * Thin wrappers over android.util.Log that add a fixed tag prefix to each message and log it at
 * the matching level.
 */
package com.selverix.common;

import android.util.Log;

public final class CLog 
{
	/**
	 * While this flag is true every call logs; setting it false silences all four levels at once.
	 */
	private static final boolean mIsOutput = true;

    public static void i(String tag, String msg)
    {
        if (mIsOutput)
        {
            msg = "[MineNavi]" + msg;
            Log.i(tag, msg);
        }
    }

    public static void d(String tag, String msg)
    {
        if (mIsOutput)
        {
            msg = "[MineNavi]" + msg;
            Log.d(tag, msg);
        }
    }
    public static void e(String tag, String msg)
    {
        if (mIsOutput)
        {
            msg = "[MineNavi]" + msg;
            Log.e(tag, msg);
        }
    }

    public static void v(String tag, String msg)
    {
        if (mIsOutput)
        {
            msg = "[MineNavi]" + msg;
            Log.v(tag, msg);
        }
    }
}
