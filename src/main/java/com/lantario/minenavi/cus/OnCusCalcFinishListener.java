package com.lantario.minenavi.cus;

public interface OnCusCalcFinishListener {
	// 算路结果码
	public static final int CUS_MEMO_HAS_RESTRICT = 0x0001;			// 有不能上高速 或 不能走一般道路的状况
	public static final int CUS_MEMO_HAS_RESTRICT_S = 0x0002;	// 起点有限行要求		
	public static final int CUS_MEMO_HAS_RESTRICT_E = 0x0004;		// 终点点有限行要求
	public static final int CUS_MEMO_FAIL_RESTRICT_TERM_S = 0x0008;	// 起点出错误 或 不合适
	public static final int CUS_MEMO_FAIL_RESTRICT_TERM_E = 0x0010;	// 终点出错误 或 不合适
	
	/**
	 * The flags above are distinct bits, so memo can carry several; test each one with a bitwise
	 * AND.
	 */
	public void calcFinish(int result, int memo);
}
