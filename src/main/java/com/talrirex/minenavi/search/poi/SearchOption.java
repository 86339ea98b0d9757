package com.talrirex.minenavi.search.poi;

import com.talrirex.minenavi.common.GeoPoint;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Query parameters for a POI search. Keyword and city stay null until set by the two-argument
 * constructor or setSearchOption; sorting defaults to recommend and city recommendation to true.
 */
public class SearchOption extends BaseOption{
    /*排序规则*/
    @SortOrderType
    private int sortOrder = SORT_ORDER_RECOMMEND;
    /*搜索的关键字*/
    private String keyword;
    /*搜索的区域*/
    private String city;
    /*当前经纬度*/
    private GeoPoint location;
    /*是否为城市推荐，默认为true*/
    private boolean isCityRecom = true;

    /**
     * 默认排序按"推荐"排序
     */
    public static final int SORT_ORDER_RECOMMEND = 1;//推荐排序
    /**
     * 按"距离"排序
     */
    public static final int SORT_ORDER_DISTANCE = 2;//距离排序

    public SearchOption(){}

    /**
     * 一般搜索
     * @param keyWord 关键字
     * @param cityId poi所在的区域
     */
    public SearchOption(String keyWord,String cityId){
        this.keyword = keyWord;
        this.city = cityId;
    }

    /**
     * 设定搜索参数
     * @param keyword 关键字
     * @param city    poi所在的区域
     */
    public void setSearchOption(String keyword, String city){
        this.keyword = keyword;
        this.city = city;
    }

    /**
     * 设定排序方式
     *
     * @param sortOrder 排序方式 {@link #SORT_ORDER_RECOMMEND}，{@link #SORT_ORDER_DISTANCE}
     */
    public void setSortOrder(@SortOrderType int sortOrder){
        // Any int is stored as given. Only SORT_ORDER_RECOMMEND (1) and SORT_ORDER_DISTANCE (2)
        // are defined.
        this.sortOrder = sortOrder;
    }

    /**
     * 获取搜索结果排序方式
     * @return 返回搜索排序方式
     */
    @SortOrderType
    public int getSortOrder(){
        return sortOrder;
    }

    /**
     * 获取搜索关键字
     * @return 返回搜索关键字
     */
    public String getKeyword() {
        return keyword;
    }
    /**
     * 获取板块城市id
     * @return 返回板块城市id
     */
    public String getCity() {
        return city;
    }

    /**
     * 设置当前经纬度
     * @param location 经纬度
     */
    public void setLocation(GeoPoint location) {
        this.location = location;
    }
    /**
     * 获取当前经纬度
     * @return 返回经纬度
     */
    public GeoPoint getLocation() {
        return location;
    }

    /**
     * 是否为城市推荐
     */
    public boolean isCityRecom() {
        return isCityRecom;
    }

    /**
     * 设置是否为城市推荐
     * @param cityRecom 是否为城市推荐
     */
    public void setCityRecom(boolean cityRecom) {
        isCityRecom = cityRecom;
    }


    /**
     * 定义排序方式
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SortOrderType {}

}
