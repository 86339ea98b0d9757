/*
 * Checks three app rules under Robolectric. TimeUtils.getFlowToTime turns a millisecond timestamp
 * string into a relative label or a date. SpUtils saves, reads and clears the workbench menu JSON
 * and the update flag. BaseTokenCheckEntity.tokenUnValid decides from a decoded response whether
 * the login has expired.
 */
package com.neusoft.si.fp.chongqing.sjcj.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.fastjson.JSONObject;
import com.neusoft.si.base.core.utils.JsonUtil;
import com.neusoft.si.fp.chongqing.sjcj.base.bean.MenuInfoEntity;
import com.neusoft.si.fp.chongqing.sjcj.base.bean.MenuInfoX;
import com.neusoft.si.fp.chongqing.sjcj.netcontrl.BaseTokenCheckEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

/** Rules the news lists, the workbench menu and the token check rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppRulesTest {

    /**
     * Gives the timestamp that lies millis before now, as the string getFlowToTime takes.
     */
    private static String ago(long millis) {
        return TimeUtils.getFlowToTime(String.valueOf(System.currentTimeMillis() - millis));
    }

    @Test
    public void flowToTimeRanges() {
        long min = 60 * 1000L, hour = 60 * min, day = 24 * hour;
        // Each case below adds one second past whole units, so that time passing before
        // getFlowToTime reads the clock keeps the value inside the unit rather than on its edge.
        assertEquals("刚刚", ago(30 * 1000L));
        assertEquals("5分钟前", ago(5 * min + 1000));
        assertEquals("3小时前", ago(3 * hour + 1000));
        assertEquals("2天前", ago(2 * day + 1000));
        // Forty days is past every relative label, so the expected value is the same instant
        // formatted as yyyy-MM-dd with Locale.CHINA.
        long old = System.currentTimeMillis() - 40 * day;
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(old)),
                TimeUtils.getFlowToTime(String.valueOf(old)));
        // The literal string "null" yields an empty label.
        assertEquals("", TimeUtils.getFlowToTime("null"));
    }

    @Test
    public void savedMenuRoundTripAndClear() {
        Application app = RuntimeEnvironment.getApplication();
        // A fresh application has no saved menu, and the read gives "" rather than null.
        assertEquals("", SpUtils.getSaveMenuInfo(app));
        MenuInfoEntity menu = new MenuInfoEntity();
        menu.setHeader_code("app_jdlk");
        menu.setName("入户调查");
        menu.setUrl("jdlk/index.html");
        menu.setOrderNum(3);
        MenuInfoX saved = new MenuInfoX();
        saved.setMenuInfos(Collections.singletonList(menu));
        // The menu is stored as fastjson text and read back with parseObject into MenuInfoX.
        SpUtils.setMenuInfo(JSONObject.toJSONString(saved), app);

        MenuInfoEntity read = JSONObject.parseObject(SpUtils.getSaveMenuInfo(app), MenuInfoX.class).getMenuInfos().get(0);
        assertEquals("app_jdlk", read.getHeader_code());
        assertEquals("入户调查", read.getName());
        assertEquals(3, read.getOrderNum());

        // The update tag is set first, so the false result after clear shows that clear removed it
        // along with the menu.
        SpUtils.setUpdateTag(app, true);
        SpUtils.clear(app);
        assertEquals("", SpUtils.getSaveMenuInfo(app));
        assertFalse(SpUtils.getUpdateTag(app));
    }

    @Test
    public void tokenUnValidOnlyForExpiredLoginCode() throws Exception {
        // Only options.code 858 counts as expired. Code 1, and a body with no options object, both
        // give false.
        assertTrue(JsonUtil.decode("{\"options\":{\"code\":858,\"errorMsg\":\"x\"},\"body\":{}}",
                BaseTokenCheckEntity.class).tokenUnValid());
        assertFalse(JsonUtil.decode("{\"options\":{\"code\":1},\"data\":[]}", BaseTokenCheckEntity.class).tokenUnValid());
        assertFalse(JsonUtil.decode("{\"code\":\"1\",\"url\":\"u\"}", BaseTokenCheckEntity.class).tokenUnValid());
    }
}
