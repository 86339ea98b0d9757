/*
 * Opens MainAct against the stub server and checks what it shows for each sign-in state: two tabs
 * signed out, four for the portal account and three for the broker. The tab bar items ll_two,
 * ll_three and ll_four switch the ViewPager and change the action bar title, and the home fragment
 * fills its banner, notice and news lists from the server. Further tests drive the quick icons,
 * which either open a page or ask to sign in, and the 扶贫圈 tab's WebView, whose file chooser
 * receives a photo picked through PhotoPicker.
 */
package com.neusoft.si.fp.chongqing.sjcj.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.neusoft.si.fp.chongqing.sjcj.R;
import com.neusoft.si.fp.chongqing.sjcj.event.NSEvent;
import com.neusoft.si.fp.chongqing.sjcj.fra.AgentWorkBenchMainFra;
import com.neusoft.si.fp.chongqing.sjcj.fra.WorkBenchMainFra;
import com.neusoft.si.fp.chongqing.sjcj.fra.main.FpCircleFragment;
import com.neusoft.si.fp.chongqing.sjcj.fra.main.MineFragment;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.util.Map;

import stubs.server.StubServer;

/** The main screen: its tabs by account type, the home page from the server and the 扶贫圈 web tab. */
public class MainTest extends ScreenTestBase {

    private MainAct main() {
        return open(MainAct.class, new Intent());
    }

    private static ViewPager pager(MainAct m) {
        return m.findViewById(R.id.viewpager);
    }

    /**
     * Titles live in the custom action bar view, and the home and web tabs use a different title
     * id from the others, so the caller picks the id.
     */
    private static String barTitle(MainAct m, int id) {
        return ((TextView) m.getActionBar().getCustomView().findViewById(id)).getText().toString();
    }

    @Test
    public void withoutSignInOnlyHomeAndMineAreShown() {
        MainAct m = main();
        // Signed out, the pager holds only the home and mine pages, which is why tapping ll_four
        // selects index 1.
        assertEquals(2, pager(m).getAdapter().getCount());
        assertFalse(shown(m, R.id.ll_two));
        assertFalse(shown(m, R.id.ll_three));
        assertEquals("首页", barTitle(m, R.id.actionBar_webView_title));
        m.findViewById(R.id.ll_four).performClick();
        assertEquals(1, pager(m).getCurrentItem());
        assertEquals("我的", barTitle(m, R.id.title));
    }

    @Test
    public void portalAccountGetsFourTabsAndItsLoginPointIsSaved() throws Exception {
        signIn(PORTAL);
        // Sticky, so MainAct still gets the event when it registers after being built;
        // closeScreens removes sticky events after each test.
        EventBus.getDefault().postSticky(new NSEvent(0x3000));
        MainAct m = main();
        ViewPager pager = pager(m);
        assertEquals(4, pager.getAdapter().getCount());
        assertTrue(((FragmentPagerAdapter) pager.getAdapter()).getItem(1) instanceof WorkBenchMainFra);
        assertTrue(((FragmentPagerAdapter) pager.getAdapter()).getItem(2) instanceof FpCircleFragment);
        // The login point is saved asynchronously, so the test polls for the portal account's zr06
        // row.
        await(() -> row("zr06", "account", PORTAL) != null);
    }

