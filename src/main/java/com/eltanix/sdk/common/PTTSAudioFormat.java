/*
 * Numbers each PTTS audio format by its declaration position.
 */
package com.eltanix.sdk.common;

/**
 * PTTS音频格式
 * AudioFormat
 */
public enum PTTSAudioFormat {
	
	/** normal*/
	PTTS_FORMAT_PCM_NORMAL,
	
	/** 16bit-8kHz */
	PTTS_FORMAT_PCM_16B8K,
	
	/** 16bit-11kHz*/
	PTTS_FORMAT_PCM_16B11K,
	
	/** 16bit-16kHz*/
	PTTS_FORMAT_PCM_16B16K,
	
	/** 16bit-22kHz*/
	PTTS_FORMAT_PCM_16B22K,
	
	/** Alaw(8bps-8kHz) */
	PTTS_FORMAT_A_LAW,
	
	/** Mulaw(8bps-8kHz)*/
	PTTS_FORMAT_MU_LAW;
	
	public final int code;
	
	private PTTSAudioFormat(){
		// ordinal() is already set before this body runs, so the codes go from 0 (PCM_NORMAL) to 6
		// (MU_LAW) and shift if the constants are reordered.
		this.code = super.ordinal();
	}
	

}
