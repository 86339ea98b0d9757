/*
 * Describes one guidance point ahead on the route: its name, distance, location, type and turn
 * code, the link it is entered by, and three time values. The nested classes only hold integer
 * codes for the turn and the point type. The constructors write the location and the link into
 * field objects created with the instance.
 */
package com.lantario.minenavi.gid;

import com.lantario.minenavi.comm.GeoLoc;
import com.lantario.minenavi.comm.SwLink;

public class GidPoint {
//    收费站/服务区：
//    GP_TYPE_NULL=0		`
//    GP_TYPE_DEST = 1		目的地
//    GP_TYPE_RA = 2		环岛
//    GP_TYPE_IC = 3		IC
//    GP_TYPE_JCT = 4 		JCT
//    GP_TYPE_TOLL_GATE = 5	收费站
//    GP_TYPE_TUNNEL = 6	隧道
//    GP_TYPE_HW_IN = 7	立交上口
//    GP_TYPE_HW_OUT = 8	立交下口
//    GP_TYPE_SA_PA = 9 	服务区
//    GP_TYPE_FERRY = 10	轮渡
	
	//引导转向
	public class GPDirCode
	{
		/**
		 * GPDirCode and GPType are inner, not static, classes, but their constants are
		 * compile-time values, so code reads them as GidPoint.GPDirCode.GP_DIRCODE_LEFT_M without
		 * any GidPoint instance.
		 */
		public final static int GP_DIRCODE_NULL 		= 0;
		public final static int GP_DIRCODE_STRAIGHT 	= 1;	//直行
		public final static int GP_DIRCODE_U_TURN 		= 2;	//原地掉头
		public final static int GP_DIRCODE_LEFT_H 		= 3;	//大左转弯
		public final static int GP_DIRCODE_LEFT_M 		= 4;	//小左转弯
		public final static int GP_DIRCODE_LEFT_L 		= 5;	//极端左转弯
		public final static int GP_DIRCODE_RIGHT_H		= 6;	//大右转弯
		public final static int GP_DIRCODE_RIGHT_M 		= 7;	//小右转弯
		public final static int GP_DIRCODE_RIGHT_L 		= 8;	//极端右转弯
	}

	//引导节点
	public class GPType
	{
		public final static int GP_TYPE_NULL 		= 0;

		public final static int GP_TYPE_DEST 		= 1;
		public final static int GP_TYPE_RA 			= 2;
		public final static int GP_TYPE_IC 			= 3;
		public final static int GP_TYPE_JCT 		= 4;
		public final static int GP_TYPE_TOLL_GATE 	= 5;
		public final static int GP_TYPE_TUNNEL 		= 6;
		public final static int GP_TYPE_HW_IN 		= 7;
		public final static int GP_TYPE_HW_OUT 		= 8;
		public final static int GP_TYPE_SA_PA 		= 9;
		public final static int GP_TYPE_FERRY 		= 10;
	}
	
	//引导信息
	public String name;			//名称
	public long distance;		//距离
	public int type;
	public short dir;			
	public GeoLoc pos = new GeoLoc();
	public SwLink inSwLink = new SwLink();
    public int timeNode;
    public int timeAddNode;
    public int timeFromCar;
	
	public GidPoint(){
		
	}
	
	/**
	 * Leaves inSwLink at its new SwLink and the three time fields at 0.
	 */
	public GidPoint(String name,long distance,GeoLoc pos,int type,short dir)
	{
		this.name = name;
		this.distance = distance;
		this.pos.set(pos);
		this.type = type;
		this.dir = dir;
	}

	public GidPoint(String name,long distance,GeoLoc pos,int type,short dir, SwLink inSwLink, int timeNode, int timeAddNode, int timeFromCar)
	{
		this.name = name;
		this.distance = distance;
		this.pos.set(pos);
		this.type = type;
		this.dir = dir;
		// As with pos, set fills the existing SwLink instead of replacing the reference.
		this.inSwLink.set(inSwLink);
		this.timeNode = timeNode;
		this.timeAddNode = timeAddNode;
		this.timeFromCar = timeFromCar;
	}
}
