package com.eltanix.sdk.common;

public final class Version {

	// whether to save data
	public static boolean isSaveData = false; 

	// sdk version
	public static String getVersion() {
		return "SpeechSDK(PSDK) Version-3.2.0";
	}
}
