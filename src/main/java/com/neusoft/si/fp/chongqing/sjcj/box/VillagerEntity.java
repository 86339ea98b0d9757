/*
 * Plain record for one person to be collected, stored by ObjectBox through VillagerEntityCursor
 * and VillagerEntity_. Besides the string fields it carries a boolean collection flag and a public
 * long id that those persistence classes read and write directly.
 */
package com.neusoft.si.fp.chongqing.sjcj.box;

/**
 * 被采集人实体
 *
 **/

public class VillagerEntity {

    /**
     * Public because VillagerEntity_'s id getter and VillagerEntityCursor.put access it directly;
     * put overwrites it with the id the store assigns.
     */
    public long id;                 //(数据库ID,本实体无此字段，无需手动填写赋值，数据库自动赋值)
    private String aac031;//-城乡居民保险缴费状态  缴费 未缴费
    private String aac001;//-保险卡号
    private String bac703;//--身份证号人员
    private String bac702;//--人员姓名
    private String aar040;//--性别
    private String bac701;//-联系电话
    private String aac029;//-关系
    private String aar008l;//-采集状态（下列）
    //    户主人口状态标识	0：待采集；1：待派单采集2：待稽核采集；3：采集完成；4：稽核采集。
    //    一般人口状态标识	0：待采集；1：待派单采集2：待稽核采集；3：采集完成；4：稽核采集。5：待编辑采集 6：无需稽核 7:待调查采集 8:户主已采集，一般人员待采集 9:户主未采集，一般人员待采集
    // 是否已完成采集 默认false, true为已采集
    private boolean hasCollected = false;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Leaves every string null and hasCollected false; the cursor stores no value for null
     * strings.
     */
    public VillagerEntity() {

    }

    /**
     * Arguments follow field order; the id given here is what put later hands to the store as the
     * object's id.
     */
    public VillagerEntity(long id, String aac031, String aac001, String bac703, String bac702, String aar040, String bac701, String aac029, String aar008l, boolean hasCollected) {
        this.id = id;
        this.aac031 = aac031;
        this.aac001 = aac001;
        this.bac703 = bac703;
        this.bac702 = bac702;
        this.aar040 = aar040;
        this.bac701 = bac701;
        this.aac029 = aac029;
        this.aar008l = aar008l;
        this.hasCollected = hasCollected;
    }

    public String getAac031() {
        return aac031;
    }

    public void setAac031(String aac031) {
        this.aac031 = aac031;
    }

    public String getBac703() {
        return bac703;
    }

    public void setBac703(String bac703) {
        this.bac703 = bac703;
    }

    public String getBac702() {
        return bac702;
    }

    public void setBac702(String bac702) {
        this.bac702 = bac702;
    }

    public String getAac001() {
        return aac001;
    }

    public void setAac001(String aac001) {
        this.aac001 = aac001;
    }

    public String getAar040() {
        return aar040;
    }

    public void setAar040(String aar040) {
        this.aar040 = aar040;
    }

    public String getBac701() {
        return bac701;
    }

    public void setBac701(String bac701) {
        this.bac701 = bac701;
    }

    public String getAac029() {
        return aac029;
    }

    public void setAac029(String aac029) {
        this.aac029 = aac029;
    }

    public String getAar008l() {
        return aar008l;
    }

    public void setAar008l(String aar008l) {
        this.aar008l = aar008l;
    }

    public boolean isHasCollected() {
        return hasCollected;
    }

    public void setHasCollected(boolean hasCollected) {
        this.hasCollected = hasCollected;
    }

    /**
     * Same field as isHasCollected; this is the getter VillagerEntityCursor.put calls to store the
     * flag as 1 or 0, so both must keep returning the same value.
     */
    public boolean getHasCollected() {
        return hasCollected;
    }
}
