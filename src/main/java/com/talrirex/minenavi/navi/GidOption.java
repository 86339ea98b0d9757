/*
 * Holds mutable navigation display and voice settings. These are lane drawing style, mute, voice
 * kind, flags for playing cameras and area names, a lane sprite file name, and a DFM size that
 * defaults to 1000 by 400. The setters only assign values and check nothing. The settingLane flag
 * records whether setLaneSetting has been called at least once.
 */
package com.talrirex.minenavi.navi;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class GidOption {

    /**
     * Retention is SOURCE, so the annotation is dropped at compile time and places it on checks
     * nothing. setVoiceKind still accepts any int, not only GID_VOICE_KIND_DETAIL (1) or
     * GID_VOICE_KIND_SIMPLE (2).
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface GID_VOICE_KIND {
    }

    /**
     * 车道背景颜色
     */
    protected int laneBackgroundColor;

    /**
     * 车道线颜色
     */
    protected int laneLineColor;

    /**
     * 车道间距
     */
    protected int landOneWidth;

    /**
     * 车道线宽度
     */
    protected int laneLineWidth;

    /**
     * 车道高度
     */
    protected int laneHight;

    /**
     * 导航过程中静音 true 静音 false 不静音 默认 false
     */
    protected boolean isMute = false;

    /**
     * 播报类型
     */
    protected int voiceKind = GID_VOICE_KIND_DETAIL;

    /**
     * 是否播报电子警察
     */
    protected boolean playEye = true;

    /**
     * 是否播报地区名
     */
    protected boolean playAreaName = true;

    /**
     * 是否设置过车道样式
     */
    protected boolean settingLane = false;

    protected String fileName = "sdk_base_lane_sprite.png";

    protected int dfmWidth = 1000;

    protected int dfmHeight = 400;

    public static final int GID_VOICE_KIND_DETAIL = 1;
    public static final int GID_VOICE_KIND_SIMPLE = 2;


    /**
     * 设置车道样式
     *
     * @param laneBackgroundColor 车道背景颜色
     * @param laneLineColor       车道线颜色
     * @param landOneWidth        车道间距
     * @param laneLineWidth       车道线宽度
     * @param laneHight           车道高度
     */
    public void setLaneSetting(int laneBackgroundColor,
                               int laneLineColor,
                               int landOneWidth,
                               int laneLineWidth,
                               int laneHight) {
        this.laneBackgroundColor = laneBackgroundColor;
        this.laneLineColor = laneLineColor;
        this.landOneWidth = landOneWidth;
        this.laneLineWidth = laneLineWidth;
        this.laneHight = laneHight;
        // Once this is set to true, no method shown sets settingLane back to false. Later calls
        // only overwrite the five style values.
        this.settingLane = true;

    }

    /**
     * The name replaces the default sprite file name as given, with no check for null or empty
     * text.
     */
    public void setLaneResourcesName(String name) {
        this.fileName = name;

    }

    /**
     * Width and height are stored as given, so zero or negative values are kept.
     */
    public void setDFMSize(int width, int height) {
        this.dfmWidth = width;
        this.dfmHeight = height;
    }


    public void playEyeFlag(boolean play) {
        this.playEye = play;
    }


    public void playAreaNameFlag(boolean play) {
        this.playAreaName = play;
    }

    public boolean isMute(){
        return isMute;
    }

    public void setMute(boolean isMute){
        this.isMute = isMute;
    }

	@GID_VOICE_KIND
    public int getVoiceKind() {
        return voiceKind;
    }

    /**
     * The annotation on the parameter has no effect at run time, so any int is stored.
     */
    public void setVoiceKind(@GID_VOICE_KIND int kind) {
        this.voiceKind = kind;
    }

}
