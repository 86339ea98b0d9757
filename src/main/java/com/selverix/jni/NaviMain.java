/*
 * Loads the native libraries and starts or stops the native navigation environment, exposing
 * engine settings such as DPI, window size, database path and network mode as native calls.
 * loadLibrary must run before any native method here is used, then initNavi calls init and
 * uninitNavi calls uninit. Network status events reach the one registered listener through the
 * static NetStatusNotify. getOfflaneDBUrl prefers a URL set from Java over the engine's download
 * URL.
 */
package com.selverix.jni;

import android.text.TextUtils;

import com.lantario.itface.INetStatusListener;
import com.selverix.common.CLog;

/**
 * 导航类
 */
public class NaviMain {
	private static NaviMain mInstance;
	private static final String TAG = "NaviMain";
	
	private boolean mIsLoad = false;
	private String mOfflaneDBUrl = "";

	public static   int SUCCESS = 0;
	public static   int FAILURE = -1;
	private static INetStatusListener mINetStatusListener;
	 
	
	/**
	 * Status values delivered through NetStatusNotify.
	 */
	public final static int LNK_HOP_NET_STATUS_UNUSE = 0;
	public final static int LNK_HOP_NET_STATUS_CONNECT_ING = 1;
	public final static int LNK_HOP_NET_STATUS_SERVICE_CENTI = 2;
	public final static int LNK_HOP_NET_STATUS_SERVICE_FAIL = 3;
	public final static int LNK_HOP_NET_STATUS_SERVICE_ING = 4;
	 
	
	private NaviMain() {}
	
	public synchronized static NaviMain getInstance() {
		if (null == mInstance) {
			mInstance = new NaviMain();
		}
		return mInstance;
	}
	
	public void loadLibrary() {
		// The flag makes repeat calls return at once; it is set only after all eight loads
		// succeed, so if one throws UnsatisfiedLinkError the next call starts again from the first
		// library.
		if (mIsLoad) {
			return;
		}
		
		System.loadLibrary("bs");
		System.loadLibrary("sdb");
		System.loadLibrary("NIT");
		System.loadLibrary("poi");
		System.loadLibrary("world");
		System.loadLibrary("course");
		System.loadLibrary("ts");		//语音
		System.loadLibrary("navi_wrapper");	// 导航环境
		
		mIsLoad = true;
	}
	
	public void initNavi() {
		CLog.i(TAG, "initNavi----------1");

		// init is native, so loadLibrary must have completed first or this call fails with
		// UnsatisfiedLinkError.
		init();
		CLog.i(TAG, "initNavi----------2");
	}

	public void uninitNavi() {
		uninit();
	}
	
	


	// native
	public native void setDpi(int nDpi);
	public native void setWinSize(int iMaxWidth, int iMaxHeight);
	public native void setDBPath(String strDBPath);
	public native void traceOutput(String string);
	public native int traceInt();
	public native String traceString();
	public native String getDownloadUrl();
	public native void setURL(String url);
	public native void setUseNet(boolean isUseNet);
	public native void setNetmode(boolean isOnline);
	public void startThreadTime() {}
	public int endThreadTime() {return 0;}
	
	public native void init();
	public native void uninit();
	
	public native int getNetStatus();
	public native int addabc(int a, int b);
	
	/** IME发音词典初始化 */
	public native void initPY();
	/** 英文候选词典初始化 */
	public native void initAWord();
	
	public void registerNetStatusListener(INetStatusListener netStatusListener)  {
		// The field is static, so this replaces the listener for every caller.
		this.mINetStatusListener = netStatusListener;
	}
	
	/**
	 * 通知客户的网络连接状态 
	 * @param iNetStatus LNK_HOP_NET_STATUS_* 
	 */
    public static void NetStatusNotify(int iNetStatus) {
		// Events are dropped while no listener is registered.
		if (mINetStatusListener != null) {
			mINetStatusListener.netStatusNotify(iNetStatus);
		}
	}
    
    public void setOfflaneDBUrl(String url) {
    	mOfflaneDBUrl = url;
    }
    
    public String getOfflaneDBUrl() {
    	String url = "";
    	// An empty or null field, the initial state, falls back to the engine's getDownloadUrl, so
    	// the native libraries must be loaded; any non-empty value from setOfflaneDBUrl takes
    	// precedence.
    	if (TextUtils.isEmpty(mOfflaneDBUrl)) {
			url = getDownloadUrl();
			CLog.i(TAG, "getOfflaneDBUrl getDownloadUrl = " + url);
		} else {
			url = mOfflaneDBUrl;
			CLog.i(TAG, "getOfflaneDBUrl mOfflaneDBUrl = " + url);
		}
    	return url;
    }
    
}
