/*
 * One traffic-bar segment: a share and a status code.
 */
package com.lantario.minenavi.gid;

public class TmcBarSection {
	public float percent = 0;
	public int tmcStatus = 0;
	
	public TmcBarSection()
	{};
	
	public TmcBarSection(float percent, int tmcStatus)
	{
		this.percent = percent;
		this.tmcStatus = tmcStatus;
	}
	
	/**
	 * Compares both fields with ==, so the floats must match exactly; a null obj throws
	 * NullPointerException.
	 */
	public boolean isEquel(TmcBarSection obj)
	{
		if (percent == obj.percent && tmcStatus == obj.tmcStatus)
		{
			return true;
		}
		
		return false;
	}
}
