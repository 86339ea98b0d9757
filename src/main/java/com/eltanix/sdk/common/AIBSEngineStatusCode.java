/*
 * Collects the int status codes for init, start, result, working-state, parameter, wakeup, session
 * and record events, grouped by hex range. The values are plain distinct numbers to compare by
 * equality, not bit flags: 0x001|0x002 gives 0x003, which is STATUS_AIBS_SR_START_SUCCESS.
 */
package com.eltanix.sdk.common;

public final class AIBSEngineStatusCode {
	
	// init
	public static final int STATUS_AIBS_SR_INIT_SUCCESS 		= 0x001;
	public static final int STATUS_AIBS_SR_INIT_FAILED 			= 0x002;

	// start
	public static final int STATUS_AIBS_SR_START_SUCCESS 		= 0x003;
	public static final int STATUS_AIBS_SR_START_FAILED 		= 0x004;
	
	// process
	public static final int STATUS_AIBS_SR_PROCESS_DATA_FAILED 	= 0x005;
	
	// sr result
	public static final int STATUS_AIBS_SR_RESULT_SUCCESS 		= 0x006;
	public static final int STATUS_AIBS_SR_RESULT_FAILED 		= 0x007;

	// nlu result
	public static final int STATUS_AIBS_NLU_RESULT_SUCCESS 		= 0x008;
	
	// sr real-time result
 	public static final int STATUS_AIBS_SR_REALTIME_RESULT 		= 0x009;
	
	// engine working status
	public static final int STATUS_AIBS_SR_SPEECH_START 		= 0x060;
	public static final int STATUS_AIBS_SR_SPEECH_END 			= 0x061;
	public static final int STATUS_AIBS_SR_SILENCE_TIMEOUT  	= 0x062;	
	public static final int STATUS_AIBS_SR_SPEECH_NOINPUT  		= 0x063;	
	

	
	public static final int STATUS_AIBS_RESULT_TIMEOUT          = 0x090;
	
	public static final int STATUS_AIBS_ERR_NETWORK_NOT_AVAILABLE  = 0x091;
	public static final int STATUS_AIBS_ERR_SERVICE_NOT_AVAILABLE  = 0x092;

	public static final int STATUS_AIBS_ERR_AUTHORIZATION_EXPIRED = 0x0a0;
	
	public static final int STATUS_AIBS_ENGINE_RESET_SERVER_FINISHED = 0x0a1;



	/* 参数设置*/
	public static final int STATUS_AIBS_SET_PERSONALIZED_INFO_SUCCESS = 0x030;
	/**
	 * Parameter-setting codes occupy 0x030–0x035, between the result codes that end at 0x009 and
	 * the working-status codes that start at 0x060.
	 */
	public static final int STATUS_AIBS_SET_PERSONALIZED_INFO_FAILED  = 0x031;
	public static final int STATUS_AIBS_SWITCH_MODEL_SUCCESS 		  = 0x032;
	public static final int STATUS_AIBS_SWITCH_MODEL_FAILED  		  = 0x033;
	
	
	// add new scope courses
	public static final int STATUS_AIBS_ADD_ASR_SCOPE_SUCCESS   		  = 0x034;
	/**
	 * Derived rather than written out: 0x034 + 1 = 0x035. Changing the success value moves this
	 * one with it.
	 */
	public static final int STATUS_AIBS_ADD_ASR_SCOPE_FAILED  		  = STATUS_AIBS_ADD_ASR_SCOPE_SUCCESS + 1;
	
	// session finish
	public static final int STATUS_AIBS_SESSION_FINISH = 0x0f0;
	
	// wakeup sence
	public static final int STATUS_AIBS_WAKEUP_UNIVERSAL_SUCCESS      = 0x70;
	/**
	 * Wakeup codes run 0x70–0x72 and then 0x74–0x75, with no constant for 0x73.
	 */
	public static final int STATUS_AIBS_WAKEUP_SCENARIO_SUCCESS       = 0x71;
	public static final int STATUS_AIBS_WAKEUP_SESSION_BARGEIN        = 0x72;
	public static final int STATUS_AIBS_WAKEUP_SET_WAKEUP_WORD_SUCCESS = 0x74;
	public static final int STATUS_AIBS_WAKEUP_SET_WAKEUP_WORD_FAILED  = 0x75;

	/* Record event*/
	public static final int STATUS_RECORD_FAILED                      = 0x101;
	/**
	 * STATUS_RECORD_FAILED is 0x101, the same number as the code of ENGINE_PARAM_AUDIO_SOURCE.
	 * These numbers overlap other code sets, so an int alone does not tell which set it belongs
	 * to.
	 */
	public static final int STATUS_RECORD_START                       = 0x102;
	public static final int STATUS_RECORD_FINISH                      = 0x103;
	public static final int STATUS_RECORD_VOLUME_LEVEL                = 0x104;

	// constants only, not instantiable
	private AIBSEngineStatusCode(){

	}

}
