/*
 * Relays accessory-engine callbacks to the native navigation layer and keeps a connection flag. An
 * established connection sets the service connection kind to 1, notifies native connect, then sets
 * the flag. Closing sets the kind to 0, notifies native disconnect, stops speech, then clears the
 * flag. Received data goes to native code with its count.
 */
package com.selverix.aoa;

import android.content.Context;
import android.content.Intent;

import com.selverix.common.CLog;
import com.selverix.common.Depot;
import com.selverix.jni.NaviAoa;
import com.selverix.sound.TtsPlayer;

public class AoaWrapper {
	private static final String TAG = "AoaWrapper";
	public static final boolean AOA_USE = false;
	private AccessoryEngine mAccessoryEngine;
	private boolean mIsConnect = false; // 连接状态

	private static AoaWrapper mInstance;

	/**
	 * Creates the instance on the first call and returns that same one afterwards.
	 */
	public static AoaWrapper getInstance() {
		if (mInstance == null) {
			mInstance = new AoaWrapper();
		}
		return mInstance;
	}

	/**
	 * False until onConnectionEstablished runs; onConnectionClosed resets it.
	 */
	public boolean isConnect() {
		return mIsConnect;
	}

	public void uninit() {
	}

	public void writeData(byte[] data) {
	}

	public void onNewIntent(Context context, Intent intent) {
	}
	
	// 回调事件
	AccessoryEngine.IEngineCallback mEngineCallback = new AccessoryEngine.IEngineCallback() {

		@Override
		public void onDeviceDisconnected() {
			CLog.i(TAG, "onDeviceDisconnected");
		}

		@Override
		public void onDataRecieved(byte[] data, int num) {
			CLog.i(TAG, "onDataRecieved num=" + num);
			Depot.getInstance().getSvcConnKind();
			// Passes the buffer and num on unchanged.
			NaviAoa.getInstance().svcAoaPutData(data, num);
		}

		@Override
		public void onConnectionEstablished() {
			CLog.i(TAG, "onConnectionEstablished");
			Depot.getInstance().getSvcConnKind(); // 连接类型
			Depot.getInstance().setSvcConnKind(1);
			NaviAoa.getInstance().svcAoaConnect();
			// Set only after svcAoaConnect returns, so isConnect reports true once native code has
			// been told.
			mIsConnect = true;
		}

		@Override
		public void onConnectionClosed() {
			CLog.i(TAG, "onConnectionClosed"); // 连接断开
			Depot.getInstance().getSvcConnKind();
			Depot.getInstance().setSvcConnKind(0);
			NaviAoa.getInstance().svcAoaDisconnect();
			TtsPlayer.getInstance().stop();
			mIsConnect = false;
		}
	};
}
