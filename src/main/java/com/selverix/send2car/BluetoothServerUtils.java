/*
 * Runs a single-connection Bluetooth RFCOMM server and reports progress to a caller-supplied
 * Handler. onAccept stores the Handler and starts ServerThread, which listens, blocks until one
 * client connects, then starts readThread to forward each chunk of received text as a message.
 * sendMessageHandle writes text back over the same socket, and shutdownServer stops both threads
 * and closes both sockets. The singleton shares the socket, handler and state across these calls
 * and threads, so onAccept must run before sendMessageHandle can report to the Handler.
 */
package com.selverix.send2car;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public class BluetoothServerUtils {
    /**
     * Set by ServerThread and closed by shutdownServer, so it is written from two threads.
     */
    private BluetoothServerSocket mserverSocket = null;
    private ServerThread startServerThread = null;

    private BluetoothSocket socket = null;

    private readThread mreadThread = null;

    private Handler mhandler;

    /**
     * Means a server was started, not that a client is attached.
     */
    private boolean isConnect = false;

    private static BluetoothServerUtils instance;
    
    /**
     * Message codes sent to the Handler; received text arrives as what_sendMessage, code 0.
     */
    public static final int what_sendMessage = 0;//发送数据
    public static final int what_connectSuccess = 1;//连接成功
    public static final int what_connectFail = 2;//连接失败
    public static final int what_connecting = 3;//等待连接中
    
    /**
     * Lazily creates one shared instance so every caller sees the same socket and state.
     */
    public static BluetoothServerUtils getInstance(){
    	if (instance == null) {
			instance = new BluetoothServerUtils();
		}
    	return instance;
    }
    
    public boolean isConnect(){
    	return isConnect;
    }
    
	//监听
    public void onAccept(Handler mhandler){
    	// Must be stored before the thread starts, because the thread posts status messages to it.
    	this.mhandler = mhandler;
    	startServerThread = new ServerThread();
		startServerThread.start();
    	
    	// Set immediately, before any client connects; the listener thread clears it only if
    	// listening or accepting fails.
    	this.isConnect = true;
    }
    
  //关闭连接
    public void shutdownServer() {  
        // Cleanup runs on its own thread because closing sockets can block.
        new Thread() {  
            @Override  
            public void run() {  
                if(startServerThread != null)  
                {  
                	startServerThread.interrupt();  
                	startServerThread = null;  
                }  

                if(mreadThread != null)  
                {  
                    mreadThread.interrupt();  
                    mreadThread = null;  
                }   
                // Closing the sockets is what ends a blocked accept or read, since those calls
                // throw IOException once their socket is closed.
                try {  
                    if(socket != null)  
                    {  
                        socket.close();  
                        socket =null;  
                    }  
                    if(mserverSocket != null)  
                    {  
                        mserverSocket.close();/*关闭服务器*/  
                        mserverSocket = null;  
                    }  
                } catch (IOException e) {  
                    Log.e("server", "mserverSocket.close()", e);  
                }  
            };  
        }.start();  
        // Cleared on the calling thread at once, before the background cleanup finishes.
        this.isConnect = false;
    }  
  
    //发送消息  
    public void sendMessageHandle(String msg) {  
        // Before a client connects, there is no socket, so a failure code goes to the Handler
        // instead of writing.
        if (socket == null) {  
            mhandler.sendEmptyMessage(what_connectFail);  
            return;  
        }  
        try {  
            OutputStream os = socket.getOutputStream();  
            // Encodes with the platform default charset, which the receiving side must match.
            os.write(msg.getBytes());  
        } catch (IOException e) {  
            e.printStackTrace();  
        }  
    }  
	
	//服务器线程
	private class ServerThread extends Thread{
    	//等待客户端连接
        @Override
		public void run() {
            //	设置搜索UUID
            String uuidValue = "";
            //  检测蓝牙配置
            UUID uuID = UUID.fromString(uuidValue);
            if(uuID == null){
            	return;
            }
            
            //  检测蓝牙初始化
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            String name = "";
            if(bluetoothAdapter == null){
            	return;
            }
            // Listening, accepting and starting the reader happen in order, so the reader always
            // sees an accepted socket.
            try {
            	//  监听
            	mserverSocket = BluetoothAdapter.getDefaultAdapter().listenUsingRfcommWithServiceRecord(name, uuID);
            	
            	//  设置连接状态：等待连接中
            	mhandler.sendEmptyMessage(what_connecting);
            	
           		//  等待连接
				socket = mserverSocket.accept();
				
				//  设置连接状态：连接成功
				mhandler.sendEmptyMessage(what_connectSuccess);
				
            	mreadThread = new readThread();
            	mreadThread.start();
			} catch (IOException e) {
				e.printStackTrace();
				//  设置连接状态：连接失败，下次启动服务时重新监听
				isConnect = false;
				// Clearing isConnect lets SendToCarService start listening again on its next
				// creation.
				mhandler.sendEmptyMessage(what_connectFail);
			}
		};
    }
    
    //数据接收线程
    private class readThread extends Thread{
    	//处理接收到的消息
        @Override
		public void run() {
        	// Each read delivers at most 1024 bytes, so a longer message can arrive as several
        	// Handler messages.
        	byte[] buffer = new byte[1024];
    		int bytes;
    		InputStream mmInStream = null;
    		try {
    			// If getting the stream fails, mmInStream stays null and the first read in the
    			// loop fails.
    			mmInStream = socket.getInputStream();
    		} catch (IOException e) {
    			e.printStackTrace();
    		}
    		// Loops until a read throws, which happens once the socket is closed.
    		while (true) {
    			try {
    				// Read from the InputStream
    				if ((bytes = mmInStream.read(buffer)) > 0) {
    					// Copies only the bytes read, so stale data left in the buffer from
    					// earlier reads is excluded.
    					byte[] buf_data = new byte[bytes];
    					for (int i = 0; i < bytes; i++) {
    						buf_data[i] = buffer[i];
    					}
    					
    					// Decodes with the platform default charset, matching sendMessageHandle's
    					// encoding.
    					String recvStr= new String(buf_data);

    					Message msg = new Message();
    					msg.obj = recvStr;
    					// Code 0 equals what_sendMessage, which SendToCarService treats as
    					// received text.
    					msg.what = 0;
    					mhandler.sendMessage(msg);
    				}
    			} catch (IOException e) {
    				try {
    					mmInStream.close();
    				} catch (IOException e1) {
    					e1.printStackTrace();
    				}
    				// Leaving the loop ends this thread.
    				break;
    			}
    		}
		};
    }
}
