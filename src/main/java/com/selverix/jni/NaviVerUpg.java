/*
 * Holds the product kind and local version reported through ChkPkgNotify, and posts a check
 * message to a Handler. getPhoneVer reads the app version string from resources once init has
 * supplied a Context.
 */
package com.selverix.jni;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.navigator.navi.R;
import com.selverix.common.CLog;

public class NaviVerUpg {

    static NaviVerUpg mInstance;

	public static String TAG = "NaviVerUpg";
	
    public static final int NIF_PROD_KIND_F20 = 0;
    public static final int NIF_PROD_KIND_G13 = 1;
    public static final int NIF_PROD_KIND_F12 = 2;
    public static final int NIF_PROD_KIND_M8X = 3;
    public static final int NIF_PROD_KIND_NUM = 4;
    private static final int EVT_NAVI_VER_UPG_CHK = 0x01;
    private int mProdKind;
    private String mLocalVer;
    
    private Context mContext;
    /**
     * Created with no Looper argument, so it binds to the Looper of the thread that builds the
     * instance. That means the first getInstance call has to run on a thread that has one.
     */
    private Handler mHandle = new Handler() {
    	public void handleMessage(Message msg) {

            switch (msg.what) {
            default:
                break;
            }
        }
    };

    NaviVerUpg() {
    }
    
    public static NaviVerUpg getInstance(){
    	if( mInstance == null ){
    		mInstance = new NaviVerUpg();
    	}
    	
    	return mInstance;
    }
    
    public void init(Context context){
    	mContext = context;
    }

    /**
     * Before init is called there is no Context, so a fixed literal is returned in place of the
     * resource value.
     */
    public String getPhoneVer(){
    	if( mContext == null ){
    		return "1.6.9.2";
    	}
    	return mContext.getString(R.string.app_ver);
    }
    
    public void setChkPkgUI(final int prod_kind, final String local_ver){
    	// Locks on the shared instance, so the two fields are updated and the message is posted as
    	// a single step with respect to other callers.
    	synchronized (NaviVerUpg.mInstance) {
    		mProdKind = prod_kind;
    		mLocalVer = local_ver;
    		Message msg = Message.obtain();
            msg.what = EVT_NAVI_VER_UPG_CHK;
            mHandle.sendMessage(msg);
		}
    }

	public static void ChkPkgNotify(int prod_kind, String local_ver){
		CLog.i(TAG, "ChkPkgNotify prod_kind:" + prod_kind + "local_ver:" + local_ver );
		getInstance().setChkPkgUI(prod_kind, local_ver);
	}
}
