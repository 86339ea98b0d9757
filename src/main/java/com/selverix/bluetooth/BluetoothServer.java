/*
 * Runs a one-client Bluetooth RFCOMM server and connects its byte stream to NaviBluetooth. init
 * registers a receiver for adapter state broadcasts. When the adapter reports it is turning on,
 * the receiver calls onStart, which starts ServerThread to listen, accept one socket and launch a
 * reader that passes each received chunk to NaviBluetooth.putData. sendMessageHandle and sendData
 * write to that same mSocket from the caller's thread, and shutdownServer tears the connection
 * down on a separate thread.
 */
package com.selverix.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.selverix.jni.NaviBluetooth;
import com.selverix.jni.NaviMain;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public class BluetoothServer {
	private static final String TAG = "BluetoothServer"; 
	private static BluetoothServer mInstance = null;	
	private boolean mIsConnect = false;
	private android.bluetooth.BluetoothServerSocket mServerSocket = null;
	private ServerThread mStartServerThread = null;
	private android.bluetooth.BluetoothSocket mSocket = null;
	private readThread mReadThread = null;
	private IBluetoothStatusListener mIBluetoothStatusListener = null;
	private Context mContext = null;
	private BluetoothServer()
	{
		
	}
	public static BluetoothServer getInstance()
	{
		if (mInstance == null)
		{
			mInstance = new BluetoothServer();
		}
		return mInstance;
	}
	public void registerStatus(IBluetoothStatusListener listener)
	{
		mIBluetoothStatusListener = listener;
	}
	/**
	 * Registering the receiver here is what lets the adapter turning on start the server through
	 * onStart.
	 */
	public void init(Context context)
	{
		mContext = context;
		IntentFilter filter = new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED");
		mContext.registerReceiver(mBtChangeReceiver, filter);
	}
	/**
	 * mIsConnect becomes true as soon as the listening thread starts, before any client has
	 * connected.
	 */
	public void onStart() {
		mStartServerThread = new ServerThread();
		mStartServerThread.start();
		mIsConnect = true;


	}
	/**
	 * Sends the string's bytes in the platform default charset. Until a client is accepted,
	 * mSocket is null and the call does nothing. A write failure is reported through
	 * NaviBluetooth.disconnect.
	 */
	public void sendMessageHandle(String string) {
		BluetoothSocket  socket = null;
		// The local copy keeps the null check and the write on the same socket even if
		// shutdownServer clears mSocket at the same moment.
		socket = mSocket;
		if (socket == null)
		{
			return;
		}
		try
		{
			OutputStream os = socket.getOutputStream();
			os.write(string.getBytes());
		}catch (IOException e)
		{
			e.printStackTrace();
			NaviBluetooth.getInstance().disconnect();
		}
	}
	/**
	 * Writes the whole buf array in one call, with the same null-socket skip and
	 * disconnect-on-failure handling as sendMessageHandle.
	 */
	public void sendData(byte[] buf,int length) {
		BluetoothSocket  socket = null;
		socket = mSocket;
		if (socket == null)
		{
			return;
		}
		try
		{
			OutputStream os = socket.getOutputStream();
			os.write(buf);
		}catch (IOException e)
		{
			NaviBluetooth.getInstance().disconnect();
			e.printStackTrace();
			
		}

	}
	/**
	 * Cleanup runs on its own thread so closing sockets does not block the caller, and mIsConnect
	 * is cleared before that cleanup finishes.
	 */
	public void shutdownServer() {
		new Thread() {
			
			@Override
			public void run() {
				if(mStartServerThread != null) {
					mStartServerThread.interrupt();
					mStartServerThread = null;
				}
				if (mReadThread !=null)
				{
					mReadThread.interrupt();
					mReadThread = null;
				}
				try {
					// Closing the client socket makes the reader's blocked read throw, which
					// closes the stream and reports a disconnect.
					if(mSocket != null) {
						mSocket.close();
						mSocket = null;
					}
					
					// Closing the server socket makes a pending accept in ServerThread fail, which
					// ends that thread through its catch block.
					if(mServerSocket != null) {
						mServerSocket.close();/* 关闭服务器 */
						mServerSocket = null;
					}
				} catch (IOException e) {
					Log.e("server", "mserverSocket.close()", e);
				}
			};
		}.start();
		mIsConnect = false;
	} 
	/**
	 * The status listener gets CONNECT_DOING before the blocking accept and CONNECT_SUCCESS after
	 * it.
	 */
	private class ServerThread extends Thread {
		public void run() {
			
			try {
				// 通过UUID监听请求，然后获取到对应的BluetoothSocket
				mServerSocket = BluetoothAdapter.getDefaultAdapter().listenUsingRfcommWithServiceRecord("btspp",UUID.fromString("936da01f-9abd-4d9d-80c7-02af85c822a8"));
				if (mIBluetoothStatusListener != null)
				{
					mIBluetoothStatusListener.btConnentStatus(IBluetoothStatusListener.CONNECT_DOING);
				}
				mSocket = mServerSocket.accept();
				if (mIBluetoothStatusListener != null)
				{
					mIBluetoothStatusListener.btConnentStatus(IBluetoothStatusListener.CONNECT_SUCCESS);
				}
				NaviBluetooth.getInstance().connect();
			    // The reader runs in a new thread in this thread's group, named bleu_bt, with a
			    // requested stack of 1024 * 1024 bytes.
			    new Thread(getThreadGroup(), 
			        new readThread(), 
			        "bleu_bt", 
			        1024 * 1024).start();
				
			} catch (IOException e) {
				// Any failure to listen or accept is reported to NaviBluetooth as a disconnect,
				// and the status listener gets no failure code.
				e.printStackTrace();
				NaviBluetooth.getInstance().disconnect();
			}
		}
	};
	private class readThread extends Thread
	{
		public void run()
		{
			
			byte[] buffer = new byte[1024];
			
			InputStream instream = null;
			NaviMain.getInstance().traceOutput("readThread---------->1\n");
			try {
				

				// If getting the stream fails, NaviBluetooth is told to disconnect and instream
				// stays null, so no read happens below.
				instream = mSocket.getInputStream();
			} catch (IOException e) {
				NaviBluetooth.getInstance().disconnect();
				e.printStackTrace();
			}
			NaviMain.getInstance().traceOutput("readThread---------->2\n");
			while (true) {
				NaviMain.getInstance().traceOutput("readThread---------->3\n");
				int  length = -1;
				 try {
					 if (instream != null)
					 {
						 // Reads up to 1024 bytes. Only positive counts are passed on, so a -1 at
						 // end of stream forwards nothing.
						 length = instream.read(buffer);
						 if (length > 0 )
						 {
							 // Copies just the bytes read. For example, a 37-byte read gives a
							 // 37-element array, so putData never sees leftover bytes from an
							 // earlier, longer read.
							 byte[] l_btData = new byte[length];
							 for (int i = 0 ;i<length ;i++)
							 {
								 l_btData[i] = buffer[i];
							 }
							 NaviBluetooth.getInstance().putData(l_btData, length);
							 NaviMain.getInstance().traceOutput("readThread---------->4\n");
						 }
					 }

	            } catch (IOException e3) {
	            	// A read error closes the stream, reports the disconnect and ends the loop.
	            	try {  
                        instream.close();  
                    } catch (IOException e) {  
                        e.printStackTrace();  
                    }  
	            	NaviBluetooth.getInstance().disconnect();
	            	break;
	            }
			}
			

		}
		
	}
    private BroadcastReceiver mBtChangeReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("android.bluetooth.adapter.action.STATE_CHANGED".endsWith(action)) {
                // -1 is the fallback when the extra is missing, and it matches none of the
                // branches.
                int info = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", -1);
                if (info == BluetoothAdapter.STATE_OFF) {
                    Log.i(TAG, "BluetoothAdapter.STATE_OFF");
                    
                } else if (info == BluetoothAdapter.STATE_ON) {
                    Log.i(TAG, "BluetoothAdapter.STATE_ON");
                    
                } else if (info == BluetoothAdapter.STATE_TURNING_ON) {
                    Log.i(TAG, "BluetoothAdapter.STATE_TURNING_ON");
                    BluetoothServer.this.onStart();
                } else if (info == BluetoothAdapter.STATE_TURNING_OFF) {
                    Log.i(TAG, "BluetoothAdapter.STATE_TURNING_OFF");
                   
                }
            }
            
            
        }
    };

}
