/*
 * Lazily created holder of native connect, disconnect and data-push calls, with a plain set and a
 * parallel term-prefixed set. The static write and termReq take a byte array and a length, and
 * they can be called without the instance.
 */
package com.selverix.jni;

public class NaviBluetooth {
	private static String TAG = "NaviBluetooth"; 
	private static NaviBluetooth mInstance = null;
	public static NaviBluetooth getInstance(){
		if(mInstance == null)
		{
			mInstance = new NaviBluetooth();
		}
		return mInstance;
	}
	
	public native int connect();
	public native int disconnect();
	public native int putData(byte[] bytes,int length);
	public native int termConnect();
	public native int termDisconnect();
	public native int termPutData(byte[] bytes,int length);
	public static void write(byte[] bytes,int length){
	}
	public static void termReq(byte[] bytes,int length){
	}
}
