/*
 * Links Java code with a native traffic service. Static native calls start authentication,
 * registration and data requests. The static callbacks AuthenticateNotify and RegisteNotify store
 * the latest result in static fields and pass it on to every registered listener. The listener
 * list is created only by the private constructor. Until getInstance has run once, registration is
 * ignored, and notifications only update the cached status. reqTMCData and reqMD5 prepare data in
 * Java and then hand the result to the native setters.
 */
package com.selverix.jni;

import com.lantario.itface.ITmcNotifyListener;
import com.selverix.common.CLog;
import com.selverix.domain.GeoLocation;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class NaviTS {
	private static final String TAG = "NaviTS";
	private static NaviTS mInstance;
	/**
	 * Null until the first getInstance call; every method that uses it checks for null first.
	 */
	public static List<ITmcNotifyListener> mTmcNotifyListener;
	
	public static String PHONE_USERID = "YOUR_USER_ID";
	public static String PHONE_BIZCODE = "Phone_HC";
	public static String PHONE_ID = "YOUR_PHONE_ID";
	public static String PHONE_TRRMTYPE = "1";
	public static int PHONE_REQID = -15;
    
    public static final int TS_AUTHENTICATE_STATUS_FAILURE = 0;
    public static final int TS_AUTHENTICATE_STATUS_SUCCESS = 1;
    public static final int TS_AUTHENTICATE_STATUS_NOT_REGISTED = 2;
    public static final int TS_AUTHENTICATE_STATUS_EXPIRED = 3;
    
    /**
     * DOING is set by requestAuth before the native request starts, and INVALID is the starting
     * value, so a negative status means no result has arrived yet.
     */
    public static final int TS_AUTHENTICATE_STATUS_DOING = -2;
    public static final int TS_AUTHENTICATE_STATUS_INVALID = -1;
    
    public static final int TS_REGISTE_STATUS_FAILURE = 0;
    public static final int TS_REGISTE_STATUS_SUCCESS = 1;
    public static final int TS_REGISTE_STATUS_DOING = -2;
    public static final int TS_REGISTE_STATUS_INVALID = -1;
    
    private static int mAuthStatus = TS_AUTHENTICATE_STATUS_INVALID;
    private static String mCurrCity;
    private static String mTmcAllCity;
    private static String mExpirDate;
    private static int mRegStatus = TS_REGISTE_STATUS_INVALID;
    private static String mFailReason;

	private NaviTS() {
		mTmcNotifyListener = new ArrayList<ITmcNotifyListener>();
	}

	/**
	 * Logs on every call, not only when the instance is first created.
	 */
	public static synchronized NaviTS getInstance() {
		if (mInstance == null) {
			mInstance = new NaviTS();
		}
		CLog.i("TMC", "NaviTS getInstance()");
		return mInstance;
	}

	/**
	 * Connects within 5 s, reads with a 20 s timeout, and issues a GET. Only an HTTP 200 response
	 * reaches setTMCData. Any other status, or any exception, returns without passing data to
	 * native code.
	 */
	public static void reqTMCData(String url) {
		HttpURLConnection conn = null;
		InputStream inStream = null;
		try {
			
			URL uri = new URL(url);
			conn = (HttpURLConnection) uri.openConnection();
			conn.setConnectTimeout(5 * 1000);
			conn.setReadTimeout(20 * 1000);
			conn.setDoOutput(false);
			conn.setDoInput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("GET");

			conn.connect();

			int response = conn.getResponseCode();
			if (response == HttpURLConnection.HTTP_OK) {
				inStream = conn.getInputStream();
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				// The read buffer holds 50 << 10 = 51200 bytes. The full body is gathered in bos
				// no matter how many reads it takes.
				byte[] buffer = new byte[50 << 10];
				int len = 0;
				int getlen = 0;
				while ((len = inStream.read(buffer)) != -1) {
					bos.write(buffer, 0, len);
					getlen += len;
				}

				conn.disconnect();
				inStream.close();
				bos.close();
				// len is the byte count of the body, which is not the same as the character count
				// of the String decoded with the platform charset.
				setTMCData(new String(bos.toByteArray()), getlen);

				return;
			}
		} catch (Exception e) {
		} finally {
			// On the success path these were already closed, so running them again in finally only
			// repeats the close.
			if (inStream != null) {
				try {
					inStream.close();
				} catch (Exception ignored) {
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * Hashes the platform-charset bytes of val with MD5 and passes the result to setMD5Str as 32
	 * lowercase hex characters. A null val throws in getBytes, and the second catch handles it, so
	 * setMD5Str is never called.
	 */
	public static void reqMD5(String val) {
		CLog.i("TMC", "[@@@] reqMD5() source[" + val + "]");
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(val.getBytes());
			byte b[] = md.digest();

			int i;
			StringBuffer buf = new StringBuffer("");
			for (int offset = 0; offset < b.length; offset++) {
				i = b[offset];
				// Java bytes are signed, so adding 256 maps -1 to 255, which gives "ff".
				if (i < 0)
					i += 256;
				// Pads single-digit values so that every byte gives two characters; for example 10
				// gives "0a".
				if (i < 16)
					buf.append("0");
				buf.append(Integer.toHexString(i));
			}
			String dest = buf.toString();
			CLog.i("TMC", "[@@@] reqMD5() dest [" + dest + "]");

			setMD5Str(dest);
		} catch (NoSuchAlgorithmException e) {
			CLog.i("TMC", "[@@@]reqMD5 Exception 1!!!!!!");
			e.printStackTrace();
		} catch (Exception e) {
			CLog.i("TMC", "[@@@]reqMD5 Exception 2!!!!!!");
			e.printStackTrace();
		}
	}

	public void registerTmcNotifyListener(ITmcNotifyListener listener) {
		if (mTmcNotifyListener == null) {
			return;
		}

		// Duplicates are detected with equals, so adding the same listener twice keeps a single
		// entry.
		boolean bfind = false;
		for (ITmcNotifyListener iter : mTmcNotifyListener) {
			if (iter.equals(listener)) {
				bfind = true;
				break;
			}
		}
		if (!bfind) {
			mTmcNotifyListener.add(listener);
		}
	}

	public void unregisterTmcNotifyListener(ITmcNotifyListener listener) {
		if (mTmcNotifyListener == null) {
			return;
		}

		for (ITmcNotifyListener iter : mTmcNotifyListener) {
			if (iter.equals(listener)) {
				mTmcNotifyListener.remove(listener);
				// The break is needed: removing from the list inside a for-each and then
				// continuing would throw ConcurrentModificationException on the next step.
				break;
			}
		}
	}
	
    public static int getAuthStatus() {
        return mAuthStatus;
    }

    public static String getCurrCity() {
        return mCurrCity;
    }
    
    public static String getTmcAllCity() {
        return mTmcAllCity;
    }
    
    public static String getExpirDate() {
        return mExpirDate;
    }

    public static void AuthenticateNotify(int status, String currCity, String allCity, String expirDate) {
        CLog.i("NaviTS","AuthenticateNotify--1");
        // The status is stored before the listener check, so getAuthStatus and the other getters
        // show the latest result even when no listener exists.
        mAuthStatus = status;
        mCurrCity = currCity;
        mTmcAllCity = allCity;
        mExpirDate = expirDate;
        if (mTmcNotifyListener == null) {
            return;
        }
        CLog.i("NaviTS","AuthenticateNotify--2");
        for (ITmcNotifyListener iter : mTmcNotifyListener) {
            iter.authFinish(status, currCity, allCity, expirDate);
        }
    }
    
    public static int getRegStatus() {
        return mRegStatus;
    }

    public static String getFailReason() {
        return mFailReason;
    }

    public static void RegisteNotify(int status, String reason) {
        mRegStatus = status;
        mFailReason = reason;
        if (mTmcNotifyListener == null) {
            return;
        }
        CLog.i("NaviTS", reason);
        for (ITmcNotifyListener iter : mTmcNotifyListener) {
            iter.registFinish(status, reason);
        }
    }
    
    /**
     * Marks the status as DOING before the native request, so a caller polling getAuthStatus can
     * tell a request is in progress.
     */
    public static void requestAuth(){
        mAuthStatus = TS_AUTHENTICATE_STATUS_DOING;
        reqAuthenticate();
    }
    
    public static void requestRegist(){
        mRegStatus = TS_REGISTE_STATUS_DOING;
        reqRegiste();
    }

	public static native void setTSEnable(boolean on);

	public static native void reqDataByCity(int city);

	public static native void reqDataByRectByCar();
	
	public static native void reqDataByRectByPos(GeoLocation pos);
	
	public static native void reqDataByRect(GeoLocation start, GeoLocation end);
	
	public static native void setTSRefreshFrequency(int ms);
	
	public static native void reqAuthenticate();
	
	public static native void setTermToken(String token);
	
	public static native void setUserInfo(String userinfo);
	
	public static native void setMD5Str(String md5);
	
	public static native void reqRegiste();
	
	public static native void setTMCData(String stream, int len);

	public void phoneTmcAuthcode() {
	}
}
