/*
 * Lazily created text-to-speech front end whose play method filters and prepares a prompt from
 * NaviStore settings. init must run first so that play has the Context the ding sound needs.
 */
package com.selverix.ifly;

import android.content.Context;
import android.util.Log;

import com.selverix.common.Utility;
import com.selverix.jni.NaviStore;

public class IFlyTts {
	protected static final String TAG = "IFlyTts";
	
	private Context mContext;
	private static IFlyTts mInstance = null;
	private boolean mIsPlaying = false;
	
	public static IFlyTts getInstance(){
		if(mInstance == null){
			mInstance = new IFlyTts();
		}
		
		return mInstance;
	}
	
	private IFlyTts(){
		
	}
	
	public void init(Context context){
		mIsPlaying = false;
		mContext = context;
	}
	
	public void uninit(){
		
	}
	
	public void resume(){
		Log.d(TAG, "resume");
	}
	
	public void pause(){
		Log.d(TAG, "pause");
	}
	
	public void stop(){
		Log.d(TAG, "stop");
	}
	
	public void play(String text){
		Log.d(TAG, "play");
		if(mIsPlaying){
			return ;
		}
		
		if(NaviStore.getInstance().isVoiceMute()){
			return;
		}
		
		// A leading "*05" means ding first, then speak the rest. "*05Turn left" dings and goes on
		// with "Turn left", while "*05" alone dings and returns. A null text throws
		// NullPointerException here.
		if(text.length() >= 3 && text.substring(0, 3).equals("*05")){
			Utility.playDing(mContext);
			if(text.length() - 3 <= 0){
				return ;
			}
			else
				text = text.substring(3, text.length());
		}

		// Roles 1, 2 and 3 map to [m3], [m4] and [m7], and any other value keeps the [m3] default.
		String voiceRole = "[m3]";
		switch (NaviStore.getInstance().getVoiceRole()) {
		case 1:
			voiceRole = "[m3]";
			break;			
		case 2:
			voiceRole = "[m4]";
			break;
		case 3:
			voiceRole = "[m7]";
			break;
		default:
			break;
		}
		
		// Integer math turns the voice value into a tag: 55 gives 550/100 = 5, so "[v5]", and
		// anything below 10 gives "[v0]".
		String voiceValue = "[v" + String.valueOf(NaviStore.getInstance().getVoiceValue() * 10 / 100) + "]";
		String s = voiceRole + voiceValue + text;
	}
	
	public boolean isPlaying(){
		return mIsPlaying;
	}
}
