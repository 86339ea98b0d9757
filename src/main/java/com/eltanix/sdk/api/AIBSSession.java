/*
 * Process-wide facade over the speech engine. createAIBSEngineAuthorized builds one AIBSSession
 * together with a shared AIBSSolution, and every instance method delegates to that solution,
 * mostly after logging. Both objects live in static fields, so a repeat create call returns the
 * same session and only swaps the listener. freeAIBSEngine clears both fields, so callers must
 * create again before using the engine further.
 */
package com.eltanix.sdk.api;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.eltanix.sdk.common.AIBSEngineParam;
import com.eltanix.sdk.common.AIBSEngineWorkMode;
import com.eltanix.sdk.solution.AIBSSolution;

/**
 * <p>AIBS Engine主类</p>
 */
public final class AIBSSession
{
	private static final String TAG = "AIBSSession_" + "PASS_Eltanix";
	/**
	 * volatile so that the unlocked first null check in createAIBSEngineAuthorized sees a fully
	 * constructed instance, which is the double-checked locking pattern.
	 */
	private static volatile AIBSSession aibsSession = null;
	/**
	 * Set inside the lock before aibsSession is set, and cleared together with it in
	 * freeAIBSEngine.
	 */
	private static AIBSSolution aibsSolution = null;

	private AIBSSession()
	{
	}

	/**
	 * 创建AIBS Engine Api
	 * 
	 * @param context Android Context,不能为空
	 * @param srListener AIBS引擎回调监听，不能为空
	 * @param resFile AIBS引擎资源文件路径，为null时使用默认路径
	 * @return AIBSSession AIBS Engine 实例
	 */
	public static AIBSSession createAIBSEngine(Context context, 
			AIBSListener srListener, String resFile)
	{
		// Delegates with all three credentials null, so both entry points share the singleton and
		// default-path logic.
		return createAIBSEngineAuthorized(context, srListener, resFile, null, null, null);
	}

	/**
	 * 创建AIBS Engine Authorized Api 
	 * 
	 * @param context Android Context,不能为空
	 * @param srListener AIBS引擎回调监听，不能为空
	 * @param resFile AIBS引擎资源文件路径，为null时使用默认路径
	 * @param appId 用户id,授权认证需要填写,否则置为null
	 * @param appKey 用户key,授权认证需要填写,否则置为null
	 * @param appSecret 用户密码,授权认证需要填写,否则置为null
	 * @return AIBSSession AIBS Engine 实例
	 */
	public static AIBSSession createAIBSEngineAuthorized(Context context, 
			AIBSListener srListener, String resFile, String appId, String appKey, String appSecret)
	{
		// Key and secret are masked; the log shows only whether they are null.
		Log.d(TAG, "createAIBSEngineAutorized file=" + resFile 
				+ " ,appId=" + appId
				+ " ,appKey=" + (appKey == null ? "null" : "***")
				+ " ,appSecret=" + (appSecret == null ? "null" : "***"));
		
		// Checked on every call, even when a session already exists.
		if (context == null || srListener == null)
		{
			Log.e(
					TAG,
					"createAIBSEngine because context == null || srListener == null file="
							+ resFile);
			throw new NullPointerException("传入的Context或者AIBSListener为null");
		}

		if (aibsSession == null)
		{
			synchronized (AIBSSession.class)
			{
				// A second check under the class lock keeps two racing first callers from each
				// building a solution.
				if (aibsSession == null)
				{
					Log.d(TAG, "aibsSession = null, so new a AIBSSession");

					String configFile = resFile;
					// A null resFile falls back to a fixed decoder.conf path under the external
					// storage root.
					if (configFile == null)
					{
						//默认使用
						configFile = Environment.getExternalStorageDirectory().getPath() + "/eltanix/resource/decoder.conf";
						Log.d(TAG, "file is null,so use default path file=" + configFile);
					}

					//单例AIBS类
					aibsSolution = AIBSSolution.getInstance(context, srListener, configFile, false,
							                                    appId, appKey, appSecret);
					// Assigned after the solution, so a non-null session means aibsSolution has
					// already been set.
					aibsSession = new AIBSSession();
				}
			}
		} else {
			Log.d(TAG, "aibsSession is not null,setListener");
			// On reuse, resFile and the credentials are ignored; only the listener is replaced.
			aibsSolution.setListener(srListener);
		}
		return aibsSession;
	}

