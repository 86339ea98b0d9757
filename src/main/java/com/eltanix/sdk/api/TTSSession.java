/*
 * Process-wide TTS facade that chooses one of three backends from the static flags: TTSSolution
 * when usePTTS is set, otherwise TTSSolutionS when useSTTS is set, otherwise TTSSolutionJ.
 * createInstance builds the single session, and its constructor obtains the chosen backend and
 * registers the listener. Each later call re-reads the flags and dispatches to the matching
 * backend field, so the flags must stay unchanged after creation. Most control methods serialize
 * on a fair lock held by the session.
 */
package com.eltanix.sdk.api;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.eltanix.sdk.common.PTTSErrorCode;
import com.eltanix.sdk.common.PTTSParam;
import com.eltanix.sdk.common.Version;
import com.eltanix.sdk.solution.TTSSolution;
import com.eltanix.sdk.solution.TTSSolutionJ;
import com.eltanix.sdk.solution.TTSSolutionS;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * TTS SDK Api
 */
public final class TTSSession {
	private static final String TAG = "TTSSession_" + "TTS_PASS_Eltanix";

	/**
	 * Checked twice around a class-level lock in createInstance, so only one session is
	 * constructed.
	 */
	private static TTSSession ttsSession = null;
	/**
	 * Only the backend field that matches the flags at construction is assigned; the other two
	 * stay null.
	 */
	private static TTSSolution ttsSolution = null;
    private static TTSSolutionJ ttsSolutionJ = null;
    private static TTSSolutionS ttsSolutionS = null;

    /**
     * A fair lock, so waiting threads acquire it in arrival order.
     */
    private Lock ttsSessionLock = new ReentrantLock(true);

    //控制是否是pTTS1
	public static boolean usePTTS = true;
	//控制是否是pTTS2
	public static boolean useSTTS = false;

	private TTSSession(Context context, TTSListener listener, String resDir)
	{
		//使用配置文件资源目录resDir
	    Log.d(TAG, "(TTSSession) resDir=" + resDir);
	    // usePTTS takes precedence: if both flags are true, TTSSolution is used and useSTTS is
	    // ignored.
	    if (usePTTS) {
	    	//PTTS 1
	    	ttsSolution = TTSSolution.getInstance(context, resDir, false);

            ttsSolution.setListener(listener);
        } else if (useSTTS) {
            //PTTS 2
            ttsSolutionS = TTSSolutionS.getInstance(context, resDir, false);

            ttsSolutionS.setListener(listener);
        } else {
            ttsSolutionJ = TTSSolutionJ.getInstance(context, resDir, false);

            ttsSolutionJ.setListener(listener);
        }
	}

	/**
	 * 创建TTS Api
	 * 
	 * @param context Android Context,不能为空
	 * @param srListener PTTS引擎事件监听信息，不能为空
	 * @param resFile PTTS引擎资源存放路径，为null时使用默认路径
	 * @return TTSSession TTS 实例
	 */
	public static TTSSession createInstance(Context context,
			TTSListener srListener, String resFile) {
		Log.d(TAG, "(createInstance) resDir=" + resFile 
				+ " ,version=" + Version.getVersion());

		if (context == null || srListener == null) { 
			Log.e(TAG, "(createInstance)  because context == null || srListener == null ,resDir="+ resFile);
			throw new NullPointerException("传入的Context或者TTSListener为null");
		}

		if (ttsSession == null) {
			synchronized (TTSSession.class) {
				if (ttsSession == null) {
					Log.d(TAG, "ttsSession = null, so new a TTSSession");
					String tts_res_path = resFile;
					// A null resFile falls back to a directory under external storage, with a
					// trailing slash.
					if (tts_res_path == null) {
						// The default resource directory is "eltanix/" under external storage,
						// with a trailing slash.
						tts_res_path = Environment.getExternalStorageDirectory()
								+ "/eltanix/";
					}
					ttsSession = new TTSSession(context, srListener, tts_res_path);
				}
			}
		} else {
		    //设置Listener
		    if (usePTTS) {
                // On reuse, resFile is ignored; only the listener of the currently selected
                // backend is replaced.
                ttsSolution.setListener(srListener);
            } else if (useSTTS) {
                ttsSolutionS.setListener(srListener);
            } else {
                ttsSolutionJ.setListener(srListener);
            }
		}

		return ttsSession;
	}

