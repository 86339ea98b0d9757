/*
 * Holds one lane's guidance-arrow flags, one boolean per direction, all false by default.
 */
package com.lantario.minenavi.gid;

public class GidLane {				        				
	//引导箭头图片信息
	public boolean leftAhead;
	public boolean left;
	public boolean leftBehind;
	public boolean behind;
	public boolean rightBehind;
	public boolean right;
	public boolean rightAheand;
	public boolean straight;	//直行

	
	public GidLane()
	{		
	}
	
	/**
	 * Arguments are positional in field order, from leftAhead round to rightAheand and then
	 * straight, so swapped booleans still compile without any warning.
	 */
	public GidLane(boolean leftAhead,//左前
			 boolean left,//左
			 boolean leftBehind,//左后
			 boolean behind,//后
			 boolean rightBehind,//右后
			 boolean right,//右
			 boolean rightAheand,//右前
			 boolean straight//直行
			 )
	{
		this.leftAhead = leftAhead;
		this.left = left;
		this.leftBehind = leftBehind;
		this.behind = behind;
		this.rightBehind = rightBehind;
		this.right = right;	
		this.rightAheand = rightAheand;	
		this.straight = straight;			
		
	}
}
