/*
 * A four-int POI identifier. Both set methods overwrite every field, and the four-argument form
 * assigns its parameters in order to kind_code, id1, id2 and zc.
 */
package com.selverix.domain;

public class SdbPoiId {
	public int kind_code;
	public int	id1;
	public int	id2;
	public int zc;
	
	
    public void set(SdbPoiId src) {
        set(src.kind_code, src.id1, src.id2, src.zc);
    }
	
	public void set(int kind_code,	int infoType, int infoNo,	int zcInfo){
		this.kind_code 	= kind_code;
		this.id1		= infoType;
		this.id2		= infoNo;
		this.zc			= zcInfo;
	}
}