    @Test
    public void brokerGetsTheBrokerWorkbenchInThreeTabs() {
        signIn(AGENT);
        MainAct m = main();
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) pager(m).getAdapter();
        // The broker has no ll_three tab, so index 1 is the broker workbench and index 2 the mine
        // page.
        assertEquals(3, tabs.getCount());
        assertFalse(shown(m, R.id.ll_three));
        assertTrue(tabs.getItem(1) instanceof AgentWorkBenchMainFra);
        assertTrue(tabs.getItem(2) instanceof MineFragment);
        m.findViewById(R.id.ll_two).performClick();
        assertEquals("经纪人工作台", barTitle(m, R.id.title));
    }

    @Test
    public void homeShowsBannerNoticesAndNewsFromTheServer() throws Exception {
        MainAct m = main();
        // The notice and news sections become visible only after the server's lists arrive.
        await(() -> shown(m, R.id.rl_notice) && shown(m, R.id.rl_fp_news));
        RecyclerView notices = m.findViewById(R.id.m_recycle_notice), news = m.findViewById(R.id.m_recycle_fpNews);
        // Both lists show twelve items from the seeded home table.
        assertEquals(12, notices.getAdapter().getItemCount());
        assertEquals(12, news.getAdapter().getItemCount());
        // the pinned item comes first
        assertTrue(((TextView) news.getChildAt(0).findViewById(R.id.title)).getText().toString().startsWith("扶贫要闻第12期"));
        Banner banner = m.findViewById(R.id.banner);
        assertTrue(banner.getVisibility() == View.VISIBLE);

        // The Banner keeps its pages in an inner ViewPager; its first child opens the first banner
        // row's article in WebEditAct.
        ViewPager pages = find(banner, ViewPager.class);
        pages.getChildAt(0).performClick();
        Intent article = next();
        assertEquals(WebEditAct.class.getName(), article.getComponent().getClassName());
        assertEquals(row("home", "titleName", "脱贫攻坚成果展").get("id"), (int) article.getLongExtra("edit_webview_id", 0));

        m.findViewById(R.id.linear_fp_news_more).performClick();
        // The more link of the news section opens the paged NewsAct.
        assertEquals(NewsAct.class.getName(), nextStarted());

        // pull to refresh: the lists are asked for again and the spinner stops when they come
        SwipeRefreshLayout swipe = m.findViewById(R.id.m_swipe_refresh_layout);
        // The spinner is switched on by hand because onRefresh is called directly on the home
        // fragment, page 0, instead of through a swipe gesture.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ((FragmentPagerAdapter) pager(m).getAdapter()).getItem(0)).onRefresh();
        await(() -> !swipe.isRefreshing());
        // Reloading brings back the same twelve rows rather than adding to them.
        assertEquals(12, notices.getAdapter().getItemCount());
    }

    @Test
    public void aNoticeWithALongTitleStillShowsItsTime() throws Exception {
        // Takes notice 12's row, gives it id 9999, a title far too long for one line and a
        // createTime one day (86400000 ms) later, and adds it to the home table, where the test
        // expects it listed first.
        Map<String, Object> notice = row("home", "titleName", "公示公告第12号");
        notice.put("id", 9999L);
        notice.put("titleName", "公示公告第13号：关于做好二〇二四年度脱贫人口收入监测与帮扶工作的通知及其相关工作要求");
        notice.put("createTime", (Long) notice.get("createTime") + 86400000L);
        StubServer.add("home", notice);
        MainAct m = main();
        RecyclerView notices = m.findViewById(R.id.m_recycle_notice);
        // Children exist only after the server's answer has been bound, so the test waits for
        // them.
        await(() -> notices.getChildCount() > 0);
        String title = ((TextView) notices.getChildAt(0).findViewById(R.id.title)).getText().toString();
        String time = ((TextView) notices.getChildAt(0).findViewById(R.id.time)).getText().toString();
        assertTrue(title.startsWith("公示公告第13号："));
        assertFalse(time.isEmpty());
        // The title is cut and ends in "..." plus four spaces and the time, so the time stays
        // visible at the end of the line.
        assertTrue(title.endsWith("...    " + time));
    }

    @Test
    public void quickIconsOpenTheirPagesAndAskForSignInWhereNeeded() throws Exception {
        MainAct m = main();
        RecyclerView icons = m.findViewById(R.id.recycle_view);
        // The icon at position 3 needs a signed-in account: signed out, it only shows a toast and
        // starts nothing.
        icons.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.main_top_iv).performClick();
        idleFor(1);
        assertEquals("请登录后使用此功能", toast());
        assertEquals(null, nextStarted());
        // Icon 2 opens ConvenienceChannelAct, whose two channels come from the server; the first
        // opens PublicAct with that channel's URL.
        icons.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.main_top_iv).performClick();
        ConvenienceChannelAct channels = started(ConvenienceChannelAct.class);
        RecyclerView list = channels.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 2);
        idleFor(1);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("医保查询", ((TextView) first.findViewById(R.id.tv_desc)).getText().toString());
        first.performClick();
        Intent channel = next();
        assertEquals(PublicAct.class.getName(), channel.getComponent().getClassName());
        assertEquals("http://app.example:32301/ywgz/cpad/html/public/ybcx/index.html", channel.getStringExtra("web_url"));
        // Icon 0 starts a web container on the poor-household list page, passing URL and title in
        // the INTENT_PARAM extras.
        icons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.main_top_iv).performClick();
        Intent web = next();
        assertEquals("http://app.example:32301/ywgz/cpad/html/public/poor_household/list.html", web.getStringExtra("INTENT_PARAM_URL"));
        assertEquals("脱贫查询", web.getStringExtra("INTENT_PARAM_TITLE"));
    }

    @Test
    public void circleTabLoadsTheFriendsPageAndGivesItAPickedPhoto() throws Exception {
        signIn(PORTAL);
        MainAct m = main();
        // ll_three is shown only for the portal account; it selects page 2, whose WebView loads
        // the friends circle page.
        m.findViewById(R.id.ll_three).performClick();
        assertEquals(2, pager(m).getCurrentItem());
        assertEquals("扶贫圈", barTitle(m, R.id.actionBar_webView_title));
        WebView web = m.findViewById(R.id.webview);
        assertNotNull(web);
        assertEquals("http://app.example:32301/ywgz/cpad/html/friends/friendsCircle.html", shadowOf(web).getLastLoadedUrl());

        // the page's <input type=file>: a photo picked from the gallery reaches the page
        Uri[][] chosen = new Uri[1][];
        // The WebChromeClient is called as the web engine would call it; the lambda stores the
        // uris in a one-element array because a lambda can only capture effectively final locals.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, value -> chosen[0] = value, null);
        byte[] photo = pickPhoto(m);
        // The uri handed to the page must read back exactly the bytes pickPhoto wrote to the
        // gallery.
        assertArrayEquals(photo, readAll(chosen[0][0]));
    }
}
