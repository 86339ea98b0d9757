package com.talrirex.minenavi.search.poi;

/**
 * Suggested POI count for one city. The setters are protected, so outside the package and
 * subclasses an instance cannot be changed after construction.
 */
public class SuggestionCity {
    /**
     * 当前板块的cityId
     */
    protected String cityCode;
    /**
     * 当前板块的名称
     */
    protected String cityName;
    /**
     * 当前板块推荐的poi数量
     */
    protected int suggestionNum;

    /**
     * Leaves code and name null and the count at 0.
     */
    public SuggestionCity() {
    }

    public SuggestionCity(String cityCode,String cityName,int suggestionNum){
        this.cityCode = cityCode;
        this.cityName = cityName;
        this.suggestionNum = suggestionNum;
    }

    /**
     * 获取城市编码
     * @return cityCode 返回城市编码
     */
    public String getCityCode() {
        return cityCode;
    }

    /**
     * 获取城市名称
     * @return cityName 返回城市名称
     */
    public String getCityName() {
        return cityName;
    }

    /**
     * 获取推荐poi数量
     * @return 推荐poi数量
     */
    public int getSuggestionNum() {
        return suggestionNum;
    }

    /**
     * 设置城市编码
     * @param cityCode 城市编码
     */
    protected void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
    /**
     * 设置城市名称
     * @param cityName 城市名称
     */
    protected void setCityName(String cityName) {
        this.cityName = cityName;
    }
    /**
     * 设置推荐poi数量
     *
     * @param suggestionNum 推荐poi数量
     */
    protected void setSuggestionNum(int suggestionNum) {
        this.suggestionNum = suggestionNum;
    }
}
