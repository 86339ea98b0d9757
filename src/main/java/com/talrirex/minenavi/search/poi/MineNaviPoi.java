/*
 * Puts one process-wide object in front of the MNaviPoi instance to run keyword searches in a city
 * and category searches around a point or along a route, then pages the results for a single
 * OnPoiSearchListener. init must run first: it obtains MNaviPoi, builds the kind-code-to-name map
 * and creates the three finish callbacks. setOption and setPoiSearchListener come next, before any
 * search. Each search resets the page position, fills a library option object and hands it to
 * MNaviPoi with its callback. The callback converts PoiRec records into the shared poiItems list,
 * counts pages and reports the first page, and loadNextPage and loadPreviousPage later slice that
 * same list.
 */
package com.talrirex.minenavi.search.poi;

import android.content.Context;
import android.util.Log;

import com.talrirex.minenavi.common.GeoPoint;
import com.talrirex.minenavi.search.common.PoiItem;
import com.lantario.minenavi.MNaviPoi;
import com.lantario.minenavi.comm.GeoLoc;
import com.lantario.minenavi.poi.CityOption;
import com.lantario.minenavi.poi.DistDesc;
import com.lantario.minenavi.poi.KindDesc;
import com.lantario.minenavi.poi.OnAroundSearchFinishListener;
import com.lantario.minenavi.poi.OnCitySearchFinishListener;
import com.lantario.minenavi.poi.PoiNumRec;
import com.lantario.minenavi.poi.PoiRec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineNaviPoi {

    private OnCitySearchFinishListener onCitySearchFinishListener;
    private OnAroundSearchFinishListener onAroundSearchFinishListener;
    /**
     * The route callback differs from the around callback only in also passing poiRec.isLeftSide
     * into each PoiItem.
     */
    private OnAroundSearchFinishListener onRouteSearchFinishListener;
    private OnPoiSearchListener poiSearchListener;
    /**
     * The search callbacks and selectOtherCity hand the listener this same object each time,
     * overwriting its fields. clean sets it to null, and they recreate it when they find it null.
     */
    private PoiResult poiResult = new PoiResult();

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile MineNaviPoi naviPoi;
    private SearchOption searchOption;
    private AroundOption aroundOption;
    private int pageSize;
    private int pageIndex;
    /**
     * Set only by the search callbacks and used as the upper bound in loadNextPage. It is zero
     * before the first result and after clean.
     */
    private int sumPageNumber;
    /**
     * Full, unpaged list from the last search. The page methods copy slices out of it, so its
     * order is the order MNaviPoi returned.
     */
    private List<PoiItem> poiItems;
    private Context context;
    private MNaviPoi mNaviPoi;
    /**
     * Maps kind codes to display names. init fills it once by walking up to three levels of the
     * MNaviPoi class tree.
     */
    private Map<Integer, String> kindMapCode;

    private MineNaviPoi() {
    }

    /**
     * The outer check skips locking once the instance exists. The inner check stops two threads
     * that both saw null from each constructing one.
     */
    public static MineNaviPoi getInstance() {
        if (naviPoi == null) {
            synchronized (MineNaviPoi.class) {
                if (naviPoi == null) {
                    naviPoi = new MineNaviPoi();
                }
            }
        }
        return naviPoi;
    }

    /**
     * @param option AroundOption or SearchOption
     */
    public void setOption(BaseOption option) {
        if (option instanceof AroundOption) {
            this.aroundOption = (AroundOption) option;
        } else if (option instanceof SearchOption) {
            this.searchOption = (SearchOption) option;
        }
        // Paging is copied for either option type, so setting an AroundOption also changes
        // pageSize for the next city search. A null option matches neither instanceof test and
        // throws here.
        this.pageSize = option.pageSize;
        this.pageIndex = option.pageIndex;
    }

    public AroundOption getAroundOption() {
        // Created on first use and stored, so callers can fill the returned object in place
        // without setOption. pageSize and pageIndex then come only from setOption.
        if (aroundOption == null) {
            aroundOption = new AroundOption();
        }
        return aroundOption;
    }

    public SearchOption getSearchOption() {
        if (searchOption == null) {
            searchOption = new SearchOption();
        }
        return searchOption;
    }

    /**
     * set poi search listener
     *
     * @param poiSearchListener OnPoiSearchListener
     */
    public void setPoiSearchListener(OnPoiSearchListener poiSearchListener) {
        this.poiSearchListener = poiSearchListener;
    }

    /**
     * search POI near by type
     */
    public void seachPoiNearByType() {

        // Without a listener there is nowhere to report, so the call does nothing.
        if (poiSearchListener == null) {
            return;
        }

        // Code 2 is reported both for a missing option and for init not having run.
        if (this.aroundOption == null) {
            poiSearchListener.onPoiSearched(null, 2);
            return;
        }
        if (mNaviPoi == null) {
            poiSearchListener.onPoiSearched(null, 2);
            return;
        }

        // Old results and page position are dropped before the query. The callback clears and
        // resets them again when records arrive.
        if (this.poiItems != null) {
            this.poiItems.clear();
        }
        this.pageIndex = 0;

        // Both a usable category and a center are required; otherwise code 3 is reported and
        // MNaviPoi is not queried.
        if (isStringValid(this.aroundOption.getCategory()) && this.aroundOption.getCenter() != null) {
            // Search around search
            com.lantario.minenavi.poi.AroundOption aroundOption = new com.lantario.minenavi.poi.AroundOption();
            // arndKind is 0 here and 1 in searchPoiRoute. Otherwise the two methods fill the same
            // fields and differ only in the callback they pass.
            aroundOption.arndKind = 0;
            // GeoLoc is built longitude first, the reverse of the GeoPoint constructor used in the
            // callbacks.
            aroundOption.centerPos = new GeoLoc(this.aroundOption.getCenter().getLongitude(), this.aroundOption.getCenter().getLatitude());
            int[] temp = new int[0];
            try {
                // The category is a '|'-separated list of integer codes; e.g. "1|25" becomes {1,
                // 25}. A non-numeric part throws NumberFormatException and reports code 3,
                // including the empty part that "1||2" produces.
                String[] c = this.aroundOption.getCategory().split("\\|");
                temp = new int[c.length];
                for (int i = 0; i < c.length; i++) {//将字符串类型数组转成int类型数组
                    temp[i] = Integer.parseInt(c[i]);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                poiSearchListener.onPoiSearched(null, 3);
                return;
            }
            aroundOption.key = this.aroundOption.getKey();
            aroundOption.poiCode = temp;
            aroundOption.arndRange = this.aroundOption.getRange();
            // The result arrives later through onAroundSearchFinishListener, not from this call.
            mNaviPoi.aroundQuery(aroundOption, this.onAroundSearchFinishListener);

        } else {
            poiSearchListener.onPoiSearched(null, 3);
        }
    }

    /**
     * search POI near by route
     */
    public void searchPoiRoute() {

        if (poiSearchListener == null) {
            return;
        }

        if (this.aroundOption == null) {
            poiSearchListener.onPoiSearched(null, 2);
            return;
        }

        if (mNaviPoi == null) {
            poiSearchListener.onPoiSearched(null, 2);
            return;
        }

        if (this.poiItems != null) {
            this.poiItems.clear();
        }
        this.pageIndex = 0;
        if (isStringValid(this.aroundOption.getCategory()) && this.aroundOption.getCenter() != null) {
            // Search around search
            com.lantario.minenavi.poi.AroundOption aroundOption = new com.lantario.minenavi.poi.AroundOption();
            // arndKind 1 together with onRouteSearchFinishListener is what sets this apart from
            // seachPoiNearByType.
            aroundOption.arndKind = 1;

            com.talrirex.minenavi.common.GeoPoint geoPoint = this.aroundOption.getCenter();
            if (geoPoint != null) {
                aroundOption.centerPos = new GeoLoc(geoPoint.getLongitude(), geoPoint.getLatitude());
            }
            int[] temp = new int[0];
            try {
                String[] c = this.aroundOption.getCategory().split("\\|");
                temp = new int[c.length];
                for (int i = 0; i < c.length; i++) {//将字符串类型数组转成int类型数组
                    temp[i] = Integer.parseInt(c[i]);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                poiSearchListener.onPoiSearched(null, 3);
                return;
            }
            aroundOption.poiCode = temp;
            aroundOption.key = this.aroundOption.getKey();
            aroundOption.arndRange = this.aroundOption.getRange();


            mNaviPoi.aroundQuery(aroundOption, this.onRouteSearchFinishListener);
        } else {
            poiSearchListener.onPoiSearched(null, 3);
        }

    }

    /**
     * search POI in city
     */
    public void searchPoiInCity() {

        if (poiSearchListener == null) {
            return;
        }

        if (this.searchOption == null) {
            poiSearchListener.onPoiSearched(null, 2);
            return;
        }
        if (mNaviPoi == null) {
            poiSearchListener.onPoiSearched(null, 2);
            return;
        }

        if (this.poiItems != null) {
            this.poiItems.clear();
        }
        this.pageIndex = 0;

        // Only a usable keyword is checked here; the city is checked below.
        if (isStringValid(this.searchOption.getKeyword())) {

            // Search poi in city
            CityOption cityOption = new CityOption();
            cityOption.isFirstPy = false;
            cityOption.isUseRecomm = this.searchOption.isCityRecom();
            // With sort order 2 the option's location becomes the sort base. Any other order, or
            // order 2 with no location, sends a default GeoLoc.
            if (this.searchOption.getSortOrder() == 2) {
                // sort with distance
                if (this.searchOption.getLocation() != null) {
                    cityOption.sortBasePos = new GeoLoc(this.searchOption.getLocation().getLongitude(), this.searchOption.getLocation().getLatitude());
                } else {
                    cityOption.sortBasePos = new GeoLoc();
                }
            } else {
                cityOption.sortBasePos = new GeoLoc();
            }
            //cityCode
            int ctyCode = 0;
            // The city must be a numeric code. A null, non-numeric or "0" city leaves ctyCode at 0
            // and reports code 4.
            try {
                ctyCode = Integer.parseInt(this.searchOption.getCity());
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (ctyCode == 0) {
                poiSearchListener.onPoiSearched(null, 4);
                return;
            }
            cityOption.distCode = ctyCode;
            cityOption.key = this.searchOption.getKeyword();
            // onCitySearchFinishListener reports the result. When the city has no records, it
            // falls back to selectOtherCity.
            mNaviPoi.cityQuery(cityOption, this.onCitySearchFinishListener);
        } else {
            poiSearchListener.onPoiSearched(null, 3);
        }
    }

    /**
     * search city is available
     *
     * @param keyword input keyword
     * @return List of available cities
     */
    public List<SuggestionCity> searchCityByKey(String keyword) {
        // Unlike the searches, this works synchronously and does not use the listener. It returns
        // null when MNaviPoi is missing, the keyword is unusable or nothing matches, and never
        // returns an empty list.
        if (mNaviPoi == null) {
            Log.e("MineNaviPoi", "[searchCityByKey] MNaviPoi is not initialize!");
            return null;
        }
        if (!isStringValid(keyword)) {
            Log.e("MineNaviPoi", "[searchCityByKey] Key is invalid!");
            return null;
        }

        List<DistDesc> distDescs;
        // Only the first character decides the mode. If it is an ASCII letter, the whole keyword
        // is upper-cased and sent with true; anything else is sent unchanged with false. E.g. "bj"
        // goes out as "BJ", true.
        char head = keyword.charAt(0);
        if ((head >= 'A' && head <= 'Z') || (head >= 'a' && head <= 'z')) {
            keyword = keyword.toUpperCase();
            distDescs = mNaviPoi.distSrchCityByKey(keyword, true);
        } else {
            distDescs = mNaviPoi.distSrchCityByKey(keyword, false);
        }
        List<SuggestionCity> suggestionCities = null;
        if (distDescs != null && distDescs.size() > 0) {
            suggestionCities = new ArrayList<>();
            for (DistDesc d : distDescs) {
                // Codes become strings and the count is set to 0, whereas selectOtherCity fills
                // the count from PoiNumRec.
                suggestionCities.add(new SuggestionCity(d.code + "", d.name, 0));
            }
        }
        return suggestionCities;
    }

    /**
     * get province info by code
     *
     * @param code city code
     * @return DistDesc
     */
    public com.talrirex.minenavi.search.common.DistDesc isProvinceCode(int code) {
        // Returns null when MNaviPoi is missing or has no record for the code. Otherwise it copies
        // the code as a string, the name and, if present, the position into the app's DistDesc.
        if (mNaviPoi == null) {
            Log.e("MineNaviPoi", "[isProvinceCode] MNaviPoi is not initialize!");
            return null;
        }

        DistDesc provinceInfo;
        com.talrirex.minenavi.search.common.DistDesc resultInfo = null;
        provinceInfo = mNaviPoi.distIsProvinceCode(code);
        if (provinceInfo != null) {
            resultInfo = new com.talrirex.minenavi.search.common.DistDesc();
            resultInfo.code = provinceInfo.code + "";
            resultInfo.name = provinceInfo.name;
            if (provinceInfo.pos != null) {
                // GeoPoint is built latitude first; resultInfo.pos stays null when the record has
                // no pos.
                resultInfo.pos = new GeoPoint(provinceInfo.pos.latitude, provinceInfo.pos.longitude);
            }
        }
        return resultInfo;
    }

    /**
     * load next page
     */
    public void loadNextPage() {
        // Advances first and steps back if past the last page, so pageIndex is unchanged on
        // failure and code 12 is sent. E.g. with 25 items, pageSize 10 and sumPageNumber 3,
        // pageIndex goes from 2 to 3, is restored to 2, and 12 is reported.
        this.pageIndex++;
        if (this.pageIndex >= this.sumPageNumber) {
            this.pageIndex--;
            poiSearchListener.onPoiSearched(null, 12);
            return;
        }
        // This fresh PoiResult holds only poiItems: pageCount stays 0 and no city data is set,
        // unlike the first page the callbacks send.
        PoiResult poiResult = new PoiResult();
        List<PoiItem> poiItems = new ArrayList<>();
        // Takes indices from pageIndex*pageSize up to (pageIndex+1)*pageSize, stopping at the end
        // of the list; e.g. page 2 of 25 items at size 10 gives items 20 to 24.
        for (int i = this.pageIndex * this.pageSize; i < (this.pageIndex + 1) * this.pageSize && i < this.poiItems.size(); i++) {
            poiItems.add(this.poiItems.get(i));
        }
        poiResult.poiItems = poiItems;
        poiSearchListener.onPoiSearched(poiResult, 0);
    }

    /**
     * load previous page
     */
    public void loadPreviousPage() {
        // Same pattern as loadNextPage. Stepping below page 0 is undone and reported as code 12,
        // so pageIndex never stays negative.
        this.pageIndex--;
        if (this.pageIndex < 0) {
            this.pageIndex++;
            poiSearchListener.onPoiSearched(null, 12);
            return;
        }

        PoiResult poiResult = new PoiResult();
        List<PoiItem> poiItems = new ArrayList<>();
        for (int i = this.pageIndex * this.pageSize; i < (this.pageIndex + 1) * this.pageSize && i < this.poiItems.size(); i++) {
            poiItems.add(this.poiItems.get(i));
        }
        poiResult.poiItems = poiItems;
        poiSearchListener.onPoiSearched(poiResult, 0);
    }

    /**
     * destroy
     */
    public void clean() {
        // Drops options, listener, kind map, results and paging, but keeps mNaviPoi and
        // onRouteSearchFinishListener. A later init rebuilds the map and the two cleared
        // callbacks. setOption and setPoiSearchListener are needed again before searching.
        this.onCitySearchFinishListener = null;
        this.onAroundSearchFinishListener = null;
        this.aroundOption = null;
        this.searchOption = null;
        this.poiSearchListener = null;
        if (this.kindMapCode != null) {
            this.kindMapCode.clear();
        }
        this.kindMapCode = null;
        // The callbacks and selectOtherCity recreate poiResult when they find it null.
        this.poiResult = null;
        if (this.poiItems != null) {
            this.poiItems.clear();
        }
        this.poiItems = null;
        this.pageSize = 0;
        this.pageIndex = 0;
        this.sumPageNumber = 0;
    }

    /**
     * init POI module, at beginning of all.
     *
     * @param context android.content.Context
     */
    public void init(Context context) {

        // Each step runs only while its field is null, so calling init again leaves existing state
        // as it is.
        if (mNaviPoi == null) {
            mNaviPoi = MNaviPoi.getInstance();
        }
        // The map must exist before initSearchTypeData runs, because putKind writes into it.
        if (kindMapCode == null) {
            kindMapCode = new HashMap<>();
            initSearchTypeData();
        }

        if (onCitySearchFinishListener == null) {
            // MNaviPoi calls this with the records and the city code that was searched. Records
            // are converted, paged and reported with code 0. A null or empty list turns into
            // other-city suggestions through selectOtherCity.
            onCitySearchFinishListener = new OnCitySearchFinishListener() {

                @Override
                public void citySearchFinish(final List<PoiRec> poiRecs, final int cityCode) {

                    if (poiSearchListener == null) {
                        return;
                    }

                    // The shared list is replaced rather than appended to, and a new result always
                    // starts at page 0.
                    if (poiItems == null) {
                        poiItems = new ArrayList<>();
                    }
                    poiItems.clear();
                    pageIndex = 0;
                    if (poiRecs != null && poiRecs.size() > 0) {
                        // Search Result returned.
                        int size = poiRecs.size();

                        if (poiResult == null) {
                            poiResult = new PoiResult();
                        }

                        for (int i = 0; i < size; i++) {

                            PoiRec poiRec = poiRecs.get(i);

                            // The name comes from the map built in init; a code missing from it
                            // gives a null kindName.
                            String kindName = selectKindName(poiRec.kindCode);
                            // GeoPoint takes latitude first here. A null pos, guidePos or poiId
                            // throws NullPointerException inside the callback.
                            PoiItem poiItem = new PoiItem(
                                    new GeoPoint(poiRec.pos.latitude, poiRec.pos.longitude),
                                    new GeoPoint(poiRec.guidePos.latitude, poiRec.guidePos.longitude),
                                    poiRec.name,
                                    poiRec.addr,
                                    kindName,
                                    poiRec.poiId.toString(),
                                    poiRec.tel,
                                    poiRec.district,
                                    poiRec.distance);

                            poiItems.add(poiItem);
                        }
                        // Pages are counted by rounding the division up; e.g. 25 items at
                        // pageSize 10 give 3 pages. pageSize must be above zero or the division
                        // throws.
                        sumPageNumber = (poiItems.size() + pageSize - 1) / pageSize;

                        // Only the first page goes out now; e.g. 25 items at pageSize 10 sends
                        // items 0 to 9, and loadNextPage serves the rest from poiItems.
                        List<PoiItem> poiItems2 = new ArrayList<>();
                        for (int i = pageIndex * pageSize; i < pageIndex * pageSize + pageSize && i < poiItems.size(); i++) {
                            poiItems2.add(poiItems.get(i));
                        }

                        // Get City Recommendation
                        DistDesc distDesc = mNaviPoi.distGetRecByCode(cityCode);

                        poiResult.poiItems = poiItems2;
                        poiResult.suggestionCities = null;
                        poiResult.cityRecom = new SuggestionCity(cityCode + "", distDesc != null ? distDesc.name : "", 0);
                        poiResult.pageCount = sumPageNumber;

                        poiSearchListener.onPoiSearched(poiResult, 0);
                    } else {
                        // No result
                        // select other City
                        selectOtherCity();
                    }
                }
            };
        }

        if (onAroundSearchFinishListener == null) {
            // Converts and pages the same way as the city callback, but sets no city data. An
            // empty list reports code 9 instead of asking for other cities.
            onAroundSearchFinishListener = new OnAroundSearchFinishListener() {
                @Override
                public void aroundSearchFinish(final List<PoiRec> poiRecs) {

                    if (poiSearchListener == null) {
                        return;
                    }
                    if (poiItems == null) {
                        poiItems = new ArrayList<>();
                    }
                    poiItems.clear();
                    pageIndex = 0;
                    if (poiRecs != null && poiRecs.size() > 0) {
                        // Search Result returned.
                        int size = poiRecs.size();

                        if (poiResult == null) {
                            poiResult = new PoiResult();
                        }

                        for (int i = 0; i < size; i++) {

                            PoiRec poiRec = poiRecs.get(i);
                            String kindName = selectKindName(poiRec.kindCode);

                            PoiItem poiItem = new PoiItem(
                                    new GeoPoint(poiRec.pos.latitude, poiRec.pos.longitude),
                                    new GeoPoint(poiRec.guidePos.latitude, poiRec.guidePos.longitude),
                                    poiRec.name,
                                    poiRec.addr,
                                    kindName,
                                    poiRec.poiId.toString(),
                                    poiRec.tel,
                                    poiRec.district,
                                    poiRec.distance);
                            poiItems.add(poiItem);
                        }
                        sumPageNumber = (poiItems.size() + pageSize - 1) / pageSize;
                        List<PoiItem> poiItems2 = new ArrayList<>();
                        for (int i = pageIndex * pageSize; i < pageIndex * pageSize + pageSize && i < poiItems.size(); i++) {
                            poiItems2.add(poiItems.get(i));
                        }
                        poiResult.poiItems = poiItems2;
                        poiResult.cityRecom = null;
                        poiResult.suggestionCities = null;
                        poiResult.pageCount = sumPageNumber;

                        poiSearchListener.onPoiSearched(poiResult, 0);
                    } else {
                        // No result
                        poiSearchListener.onPoiSearched(null, 9);
                    }
                }
            };
        }

        if (onRouteSearchFinishListener == null) {
            // Matches the around callback except that each PoiItem also receives
            // poiRec.isLeftSide.
            onRouteSearchFinishListener = new OnAroundSearchFinishListener() {

                @Override
                public void aroundSearchFinish(final List<PoiRec> poiRecs) {

                    if (poiSearchListener == null) {
                        return;
                    }

                    if (poiItems == null) {
                        poiItems = new ArrayList<>();
                    }
                    poiItems.clear();
                    pageIndex = 0;
                    if (poiRecs != null && poiRecs.size() > 0) {

                        // Search Result returned.
                        int size = poiRecs.size();

                        if (poiResult == null) {
                            poiResult = new PoiResult();
                        }

                        for (int i = 0; i < size; i++) {

                            PoiRec poiRec = poiRecs.get(i);
                            String kindName = selectKindName(poiRec.kindCode);

                            PoiItem poiItem = new PoiItem(
                                    new GeoPoint(poiRec.pos.latitude, poiRec.pos.longitude),
                                    new GeoPoint(poiRec.guidePos.latitude, poiRec.guidePos.longitude),
                                    poiRec.name,
                                    poiRec.addr,
                                    kindName,
                                    poiRec.poiId.toString(),
                                    poiRec.tel,
                                    poiRec.district,
                                    poiRec.distance,
                                    poiRec.isLeftSide);

                            poiItems.add(poiItem);
                        }
                        sumPageNumber = (poiItems.size() + pageSize - 1) / pageSize;
                        List<PoiItem> poiItems2 = new ArrayList<>();
                        for (int i = pageIndex * pageSize; i < pageIndex * pageSize + pageSize && i < poiItems.size(); i++) {
                            poiItems2.add(poiItems.get(i));
                        }

                        poiResult.poiItems = poiItems2;
                        poiResult.cityRecom = null;
                        poiResult.suggestionCities = null;
                        poiResult.pageCount = sumPageNumber;

                        poiSearchListener.onPoiSearched(poiResult, 0);
                    } else {
                        // No result
                        poiSearchListener.onPoiSearched(null, 9);
                    }
                }
            };
        }

    }

    /**
     * check POI input num
     *
     * @param str input keyword
     * @return verify validity
     */
    private boolean isStringValid(String str) {
        // Rejects null, blank text, and the literal text "null" after trimming, such as " null ".
        // The comparison is case-sensitive, so "NULL" passes.
        boolean isValid = true;
        if (str == null || str.trim().equals("") || str.trim().equals("null")) {
            isValid = false;
        }
        return isValid;
    }

    /**
     * open other city info
     */
    private void selectOtherCity() {

        // Asks MNaviPoi for its keyword count list per city. A non-empty list sets only
        // suggestionCities on the shared poiResult and reports code 15, so its other fields keep
        // whatever an earlier result left. An empty list reports code 9 with null.
        List<PoiNumRec> poiNumRec = mNaviPoi.getKeywordPoiNumList();
        if (poiNumRec != null && poiNumRec.size() > 0) {
            if (poiResult == null) {
                poiResult = new PoiResult();
            }

            List<SuggestionCity> suggestionCitys = new ArrayList<>();
            for (PoiNumRec item : poiNumRec) {
                suggestionCitys.add(new SuggestionCity(item.cityCode + "", item.cityName, item.count));
            }
            poiResult.suggestionCities = suggestionCitys;
            poiSearchListener.onPoiSearched(poiResult, 15);
        } else {
            // no other city
            poiSearchListener.onPoiSearched(null, 9);
        }
    }

    /**
     * initial poi search type data
     */
    private void initSearchTypeData() {

        // Walks the kind tree three levels deep: big classes here, their lower classes in
        // findChildren, and the next level in findChildren2. Any exception ends the walk but keeps
        // the entries already added, and init still completes.
        try {
            List<KindDesc> bigKindDescs = MNaviPoi.getInstance().getPoiClassBig();
            if (bigKindDescs != null && bigKindDescs.size() > 0) {
                for (KindDesc kindDesc : bigKindDescs) {
                    if (kindDesc != null) {
                        // A big class without a usable name is skipped together with all of its
                        // children.
                        if (isStringValid(kindDesc.name)) {
                            putKind(kindDesc);
                            findChildren(kindDesc);
                        }
                    }
                }
            }
        } catch (Exception e) {
            return;
        }
    }

    /**
     * find POI first Level
     *
     * @param parent parent node
     */
    private void findChildren(KindDesc parent) {
        List<KindDesc> kindDescs = MNaviPoi.getInstance().getPoiClassLower(parent.code);
        if (kindDescs != null && kindDescs.size() > 0) {
            for (KindDesc kindDesc : kindDescs) {
                if (kindDesc != null) {
                    if (isStringValid(kindDesc.name)) {
                        // A child with this literal name is renamed to its parent's name on the
                        // returned KindDesc before putKind, so its code maps to the parent's
                        // label.
                        if (kindDesc.name.equals("其他")) {
                            kindDesc.name = parent.name;
                        }
                        putKind(kindDesc);
                        findChildren2(kindDesc);
                    }
                }
            }
        }
    }

    /**
     * find POI second Level
     *
     * @param parent parent node
     */
    private void findChildren2(KindDesc parent) {
        // Works like findChildren but does not descend further, so nothing below the third level
        // is read.
        List<KindDesc> kindDescs = MNaviPoi.getInstance().getPoiClassLower(parent.code);
        if (kindDescs != null && kindDescs.size() > 0) {
            for (KindDesc kindDesc : kindDescs) {
                if (kindDesc != null) {
                    if (isStringValid(kindDesc.name)) {
                        if (kindDesc.name.equals("其他")) {
                            kindDesc.name = parent.name;
                        }
                        putKind(kindDesc);
                    }
                }
            }
        }
    }

    /**
     * put POI type name
     *
     * @param kindDesc type info
     */
    private void putKind(KindDesc kindDesc) {
        // The first usable name stored for a code wins. E.g. if code 5 is stored for a big class,
        // a lower class that reuses 5 leaves the entry unchanged.
        String kindName = kindMapCode.get(kindDesc.code);
        if (!isStringValid(kindName)) {
            kindMapCode.put(kindDesc.code, kindDesc.name);
        }
    }

    /**
     * get POI kind name by code
     *
     * @param code kind code
     * @return kind name, or null if unknown
     */
    private String selectKindName(int code) {
        return kindMapCode.get(code);
    }

}
