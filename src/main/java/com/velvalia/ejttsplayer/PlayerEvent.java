/*
 * Immutable event that carries only a type code, set once in the constructor.
 */
package com.velvalia.ejttsplayer;

/**
 * 播放器事件：0开始，1暂停，2恢复，3进度，4缓冲，5完成，6内部错误，7设备错误
 */
class PlayerEvent
{
    private final int type;

    PlayerEvent(int type)
    {
        this.type = type;
    }

    int getType()
    {
        return type;
    }
}
