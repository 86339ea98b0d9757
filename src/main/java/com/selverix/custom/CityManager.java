/*
 * Builds city lists from NaviPoi district data for picking a city by pinyin letter. Provinces are
 * expanded into their lower districts, and four named provinces stand in as their own single city.
 * Provinces whose code / 10000 is 81, 71 or 82 are dropped, as are districts whose name contains a
 * fixed substring. initByChar runs from the constructor: it groups cities by first pinyin letter
 * in mCityMap, then flattens them into mAllCityList in A–Z order for getCityByIdx and
 * getIndexByChar. getWholeCity builds a separate flat list on its first successful call and caches
 * it.
 */
package com.selverix.custom;

import com.selverix.domain.SdbDistDesc;
import com.selverix.jni.NaviPoi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CityManager {
	
	/**
	 * Pairs a district with a flag that is true only for the first entry of its letter group in
	 * mAllCityList.
	 */
	public class SdbDistDescEx {
		public SdbDistDesc dist;
		public boolean isFirstCity;
	}
	
	private Map<String, List<SdbDistDesc>>mCityMap;
	private List<SdbDistDescEx> mAllCityList; //按名字排序的一级列表
	private List<SdbDistDesc> mWholeCity;
	private boolean mIsHaveWholeCity;
	private int mCityCount;
	
	private boolean mIsInit;
	private static CityManager mInstance;

	public static CityManager getInstance() {
		if (mInstance == null) {
			mInstance = new CityManager();
		}
		return mInstance;
	}
	
	private CityManager(){
		mCityMap= new HashMap<String, List<SdbDistDesc>>();
		mIsInit = false;
		mAllCityList = new ArrayList<SdbDistDescEx>();
		mWholeCity = new ArrayList<SdbDistDesc>();
		mIsHaveWholeCity = false;
		initByChar();
	}
	
	//初始化所有城市
	public List<SdbDistDesc> getWholeCity(){
		// After a completed build the cached list is returned. If getDistProv gives null, the flag
		// stays false and the next call tries again.
		if (mIsHaveWholeCity == true)
			return mWholeCity;
		SdbDistDesc[] prov = NaviPoi.getInstance().getDistProv();
		if(prov == null){
			return mWholeCity;			
		}else{
			for(int i = 0; i < prov.length; i++){
				long k = prov[i].getCode();
				// Integer division keeps the leading digits; for example, code 810000 gives 81, so
				// that province is skipped.
				long m = k / 10000;
				if ((m == 81)||(m == 71)||(m == 82)){
					continue;
				}
				SdbDistDesc[] cityList = null;
				if (prov[i].getName().equals("北京市")||prov[i].getName().equals("天津市")||prov[i].getName().equals("上海市")||prov[i].getName().equals("重庆市")) {
					mWholeCity.add(prov[i]);
					continue;
				} else {
					cityList = NaviPoi.getInstance().getDistLower(prov[i].getCode());
					if (cityList == null)
						continue;
				}
				for(int j = 0; j < cityList.length; j++){
					if(cityList[j] != null && !cityList[j].getName().contains("直辖县级行政单位")) {
						mWholeCity.add(cityList[j]);						
					}
				}
			}
		}
		mIsHaveWholeCity = true;
		return mWholeCity;
	}
	
	public void initByChar(){
		// Once a pass completes, later calls do nothing. A null province array returns before
		// mIsInit is set, so a later call can still build.
		if (mIsInit)
			return;
		SdbDistDesc prov[] = NaviPoi.getInstance().getDistProv();
		if (prov == null)
			return;
		for(int i = 0; i < prov.length; i++) {
			long k = prov[i].getCode();
			long m = k / 10000;
			if ((m == 81)||(m == 71)||(m == 82)){
				continue;
			}
			SdbDistDesc[] cityList;
			if(prov[i].getName().equals("北京市")||prov[i].getName().equals("天津市")||prov[i].getName().equals("上海市")||prov[i].getName().equals("重庆市")) {
				cityList = new SdbDistDesc[1];
				cityList[0] = prov[i];
				mCityCount++;
			} else {
				cityList = NaviPoi.getInstance().getDistLower(prov[i].getCode());
				if (cityList == null) {
					continue;
				}
			}
			for(int j = 0;j<cityList.length;j++) {
				if (cityList[j] ==  null)
					continue;
				if(cityList[j].getName().contains("直辖县级行政单位"))
					continue;
				String pinyinFirst = cityList[j].getPinyinFirst();
				// Only the first character of getPinyinFirst is used as the map key, so the value
				// must be non-empty.
				pinyinFirst = pinyinFirst.substring(0,1);
				List<SdbDistDesc> cityNameList = mCityMap.get(pinyinFirst);
				boolean isListExist = true;
				if (cityNameList == null) {
					isListExist = false;
					cityNameList = new ArrayList<SdbDistDesc>();
				}
				cityNameList.add(cityList[j]);
				mCityCount++;
				// A new list is put into the map after its first city is added; existing lists are
				// extended in place.
				if(!isListExist) {
					mCityMap.put(pinyinFirst, cityNameList);
				}
			}
		}
		mIsInit = true;
		//按名字排序的一级列表
		for(int i=0;i<26;i++){
			byte[] bytes = new byte[1]; 
			bytes[0] = (byte) (i+65);
			String str = new String(bytes);
			List<SdbDistDesc> cityNameList = mCityMap.get(str);
			if (null != cityNameList && cityNameList.size() > 0) {
				for (int j = 0; j < cityNameList.size(); j++) {
					SdbDistDescEx distEx = new SdbDistDescEx();
					if( j == 0){
						distEx.isFirstCity = true;
					} else {
						distEx.isFirstCity = false;
					}
					distEx.dist = cityNameList.get(j);
					mAllCityList.add(distEx);
				}
			}
		}
	}
	
	/**
	 * Throws IndexOutOfBoundsException for an idx outside 0..getCityCount()-1.
	 */
	public SdbDistDescEx getCityByIdx(int idx) {
		SdbDistDescEx dist = mAllCityList.get(idx);
		return dist;
	}
	
	/**
	 * Finds the first city flagged isFirstCity whose pinyin starts with charVal. An unknown letter
	 * returns 0, the same value as the list's first position.
	 */
	public int getIndexByChar(String charVal){
		int idx = 0;
		for(int i = 0; i < mAllCityList.size(); i++) {
			SdbDistDescEx dist = mAllCityList.get(i);
			String pinyinFirst = dist.dist.getPinyinFirst();
			pinyinFirst = pinyinFirst.substring(0, 1);
			if (pinyinFirst.equals(charVal) && dist.isFirstCity) {
				idx = i;
				break;
			}
		}
		return idx;
	}
	public Map<String, List<SdbDistDesc>> getCityMap() {
		return mCityMap;
	}
	public List<SdbDistDesc> getCityList(String charVal) {
		return mCityMap.get(charVal);
	}
	
	/**
	 * Counts the flattened list, matching the range getCityByIdx accepts.
	 */
	public int getCityCount() {
		return mAllCityList.size();
	}
}
