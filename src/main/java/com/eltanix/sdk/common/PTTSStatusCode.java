package com.eltanix.sdk.common;

public final class PTTSStatusCode {

	// tts engine init status code
	public static final int STATE_TTS_INIT_SUCCESS       = 0x64;
	public static final int STATE_TTS_INIT_FAILED        = 0x65;
	
	// constants only, not instantiable
	private PTTSStatusCode(){}

}
