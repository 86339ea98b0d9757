/*
 * Describes one roadside item on the route, either a camera or a warning sign given by an integer
 * kind code, together with its location and a speed limit. The class holds only public fields and
 * code constants. Its constructors fill the fields, and nothing here reads or checks them.
 */
package com.lantario.minenavi.gid;

import com.lantario.minenavi.comm.GeoLoc;

public class GidEEye {

	//非电子眼类型
	public final static int GE_EEYE_KIND_NULL = 0;

	//电子眼类型
	public final static int GE_EEYE_KIND_RED_LIGHT 	= 1;
	public final static int GE_EEYE_KIND_SPEED_LIMIT 	= 2;
	public final static int GE_EEYE_KIND_REGULAR	= 3;
	//收费站电子眼
	public final static int GE_EEYE_KIND_CHANNEL = 4;
	//路口下行
	public final static int GE_EEYE_KIND_MONITOR = 5;

    //警报类型
    public final static int GE_WARNING_KIND_2SIDE_TRAFFIC		= 17;	//对面来车
    /**
     * The warning codes are listed by name, not by value. Together they cover every integer from
     * 10 to 54 exactly once, which leaves 6 to 9 unused between them and the camera kinds, so a
     * new code must not reuse any number in those ranges.
     */
    public final static int GE_WARNING_KIND_ACCIDENT				= 35;	//事故多发
    public final static int GE_WARNING_KIND_BEAM_WIND			= 23;	//横向风
    public final static int GE_WARNING_KIND_CHANNEL				= 28;	//通道
    public final static int GE_WARNING_KIND_CHILDREN			= 19;	//学校区域
    public final static int GE_WARNING_KIND_CONSTRUCTION		= 38;	//修路
    public final static int GE_WARNING_KIND_CROSS				= 10;	//十字交叉路
    public final static int GE_WARNING_KIND_CURVE				= 11;	//弯道路
    public final static int GE_WARNING_KIND_DANGEROUSE			= 39;	//危险
    public final static int GE_WARNING_KIND_DANGEROUS_AVOID		= 47;	//危险避让
    public final static int GE_WARNING_KIND_DECELERATION_BOX	= 48;	//减速指示标
    public final static int GE_WARNING_KIND_DEFORMED_MAN		= 41;	//残疾人
    public final static int GE_WARNING_KIND_DISABLE_OVERTAKING	= 49;	//禁止超车
    public final static int GE_WARNING_KIND_DYKE_DAM			= 26;	//大坝
    public final static int GE_WARNING_KIND_ENABLE_OVERTAKING	= 50;	//可以超车
    public final static int GE_WARNING_KIND_ENABLE_WHISTLE		= 51;	//鸣笛
    public final static int GE_WARNING_KIND_FERRY				= 29;	//水渡口
    public final static int GE_WARNING_KIND_HUMP_ROAD			= 30;	//减速垄
    public final static int GE_WARNING_KIND_JOINT_LEFT			= 53;	//左侧车道合并
    public final static int GE_WARNING_KIND_JOINT_RIGHT			= 54;	//右侧车道合并
    public final static int GE_WARNING_KIND_JOINT_SEPARATION	= 45;	//车道合并
    public final static int GE_WARNING_KIND_JOINT_UNKOWN		= 46;	// 车道合并
    public final static int GE_WARNING_KIND_KEEP_SPACE			= 44;	//保持车距
    public final static int GE_WARNING_KIND_LIVESTOCK			= 20;	//牲畜
    public final static int GE_WARNING_KIND_MOUNTAIN_ASIDE		= 25;	//山区/人行横穿道
    public final static int GE_WARNING_KIND_MULTI_TURN			= 13;	//连续转弯
    public final static int GE_WARNING_KIND_NARROW_AHEAD		= 15;	//路面变窄
    public final static int GE_WARNING_KIND_NARROW_BRIDGE		= 16;	//窄桥
    public final static int GE_WARNING_KIND_NO_MOTORIZED		= 34;
    public final static int GE_WARNING_KIND_OBSTACLE			= 37;	//注意距离
    public final static int GE_WARNING_KIND_PEDESTRAIAN			= 18;	//人行横穿
    public final static int GE_WARNING_KIND_RAILWAY_PORT		= 33;	//铁路口
    public final static int GE_WARNING_KIND_REVERSE_TURN		= 12;	//反向转弯
    public final static int GE_WARNING_KIND_ROCKFALL			= 22;	//落石
    public final static int GE_WARNING_KIND_SIGNAL_LIGHT		= 21;	//信号灯
    public final static int GE_WARNING_KIND_SLIP_ROAD			= 24;
    public final static int GE_WARNING_KIND_SLOW_PASS			= 36;	//慢行通过
    public final static int GE_WARNING_KIND_STEEP_SLOPE			= 14;	//陡坡
    public final static int GE_WARNING_KIND_TIDE_ROAD			= 43;	//例潮车道
    public final static int GE_WARNING_KIND_TURN_ON_LIGHT		= 42;	//打开车灯
    public final static int GE_WARNING_KIND_UNEVEN_ROAD			= 31;	//路面不平
    public final static int GE_WARNING_KIND_VILLAGE				= 27;	//村庄
    public final static int GE_WARNING_KIND_WAIT				= 52;	//停车等待
    public final static int GE_WARNING_KIND_WATER_FLOODING		= 32;	//水漫路面
    public final static int GE_WARNING_KIND_WILDLIFE			= 40;	//野生动物

    
	/**
	 * Created with the object, so pos is never null after construction; the three-argument
	 * constructor writes into this instance instead of replacing it.
	 */
	public GeoLoc pos = new GeoLoc();
	/**
	 * Defaults to 0, which equals GE_EEYE_KIND_NULL, when the no-argument constructor is used.
	 */
	public int kind;
	/**
	 * No unit or range is enforced here; it defaults to 0.
	 */
	public int limitSpeed;

	public GidEEye()
	{
		
	}
	
	/**
	 * Leaves pos at the fresh GeoLoc from its initializer.
	 */
	public GidEEye(int kind, int limitSpeed)
	{
		this.kind = kind;
		this.limitSpeed = limitSpeed;
	}
	
	public GidEEye(int kind, int limitSpeed, GeoLoc pos)
	{
		this.kind = kind;
		this.limitSpeed = limitSpeed;
		// Calls set on the existing GeoLoc rather than assigning the argument, so this.pos keeps
		// the object made by the field initializer.
		this.pos.set(pos);
	}
}
