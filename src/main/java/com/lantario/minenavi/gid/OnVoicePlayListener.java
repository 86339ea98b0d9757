/*
 * Callback that receives navigation voice text for TTS playback.
 */
package com.lantario.minenavi.gid;

//用于TTS语音的播报
public interface OnVoicePlayListener {
	void playNaviVoice(String voice);
}
