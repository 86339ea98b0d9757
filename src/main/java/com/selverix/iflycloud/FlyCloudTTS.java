/*
 * Lazily created cloud text-to-speech object whose play logs the text and current flag, runs the
 * private setParam step, then marks itself playing. The constructor is package-private, so outside
 * code reaches it through getInstance.
 */
package com.selverix.iflycloud;

import android.content.Context;

import com.selverix.common.CLog;

public class FlyCloudTTS {
	private String TAG = "FlyCloudTTS";
	private Context mContext = null;
    private static FlyCloudTTS mInstance = null;
    private boolean mIsPlaying = false;
    
    private String voicer = "xiaoyan";
    
    FlyCloudTTS() {
    	
    }
    
    public static FlyCloudTTS getInstance() {
    	if(mInstance == null) {
    		mInstance = new FlyCloudTTS();
    	}
    	
    	return mInstance;
    }
    
    public void init(Context context){
    }
    
    public void play(String playStr){
    	CLog.i(TAG, playStr + " mIsPlaying = " + mIsPlaying);
    	if(mIsPlaying){
    	}
    	
    	setParam();
    	
    	mIsPlaying = true;
    }
    
    private void setParam(){
    }
}
