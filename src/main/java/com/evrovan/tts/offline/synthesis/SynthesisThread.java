/*
 * Runs text-to-speech synthesis on its own looper thread. run() posts a start message to the UI
 * handler, prepares a looper, hands its control handler to the player and posts message 1 to
 * itself, which makes synthesizeAll walk the player's input list. String entries are synthesized
 * chunk by chunk through the native synthesizer and queued on the player's WavQueue, while Integer
 * entries load asset audio, scale it by volume and queue it. Chunks, errors and the total duration
 * go to the UI handler as messages 18, 0 and 17. stopSynthesis clears the running flag and posts
 * message 2 to quit the looper, and release takes synthLock so the native synthesizer is not freed
 * during a synthesize call.
 */
package com.evrovan.tts.offline.synthesis;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evrovan.tts.offline.SynthesizerJNI;
import com.evrovan.tts.offline.TTSPlayer;
import com.evrovan.tts.offline.util.Logger;

import java.util.List;

public class SynthesisThread  extends Thread{
	
	private List<Object> inputTexts= null;	//存放输入的文本，可能是文字，也可能是资源索引
	private int mode = 2;
	private TTSPlayer player = null;
	private SynthesizerJNI synthesizer = null;
	private Handler controlHandler;
	private Handler uiHandler = null;
	private int textIndex = 0;
	/**
	 * Seconds of synthesized audio so far, counted as 2 bytes per sample at 16000 samples per
	 * second.
	 */
	Float durationSeconds = 0f;
	private volatile boolean running = true;
	private final Object synthLock = new Object();

	
	public SynthesisThread(TTSPlayer player, Handler handler, SynthesizerJNI tts) 
	{
		super();
		this.player = player;
		this.synthesizer = tts;
		this.uiHandler = handler;
		inputTexts = player.getInputTexts();
	}
	
	/**
	 * Stops the loop before reporting; the error code travels in arg1. Code 4 marks a synthesis
	 * failure and code 5 a release failure.
	 */
	private void notifyError(int error){
		stopSynthesis();
		if(uiHandler==null||player==null)
			return;
		Message m = uiHandler.obtainMessage(0);//向uiHandler发送错误消息，这里的0是指消息的种类
		m.arg1 = error;
		m.sendToTarget();
	}
	
	private void sendDuration(Float duration) {
		if(uiHandler==null||player==null)
			return;
		Message msg = uiHandler.obtainMessage(17, duration);
		msg.sendToTarget();
		
	}
	
	private void sendAudioChunk(Object loc) {
		if(uiHandler==null||player==null)
			return;
		Message msg = uiHandler.obtainMessage(18, loc);
		msg.sendToTarget();
		
	}
	
	/**
	 * Packs each sample big-endian, high byte first, so 0x1234 becomes 0x12 then 0x34; the output
	 * is twice the input length.
	 */
	public static byte[] shortsToBytes(short[] data) {  
		 int j = data.length;  
		 byte[] b = new byte[j << 1];  
		 for (int i = 0; i < j; i++) {  
			  int a = (int) data[i];  
			  int b0 = a >> 8;  
			  int b1 = a >> 0;  
			  b[i << 1 ] = (byte) b0;  
			  b[(i << 1) + 1] = (byte) b1;  
		 }  
		 return b;  
	 }
	
	/**
	 * Reverses shortsToBytes; an odd trailing byte is dropped by the halving shift, and the low
	 * byte is masked so its sign does not spill into the high bits.
	 */
	public static short[] bytesToShorts(byte[] bytes) {  		
		int j = bytes.length >> 1;  
		short[] sh = new short[j];  
		for (int i = 0; i < j; i++) {  
			int a = bytes[i<<1] << 8;
			int b = bytes[(i<<1)+1] & 0xff;
			sh[i] = (short) (a | b);  
		}  
		return sh;
	 } 

	
	private void synthesizeAll() {
	 	try{
	 		while(textIndex<inputTexts.size()&&running) {
	    		Object input = inputTexts.get(textIndex);

				if(!(input instanceof Integer)) {

					String text = (String) input;
					boolean textDone = false;
					// The first call passes the text and later calls pass an empty string, so the
					// synthesizer yields successive chunks until a null or empty result marks the
					// text done.
					while(running) {
						boolean isOver = player.WavQueue.size()==0?true:false;

						player.writeLog("enter synchronized mSynthesizerJNI");
						byte[] midResult;
						synchronized (synthLock) {
							if(synthesizer==null){
								player.writeLog("mSynthesizerJNI error");
								return;
							}
							midResult = synthesizer.synthesize(text);
						}

						if(!running) {
							return;
						}

							if(midResult!=null && midResult.length!=0){
								// For example, 32000 bytes / 2 / 16000 gives 1 second.
								durationSeconds+=midResult.length/2f/16000f;//累计时长，单位s

								if(player.getIfPlay()) {
									player.WavQueue.offer(midResult);
								}
								sendAudioChunk(midResult);

							}
							else {
								Logger.log("sync_stop_tts", "isTTS is false");
								textDone = true;
								break;
							}

						text = "";
					}
					//合成被停止时不再处理后续输入
					if(!textDone) {
						return;
					}
				} else {

					byte[] bytes = player.readAssetsData((Integer)input);
					float volume = player.getVolume();
					double vol = volume;
					// Scales by volume divided by 9, so a volume of 9 leaves samples unchanged and
					// 4.5 halves them.
					vol = vol/9;
					float av = (float)vol;

					if(bytes.length > 0) {
						short[] shortBytes = bytesToShorts(bytes);
						for(int i = 0 ; i< shortBytes.length;i++) {
							shortBytes[i] *= av;
						}
						bytes = shortsToBytes(shortBytes);
						player.WavQueue.offer( bytes );
					}
				}

				textIndex+=1;
			}
		}
	    catch (Exception e)
	    {
	    	player.writeLog("synthesize"+e.toString());
	    	notifyError(4);
	    	return;
	    }
		// The duration is reported only when every input was processed, not after a stop or an
		// early return.
		if(textIndex==inputTexts.size()){
			stopSynthesis();
	 		sendDuration(durationSeconds);
	    }
	}

	private void sendStart() {
		if(uiHandler==null||player==null)
			return;
		Message m = uiHandler.obtainMessage(16);
		m.sendToTarget();
	}
	
	public void stopSynthesis()
	{
		Handler handler = controlHandler;
		if(handler!=null) {
			running = false;
			handler.obtainMessage(2).sendToTarget();
		}
	}
	
	public void release()
	{
		try {
			player.writeLog("begin release");
			synchronized (synthLock) {
				if(synthesizer!=null)
				{
					synthesizer.release();
					synthesizer = null;
				}
			}
		}catch (Exception e){
			notifyError(5);
		}		
	}

	@Override
	public void run() {
    	sendStart();
	    Looper.prepare();
	    controlHandler = new Handler(Looper.myLooper()) {
	    	@Override
    	    public void handleMessage(Message msg) {
    	        super.handleMessage(msg);
    	        switch (msg.what) {
    	            case 1:	//开始合成全部输入
    	            	synthesizeAll();
    	                break;
    	            case 2:	//停止并退出looper
	            		// Nulling controlHandler makes later stopSynthesis calls do nothing, so
	            		// the quit message is not posted again.
	            		Looper.myLooper().quit();
	            		controlHandler = null;
	            		Logger.log("stoptts", "quit looper");
	            		break;
    	        }
    	      }
    	};
    	player.setSyncHandler(controlHandler);
    	controlHandler.obtainMessage(1).sendToTarget();
    	Looper.loop();
	}

}
