/*
 * Background service that starts the shared Bluetooth server once and turns its status messages
 * into toasts. Each text received from a client is shown and then rebroadcast as an intent with
 * the action ACTION_SEND_CAR.
 */
package com.selverix.send2car;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.Toast;

public class SendToCarService extends Service {
	
	public static final String ACTION_SEND_CAR = "com.selverix.send2car.service.SendToCarService";
	public static final String POI_INFO = "";
	
	
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		// Skips a new listen when the shared server is already marked as started, so a second
		// creation does not open a second server socket.
		if (!BluetoothServerUtils.getInstance().isConnect()) {
			BluetoothServerUtils.getInstance().onAccept(LinkDetectedHandler);
		}
	}
	
	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Created with the service, so it runs on the service's main thread, and toasts raised by
	 * messages from the Bluetooth threads are shown there.
	 */
	private Handler LinkDetectedHandler = new Handler() {    
        @Override  
        public void handleMessage(Message msg) {
        	if (msg.what == BluetoothServerUtils.what_connectFail) {//连接失败
        		Toast.makeText(getApplicationContext(), "", 3000).show();;
        	}else if (msg.what == BluetoothServerUtils.what_connectSuccess) {//连接成功
        		Toast.makeText(getApplicationContext(), "", 3000).show();
        	}else if (msg.what == BluetoothServerUtils.what_connecting) {
        		
        	}else if (msg.what == BluetoothServerUtils.what_sendMessage) {//发送数据
        		// The same received text is both shown and carried in the broadcast extra under
        		// the POI_INFO key.
        		Toast.makeText(getApplicationContext(), String.valueOf(msg.obj), 5000).show();
        		String msgStr = String.valueOf(msg.obj);
        		Intent intent = new Intent();
        		intent.putExtra(POI_INFO, msgStr);
        		intent.setAction(ACTION_SEND_CAR);
        		sendBroadcast(intent);
        	}
        } 
   };


}
