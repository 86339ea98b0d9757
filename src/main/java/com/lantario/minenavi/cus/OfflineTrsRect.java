/*
 * Numbered, named download area; the no-argument constructor leaves the number 0 and the name
 * null.
 */
package com.lantario.minenavi.cus;

public class OfflineTrsRect {
	public int trsNo;			// 下载区域编号
	public String name;		// 下载区域名称
	
	public OfflineTrsRect() {
		;
	}
	
	public OfflineTrsRect( int _trsNo, String _name ) {
		trsNo = _trsNo;
		name = _name;
	}
}
