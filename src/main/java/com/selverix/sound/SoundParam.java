package com.selverix.sound;

/**
 * PCM音频参数
 */
public class SoundParam {
    /** 采样率 */
    public int mFrequency;
    /** 声道配置 */
    public int mChannel;
    /** 采样位数（编码） */
    public int mSampBit;
}
