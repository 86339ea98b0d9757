/*
 * Downloads the offline map catalogue and turns it into an in-memory city list. makeCityList posts
 * the app version, data version and request time as JSON through executePost, reads the server's
 * whole-country and zone versions, and hands them to judgeDBVerDelDowonloadDB for storage. It then
 * folds each catalogue entry into CityRec objects keyed by zone code. The list, the two server
 * versions and the open connection are shared state. findCityByCode, searchCity and getCityList
 * read the list, and disHttpConnect can drop a request that is still running.
 */
package com.selverix.dbdownload;

import android.os.SystemClock;
import android.text.TextUtils;

import com.selverix.common.CLog;
import com.selverix.jni.NaviDownload;
import com.selverix.jni.NaviMain;
import com.selverix.jni.NaviStore;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MapDataCityList {
	private static final String TAG = "MapDataCityList";
	/**
	 * The host comes from the sjcj.citylist.host system property when it is set, otherwise from
	 * the default given here.
	 */
	private static final String NEU_URL = "http://" + System.getProperty("sjcj.citylist.host", "203.0.113.1") + "/cgi-bin/DownloadList.cgi";
	private static final String YT_URL = "http://" + System.getProperty("sjcj.citylist.host", "203.0.113.2:3003") + "/download/queryCityList";
	/**
	 * makeCityList fills this list. Records of map kind 1 and 2 sit at indices 0 and 1, and
	 * records for other kinds are appended in zone order of first appearance.
	 */
	List<CityRec> mCityRecList = new ArrayList<CityRec>(); // 城市列表
	private String dataNetVersion;
	private String zoneNetVersion;
	private String zoneVersion; 

	/**
	 * Set by the first call to instance; getInstance returns null until then.
	 */
	private static MapDataCityList mInstance = null;
	private String appVersion;
	private String dataVersion;
	/**
	 * Holds the connection of the request in progress so disHttpConnect can abort it. It is reset
	 * to null after a response is fully read.
	 */
	private HttpURLConnection mConnection = null;
	
	public MapDataCityList() { }

	public MapDataCityList(String appVersion, String dataVersion) { 
		this.appVersion = appVersion;
		this.dataVersion = dataVersion;
	}

	/**
	 * Only the first call's arguments are used; later calls return the existing object unchanged.
	 */
	public static MapDataCityList instance(String appVersion, String dataVersion) {
		if (mInstance == null) { 
			mInstance = new MapDataCityList(appVersion, dataVersion);
		}    
		return mInstance;
	}

	public static MapDataCityList getInstance() { 
		return mInstance;
	} 
	
	/**
	 * Stays null until makeCityList has parsed a successful response.
	 */
	public String getNetworDBVer()   //得到全国版本
	{
		return dataNetVersion;
	}
	
	public String getNetworZoneVer()   //得到分区版本
	{
		return zoneNetVersion;
	}

	/**
	 * Linear scan that returns the first record with a matching district code, or null when none
	 * matches.
	 */
	public CityRec findCityByCode(int distCode) {
		CityRec cityRec = null;

		for (int i = 0; i < mCityRecList.size(); ++i) {
			cityRec = mCityRecList.get(i);
			if (distCode == cityRec.mDistCode)
				return cityRec;
		}
		return null;
	}
	
	/**
	 * name must be non-null and non-empty, because charAt(0) is read after uppercasing. A Latin
	 * first letter switches matching to the pinyin initials field; for example "bj" becomes "BJ"
	 * and matches any mNameFirst containing "BJ". Any other first character matches against the
	 * Chinese name. Both matches are case-sensitive substring tests.
	 */
	public List<CityRec> searchCity(String name) {
		CityRec cityRec = null;
		List<CityRec> nameList = new ArrayList<CityRec>();
		   
		name = name.toUpperCase();
		char chBegin = name.charAt(0);
		boolean isFirstKey = (chBegin >= 'A' && chBegin <= 'Z');
		
		for (int i = 0; i < mCityRecList.size(); ++i) {
			cityRec = mCityRecList.get(i);
			if (isFirstKey) {
				if (cityRec.mNameFirst.contains(name)) {  
					nameList.add(cityRec);
				}
			}
			else {
				if (cityRec.mName.contains(name)) {  
					nameList.add(cityRec);
				}
			}
		}
		return nameList;
	}


	/**
	 * Returns the live list, not a copy, so callers see and can disturb the changes made by
	 * makeCityList.
	 */
	public List<CityRec> getCityList() {
		return mCityRecList;
	}
	/**
	 * 下载底图后判读dbver文件是否与服务器的版本一致
	 */
	private void judgeDBVerDelDowonloadDB() {
		// Both saved versions are read before anything is overwritten, so setDBVer receives the
		// old local values.
		String saveVer = NaviStore.getInstance().getDBVer();
		String saveZoneVer = NaviStore.getInstance().getZoneVer();
		
		// The old versions are passed on only when both the local and the server version exist and
		// differ; the server values are stored afterwards regardless.
		if (!TextUtils.isEmpty(saveVer) && !TextUtils.isEmpty(dataNetVersion) && 
				!saveVer.equals(dataNetVersion)) { //要求服务器dataNetVersion版本和本地一致
			NaviDownload.setDBVer(saveVer, saveZoneVer);
		}	
			
		// 底图DB版本和路网版本存储在文件中
		CLog.i(TAG, "saveVer:" + saveVer + " dataNetVersion:" + dataNetVersion);
		if (!TextUtils.isEmpty(dataNetVersion)) {
			NaviStore.getInstance().setDBVer(dataNetVersion); // 存储底图版本号
		}
		
		CLog.i(TAG, "saveZoneVer:" + saveZoneVer + " zoneNetVersion:" + zoneNetVersion);
		if (!TextUtils.isEmpty(zoneNetVersion)) {
			NaviStore.getInstance().setZoneVer(zoneNetVersion);
		}
	}

	public boolean makeCityList() throws Exception {
		// The list is cleared first, so a false return or a thrown JSON exception leaves it empty
		// or partly filled.
		mCityRecList.clear();

		JSONObject jsReq = new JSONObject();
		jsReq.put("appVersion", appVersion);
		jsReq.put("dataVersion", dataVersion);
		
		long uptime = System.currentTimeMillis();
		// reqTime is a 14-digit local timestamp running from year to second.
		SimpleDateFormat date = new SimpleDateFormat("yyyyMMddHHmmss");
		Date currentDate = new Date(uptime);
		
		jsReq.put("reqTime", date.format(currentDate));

		String SELVERIX_OFFLINEDB_URL = NaviMain.getInstance().getOfflaneDBUrl();
		// The base URL is joined without a separator, so it must end with a slash.
		String v = SELVERIX_OFFLINEDB_URL + "v1.0.1/queryCityList";

		CLog.i(TAG, v + " " + jsReq.toString());
		String data = executePost(v, jsReq.toString());
		CLog.i(TAG, data);

		// executePost returns null on an IOException; that case and an empty body both end here.
		if (TextUtils.isEmpty(data)) {
			return false;
		}
		
		JSONObject json = new JSONObject(data);
		int status = json.getInt("status");
		if (status != 200) {
			return false;
		}
		JSONObject resultObj = json.getJSONObject("result");

		// getString throws when either key is missing, which aborts the whole parse.
		dataNetVersion = resultObj.getString("topVersion");
		zoneNetVersion = resultObj.getString("zoneVersion"); 
		
		// This must run after both server versions are parsed, since it reads the fields just set.
		judgeDBVerDelDowonloadDB();
		
		JSONArray cityListObj = resultObj.getJSONArray("cityList");
		int cityCount = cityListObj.length();
		for (int i = 0; i < cityCount; i++) {
			JSONObject fileObj = cityListObj.getJSONObject(i);

			String nameCn = fileObj.getString("nameCn");
			if (TextUtils.isEmpty(nameCn)) {
				continue;
			}

			// Names are cut to 10 characters before filtering and renaming, so those checks see
			// the shortened name.
			if (nameCn.length() > 10) {
				nameCn = nameCn.substring(0, 10);
			}
			if (nameCn.contains("直辖县级行政单位") || nameCn.contains("香港")
					|| nameCn.contains("澳门") || nameCn.contains("台湾")
					|| nameCn.contains("全国概要图") || nameCn.contains("全国图数据")) {
				continue;
			}

			// Bare names of the four municipalities get the city suffix, presumably so they match
			// the full names used elsewhere.
			if (nameCn.equals("北京")) {
				nameCn = "北京市";
			}

			if (nameCn.equals("上海")) {
				nameCn = "上海市";
			}

			if (nameCn.equals("天津")) {
				nameCn = "天津市";
			}

			if (nameCn.equals("重庆")) {
				nameCn = "重庆市";
			}

			String nameFirst = fileObj.getString("namePinyinFirst");
			
			String provName = fileObj.getString("provCn");
			String provFirst = fileObj.getString("provPinyinFirst");
			
			String fileName = fileObj.getString("fileName");
			String subDir = fileObj.getString("subDir");
			int distCode = fileObj.getInt("distCode"); 

			// 服务器的mapKind序号转换为位标志
			JSONObject idObj = fileObj.getJSONObject("id");
			int mapKind = 0;
			// Server index n becomes bit 1 << n; for example, 3 becomes 8. Unknown indices are
			// printed and the entry is skipped.
			switch (idObj.getInt("mapKind")) {
			case 0:
				mapKind = 1;
				break;
			case 1:
				mapKind = 2;
				break;
			case 2:
				mapKind = 4;
				break;
			case 3:
				mapKind = 8;
				break;
			case 4:
				mapKind = 16;
				break;
			case 5:
				mapKind = 32;
				break;
			default:
				System.out.println("===" + idObj.getInt("mapKind"));
				continue;
			}
			
			int zoneCode = idObj.getInt("zoneCode");

			JSONObject szObj = fileObj.getJSONObject("sz");
			int zipSize = szObj.getInt("zipSize");

			// Kinds 1 and 2 each get their own record with the file in mNavUnit. Kind 1 is
			// inserted at index 0 and kind 2 at index 1. The add at index 1 needs at least one
			// record already in the list, or it throws IndexOutOfBoundsException. These records
			// keep their zone code, so the search below can also merge later kinds into them.
			if (mapKind == 1 || mapKind == 2) {
				CityRec cityRec = new CityRec();
				cityRec.mName = nameCn;
				cityRec.mNameFirst = nameFirst;
				cityRec.mProvName = provName;
				cityRec.mProvNameFirst = provFirst;
				cityRec.mZoneCode = zoneCode;
				cityRec.mMapKind = mapKind;
				cityRec.mDistCode = distCode;
				
				cityRec.mNavUnit.mDataSize = zipSize;
				cityRec.mNavUnit.mMapKind = mapKind;
				cityRec.mNavUnit.mZoneCode = zoneCode;
				cityRec.mNavUnit.mFileName = fileName;
				cityRec.mNavUnit.mSubDir = subDir;  
				
				if (mapKind == 1) {
					mCityRecList.add(0, cityRec);
				} else {
					mCityRecList.add(1, cityRec);
				}

				continue;
			}

			CityRec cityRec = null;

			boolean bFindCity = false;
			// Takes the first record with the same zone code, in list order.
			for (int i1 = 0; i1 < mCityRecList.size(); ++i1) { 
				cityRec = mCityRecList.get(i1);
				if (cityRec.mZoneCode == zoneCode) {
					bFindCity = true;
					break;
				}
			}

			if (bFindCity) {
				if (mapKind == 4) {
					// The kind flags are ORed so one record can collect several kinds; for
					// example, 4 then 16 gives 20. A repeated kind overwrites that unit's fields.
					cityRec.mMapKind |= 4;
					cityRec.mMapUnit.mDataSize = zipSize;
					cityRec.mMapUnit.mMapKind = mapKind;
					cityRec.mMapUnit.mZoneCode = zoneCode;
					cityRec.mMapUnit.mFileName = fileName;
					cityRec.mMapUnit.mSubDir = subDir;
				} else if (mapKind == 8) {
					cityRec.mMapKind |= 8;
					cityRec.mNavUnit.mDataSize = zipSize;
					cityRec.mNavUnit.mMapKind = mapKind;
					cityRec.mNavUnit.mZoneCode = zoneCode;
					cityRec.mNavUnit.mFileName = fileName;
					cityRec.mNavUnit.mSubDir = subDir;
				} else if (mapKind == 16) {
					cityRec.mMapKind |= 16;
					cityRec.mPoiUnit.mDataSize = zipSize;
					cityRec.mPoiUnit.mMapKind = mapKind;
					cityRec.mPoiUnit.mZoneCode = zoneCode;
					cityRec.mPoiUnit.mFileName = fileName;
					cityRec.mPoiUnit.mSubDir = subDir;
				} else if (mapKind == 32) {
					cityRec.mMapKind |= 32;
					cityRec.mRbmpUnit.mDataSize = zipSize;
					cityRec.mRbmpUnit.mMapKind = mapKind;
					cityRec.mRbmpUnit.mZoneCode = zoneCode;
					cityRec.mRbmpUnit.mFileName = fileName;
					cityRec.mRbmpUnit.mSubDir = subDir;
				}
				continue;
			}
			
			// 添加地图数据
			cityRec = new CityRec();
			cityRec.mName = nameCn;
			cityRec.mNameFirst = nameFirst;
			cityRec.mProvName = provName;
			cityRec.mProvNameFirst = provFirst;
			cityRec.mZoneCode = zoneCode;
			cityRec.mDistCode = distCode;
			
			if (mapKind == 4) {
				cityRec.mMapKind |= 4;
				cityRec.mMapUnit.mDataSize = zipSize;
				cityRec.mMapUnit.mMapKind = mapKind;
				cityRec.mMapUnit.mZoneCode = zoneCode;
				cityRec.mMapUnit.mFileName = fileName;
				cityRec.mMapUnit.mSubDir = subDir;
			} else if (mapKind == 8) {
				cityRec.mMapKind |= 8;
				cityRec.mNavUnit.mDataSize = zipSize;
				cityRec.mNavUnit.mMapKind = mapKind;
				cityRec.mNavUnit.mZoneCode = zoneCode;
				cityRec.mNavUnit.mFileName = fileName;
				cityRec.mNavUnit.mSubDir = subDir;
			} else if (mapKind == 16) {
				cityRec.mMapKind |= 16;
				cityRec.mPoiUnit.mDataSize = zipSize;
				cityRec.mPoiUnit.mMapKind = mapKind;
				cityRec.mPoiUnit.mZoneCode = zoneCode;
				cityRec.mPoiUnit.mFileName = fileName;
				cityRec.mPoiUnit.mSubDir = subDir;
			} else if (mapKind == 32) {
				cityRec.mMapKind |= 32;
				cityRec.mRbmpUnit.mDataSize = zipSize;
				cityRec.mRbmpUnit.mMapKind = mapKind;
				cityRec.mRbmpUnit.mZoneCode = zoneCode;
				cityRec.mRbmpUnit.mFileName = fileName;
				cityRec.mRbmpUnit.mSubDir = subDir;
			}
			
			mCityRecList.add(cityRec);
		}

		return true;
	}
	
	/**
	 * Aborts the request in progress, if any. When no request is open it does nothing.
	 */
	public void disHttpConnect() {
		if (mConnection != null)
			mConnection.disconnect();
	} 

	/**
	 * Returns the response body as text, or null if any IOException occurs.
	 */
	public String executePost(String url, String postBody) { 
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url)
					.openConnection();
			mConnection = connection;
			
			connection.setDoOutput(true);
			connection.setDoInput(true);
			connection.setUseCaches(false);
			connection.setInstanceFollowRedirects(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Accept", "application/json");
			connection.setRequestProperty("Content-Type",
					"application/json;charset=utf-8");
			// Only a connect timeout is set; no read timeout is set here.
			connection.setConnectTimeout(60000);
			connection.connect();

			DataOutputStream outStream = new DataOutputStream(connection.getOutputStream());
			outStream.write(postBody.toString().getBytes("utf-8"));
			outStream.flush();
			outStream.close();

			int contentLength = connection.getContentLength();

			// A known length is read exactly. Each read asks for at most 512 bytes and never more
			// than what remains, and an early end of stream stops the loop. For example, a length
			// of 1300 reads 512, 512 and then 276 bytes. This path uses getInputStream, which
			// throws on an HTTP error status, so that case returns null.
			if (contentLength != -1) {
				InputStream is = connection.getInputStream();

				ByteArrayOutputStream contents = new ByteArrayOutputStream();
				byte[] temp = new byte[512];
				int readLen = 0;
				int remaining = contentLength;
				try {
					while (remaining > 0
							&& (readLen = is.read(temp, 0, Math.min(temp.length, remaining))) > 0) {
						contents.write(temp, 0, readLen);
						remaining -= readLen;
					}
				} finally {
					is.close();
					connection.disconnect();
				}

				mConnection = null;
				return new String(contents.toByteArray(), "UTF-8");
			} 
			
			// With no length given, a non-200 response is read from the error stream and returned
			// as its body text.
			InputStream is = null;

			if (connection.getResponseCode() == 200) {
				is = connection.getInputStream();
			} else {
				is = connection.getErrorStream();
			} 
			
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					is, "UTF-8"));  
			StringBuffer strBuffer = new StringBuffer();

			String line;
			try {
				while ((line = reader.readLine()) != null) {
					// readLine drops line breaks, so lines are joined without separators. This
					// does no harm to JSON.
					strBuffer.append(line);
				}
			} finally {
				reader.close();
				connection.disconnect();
			}

			// Cleared so a later disHttpConnect does not act on a finished connection.
			mConnection = null;
			return strBuffer.toString();
		} catch (IOException e) {
			return null;
		}
	}
}
