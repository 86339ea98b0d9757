/*
 * Carries a page of POI results and city suggestions to OnPoiSearchListener. MineNaviPoi, in the
 * same package, fills the protected fields directly, and callers read them through the getters.
 */
package com.talrirex.minenavi.search.poi;

import com.talrirex.minenavi.search.common.PoiItem;

import java.util.List;

public class PoiResult {
    protected List<PoiItem> poiItems;// 数据
    protected int pageCount;// 总页数
    protected SuggestionCity cityRecom;
    protected List<SuggestionCity> suggestionCities;//其他检索的城市

    protected PoiResult() {
    }

    public List<String> getSearchSuggestionKeywords() {
        return null;
    }

    public int getPageCount() {
        return pageCount;
    }

    public List<PoiItem> getPois() {
        return poiItems;
    }

    public SuggestionCity getCityRecom() {
        return cityRecom;
    }

    public List<SuggestionCity> getSearchSuggestionCityS() {
        return this.suggestionCities;
    }

    /**
     * Empties the lists in place rather than dropping them, so anyone still holding a list
     * returned by getPois or getSearchSuggestionCityS sees it emptied too.
     */
    protected void clean(){
        this.pageCount = 0;
        if(this.poiItems != null){
            this.poiItems.clear();
        }
        if(this.cityRecom != null){
            this.cityRecom = null;
        }
        if(this.suggestionCities != null){
            this.suggestionCities.clear();
        }
    }
}
