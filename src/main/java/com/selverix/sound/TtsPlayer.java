/*
 * Singleton that filters navigation prompt text and passes it to the voice-play listener
 * registered with MNaviGid instead of playing audio itself. play checks two mute settings and a
 * minimum length, and strips a leading "*05" marker. The audio-focus and completion listeners call
 * pause, resume, stop and abandonAudioFocus, so mAudioManager must be set through getAudioManager,
 * which needs init to have supplied a Context.
 */
package com.selverix.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;

import com.lantario.minenavi.MNaviGid;
import com.lantario.minenavi.gid.OnVoicePlayListener;
import com.selverix.common.CLog;
import com.selverix.jni.NaviStore;

public class TtsPlayer {

	/**
	 * TAG
	 */
	private static final String TAG = "TtsPlayer";
	private Context mContext = null;
	private static TtsPlayer mInstance = null;
	private AudioManager mAudioManager = null;
	private static final int LOSS_FOCUS = 0;
	private static final int GET_FOCUS = 1;
	/**
	 * Written by the focus listener; play does not read it.
	 */
	private int mFocusStatus = LOSS_FOCUS;
	

	/**
	 * 默认构造方法
	 */
	private TtsPlayer() {
		
	}

	
	private AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
		@Override
		public void onAudioFocusChange(int focusChange) {
			// A transient loss pauses and marks focus as lost but keeps the focus request, so a
			// later gain can resume.
			if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
				CLog.i(TAG, "AUDIOFOCUS_LOSS_TRANSIENT");
				pause();
				mFocusStatus=LOSS_FOCUS;
			} else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
				CLog.i(TAG, "AUDIOFOCUS_LOSS");
				mFocusStatus=LOSS_FOCUS;
				Log.d("video", "mFocusStatus = "+mFocusStatus);
				// A permanent loss gives up the focus request before stopping.
				mAudioManager.abandonAudioFocus(mOnAudioFocusChangeListener);
				stop();
			} else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
				CLog.i(TAG, "AUDIOFOCUS_GAIN");
				resume();
			}
		}
	};
	
	MediaPlayer.OnCompletionListener mCompletionListener = new MediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer mp) {
			// Looping playback keeps focus; one-shot playback releases it when it ends.
			if (!mp.isLooping()) {
				//释放焦点
				mAudioManager.abandonAudioFocus(mOnAudioFocusChangeListener);
			}
		}
	};
	
	/**
	 * Caches the system AudioManager; mContext must already be set, or this throws.
	 */
	private boolean getAudioManager() {
		if (mAudioManager == null) {
			mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
		}

		return mAudioManager != null;
	}
	
	/**
	 * 创建该类的唯一对象
	 * 
	 * @return 该类的唯一对象
	 */
	public static TtsPlayer getInstance() {
		if (mInstance == null) {
			mInstance = new TtsPlayer();
		}

		return mInstance;
	}
	
	/**
	 * 初始化
	 */
	public void init(Context context) {
		this.mContext = context;
	}
	
	/**
	 * Delegates to play(content); isInterrupted does not change the result.
	 */
	public void play(boolean isInterrupted, String content) {
		play(content);
	}
	
	/**
	 * 播放
	 * @param content
	 */
	public void play(String content) {
		boolean isMute = NaviStore.getInstance().isVoiceMute();
		if(isMute){
			return;
		}
		requestFocus();
		
		// Removes the three-character marker, so "*05Turn left" becomes "Turn left", and "*05"
		// alone returns right away.
		if(content.length()>=3&&(content.substring(0, 3).equals("*05"))){
			if(content.length()-3<=0){
				return;
			}
			content = content.substring(3, content.length());
		}
		// Text shorter than two characters is dropped, so "*05a" reduces to "a" and is not spoken.
		if (TextUtils.isEmpty(content)||content.length()<2) {
			return;
		}
		if (MNaviGid.getInstance().getGidOption().isMute) {
			return;
		}

		OnVoicePlayListener onVoicePlayListener = MNaviGid.getInstance().getOnVoicePlayListener();
		// With no listener registered, the text is only logged.
		if (onVoicePlayListener != null) {
			onVoicePlayListener.playNaviVoice(content);
		}
		CLog.i(TAG, content);
		
	}
	
	// 始终视为已获得焦点
	private boolean requestFocus(){
		return true;
	}
	
	public void releaseFocus() {
	}
	
	/**
	 * Returns true on every call.
	 */
	public boolean isPlaying() {
		return true;
	}
	
	public void pause() {
	}

	public void resume() {
	}
	
	public void stop() {
	}
}
