/*
 * Holds the string values for the map search key, the dialogue scene names and the search-data
 * keys. Each is a compile-time constant, so Java copies the literal into any class that uses it. A
 * changed value reaches those classes only when they are recompiled.
 */
package com.eltanix.sdk.common;

public final class AIBSNLPParam {

	//////////////////////////////////////////
	/** 地图搜索*/
	public static final String NLP_NAVI_MAP_UID               = "mapUid"; 
	

	//////////////////////////////////////////
	/** 场景设置*/
	// 1.导航 NAVI
	public static final String NLP_SCENE_NAVI_TO_ADDRESS                = "NAVI_TO_ADDRESS";
	public static final String NLP_SCENE_NAVI_TO_HOME                   = "NAVI_TO_HOME";
	public static final String NLP_SCENE_NAVI_TO_CORPORATION            = "NAVI_TO_CORPORATION";
	/**
	 * The string differs from the constant name, and the string is the value users get. Renaming
	 * the constant keeps behaviour the same, while editing the text changes it.
	 */
	public static final String NLP_SCENE_MAP_HAS_SELECTED               = "MAP_IS_END";
	
	// 2.电话 PHONE
	public static final String NLP_SCENE_NAME_HAS_SELECTED_TO           = "CALLING_NAME_IS_NUMBER";
	/**
	 * Here too the name and the value diverge: NLP_SCENE_NAME_HAS_SELECTED_TO holds
	 * CALLING_NAME_IS_NUMBER.
	 */
	public static final String NLP_SCENE_NUMBER_HAS_SELECTED            = "CALLING_NUMBER_IS_END";
	
	// 3.微信 WECHAT
	public static final String NLP_SCENE_WECHAT_SEND_NAME_IS_SELECT_TO  = "WECHAT_SEND_NAME_IS_NUMBER";
	public static final String NLP_SCENE_WAKEUP_WECHAT_REPLY            = "WAKEUP_WECHAT_REPLY";
	public static final String NLP_SCENE_WECHAT_DATA_IS_AUDIO           = "WECHAT_DATA_IS_AUDIO";
	
	//4. CONTROL
	public static final String NLP_SCENE_CONTROL_CONFIRM_CANCEL         = "CONTROL_CONFIRM_CANCEL_";
	
	//5. DIALOG
	public static final String NLP_SCENE_CURRENT_DOMAIN_IS_END           = "CURRENT_DOMAIN_IS_END";
	
	
	
	//////////////////////////////////////////
	/** 结果请求*/
	// 1.导航
	public static final String NLP_SEARCH_DATA_NAVI                    = "poiData";
	// 2.音频
	public static final String NLP_SEARCH_DATA_NETRADIO                = "netRadioData";
	public static final String NLP_SEARCH_DATA_WECHAT                  = "wechatData";
	public static final String NLP_SEARCH_DATA_CONTACT                 = "contactData";
	
	
}
