/*
 * Tests MineNaviPoi city lookup and POI search on engine data started through MineNaviMain. City
 * lookup returns its answer directly. Nearby and in-city searches answer through the search
 * listener, which appends each result to answers as "code:description". Every search and paging
 * call therefore adds exactly one entry, and the assertions index answers by call order.
 */
package com.talrirex.minenavi.search.poi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.selverix.jni.NaviPoi;
import com.talrirex.minenavi.MineNaviMain;
import com.talrirex.minenavi.common.GeoPoint;
import com.talrirex.minenavi.search.common.FileSource;
import com.talrirex.minenavi.search.common.PoiItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import stubs.host.PhoneStorage;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MineNaviPoiTest {
    /**
     * Entry i is the i-th listener answer in this test, counting searches and page calls alike.
     */
    private final List<String> answers = new ArrayList<>();

    @Test
    public void citiesByNameOrKeyPoisByTypeNearestFirstAndByKeywordInPages() {
        Context context = RuntimeEnvironment.getApplication();
        PhoneStorage.mount();
        MineNaviMain.getInstance().clean();
        MineNaviMain.getInstance().init(FileSource.getCachePath(context) + "/", context);
        MineNaviPoi poi = MineNaviPoi.getInstance();
        poi.init(context);
        poi.setPoiSearchListener((result, code) -> answers.add(code + ":" + describe(result, code)));

        assertEquals("500000 重庆市", cities(poi.searchCityByKey("重庆")));
        // Lookup matches a city by its Chinese name or by pinyin initials in either case; a city
        // it does not know returns null, not an empty list.
        assertEquals("500000 重庆市", cities(poi.searchCityByKey("cq")));
        assertEquals("510100 成都市", cities(poi.searchCityByKey("CD")));
        assertNull(poi.searchCityByKey("北京"));

        // Several kind codes are joined with '|' to search them in one call, around the point
        // within a radius of 5000.
        poi.setOption(new AroundOption(NaviPoi.POI_KINDCODE_GAS + "|" + NaviPoi.POI_KINDCODE_PARKING, new GeoPoint(29.5560, 106.5700), 5000));
        poi.seachPoiNearByType();
        shadowOf(Looper.getMainLooper()).idle();
        // Results come nearest first, 486 then 756 then 4218, and one page holds them all.
        assertEquals("0:较场口停车场/停车场/486 解放碑加油站/加油站/756 观音桥加油站/加油站/4218 pages 1", answers.get(0));

        SearchOption inCity = new SearchOption("加油站", "500000");
        // With a page size of 2, three stations split into a full first page and a one-item second
        // page; a third request runs past the end and answers code 12 with nothing.
        inCity.pageSize = 2;
        poi.setOption(inCity);
        poi.searchPoiInCity();
        shadowOf(Looper.getMainLooper()).idle();
        poi.loadNextPage();
        poi.loadNextPage();
        assertEquals("0:解放碑加油站/加油站/0 观音桥加油站/加油站/0 pages 2 重庆市", answers.get(1));
        assertEquals("0:沙坪坝加油站/加油站/0", answers.get(2));
        assertEquals("12:", answers.get(3));

        // a keyword found only in another city: that city is suggested; a city that is no code is refused
        poi.setOption(new SearchOption("锦江", "500000"));
        poi.searchPoiInCity();
        shadowOf(Looper.getMainLooper()).idle();
        // Code 15 carries suggested cities with their counts instead of POIs.
        assertEquals("15:成都市/1", answers.get(4));
        poi.setOption(new SearchOption("加油站", "重庆"));
        poi.searchPoiInCity();
        // No idle is needed here: a city that is not a code is refused at once with code 4.
        assertEquals("4:", answers.get(5));

        // past the last page, the previous page is the first one
        poi.setOption(inCity);
        poi.searchPoiInCity();
        shadowOf(Looper.getMainLooper()).idle();
        poi.loadNextPage();
        poi.loadNextPage();
        poi.loadPreviousPage();
        // Index 9 is the search plus three page calls after index 5. This answer lacks the page
        // count and city that the first page carried at index 1.
        assertEquals("0:解放碑加油站/加油站/0 观音桥加油站/加油站/0", answers.get(9));
    }

    private static String cities(List<SuggestionCity> cities) {
        StringBuilder s = new StringBuilder();
        for (SuggestionCity c : cities) s.append(c.getCityCode()).append(' ').append(c.getCityName());
        return s.toString();
    }

    private static String describe(PoiResult result, int code) {
        StringBuilder s = new StringBuilder();
        if (code == 0) {
            for (PoiItem p : result.getPois()) s.append(p.getName()).append('/').append(p.getType()).append('/').append(p.getDistance()).append(' ');
            // The page count and recommended city are appended only when present, so answers
            // without them end after the items.
            if (result.getPageCount() > 0) s.append("pages ").append(result.getPageCount());
            if (result.getCityRecom() != null) s.append(' ').append(result.getCityRecom().getCityName());
        } else if (code == 15) {
            for (SuggestionCity c : result.getSearchSuggestionCityS()) s.append(c.getCityName()).append('/').append(c.getSuggestionNum());
        }
        // trim drops the last item's trailing space and leaves nothing after the colon for other
        // codes, as in "12:".
        return s.toString().trim();
    }
}
