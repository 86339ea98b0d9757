/*
 * Holds a position, a speed limit and a kind code, with two families of kind constants: warning
 * codes 10 to 54 and camera codes 0 to 5. The kind field may hold a code from either family, and
 * nothing here checks that the value is one of them. pos has no initializer, so it stays null
 * until a caller assigns it, and must be set before its coordinates are read.
 */
package com.selverix.domain;

public class EEyeInfo {
	/**
	 * Warning codes run consecutively from 10 to 54 with no gaps, so code c sits at position c -
	 * 10 in this list; for example 38 is at zero-based position 28.
	 */
	public final static int BDB_WARNING_KIND_CROSS 				= 10;   // 十字交叉
	public final static int BDB_WARNING_KIND_CURVE 				= 11;	// 连续弯道	
	public final static int BDB_WARNING_KIND_REVERSE_TURN 		= 12;	// 反向弯路
	public final static int BDB_WARNING_KIND_MULTI_TURN			= 13;	// 多次急弯
	public final static int BDB_WARNING_KIND_STEEP_SLOPE 		= 14;	// 陡坡
	public final static int BDB_WARNING_KIND_NARROW_AHEAD 		= 15;	// 前方变窄
	public final static int BDB_WARNING_KIND_NARROW_BRIDGE 		= 16;	// 窄桥
	public final static int BDB_WARNING_KIND_2SIDE_TRAFFIC 		= 17;	// 两侧通行
	public final static int BDB_WARNING_KIND_PEDESTRAIAN 		= 18;	// 行人
	public final static int BDB_WARNING_KIND_CHILDREN 			= 19;	// 儿童
	public final static int BDB_WARNING_KIND_LIVESTOCK 			= 20;	// 牲畜
	public final static int BDB_WARNING_KIND_SIGNAL_LIGHT 		= 21;	// 信号灯
	public final static int BDB_WARNING_KIND_ROCKFALL 			= 22;	// 落石
	public final static int BDB_WARNING_KIND_BEAM_WIND 			= 23;	// 横风
	public final static int BDB_WARNING_KIND_SLIP_ROAD 			= 24;	// 路面易滑
	public final static int BDB_WARNING_KIND_MOUNTAIN_ASIDE 	= 25;	// 注意山体滑坡
	public final static int BDB_WARNING_KIND_DYKE_DAM 			= 26;	// 注意落崖或堤坝
	public final static int BDB_WARNING_KIND_VILLAGE 			= 27;	// 村庄
	public final static int BDB_WARNING_KIND_CHANNEL 			= 28;	// 注意弯道
	public final static int BDB_WARNING_KIND_FERRY 				= 29;	// 渡船
	public final static int BDB_WARNING_KIND_HUMP_ROAD 			= 30;	// 驼峰路
	public final static int BDB_WARNING_KIND_UNEVEN_ROAD 		= 31;	// 路面不平
	public final static int BDB_WARNING_KIND_WATER_FLOODING 	= 32;	// 积水注意
	public final static int BDB_WARNING_KIND_RAILWAY_PORT 		= 33;	// 有铁路通过
	public final static int BDB_WARNING_KIND_NO_MOTORIZED 		= 34;	// 非机动车道
	public final static int BDB_WARNING_KIND_ACCIDENT 			= 35;	// 前方事故
	public final static int BDB_WARNING_KIND_SLOW_PASS 			= 36;	// 低速过
	public final static int BDB_WARNING_KIND_OBSTACLE 			= 37;	// 障碍物
	public final static int BDB_WARNING_KIND_CONSTRUCTION 		= 38;	// 前方施工
	public final static int BDB_WARNING_KIND_DANGEROUSE 		= 39;	// 危险
	public final static int BDB_WARNING_KIND_WILDLIFE 			= 40;	// 野生动物
	public final static int BDB_WARNING_KIND_DEFORMED_MAN 		= 41;	// 残疾人通行
	public final static int BDB_WARNING_KIND_TURN_ON_LIGHT 		= 42;	// 请打开车头灯
	public final static int BDB_WARNING_KIND_TIDE_ROAD 			= 43;	// 潮汐车道
	public final static int BDB_WARNING_KIND_KEEP_SPACE 		= 44;	// 保持车距
	public final static int BDB_WARNING_KIND_JOINT_SEPARATION 	= 45;	// 分合流
	public final static int BDB_WARNING_KIND_JOINT_UNKOWN 		= 46;	// 合流但未知
	public final static int BDB_WARNING_KIND_DANGEROUS_AVOID 	= 47;	// 危险避让
	public final static int BDB_WARNING_KIND_DECELERATION_BOX 	= 48;	// 减速网
	public final static int BDB_WARNING_KIND_DISABLE_OVERTAKING	= 49;	// 禁止超车
	public final static int BDB_WARNING_KIND_ENABLE_OVERTAKING	= 50;	// 允许超车
	public final static int BDB_WARNING_KIND_ENABLE_WHISTLE 	= 51;	// 鸣笛允许
	public final static int BDB_WARNING_KIND_WAIT 				= 52;	// 待转
	public final static int BDB_WARNING_KIND_JOINT_LEFT 		= 53;	// 左侧合流
	public final static int BDB_WARNING_KIND_JOINT_RIGHT 		= 54;	// 右侧合流
	
	/**
	 * These codes take 0 to 5, below the first warning code 10, leaving 6 to 9 unused, so the two
	 * families never overlap.
	 */
	public final static int BDB_EEYE_KIND_NULL = 0;
	public final static int BDB_EEYE_KIND_RED_LIGHT = 1; // 电子眼
	public final static int BDB_EEYE_KIND_SPEED_LIMIT = 2; // 电子眼
	public final static int BDB_EEYE_KIND_REGULAR = 3; // 电子眼
	public final static int BDB_EEYE_KIND_CHANNEL = 4;
	public final static int BDB_EEYE_KIND_MONITOR = 5;
	/**
	 * 55 is one past the highest warning code 54, so an array of this size indexed by kind covers
	 * every code from 0 to 54; it is not the number of named kinds, which is 51 (6 camera plus 45
	 * warning).
	 */
	public final static int BDB_EEYE_KIND_COUNT = 55;
		
	public GeoLocation pos;
	public int limitSpeed;		// 限速
	public int kind;			// 类型，见上方常量
	
	public int getLimitSpeed() {
		return limitSpeed;
	}

	public void setLimitSpeed(int limitSpeed) {
		this.limitSpeed = limitSpeed;
	}
	
	public int getKind() {
		return kind;
	}

	public void setKind(int kind) {
		this.kind = kind;
	}
}
