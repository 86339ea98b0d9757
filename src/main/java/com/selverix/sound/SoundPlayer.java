/*
 * Plays raw 16-bit PCM buffers through a streaming AudioTrack at 8000 Hz. Each play call starts
 * the track, applies the stored voice volume, writes one buffer and stops. Playback is skipped
 * while TtsPlayer reports that it is playing, and release frees the track.
 */
package com.selverix.sound;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.selverix.jni.NaviStore;

/**
 * PCM流媒体播放类
 */
public class SoundPlayer {

	/**
	 * 音频处理参数
	 */
	private SoundParam mSoundParam = null;
	/**
	 * Android系统PCM音频处理类AudioTrack
	 */
	private AudioTrack mAudioTrack = null;
	private AudioManager mAudioManager;

	public SoundPlayer() {
		// Parameters must exist before createAudioTrack reads them.
		mSoundParam = getSoundParam();
		try {
			createAudioTrack();
		} catch (Exception e) {
			// If creation fails, the exception is only printed and mAudioTrack stays null.
			e.printStackTrace();
		}
	}
	
	private SoundParam getSoundParam() {
		SoundParam soundParam = new SoundParam();

		soundParam.mFrequency = 8000;
		soundParam.mChannel = 3;
		soundParam.mSampBit = AudioFormat.ENCODING_PCM_16BIT;

		return soundParam;
	}

	/**
	 * 创建AudioTrack类<br>
	 * 音频播放:使用AudioTrack类<br>
	 * Android平台（应用层）只能够播放PCM数据,PCM是pulse Code Modulation(脉冲编码调制)
	 * 
	 * @throws Exception
	 */
	private void createAudioTrack() throws Exception {
		// 获得构建对象的最小缓冲区大小
		int streamType = AudioManager.STREAM_MUSIC;
		int sampleRateInHz = mSoundParam.mFrequency;
		int channelConfig = mSoundParam.mChannel;
		int audioFormat = mSoundParam.mSampBit;
		int bufferSizeInBytes = 0;
		// Uses the smallest buffer the platform accepts for this rate, channel setting and format;
		// in stream mode, larger writes are fed through it in pieces.
		bufferSizeInBytes = AudioTrack.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
		int mode = AudioTrack.MODE_STREAM;
		mAudioTrack = new AudioTrack(streamType, sampleRateInHz, channelConfig, audioFormat, bufferSizeInBytes, mode);
	}
	

	private float getMinVolume(){
		return AudioTrack.getMinVolume();
	}
	
	private float getMaxVolume(){
		return AudioTrack.getMaxVolume();
	}

	/**
	 * 播放音频
	 * 
	 * @param audiodata
	 * @param sizeInBytes
	 */
	public void play(final byte[] audiodata, final int sizeInBytes) {
		// Yields to speech output: nothing is written while TtsPlayer reports that it is playing.
		if (TtsPlayer.getInstance().isPlaying()) {
			return;
		}
		mAudioTrack.play();
		float minVolum = getMinVolume();
		float maxVolum = getMaxVolume();
		
		int voiceValue = NaviStore.getInstance().getVoiceValue();
		
		// Maps the stored 0–100 setting to a gain, so 80 gives 0.8f on both channels.
		float value = (float)voiceValue/100;
		
		mAudioTrack.setStereoVolume(value, value);
		// In stream mode, write blocks until all sizeInBytes bytes are queued.
		mAudioTrack.write(audiodata, 0, sizeInBytes);
		mAudioTrack.stop();
	}

	/**
	 * 释放播放音频资源
	 */
	public void release() {
		// The field is nulled after release, so repeated calls do nothing and the player cannot
		// play again afterward.
		if (mAudioTrack != null) {
			mAudioTrack.stop();
			mAudioTrack.release();
			mAudioTrack = null;
		}
	}

}
