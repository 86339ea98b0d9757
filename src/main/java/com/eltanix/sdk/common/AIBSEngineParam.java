/*
 * Names the engine setting keys, each pairing a fixed int code with a short description text.
 * Codes fall into ranges by prefix: general settings at 0x01–0x04, SR from 0x05 to 0x33, NLP from
 * 0x50 to 0x62, wakeup at 0x70–0x71, then 0x80 and 0x101. Each code here is distinct, so a code
 * picks out exactly one constant.
 */
package com.eltanix.sdk.common;

/**
 * 该类用于engine相关设置项定义
 * 
 */
public enum AIBSEngineParam {

	/**唯一序列号*/
	@Deprecated
	ENGINE_PARAM_DEVICE_ID(0x01,"设备唯一id"),	
	/**阈值*/
	@Deprecated
	ENGINE_PARAM_CONFIDENCE_THRESHOLD(0x02,"阈值"),
	/**识别策略*/
	ENGINE_PARAM_HYBRID_AIBS_STRATEGY(0x03,"识别策略"),
	/**VAD信号*/
	ENGINE_PARAM_USE_VAD_STGNAL(0x04,"使用VAD信号"),

	ENGINE_PARAM_SR_REAL_TIME_RESULT(0x05, "real-time resule switch"),
	ENGINE_PARAM_SR_PUNCT_RESULT(0x06, "punctuation switch"),
	ENGINE_PARAM_SR_DIGIT_CONVERT_RESULT(0x07, "digit convert func switch"),
	ENGINE_PARAM_SR_VAD_OPTION(0x08, "vad switch"),
	ENGINE_PARAM_SR_USE_VAD_END(0x09, "vad end switch"),
	
	/**
	 * Codes are hexadecimal, so after 0x09 the next one is 0x0a, decimal 10. The SR block then
	 * jumps from 0x0c to 0x15, leaving 0x0d–0x14 unassigned.
	 */
	ENGINE_PARAM_SR_SILENCE_TIMEOUT(0x0a, " set vad silence timeout"),
	ENGINE_PARAM_SR_SPEECH_TIMEOUT(0x0b, " set speech timeout"),
	ENGINE_PARAM_SR_SR_SILENCE_DURATION(0x0c, " set stand still time"),
	@Deprecated
	ENGINE_PARAM_SR_REFUSAL_RATE_FACTOR(0x15, " set the ability to recogniz"),
	/**
	 * These two carry an empty description, so only the code and the constant name identify them.
	 */
	ENGINE_PARAM_SR_DIALOGUE_KEYWORD_CONFIRM(0x16, ""),
	ENGINE_PARAM_SR_DIALOGUE_KEYWORD_CHOICE(0x17, ""),
	
	@Deprecated
	ENGINE_PARAM_SR_TASK_ID(0x20, "set the processing task ID NO."),
	@Deprecated
	ENGINE_PARAM_SR_APP_ID(0x30, "set APP ID NO"),
	ENGINE_PARAM_SR_DATA_PATH(0x31, "set data path"),
	@Deprecated
	ENGINE_PARAM_SR_USER_ARG(0x32, "set user arg"),	
	ENGINE_PARAM_SERVICE_HOST(0x33, "set engine's ip HOST(api.speech-service.example:80)"),
	
	
	ENGINE_PARAM_NLP_MAP_IS_NAV(0x50, "map navi flag for nlp "),
	ENGINE_PARAM_NLP_MAP_TYPE(0x51, "map select"),
	ENGINE_PARAM_NLP_ADDRESS_PROVINCE(0x52, "province for nlp"),
	ENGINE_PARAM_NLP_ADDRESS_CITY(0x53, "city for nlp"),
	ENGINE_PARAM_NLP_ADDRESS_LOCATION(0x54, "location for nlp"),
	@Deprecated
	ENGINE_PARAM_NLP_CAR_SPEED(0x55, "car speed for nlp"),
	@Deprecated
	ENGINE_PARAM_NLP_CAR_DIRECTION(0x56, "direction for nlp"),
	ENGINE_PARAM_NLP_DIALOG_IS_NEW(0x57, "dialog reset add start new dialog"),
	@Deprecated
	ENGINE_PARAM_NLP_CHAT_BOT_NAME(0x58, "define machine's name"),
	@Deprecated
	ENGINE_PARAM_NLP_OWNER_NAME(0x59, "define ownner's name "),
	/**
	 * The NLP block runs from 0x50 to 0x59 and continues at 0x60, so 0x5a–0x5f have no constant.
	 */
	ENGINE_PARAM_NLP_SCENCE_ID(0x60, "scenario string"),
	ENGINE_PARAM_NLP_SEARCH_DATA(0x61, "search result"),
	ENGINE_PARAM_NLP_DIALOG_MODE(0x62, " dialog mode"),

	ENGINE_PARAM_WAEKUP_SCENE(0x70, "set wakeup scene"),
	ENGINE_PARAM_WAEKUP_THRESHOLD(0x71, "wanke up threshold setting"),

	
	
	/** 通用 设置response内容 0: 识别和理解结果均返回 1: 仅返回识别结果 ,2: 仅返回语义理解结果**/ 
	ENGINE_PARAM_RESULT_TYPE(0x80, " 0:识别和理解结果均返回 1:仅返回识别结果 ,2:仅返回语义理解结果"),	
	
	
	
	/* 音频来源标签·*/
	ENGINE_PARAM_AUDIO_SOURCE(0x101, "audio_source");

	/**
	 * Set once in the constructor and public, so callers read it directly. It does not follow
	 * ordinal(), so reordering the constants leaves every code unchanged.
	 */
	public final int code;
	public final String description;

	private AIBSEngineParam(int value, String description) {
		this.code = value;
		this.description = description;
	}


}
