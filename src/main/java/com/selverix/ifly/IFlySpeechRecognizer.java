/*
 * Keeps one lazily created recognizer object that stores the Context passed to init and the result
 * listener given to setIFlyRecognizeListener. showReconigizerDialog runs the private setParam
 * step, and nothing in this class calls the stored listener.
 */
package com.selverix.ifly;

import android.content.Context;

public class IFlySpeechRecognizer {
	private static final String TAG = "IFlySpeechRecognizer";
	
	private Context mContext;
	private static IFlySpeechRecognizer mInstance = null;
	private IFlyRecognizeListener mIFlyRecognizeListener;
	
	public static IFlySpeechRecognizer getInstance(){
		if(mInstance == null){
			mInstance = new IFlySpeechRecognizer();
		}
		
		return mInstance;
	}
	
	public void init(Context context){
		mContext = context;
	}
	
	public void setIFlyRecognizeListener(IFlyRecognizeListener level){
		mIFlyRecognizeListener = level;
	}
	
    public void showReconigizerDialog() {
    	setParam();
    }
    
    private void setParam() {
    }
    
    public interface IFlyRecognizeListener{
    	public void IFlyRecognizeResult(String value);
    }
}
