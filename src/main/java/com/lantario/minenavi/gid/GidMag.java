/*
 * Carries an enlarged-view bitmap with its title and two integer distances, which default to 0.
 */
package com.lantario.minenavi.gid;

import android.graphics.Bitmap;

public class GidMag {
	public Bitmap magBmp = null;
	public String title = "";
	public int maxDist = 0;
	public int restDist = 0;
	
	public GidMag(){
	}
	
	public GidMag(Bitmap bmp, String title, int maxDist, int restDist)
	{
		this.magBmp = bmp;
		this.title = title;
		this.maxDist = maxDist;
		this.restDist = restDist;
	}
}
