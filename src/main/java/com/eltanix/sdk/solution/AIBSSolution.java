/*
 * Wraps a native speech decoder as a singleton. getInstance creates the engine, and each start()
 * opens a numbered session. Audio is captured at 16000 through one of three recorders, or supplied
 * by the caller when the audio source parameter is 1; either way each chunk goes through
 * processData to the decoder. Decoder and recorder events are queued on one shared single-thread
 * executor, which calls the listener in order and drops results tagged with an older session. The
 * expected call order is getInstance, optional setAIBSEngineParam, start, then stop or cancel;
 * freeAIBSEngine releases the engine and clears the singleton.
 */
package com.eltanix.sdk.solution;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.eltanix.jni.DecoderJni;
import com.eltanix.sdk.api.AIBSListener;
import com.eltanix.sdk.audioRecord.AsyncTaskAudioRecord;
import com.eltanix.sdk.audioRecord.AudioRecordService;
import com.eltanix.sdk.audioRecord.AudioRecordThread;
import com.eltanix.sdk.audioRecord.ServiceAudioRecord;
import com.eltanix.sdk.common.AIBSEngineParam;
import com.eltanix.sdk.common.AIBSEngineWorkMode;
import com.eltanix.sdk.common.Version;
import com.eltanix.sdk.util.AssetsUtils;
import com.eltanix.sdk.util.JSONFormat;
import com.eltanix.sdk.util.LogUtils;
import com.eltanix.sdk.util.MathUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AIBSSolution {
	private static final String TAG = "AIBSSolution_ASR_PASS_Eltanix";
	/**
	 * Set by the first getInstance call and cleared by freeAIBSEngine.
	 */
	private static AIBSSolution instance;
	/**
	 * Static and replaced by every getInstance and setListener call, so only the most recent
	 * listener receives callbacks.
	 */
	private static AIBSListener listener;
	private AudioRecordThread audioRecordThread;
	private Context context;
	/**
	 * Chunk counter used to throttle logging in processData: it logs at chunks 0, 100, 200 and so
	 * on, and start() resets it.
	 */
	private int showLogFlag = 0;
	/**
	 * Total bytes handed to the decoder since the last start(); it is only logged, in stopDecoder.
	 */
	private int processedDataToDecoderAudioLen = 0;
	/**
	 * Guarded by synchronized(this). It is opened in start() when Version.isSaveData is set,
	 * written in processData and closed in stopRecord.
	 */
	private FileOutputStream fos;

	private ServiceAudioRecord serviceAudioRecord;// 用service的方式进行录音
	private AsyncTaskAudioRecord audioRecordTask;
	/**
	 * Static, so every instance shares one worker thread and events run strictly in the order they
	 * were posted.
	 */
	private static ExecutorService threadPoolSingle = Executors
			.newSingleThreadExecutor();
	private String resDir;
	/**
	 * Incremented by start() and cancel(). Events carrying a lower non-zero id are discarded in
	 * sendOutStateAndResult.
	 */
	private int sessionId = 0;
	/**
	 * Set through ENGINE_PARAM_AUDIO_SOURCE; the value 1 makes start() skip internal recording.
	 */
	private int audio_source_type = 0;
	private DecoderJni decoderJni;
	/**
	 * These two flags are set on the executor thread when event 160 or 2 passes through; nothing
	 * in this class clears them again.
	 */
	private boolean AUTHORIZATION_EXPIRED = false;
	private boolean INIT_FAILED = false;

	private AIBSSolution(Context context, AIBSListener outListener,
			String resDir, boolean isCopyRes, String appid, String appKey,
			String appSecret) {
		Log.d(TAG, "onConstructor");
		this.context = context;
		listener = outListener;
		this.resDir = resDir;
		decoderJni = new DecoderJni(new DecoderJniListenerImpl());
		Log.d(TAG, "start to create");
		int r = -1;
		// The authorized engine is used only when all three credentials are non-null; otherwise
		// the plain engine is created, with an optional asset copy. The return code is only
		// logged.
		if (appid != null && appKey != null && appSecret != null) {
			r = createAIBSEngineAuthorized(resDir, appid, appKey, appSecret);
		} else {
			r = create(resDir, isCopyRes);
		}
		Log.d(TAG, " create ok  ret=" + r);

		if (ServiceAudioRecord.isUseThisFunction) {
			serviceAudioRecord = ServiceAudioRecord.getInstance(context);
		}
		Log.d(TAG, "onConstructor ok");

	}

	private int createAIBSEngineAuthorized(String file, String appid,
			String appKey, String appSecret) {
		Log.d(TAG, "createAIBSEngineAuthorized file=" + file + " ,appid="
				+ appid + " ,appKey=*** ,appSecret=***");
		long r = decoderJni.createAibsEngineAuthorized(file, appid, appKey,
				appSecret);
		Log.d(TAG, "create Decoder ok resDir=" + resDir + ", ret=" + r);
		return (int) r;
	}

	// create AIBSEngine
	private int create(String resDir, boolean update) {
		// When update is true, the "resource" and "wakeup" asset folders are each copied into
		// resDir only if verifyNeedUpdate says so, and this happens before the native engine loads
		// from resDir.
		Log.d(TAG, "[AIBSlution:create] resDir=" + resDir + ", isCopyRes="
				+ update);
		if (update) {
			Log.d(TAG, "verify resource");
			if (AssetsUtils.verifyNeedUpdate(context, "resource", resDir)) {
				Log.d(TAG, "copy resource ......");
				AssetsUtils.copyAssetsFolder(context, "resource", resDir);
				Log.d(TAG, "copy resource ok");
			}
		if (AssetsUtils.verifyNeedUpdate(context, "wakeup", resDir)) {
				AssetsUtils.copyAssetsFolder(context,  "wakeup", resDir);
			}

		}
		long r = decoderJni.createAibsEngine(resDir);
		Log.d(TAG, "create Decoder ok resDir=" + resDir + ", ret=" + r);
		return (int) r;
	}

	// get AIBSEngineInstance
	public static AIBSSolution getInstance(Context context,
			AIBSListener outListener, String resDir, boolean isCopyRes,
			String appid, String appKey, String appSecret) {
		Log.d(TAG, "AIBSlution:getInstance  instance=" + instance
				+ ", SpeechSDK version=" + Version.getVersion());

		// Once an instance exists, the context, resDir and credentials of later calls are ignored;
		// only the listener is replaced.
		if (instance == null) {
			instance = new AIBSSolution(context, outListener, resDir,
					isCopyRes, appid, appKey, appSecret);
		}
		listener = outListener;
		Log.d(TAG, "Version=" + Version.getVersion());
		return instance;
	}

	// start Decoder
	public int start() {
		Log.d(TAG, "-------------------------------START[AIBSlution:Start]  ,INIT_FAILED="
				+ INIT_FAILED
				+ " ,AUTHORIZATION_EXPIRED="
				+ AUTHORIZATION_EXPIRED
				+ " ,Version=" + Version.getVersion() + " ------------------------------");
		// 首先判断是否初始化失败或者是授权过期
		if (AUTHORIZATION_EXPIRED) {
			// These checks run before sessionId is incremented, so a rejected start leaves the
			// session number unchanged.
			sendOutStateAndResultPost(160,
					(long) sessionId, "授权失败", 0);
			return -1;
		}
		if(INIT_FAILED){
			sendOutStateAndResultPost(2,
					(long) sessionId, "初始化失败", 0);
			return -1;
		}
		
		// The new id is passed to the engine as the task id so that its results carry it. For
		// example, the first start yields 1, after which results tagged 0 or 1 are delivered.
		sessionId++;
		showLogFlag = 0;
		processedDataToDecoderAudioLen = 0;
		Log.d(TAG, "开始decoder set sessionId=" + sessionId);
		decoderJni.setAibsEngineParam(
				AIBSEngineParam.ENGINE_PARAM_SR_TASK_ID.code, sessionId);
		int ret = decoderJni.startAibsEngine();
		Log.d(TAG, "decoderJNI startDecoder ret=" + ret
				+ " ,audio_source_type=" + audio_source_type);
		if (ret != 0) {
			Log.d(TAG, "start  failed ret=" + ret);
			// Event 5 is sent with session -1 because code 5 passes the session filter whatever
			// its id. This path returns 4, not -1.
			sendOutStateAndResultPost(5,
					Long.valueOf(-1), "sdk start 失败", 0);
			return 4;
		}
		synchronized (this) {
			// Any previous capture file is closed, then a new one named by the current millisecond
			// time is opened under eltanix/sdkData. An open failure is only printed, so capture
			// stays off for this session.
			if (Version.isSaveData) {
				try {
					if (fos != null) {
						fos.close();
						fos = null;
					}
					String saveDir = Environment
							.getExternalStorageDirectory()
							.getPath()
							+ "/eltanix/sdkData/";
					new File(saveDir).mkdirs();
					String str = saveDir + System.currentTimeMillis() + ".pcm";
					Log.d(TAG, "sdkData saveDir=" + str);

					fos = new FileOutputStream(str);
				} catch (FileNotFoundException e1) {
					e1.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				fos = null;
			}
		}
		
		// 外部送入音频时不启动内部录音
		if (audio_source_type == 1) {
			// The decoder is already running; from here on the caller must push audio through
			// processData.
			return 0;
		}
		// The static flags choose the recorder: service first, then AsyncTask, otherwise the
		// thread. An existing AsyncTask or thread recorder is stopped before it is replaced, so
		// two of them never feed processData at once.
		if (ServiceAudioRecord.isUseThisFunction) {
			Log.d(TAG,
					"####################Start Record use Service's way############################");
			serviceAudioRecord.startRecord(recordServiceListener);
		} else if (AsyncTaskAudioRecord.isUseThisFunction) {
			Log.d(TAG,
					"#####################Start Record use AsyncTask's way#################");
			if (audioRecordTask != null) {
				audioRecordTask.stopRecord();
			}
			audioRecordTask = new AsyncTaskAudioRecord();
			audioRecordTask.execute(16000, asyncTaskRecordListenerImpl,
					sessionId);
		} else {
			Log.d(TAG,
					"#####################start record,use AudioRecordThread's way...#####################");
			if (audioRecordThread != null) {
				audioRecordThread.stopRecord();
			}
			audioRecordThread = new AudioRecordThread(audioRecordThreadListener,
					16000);
			audioRecordThread.starRecord(sessionId);
		}

		return 0;

	}

	// 处理音频数据：回调音量、可选保存到文件，并送入解码器
	public int processData(byte[] buffer, int offset, int length) {
		// Null or empty input returns -1 before volume reporting, file writing or decoding
		// happens.
		if (buffer == null || length == 0) {
			Log.w(TAG,
					"[AIBSlution:appendAudioData] audioBytes == null or audioLength == 0");
			return -1;
		}
		if (listener != null) {// 当前的录音音量大小
			// The volume level is delivered directly on the calling thread, bypassing the executor
			// and the session filter.
			int max = MathUtils.getLevel(buffer, offset, length);
			listener.onAIBSEngineCallback(
					260,
					max, "当前音量大小");
		}
		if (showLogFlag % 100 == 0) {
			Log.d(TAG, "processData  length=" + length);
		}
		showLogFlag++;
		// save voice file
		try {
			// The write is done under the same lock that stopRecord uses to close the file, so it
			// cannot hit a stream that is being closed.
			synchronized (this) {
				if (fos != null) {
					fos.write(buffer, offset, length);

				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			Log.w(TAG,
					"[AIBSlution:appendAudioData] write to the voice file failed");
		}
		processedDataToDecoderAudioLen += length;
		// The decoder receives an array that starts at index 0, so a non-zero offset copies the
		// slice first. For example, offset 320 with length 640 copies bytes 320 to 959.
		int ret = decoderJni.processData(offset == 0 ? buffer
				: Arrays.copyOfRange(buffer, offset, offset + length), length);
		if (ret != 0) {
			Log.d(TAG, "peocessData failed ret=" + ret);
			// A failure is reported as event 5, but ret is still returned to the caller unchanged.
			sendOutStateAndResultPost(5,
					Long.valueOf(-1), "sdk processData 处理数据失败", 0);

		}
		return ret;
	}

	// cancel Decoder
	public int cancel() {
		Log.d(TAG, "(cancelSession) cancel");
		// The session is advanced before stopping, so results still in flight for the old session
		// are dropped by the filter. The method returns 0 even when the native cancel fails.
		sessionId++;
		stopRecord();
		int ret = decoderJni
				.cancelAibsEngine(0);

		Log.d(TAG, "cancelDecoder ret=" + ret);
		if (ret != 0) {
			Log.d(TAG, "cancel failed ret=" + ret);
			sendOutStateAndResultPost(5,
					Long.valueOf(-1), "sdk cancel失败", 0);

		}

		return 0;
	}

	// stop Decoder
	public int stop() {
		Log.d(TAG,
				"-----------------call stop----------------- audioRecordTask="
						+ audioRecordTask);
		// Capture stops before the decoder does, so no chunk arrives after the decoder stops.
		// sessionId is left unchanged, so the session's final results are still delivered.
		stopRecord();
		stopDecoder();
		return 0;
	}

	private void stopRecord() {
		Log.d(TAG, "(stopRecord)");
		if (audioRecordThread != null) {
			audioRecordThread.stopRecord();
			audioRecordThread = null;
		}
		if (audioRecordTask != null) {

			audioRecordTask.stopRecord();

			audioRecordTask = null;
		}
		// The service recorder is a singleton reused across sessions, so it is stopped but not
		// nulled.
		if (serviceAudioRecord != null) {
			serviceAudioRecord.stopRecord();
		}
		// close the voice file
		try {
			synchronized (this) {
				if (fos != null) {
					fos.close();
					fos = null;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			Log.w(TAG, "(stopRecord) close the voice file failed");
		}
	}

	private void stopDecoder() {
		Log.d(TAG, "call stopDecoder processedDataToDecoderAudioLen="
				+ processedDataToDecoderAudioLen);
		int ret = decoderJni.stopAibsEngine();
		Log.d(TAG, "stopDecoder ret=" + ret);
		if (ret != 0) {
			Log.d(TAG, "stopDecoder failed ret=" + ret);
			sendOutStateAndResultPost(5,
					Long.valueOf(-1), "sdk stop失败", 0);

		}

	}

	private void sendOutStateAndResultPost(final int uMsg,
			final long sessionId, final String lParam, final int decoderType) {
		// Codes 260 and 8 are not logged here; every event is queued on the single executor.
		if (uMsg != 260
				&& uMsg != 8) {
			// 音量回调等高频消息不打印日志
			Log.d(TAG, "####sendOutStateAndResultPost### uMsg="
					+ uMsg
					+ ", sessionId="
					+ sessionId
					+ ", lParam="
					+ lParam
					+ " threadPoolSingle.isShutdown()="
					+ threadPoolSingle.isShutdown()
					+ " ,threadPoolSingle.isTerminated()="
					+ threadPoolSingle.isTerminated());
		}
		threadPoolSingle.execute(new Runnable() {
			@Override
			public void run() {
				sendOutStateAndResult(uMsg, sessionId, lParam, decoderType);

			}
		});

	}

	/**
	 * Runs on the executor thread and applies failure flags, the session filter and automatic
	 * stops before calling the listener.
	 */
	private void sendOutStateAndResult(int uMsg, long sessionId, String lParam,
			int decoderType) {
		if (uMsg != 260
				&& uMsg != 8) {
			// 音量回调等高频消息不打印日志
			Log.d(TAG, " sendOutStateAndResult uMsg=" + uMsg + ", sessionId="
					+ sessionId + ", lParam=" + lParam);
		}
		// The flags are set before filtering, so a flagged code marks the instance even when its
		// session id is old.
		if (uMsg == 160) {
			AUTHORIZATION_EXPIRED = true;
		}
		if(uMsg == 2){
			INIT_FAILED = true;
		}
		// 丢弃旧会话的结果
		if ((sessionId == 0) || (sessionId >= this.sessionId)
				|| (uMsg == 2)
				|| (uMsg == 5)) {

			// Getting here means the event passed the filter: its id is 0, it is not older than
			// the current session, or its code is 2 or 5. For example, with this.sessionId at 3,
			// an event tagged 2 is dropped while one tagged 3 or 0 passes. Recording-ended (259)
			// for the current session stops the decoder.
			if (sessionId == this.sessionId
					&& uMsg == 259) {
				Log.d(TAG, "stopDecoder with Record Finish stop decoder");
				stopDecoder();
			}
			// These codes, when tagged with the current session, end capture and close any save
			// file.
			if (sessionId == this.sessionId
					&& (uMsg == 7
							|| uMsg == 98
							|| uMsg == 99
							|| uMsg == 240 || uMsg == 8)) {
				Log.d(TAG, "stopRecord with state=" + uMsg + " ,msg=" + lParam
						+ " ,sessionId=" + this.sessionId);
				stopRecord();
			}

			if (listener != null) {
				LogUtils.d(TAG, ">>>>>>>>>>>>>>>>>>>>>>>PASS OUT>>>>>>>>>>>>>>>>>>>>>>>>>>>>> state="
						+ uMsg
						+ " ,sid="
						+ sessionId
						+ "decoderType="
						+ decoderType
						+ " ,"
						+ "msg="
						+ JSONFormat.format(lParam));
				// The listener runs on the executor thread, and events posted after this one wait
				// until it returns.
				listener.onAIBSEngineCallback(uMsg, decoderType, lParam);
				Log.d(TAG,
						"==============after onAIBSEngineCallback over ====================state="
								+ uMsg);
			}

			return;

		}
		// Events from a superseded session end here and are never delivered.
		Log.d(TAG, "--THROW AWAY AN OLD RESULT-- ,state=" + uMsg
				+ " ,this.sessionid=" + this.sessionId + ", sid=" + sessionId
				+ ", lParam=" + lParam);
	}

	// set parameter
	public int setAIBSEngineParam(AIBSEngineParam para, String value) {
		Log.d(TAG,
				"###################################setParameter,     para="
						+ para
						+ ", value="
						+ value
						+ "                        ,#####################################");
		if (AIBSEngineParam.ENGINE_PARAM_AUDIO_SOURCE == para) {
			// The audio source is stored locally and takes effect at the next start().
			audio_source_type = Integer.valueOf(value);
		} else {
			try {
				// A numeric value goes to the engine as an int parameter, and anything that does
				// not parse falls back to a string parameter. For example, "16000" is sent as an
				// int and "abc" as a string.
				int valueInt = Integer.valueOf(value);
				decoderJni.setAibsEngineParam(para.code, valueInt);

			} catch (NumberFormatException e) {
				decoderJni.setAibsEngineStringParam(para.code, value);

			}
		}
		return 0;
	}

	public void setListener(AIBSListener outListener) {
		listener = outListener;

	}

	// 是否正在录音true 录音中。false未录音
	public boolean isRecording() {
		// In service mode this always returns false. In AsyncTask mode only the task's state
		// counts, and otherwise the recorder thread's state does.
		if (AsyncTaskAudioRecord.isUseThisFunction
				|| ServiceAudioRecord.isUseThisFunction) {
			if (!ServiceAudioRecord.isUseThisFunction && audioRecordTask != null
					&& audioRecordTask.isRecording()) {
				return true;
			}
			return false;
		}

		return audioRecordThread != null && audioRecordThread.isRecording();
	}

	public int setPersonalizedInfo(String jsonUList, String charSet, float weight) {
		LogUtils.d(TAG, "start to uploadDict jsonUlist =" + jsonUList
				+ " ,charSet=" + charSet + " ,weight=" + weight);
		int ret = decoderJni.setPersonalizedInfo(jsonUList, charSet, weight);
		Log.d(TAG, "uploaddict ok ret=" + ret);
		return ret;
	}

	public String getWakeupWord() {
		Log.d(TAG, "getWakeupWord");
		return decoderJni.getWakeupWord();

	}

	public int setWakeupWord(String wakeupWord, float threshold) {
		Log.d(TAG, "setWakeupWord word=" + wakeupWord + " ,threshold="
				+ threshold);
		return decoderJni.setWakeupWord(wakeupWord, threshold);
	}

	public int setEngineWorkMode(AIBSEngineWorkMode workMode) {
		Log.d(TAG, "setWorkMode mode=" + workMode);
		return decoderJni.setEngineWorkMode(workMode.code);
	}

	public int switchSrModel(String modelName) {
		Log.d(TAG, "switchSrModel file=" + modelName);
		return decoderJni.switchAsrModel(modelName);

	}

	public int addAsrScope(String asrScopeDataName) {
		Log.d(TAG, "addAsrScope scopeName=" + asrScopeDataName);
		return decoderJni.addAsrScope(asrScopeDataName);
	}

	public int setPlayTTS(boolean state) {
		Log.d(TAG, "setTTSState state=" + state);
		return decoderJni.setPlayTTS(state);
	}

	public int freeAIBSEngine() {
		Log.d(TAG, "freeAIBSEngine");
		// Clearing the singleton makes the next getInstance build a new object and native engine;
		// the static listener and executor remain.
		instance = null;
		return decoderJni.freeAibsEngine();
	}

	/**
	 * Routes native callbacks into the executor. Status 161 is rewritten as 7 and stamped with the
	 * current session, so it passes the filter and stops recording.
	 */
	private class DecoderJniListenerImpl implements DecoderJni.Listener {

		@Override
		public void onResultCallback(int status, String result, int sessionId,
				int decoderType) {
			Log.d(TAG, ")))))))))))))))Decoder OUT))))))))))))))))))"
					+ "onResultCallback status= " + status + " ,sessionid="
					+ sessionId + " ,flag=" + decoderType);

			// 状态161转为7，并归属当前会话
			if (status == 161) {
				status = 7;
				sessionId = AIBSSolution.this.sessionId;
			}

			sendOutStateAndResultPost(status, sessionId, result, decoderType);

		}

	}

	/**
	 * Chunks go straight to processData on the recorder thread. States 259, 258 and 257 are posted
	 * with the recorder's own session id, and other states are ignored.
	 */
	private AudioRecordThread.Listener audioRecordThreadListener = new AudioRecordThread.Listener() {

		@Override
		public void onRecordData(byte[] buffer, int offset, int length) {
			processData(buffer, offset, length);
		}

		@Override
		public void onStateChange(int state, int sessionId, String msg) {
			if (state == 259) {
				sendOutStateAndResultPost(
						259, sessionId,
						"录音结束", -1);
			} else if (state == 258) {
				sendOutStateAndResultPost(
						258, sessionId,
						"录音开始", -1);
			} else if (state == 257) {
				sendOutStateAndResultPost(
						257,
						sessionId, "录音失败", -1);
			}

		}
	};

	/**
	 * Service events are posted with session 0, which the filter always accepts. Because sessionId
	 * is at least 1 after start, a 259 from this path never triggers stopDecoder.
	 */
	private AudioRecordService.RecordServiceListener recordServiceListener = new AudioRecordService.RecordServiceListener() {

		@Override
		public void onState(int state) {
			if (state == 259) {
				sendOutStateAndResultPost(
						259, 0L, "录音结束",
						-1);
			} else if (state == 258) {
				sendOutStateAndResultPost(
						258, 0L, "录音开始",
						-1);
			} else if (state == 257) {
				sendOutStateAndResultPost(
						257, 0L,
						"录音失败", -1);
			}
		}

		@Override
		public void onAudioData(byte[] buffer, int offset, int length) {
			processData(buffer, 0, length);

		}
	};

	/**
	 * Forwards states and chunks the same way as the recorder-thread listener, using the session
	 * id the task was started with.
	 */
	private AsyncTaskAudioRecord.Listener asyncTaskRecordListenerImpl = new AsyncTaskAudioRecord.Listener() {

		@Override
		public void onStateChange(int state, int sessionId) {
			Log.d(TAG, "RecordListener onStateChange state=" + state);
			if (state == 259) {
				sendOutStateAndResultPost(
						259, sessionId,
						"录音结束", -1);
			} else if (state == 258) {
				sendOutStateAndResultPost(
						258, sessionId,
						"录音开始", -1);
			} else if (state == 257) {
				sendOutStateAndResultPost(
						257,
						sessionId, "录音失败", -1);
			}
		}

		@Override
		public void onRecordData(byte[] buffer, int offset, int length) {
			processData(buffer, 0, length);
		}

	};
}
