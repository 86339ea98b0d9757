/*
 * Collects the int message IDs for navigation events that are handled outside the guidance code.
 * The values are not contiguous: 1, 13, 14 and 19 are not used, and eyeHide (16) is numbered below
 * eyeShow (17). Nothing enforces that IDs are unique, so a maintainer adding a constant must pick
 * a number that is not already taken.
 */
package com.talrirex.minenavi.navi;

/**
 * 导航中需要外部处理的事件
 */
public class GidEvent {
    /**
     * The private constructor stops instances from being made, so the constants are only ever read
     * as GidEvent.tracking and similar.
     */
    private GidEvent(){

    }
    /**
     * 切换为跟随态
     */
    public static final int tracking = 15;

    /**
     *切换为模拟导航状态
     */
    public static final int naviBegin = 2;

    /**
     * 新的车道提示
     */
    public static final int newArrow = 3;

    /**
     * 车道提示信息消失
     */
    public static final int deleteArrow = 4;

    /**
     * 到达最终目的地
     */
    public static final int destArrived = 5;

    /**
     * 扩大视图消失
     * 在切换到概览态时发送此消息
     */
    public static final int expandViewHide = 6;

    /**
     * 扩大图期待显示
     */
    public static final int expandViewShow = 7;

    /**
     * 车道信息提示
     */
    public static final int naviLaneShow = 8;

    /**
     * 重算路完成
     */
    public static final int rerouteComplete = 9;

    /**
     * 重算路失败
     */
    public static final int rerouteFailed = 10;

    /**
     * 更新TMC条
     */
    public static final int tmcUpdated = 11;

    /**
     * 播放语音播报
     * 播放TTS时发送此消息
     */
    public static final int sound = 12;

    /**
     * 播放电子眼
     */
    public static final int eyeShow = 17;

    /**
     * 电子眼消失
     */
    public static final int eyeHide = 16;

    /**
     * 车道线的信息提示消失
     * 切换为概览态时
     */
    public static final int naviLaneHide = 18;

    /**
     *新路名提示
     */
    public static final int newRoadName = 20;
}
