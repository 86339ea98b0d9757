/*
 * Gives each work mode an explicit int code, 0 to 3, matching its current declaration position.
 */
package com.eltanix.sdk.common;

/**
 * 提供多种任务处理模式。
 */
public enum AIBSEngineWorkMode {

	MODE_NORMAL(0),
	MODE_WAKEUP_ONLY(1),
	MODE_ONE_SHOT(2),
	/** 已经废弃*/
	//多轮对话模式
	@Deprecated
	MODE_FREE_TALK(3),
	;
	
	// code
	public final int code;
	
	AIBSEngineWorkMode(int value ){
		this.code = value;
	}
	
	
	
}