	/**
	 * 启动AIBS Engine引擎
	 * 
	 * @return 错误码见AIBSSolution#start()
	 */
	public int startAIBSEngine()
	{
		Log.d(TAG, "startAIBSEngine");
		return aibsSolution.start();
	}

	/**
	 * 取消AIBS Engine识别结果，但是并不停止AIBS Engine引擎
	 * 
	 * @return 错误码见AIBSSolution#cancel()
	 */
	public int cancelAIBSEngine()
	{
		Log.d(TAG, "cancelAIBSEngine");
		return aibsSolution.cancel();
	}

	/**
	 * 停止AIBS Engine引擎
	 * 
	 * @return 错误码见AIBSSolution#stop()
	 */
	public int stopAIBSEngine()
	{
		Log.d(TAG, "stopAIBSEngine");
		return aibsSolution.stop();
	}

	/**
	 * 释放Session实例
	 * 
	 * @return 错误码见AIBSSolution#freeAIBSEngine()
	 */
	public int freeAIBSEngine()
	{
		Log.d(TAG, "freeAIBSEngine");
		// Frees the native engine first, then drops both statics so the next create call builds a
		// fresh pair.
		int ret = aibsSolution.freeAIBSEngine();
		aibsSession = null;
		aibsSolution = null;
		return ret;
	}

	/**
	 * 输入语音数据，进行AIBS Engine 识别
	 * 
	 * @return 错误码见AIBSSolution#processData(byte[], int, int)
	 */
	public int processData(byte[] data, int offSet, int length)
	{
		// Unlike the other methods it does not log, so audio chunks pass straight through with
		// their offset and length.
		return aibsSolution.processData(data, offSet, length);
	}

	/**
	 * 设置AIBS Engine参数
	 * 
	 * @return 错误码见AIBSSolution#setAIBSEngineParam(AIBSEngineParam, String)
	 * */
	public int setAIBSEngineParam(AIBSEngineParam param, String value)
	{
		Log.d(TAG, "setAIBSEngineParam param=" + param + " ,value=" + value);
		return aibsSolution.setAIBSEngineParam(param, value);
	}

	/**
	 * 设置个性化信息
	 */
	public int setPersonalizedInfo(String jsonUlist, String audioPath, float threshold) {
		Log.d(TAG, "setPersonalizedInfo jsonUlist=" + jsonUlist);
		return aibsSolution.setPersonalizedInfo(jsonUlist, audioPath, threshold);
	}

	public int addASRScope(String scopeName) {
		Log.d(TAG, "addASRScope scopeName=" + scopeName);
		return aibsSolution.addAsrScope(scopeName);
	}

	/**
	 * 切换模型
	 */
	public int switchASRModel(String asrModel) {
		Log.d(TAG, "switchASRModel file=" + asrModel);
		return aibsSolution.switchSrModel(asrModel);
	}

	/*
		切换AIBS工作模式
	 */
	public int setEngineWorkMode(AIBSEngineWorkMode mode) {
		Log.d(TAG, "setEngineWorkMode mode=" + mode);
		return aibsSolution.setEngineWorkMode(mode);
	}

	/**
	 * 开启TTS
 	 * @param state 播放状态，true-播放TTS，false-不播放TTS
	 */
	public int setPlayTTS(boolean state) {
		Log.d(TAG, "setPlayTTS state=" + state);
		return aibsSolution.setPlayTTS(state);
	}

	/**
	 * 设置唤醒词
	 */
	public int setWakeupWord(String wakeup, float threshold) {
		Log.d(TAG, "setWakeupWord word=" + wakeup + " ,threshold=" + threshold);
		return aibsSolution.setWakeupWord(wakeup, threshold);
	}

	/**
	 * 获取唤醒词
	 */
	public String getWakeupWord() {
		Log.d(TAG, "getWakeupWord");
		return aibsSolution.getWakeupWord();
	}

	public boolean isRecording() {
		return aibsSolution.isRecording();
	}
}