	/**
	 * 设置 TTS 参数
	 * @param paramId TTSParamId
	 * @param value value
	 * @return int
	 */
	@Deprecated
	public int setParameter(int paramId, int value) {
		ttsSessionLock.lock();
		int ret = -1;
		// Only the TTSSolutionJ backend takes integer parameters. With either other flag set, it
		// returns -1 without calling anything.
		if (!usePTTS && !useSTTS) {
			ret = ttsSolutionJ.setParam(paramId, value);
		}
		ttsSessionLock.unlock();
		return ret;
	}

    /**
     * 设置 TTS 参数
     * @param param TTSParamId
     * @param value value
     * @return int
     */
	public int setTTSParameter(PTTSParam param, float value) {
		ttsSessionLock.lock();
		int ret = 0;
		if (usePTTS) {
        	// Applies only to TTSSolution; with the other backends it returns 0 and applies
        	// nothing.
        	ret = ttsSolution.setTTSParameter(param, value);
		}
		ttsSessionLock.unlock();
		return ret;
	}

	/**
	 * 获取 TTS 状态
	 * @return PTTSErrorCode
	 */
	public PTTSErrorCode getTTSState() {
		if (usePTTS) {
			return ttsSolution.getTTSState();
		} else if (useSTTS) {
			return ttsSolutionS.getTTSState();
		} else {
			// TTSSolutionJ exposes only a speaking flag, which maps to PLAYING when true and
			// INITED otherwise.
			if (ttsSolutionJ.isSpecking()) {
				return PTTSErrorCode.PTTS_STATE_PLAYING;
			} else {
				return PTTSErrorCode.PTTS_STATE_INITED;
			}
		}
	}

	/**
	 * 开启TTS 需要合成文本
	 * 
	 * @param text 合成文本
	 * @return 错误码
	 */
	public int startTTS(String text) {
		ttsSessionLock.lock();

		try {
			Log.d(TAG, "(startTTS) version=" + Version.getVersion() + " ,text=" + text);
            //tts
            int errorCode = 0;
    
            // Null or empty text returns -1 before any backend call, and the finally block still
            // releases the lock.
            if (text == null || text.isEmpty()) {
                Log.w(TAG, "[TtsSession:startSpeak] tts text is null or empty");
                return -1;
            }
            if (usePTTS) {
            	errorCode = ttsSolution.startSpeak(text);
            } else if (useSTTS) {
            	errorCode = ttsSolutionS.startSpeak(text);
            } else {
    			errorCode = ttsSolutionJ.startSpeak(text);
    		}
	    	return errorCode;
		} finally {
        	ttsSessionLock.unlock();
		}
	}

	/**
	 * 暂停合成语音
	 * @return 错误码
	 */
	public int pauseTTS() {
		Log.d(TAG, "(pauseTTS)");
        int ret = -1;
		// Acquired after the log line, and released in finally whichever backend runs.
		ttsSessionLock.lock();
		try {
	    	if (usePTTS) {
	    		ret = ttsSolution.pauseSpeak();
	        } else if (useSTTS) {
	        	ret = ttsSolutionS.pauseSpeak();
	        } else {
	        	ret = ttsSolutionJ.pauseSpeak();
	        }
	        return ret;
		} finally {
			ttsSessionLock.unlock();
		}
	}

	/**
	 * 恢复合成语音
	 * @return 错误码
	 */
	public int resumeTTS() {
        int ret = -1;
		ttsSessionLock.lock();
		Log.d(TAG, "(resumeTTS)");
        if (usePTTS) {
        	Log.d(TAG, "[TtsSession:pauseSpeak]");
        	ret = ttsSolution.resumeSpeak();
        } else if (useSTTS) {
        	ret = ttsSolutionS.resumeSpeak();
        } else {
        	ret = ttsSolutionJ.resumeSpeak();
        }
		ttsSessionLock.unlock();
		return ret;
	}

	/**
	 * 停止合成语音
	 */
	public int stopTTS() {
		ttsSessionLock.lock();
        Log.d(TAG, "(stopTTS)");
		// Starts at 0, and each branch overwrites it with the backend's own result code.
		int ret = 0;
        if (usePTTS) {
			ret = ttsSolution.stopSpeak();
        } else if (useSTTS) {
        	ret = ttsSolutionS.stopSpeak();
        } else {
        	ret = ttsSolutionJ.stopSpeak();
        }
		ttsSessionLock.unlock();
		return ret;
	}

	/**
	 * 获取 TTS Engine Version
	 * 
	 * @return Version String
	 */
	public String getVersion() {
		// Stays null unless the TTSSolution backend is active.
		String version = null;
		if (usePTTS) {
			version = ttsSolution.getVersion();
		}

        return version;
	}

}
