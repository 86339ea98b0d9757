/*
 * A serializable photo bean that carries only a type string, plus string constants for operation
 * names, photo type codes and parameter keys.
 */
package com.neusoft.si.fp.chongqing.sjcj.j2j;

import java.io.Serializable;

/**
 * 照片实体
 */
public class J2JPicsBean implements Serializable{

	/**
	 * Operation names are plain lowercase words: query, insert and delete.
	 */
	public static final String	OPERATION_SEARCH		= "query";
	public static final String	OPERATION_SAVE			= "insert";
	public static final String OPERATION_DEL			= "delete";
	/**
	 * The type codes mix letter case (for example Zr14, Ac53 and CR71), so code that compares them
	 * as exact strings must use these constants rather than retyping them.
	 */
	public static final String	TYPE_ZR14				= "Zr14";
	public static final String	TYPE_CR71				= "CR71";
	public static final String TYPE_AD53				= "AD53";
	public static final String TYPE_AC53				= "Ac53";
	public static final String TYPE_AC71				= "Ac71";
	public static final String TYPE_AC75				= "Ac75";
	public static final String TYPE_AC42				= "AC42";
	public static final String TYPE_AC44				= "AC44";
	public static final String TYPE_AC46				= "AC46";
	public static final String TYPE_DC72				= "DC72";
	public static final String TYPE_DC74				= "DC74";
	public static final String TYPE_DC76				= "DC76";

	
	/**
	 * Each parameter key differs from the type code of the same name only by case, for example
	 * TYPE_AC42 is AC42 but PARAM_AC42 is Ac42, so the two sets are not interchangeable.
	 */
	public static final String PARAM_CR71				= "Cr71";
	public static final String PARAM_AC42				= "Ac42";
	public static final String PARAM_AC44				= "Ac44";
	public static final String PARAM_AC46				= "Ac46";
	public static final String PARAM_DC72				= "Dc72";
	public static final String PARAM_DC74				= "Dc74";
	public static final String PARAM_DC76				= "Dc76";

	private String type;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
