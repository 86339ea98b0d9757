/*
 * Defines the STATUS_WU result codes and, in the nested Wakeup class, bit-mask values for wakeup
 * scenes.
 */
package com.eltanix.sdk.common;

/**
 * 基础交互协议
 * 
 */
public class SpeechConstant {

	
	/**
	 * 0 is the only success value. 27 through 31 are consecutive error codes, and nothing is
	 * defined for 1 to 26.
	 */
	public static final int STATUS_WU_ADD_TERM_SUCCESS        = 0;
	public static final int STATUS_WU_ERR_OPERATION           = 27;
	public static final int STATUS_WU_ERR_TERM_ALREADY_EXIST  = 28;
	public static final int STATUS_WU_ERR_TERM_CONFILICT      = 29;
	public static final int STATUS_WU_ERR_TERM_TOO_SHORT      = 30;
	public static final int STATUS_WU_ERR_TERM_TOO_LONG       = 31;
	
		
	public static final class Wakeup {
		
		// 通用唤醒词
		public static final int WAKEUP_SCENE_FIXED_WORD  = 0x00000000;
												
		
							
		/**
		 * Each scene is a single distinct bit, so scenes can be ORed into one int: MAIN|NAVI is
		 * 0x5, and (0x5 & NAVI) != 0 while (0x5 & MUSIC) == 0. WAKEUP_SCENE_FIXED_WORD is 0, so an
		 * AND test never detects it.
		 */
		public static final int WAKEUP_SCENE_MAIN             = 0x00000001;	// 主要
		
		public static final int WAKEUP_SCENE_MUSIC            = 0x00000002;	// 音乐
		
		public static final int WAKEUP_SCENE_NAVI             = 0x00000004;	// 导航
		
		public static final int WAKEUP_SCENE_WECHAT           = 0x00000008;  // 微信
		
		@Deprecated
		public static final int WAKEUP_SCENE_SELECT           = 0x00000010;  // 选择
		@Deprecated
		public static final int WAKEUP_SCENE_CONFIRM          = 0x00000020;  // 确认
		@Deprecated
		public static final int WAKEUP_SCENE_CANCEL           = 0x00000040;  // 取消
		@Deprecated
		public static final int WAKEUP_SCENE_REPEAT           = 0x00000080;  // 重复
		@Deprecated
		public static final int WAKEUP_SCENE_PHONE            = 0x00000100;  // 电话
		@Deprecated
		public static final int WAKEUP_SCENE_RADIO            = 0x00000200;  // 电台
		@Deprecated
		public static final int WAKEUP_SCENE_VIDEO            = 0x00000400;  // 视频
		/**
		 * The bits jump from 0x400 to 0x2000, leaving 0x800 and 0x1000 unused here.
		 */
		@Deprecated
		public static final int WAKEUP_SCENE_BARGE_IN         = 0x00002000;  // 打断
		@Deprecated
		public static final int WAKEUP_SCENE_BASE             = 0x00004000;
	}

}
