/*
 * Holds a status string and a list of VillagerEntity records with plain getters and setters; the
 * list is kept as the same reference that was passed in.
 */
package com.neusoft.si.fp.chongqing.sjcj.box;

import java.util.List;

/**
 * @ClassName VillagerBean
 * @Description: 列表
 */
public class VillagerBean {
	private String aar008l;//状态
	private List<VillagerEntity> pkhInfo;
	public String getAar008l() {
		return aar008l;
	}
	public void setAar008l(String aar008l) {
		this.aar008l = aar008l;
	}
	public List<VillagerEntity> getPkhInfo() {
		return pkhInfo;
	}
	public void setPkhInfo(List<VillagerEntity> pkhInfo) {
		this.pkhInfo = pkhInfo;
	}
	
}
