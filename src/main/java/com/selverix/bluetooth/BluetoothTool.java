/*
 * Drives a BluetoothSPP instance and maps its service-state callbacks onto NaviBluetooth,
 * NaviGuide and an optional IBluetoothStatusListener. init must run first, because it creates
 * mBluetoothSPP and attaches its four listeners. onStart then enables the adapter if needed, and
 * sets up and starts the SPP service if it is not yet available. The connect, send and autoConnect
 * methods pass straight through to BluetoothSPP. Received data is only logged here.
 */
package com.selverix.bluetooth;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.selverix.jni.NaviBluetooth;
import com.selverix.jni.NaviGuide;

public class BluetoothTool {
	public static final boolean BLUETOOTH_USE = false;
	protected static final String TAG = "BluetoothTool";
	private BluetoothSPP mBluetoothSPP;
	private Context mContext;
	private IBluetoothStatusListener mIBluetoothStatusListener = null;
    
    static BluetoothTool mInstance = null;
    public static BluetoothTool getInstance()
    {
    	if (mInstance == null)
    	{
    		mInstance = new BluetoothTool();
    	}
    	return mInstance;
    }
    public void init(Context context)
	{
    	mContext = context;
    	mBluetoothSPP = new BluetoothSPP(mContext);
    	registerListener();
	}
    /**
     * Needs init first, or mBluetoothSPP is null. Enabling and service setup are each skipped when
     * already done, so a repeated call only does what is missing.
     */
    public  void onStart() {

        if(!mBluetoothSPP.isBluetoothEnabled()) {
            mBluetoothSPP.enable();
        } 
		if (!mBluetoothSPP.isServiceAvailable()) {
			mBluetoothSPP.setupService();
			mBluetoothSPP.startService(false);
		}
		

    }
    

    public void connect(Intent data)
    {
    	mBluetoothSPP.connect(data); 
    }
    public void connect(String info)
    {
    	mBluetoothSPP.connect(info); 
    }
    public void sendData(byte[] data)
    {
    	mBluetoothSPP.send(data,false); 
    }
    public void sendText(String text)
    {
    	mBluetoothSPP.send(text,false); 
    }
	public void autoConnect(String info)
	{
		mBluetoothSPP.autoConnect(info); 
	}
	/**
	 * The listener is read only when a state callback fires, so it can be registered before or
	 * after init, and replaced or cleared with null.
	 */
	public void registerStatus(IBluetoothStatusListener listener)
	{
		mIBluetoothStatusListener = listener;
	}
	
    private void registerListener()
    {
    	  mBluetoothSPP.setOnDataReceivedListener(new BluetoothSPP.OnDataReceivedListener() {  
              public void onDataReceived(byte[] data, String message) {  
            	  Log.i(TAG, "onDataReceived data.len="+data.length);
              } 
          });
    	  
          mBluetoothSPP.setBluetoothConnectionListener(new BluetoothSPP.BluetoothConnectionListener() {  
              public void onDeviceConnected(String name, String address) {  
            	  Log.i(TAG, "onDeviceConnected");
            	  
               }  
               public void onDeviceDisconnected() {
            	   Log.i(TAG, "DeviceDisconnected");
               }  
               public void onDeviceConnectionFailed() { 
            	   Log.i(TAG, "onDeviceConnectionFailed");
                
               }  
          });  

    	  
    	  // States are plain ints, labelled by the log lines: 3 connected, 2 connecting, 1
    	  // listening, 0 none. Any other value is ignored.
    	  mBluetoothSPP.setBluetoothStateListener(new BluetoothSPP.BluetoothStateListener() {  
              public void onServiceStateChanged(int state) {  
                  // Only the connected state marks both NaviBluetooth and NaviGuide as linked, and
                  // then reports CONNECT_SUCCESS.
                  if(state == 3) {
                	  Log.i(TAG, "BluetoothState.STATE_CONNECTED");
                	  NaviBluetooth.getInstance().connect();
                	  NaviGuide.getInstance().setBTConnect(true);
                	  if (mIBluetoothStatusListener != null)
                	  {
                		  mIBluetoothStatusListener.btConnentStatus(IBluetoothStatusListener.CONNECT_SUCCESS);
                	  }
                      
                  }  
                   else if(state == 2) {
                	   // Connecting and listening both report CONNECT_DOING, so the listener
                	   // cannot tell them apart.
                	   Log.i(TAG, "BluetoothState.STATE_CONNECTING");
                	   if (mIBluetoothStatusListener != null)
                	   {
                		   mIBluetoothStatusListener.btConnentStatus(IBluetoothStatusListener.CONNECT_DOING);
                	   }
                       
                   } else if(state == 1) {
                	   Log.i(TAG, "BluetoothState.STATE_LISTEN");
                	   if (mIBluetoothStatusListener != null)
                	   {
                		   mIBluetoothStatusListener.btConnentStatus(IBluetoothStatusListener.CONNECT_DOING);
                	   }
                       
                   }else if(state == 0) {
                	   // The none state clears the link in NaviBluetooth and NaviGuide but sends
                	   // no code to the listener, so CONNECT_FAILURE is never reported from here.
                	   Log.i(TAG, "BluetoothState.STATE_NONE");
                	   NaviBluetooth.getInstance().disconnect();
                	   NaviGuide.getInstance().setBTConnect(false);
                       
                   }  
              }  
          });    
    	  
          // Auto-connect events are only logged and change no state.
          mBluetoothSPP.setAutoConnectionListener(new BluetoothSPP.AutoConnectionListener() {  
              public void onNewConnection(String name, String address) {  
            	  Log.i(TAG, "New Connection - "+name+" - "+address);
                 
               }  

              public void onAutoConnectionStarted() {  
                  Log.i(TAG, "Auto menu_connection started");
               }  
          });  
 
    }

}
