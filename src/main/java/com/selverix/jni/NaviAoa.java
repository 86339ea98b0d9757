/*
 * Bridges AOA traffic to native code: the native methods connect, disconnect and push bytes, while
 * the static svcAoaWrite hands bytes to AoaWrapper.writeData without passing on its length
 * argument.
 */
package com.selverix.jni;

import com.selverix.aoa.AoaWrapper;

public class NaviAoa {
	private static final String TAG = "NaviAoa";
	
	private static NaviAoa mInstance = null;
	
	public native int svcAoaConnect();
	public native int svcAoaDisconnect();
	public native int svcAoaPutData(byte[] bytes, int length);
	
	public static NaviAoa getInstance(){
		if(mInstance == null){
			mInstance = new NaviAoa();
		}
		
		return mInstance;
	}
	
	public static void svcAoaWrite(byte[] bytes, int length){
		AoaWrapper.getInstance().writeData(bytes);
	}
}
