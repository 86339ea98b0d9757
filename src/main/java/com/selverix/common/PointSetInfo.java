/*
 * Holds, in one synchronized singleton, the state of a touch-driven point selection: status,
 * purpose and common-location kind codes, plus a fixed six-slot table of DestInfo objects. Slot 0
 * is the start, and swapStartEnd exchanges it with slot 5. destIdx selects the slot that the
 * no-argument getDest and setDest use. The constructor allocates the slots once and they are never
 * replaced: setters copy into them and deletes call init on them. As a result, getDest hands out
 * live slot objects, while getStart returns a copy.
 */
package com.selverix.common;

import com.selverix.domain.DestInfo;
import com.selverix.domain.HisCourse;
import com.selverix.domain.Mark;

/**
 * 触摸点设置信息
 *
 */
public class PointSetInfo {
	
	private static PointSetInfo mInstance;
	//点设置无效
	public static final int SRH_SET_STATUS_INVALID		 = 0;
	//正在设置点
	public static final int  SRH_SET_STATUS_DOING   	= 1;
	//点已设置完毕
	public static final int  SRH_SET_STATUS_DONE		 = 2;
	
	//触摸时搜索目的
	//算路 可以算路
	public static final int  SRH_PURPOSE_CALCROAD		= 0;
	//设置目的地
	public static final int  SHR_PURPOSE_SET_DEST		= 1;
	//设置标记
	public static final int  SRH_PURPOSE_SET_MARK		= 2;
	//眼睛
	public static final int  SRH_PURPOSE_SET_EEYE		= 3;
	//充电桩
	public static final int  SRH_PURPOSE_SET_CHARGE_PILE = 4;
	//标记位置
	public static final int  SRH_PURPOSE_SET_MARK_POS	= 5;
	//眼睛位置
	public static final int  SRH_PURPOSE_SET_EEYE_POS	  = 6;
	//常用地点位置
	public static final int  SRH_PURPOSE_SET_COMM_LOC    = 7;
	
	//常用地点类型
	//家
	public static final int COMM_LOC_KIND_HOME	 = 1;
	public static final int COMM_LOC_KIND_COMPANY     = 2;
	public static final int COMM_LOC_KIND_ADDR1      = 3;
	public static final int COMM_LOC_KIND_ADDR2      = 4;
	public static final int COMM_LOC_KIND_ADDR3	 = 5;
	public static final int COMM_LOC_KIND_ADDR4	 = 6;

	/**
	 * Holds one of the SRH_SET_STATUS_* codes. It starts at 0 (SRH_SET_STATUS_INVALID) because the
	 * constructor does not set it.
	 */
	private int setStatus;
	/**
	 * Defaults to SRH_PURPOSE_CALCROAD. setSrhPurpose stores any int without checking it against
	 * the SRH_PURPOSE_* codes.
	 */
	private int srhPurpose;
	private int commLocKind;
	/**
	 * Slot used by getDest() and setDest(DestInfo). It starts at 0, the start slot, and is not
	 * range-checked, so a value outside 0..5 makes those calls throw
	 * ArrayIndexOutOfBoundsException.
	 */
	private int destIdx;
	private HisCourse mHisCourse;

	private DestInfo destInfoArray[];
	private Mark mark;
	
	public static synchronized PointSetInfo getInstance() {
		if(mInstance==null){
			mInstance = new PointSetInfo();
		}
		return mInstance;
	}
	
	private PointSetInfo() {
		srhPurpose = SRH_PURPOSE_CALCROAD;
		destInfoArray = new DestInfo[6];
		mHisCourse = new HisCourse();
		// Every slot gets its own DestInfo, so later copy and init calls never meet null.
		for(int i=0;i<6;i++) {
			destInfoArray[i] = new DestInfo();
		}
	}
	
	public int getSetStatus() {
		return setStatus;
	}

	public void setSetStatus(int setStatus) {
		this.setStatus = setStatus;
	}

	public int getSrhPurpose() {
		return srhPurpose;
	}

	public void setSrhPurpose(int objId) {
		this.srhPurpose = objId;
	}

	public void setMark(Mark mark) {
		this.mark = mark;
	}
	
	public Mark getMark() {
		return mark;
	}
	
	public int getCommLocKind() {
		return commLocKind;
	}

	public void setCommLocKind(int commLocKind) {
		this.commLocKind = commLocKind;
	}
	
	public int getDestIdx() {
		return destIdx;
	}

	public void setDestIdx(int destIdx) {
		this.destIdx = destIdx;
	}
	
	/**
	 * Copies into slot idx, then stamps idx on the slot, overriding whatever idx destInfo carried.
	 * idx must be 0..5. Unlike setDest(DestInfo), this overload sets the idx field.
	 */
	public void setDest(int idx, DestInfo destInfo) {
		destInfoArray[idx].copy(destInfo);
		destInfoArray[idx].idx = idx;
	}
	/**
	 * 获取目的地
	 * @param idx idx>0 && idx<6
	 * @return DestInfo对象
	 */
	public DestInfo getDest(int idx) {
		DestInfo destInfo = null;
		// Accepts only 1 to 5. Slot 0 and anything out of range give null, so the start has to be
		// read through getStart.
		if(idx>0 && idx<6) {
			destInfo = destInfoArray[idx];
		}
		return destInfo;
	}
	
	public void setDest(DestInfo destInfo) {
		destInfoArray[destIdx].copy(destInfo);
	}
	
	/**
	 * 获取目的地
	 * @return DestInfo对象
	 */
	public DestInfo getDest() {
		// Returns the slot object itself, so edits to the result change the stored destination.
		return destInfoArray[destIdx];
	}
	
	public void delDest(int idx) {
		// Resets the slot in place rather than nulling it, keeping all six objects present.
		destInfoArray[idx].init();
	}
	
	public void delAllDest() {
		for(int i=0;i<6;i++) {
			destInfoArray[i].init();
		}
	}
	
	public void setStart(DestInfo destInfo) {
		destInfoArray[0].copy(destInfo);
	}
	
	public void delStart() {
		destInfoArray[0].init();
	}
	
	public DestInfo getStart() {
		// Returns a fresh copy, so callers cannot alter slot 0 through the result.
		DestInfo destInfo = new DestInfo();
		destInfo.copy(destInfoArray[0]);
		return destInfo;
	}
	
	/**
	 * A temporary copy is needed because copy overwrites a slot in place. With isMoveM, slots 1 to
	 * 4 are also cleared after the swap.
	 */
	public void swapStartEnd(boolean isMoveM){
		DestInfo startDest = new DestInfo();
		startDest.copy(destInfoArray[0]);
		
		destInfoArray[0].copy(destInfoArray[5]);
		destInfoArray[5].copy(startDest);
		
		if(isMoveM){
			for(int i=1;i<5;i++) {
				destInfoArray[i].init();
			}
		}
        
	}
	
	/**
	 * Replaces the HisCourse created in the constructor; a null argument is stored as given.
	 */
	public void setHisCourse(HisCourse course) {
		mHisCourse = course;
	}

	public HisCourse getHisCourse() {
		return mHisCourse;
	}
}
