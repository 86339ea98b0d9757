/*
 * Mutable holder for a native session value. getSession and getValue both return the same field.
 */
package com.velvalia.ejttsplayer;

/**
 * 合成会话句柄
 */
final class TtsSessionHandle
{
    private long session;

    long getSession()
    {
        return session;
    }

    void setSession(long session)
    {
        this.session = session;
    }

    long getValue()
    {
        return session;
    }
}
