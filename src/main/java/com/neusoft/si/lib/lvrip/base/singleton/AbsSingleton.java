/*
 * Serializable holder of session state: three token forms, identity details, face images keyed by
 * string, and login and network flags. Subclasses are the types StorageFactory decodes, and
 * FileStorage's persist-file filter accepts any AbsSingleton subclass. Setters store the given
 * references without copying, so shared maps and arrays stay mutable from outside.
 */
package com.neusoft.si.lib.lvrip.base.singleton;

import com.neusoft.si.lib.lvrip.base.token.AuthToken;
import com.neusoft.si.lib.lvrip.base.token.NAuthToken;
import com.neusoft.si.lib.lvrip.base.token.PAuthToken;

import java.io.Serializable;
import java.util.Map;

public abstract class AbsSingleton implements Serializable {

	/**
	 * Changing this value makes instances serialized earlier fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -4075924695119579206L;

	private AuthToken authToken;

	/**
	 * Separate from authToken. Each of the token fields has its own getter and setter and can be
	 * set independently of the others.
	 */
	private NAuthToken token;

	private PAuthToken ptoken;
	/**
	 * A string form stored alongside ptoken. Nothing here keeps the two in sync.
	 */
	private String pTokenStr;

	private String name;
	private String idCard;
	private String region;
	/**
	 * Values are byte arrays. FileStorage's filter unwraps arrays to their primitive component, so
	 * these pass when the map is restored.
	 */
	private Map<String, byte[]> faceImgMap;
	private String delta;
	private String faceFetch;
	private boolean exist;
	/**
	 * -1 is the value before setNetworkState is first called.
	 */
	private int networkState = -1;
	private String faceFetchErrorMsg;
	private String liveLoginErrorMsg;
	private boolean isLogin;


	public AuthToken getAuthToken() {
		return authToken;
	}

	public void setAuthToken(AuthToken authToken) {
		this.authToken = authToken;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIdCard() {
		return idCard;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public Map<String, byte[]> getFaceImgMap() {
		return faceImgMap;
	}

	public void setFaceImgMap(Map<String, byte[]> faceImgMap) {
		this.faceImgMap = faceImgMap;
	}

	public String getFaceFetch() {
		return faceFetch;
	}

	public void setFaceFetch(String faceFetch) {
		this.faceFetch = faceFetch;
	}

	public int getNetworkState() {
		return networkState;
	}

	public void setNetworkState(int networkState) {
		this.networkState = networkState;
	}

	public String getFaceFetchErrorMsg() {
		return faceFetchErrorMsg;
	}

	public void setFaceFetchErrorMsg(String faceFetchErrorMsg) {
		this.faceFetchErrorMsg = faceFetchErrorMsg;
	}

	public String getLiveLoginErrorMsg() {
		return liveLoginErrorMsg;
	}

	public void setLiveLoginErrorMsg(String liveLoginErrorMsg) {
		this.liveLoginErrorMsg = liveLoginErrorMsg;
	}

	public boolean isLogin() {
		return isLogin;
	}

	public void setLogin(boolean login) {
		isLogin = login;
	}

	public String getDelta() {
		return delta;
	}

	public void setDelta(String delta) {
		this.delta = delta;
	}

	@Override
	public String toString() {
		return "AbsSingleton{" +
				"authToken=" + authToken +
				", token=" + token +
				", name='" + name + '\'' +
				", idCard='" + idCard + '\'' +
				", region='" + region + '\'' +
				", faceImgMap=" + faceImgMap +
				", delta='" + delta + '\'' +
				", faceFetch='" + faceFetch + '\'' +
				", exist=" + exist +
				", networkState=" + networkState +
				", faceFetchErrorMsg='" + faceFetchErrorMsg + '\'' +
				", liveLoginErrorMsg='" + liveLoginErrorMsg + '\'' +
				", isLogin=" + isLogin +
				'}';
	}

	public NAuthToken getToken() {
		return token;
	}

	public void setToken(NAuthToken token) {
		this.token = token;
	}

	public PAuthToken getPtoken() {
		return ptoken;
	}

	public void setPtoken(PAuthToken ptoken) {
		this.ptoken = ptoken;
	}

	public String getpTokenStr() {
		return pTokenStr;
	}

	public void setpTokenStr(String pTokenStr) {
		this.pTokenStr = pTokenStr;
	}


	public boolean isExist() {
		return exist;
	}

	public void setExist(boolean exist) {
		this.exist = exist;
	}
}
