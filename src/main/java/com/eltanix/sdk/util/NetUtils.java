/*
 * Reports whether an active network is connected, and produces a device identifier. getDeviceID
 * first returns any value stored under 'aid'. Otherwise it formats the hardware address of eth1,
 * or else wlan0, and stores it, falling back to DeviceUuidFactory when neither interface exists or
 * the interface has no address. That fallback keeps a UUID in a static field and in the
 * device_id.xml preferences, derived from the Android ID, the telephony device ID or a random
 * value.
 */
package com.eltanix.sdk.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.UUID;

public final class NetUtils {
	//检测网络是否正常 -- 可用
	public static boolean checkNetwork(Context context) {
		if (context == null)
		{
			return false;
		}
		ConnectivityManager connManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connManager == null)
		{
			return false;
		}
		NetworkInfo networkInfo = connManager.getActiveNetworkInfo();

		// All three checks must pass: an active network must exist and be both available and
		// connected.
		return networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected();
	}

	private static final String PREFS_FILE = "device_id.xml";
	private static final String PREFS_DEVICE_ID = "device_id";
	private static UUID uuid=null;
	private static String TAG = "NetUtils_PASS_Eltanix";
	/**
	 * The double-checked test on the static uuid means the preferences are consulted for a new id
	 * at most once per process; the returned string is read back from the preferences, with uuid
	 * as the default.
	 */
	private static String DeviceUuidFactory(Context context) {
		final SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, 0);

		if (uuid == null)
		{
			synchronized (NetUtils .class)
			{
				if (uuid == null)
				{
					final String id = prefs.getString(PREFS_DEVICE_ID, null );

					if (id != null) {
						// Use the ids previously computed and stored in the prefs file
						uuid = UUID.fromString(id);

					} else {

						final String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

						// Use the Android ID unless it's broken, in which case fallback on deviceId,
						// unless it's not available, then fallback on a random number which we store
						// to a prefs file
						try {
							// The Android ID is used unless it is null or equals the fixed value
							// compared here. nameUUIDFromBytes builds a name-based (version 3)
							// UUID from the UTF-8 bytes, so the same ID always maps to the same
							// UUID.
							if (!"9774d56d682e549c".equals(androidId) && androidId != null
							) {
								uuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
							} else {
								final String deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
								// A null telephony device ID is the only case that falls back to a
								// random UUID, which is then persisted below so later calls reuse
								// it.
								uuid = deviceId != null ? UUID.nameUUIDFromBytes(deviceId.getBytes("utf8")) : UUID.randomUUID();
							}
						} catch (UnsupportedEncodingException e) {
							uuid = UUID.randomUUID();
							throw new RuntimeException(e);
						}

						// Write the value out to the prefs file
						prefs.edit().putString(PREFS_DEVICE_ID, uuid.toString()).commit();
					}
				}
			}
		}
		Log.d(TAG, "ID:" + prefs.getString(PREFS_DEVICE_ID, uuid.toString()));

		return  prefs.getString(PREFS_DEVICE_ID, uuid.toString()) ;
	}

	@SuppressLint("MissingPermission")
	public static String getDeviceID(Context context) {
		// This value doubles as a sentinel: getMacIdFromSaved returns it when no 'aid' entry
		// exists, so a stored value equal to it counts as not saved.
		final String default_deviceid = "02:00:00:00:00:02";

		String getMacFromSaveid = getMacIdFromSaved( context,default_deviceid);

		Log.d(TAG+"w123", "getMacFromSaveid="+getMacFromSaveid);
		if(!default_deviceid.equals(getMacFromSaveid))
		{
			return getMacFromSaveid;
		}

		StringBuffer sbMacId = new StringBuffer();
		try
		{
			NetworkInterface networkInterface = null;

			// eth1 is tried before wlan0, and the first interface found is used even if it has no
			// hardware address.
			String ifName = "eth1";
			networkInterface = NetworkInterface.getByName(ifName);

			if(networkInterface == null)
			{
				ifName = "wlan0";
				networkInterface = NetworkInterface.getByName(ifName);

				if(networkInterface == null){
					Log.d(TAG, "networkInterface == null");

					String deviceid=DeviceUuidFactory(context);
					if(deviceid != null)
					{
						return deviceid;
					}

					return default_deviceid;
				}
			}

			byte [] macs = networkInterface.getHardwareAddress();
			if (macs == null)
			{
				return DeviceUuidFactory(context);
			}
			for (byte b : macs)
			{
				// Each byte prints as two uppercase hex digits plus a colon, so bytes 0x0A and
				// 0x1B give "0A:1B:" before the trailing colon is removed.
				sbMacId.append(String.format("%02X:", b));
			}

			if (sbMacId.length() > 0)
			{
				sbMacId.deleteCharAt(sbMacId.length() - 1);    //去掉末尾多余的冒号
			}

			String getMac = sbMacId.toString();

			// Only a MAC read from an interface is saved under 'aid'; the UUID fallback and the
			// default are not saved, so those paths run again on the next call.
			saveMacId(context,getMac);

			return sbMacId.toString();
		} catch (SocketException e) {
			e.printStackTrace();
			Log.d(TAG, "Exception so use default_deviceid  e="+ e);
			return default_deviceid;
		}
	}
	private static void saveMacId(Context context,String macId)
	{
		// Uses the same 'aid' file and key that getMacIdFromSaved reads, so a saved MAC is
		// returned directly by later calls.
		SharedPreferences mySharePerfernece = context.getSharedPreferences("aid", Activity.MODE_MULTI_PROCESS);

		SharedPreferences.Editor edit = mySharePerfernece.edit();
		edit.putString("aid", macId);
		edit.commit();

	}
	private static String getMacIdFromSaved(Context context,String defaultaid)
	{
		SharedPreferences sharedPreferences = context.getSharedPreferences("aid", Activity.MODE_MULTI_PROCESS);
		String aidMd5 = sharedPreferences.getString("aid", defaultaid);
		return aidMd5;
	}
}
