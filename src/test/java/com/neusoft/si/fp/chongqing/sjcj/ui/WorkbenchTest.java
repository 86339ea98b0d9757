/*
 * Robolectric tests sign in an account, open MainAct and switch to its workbench tab, then read
 * grid and RecyclerView cells by building them through the adapters. menu() adds extra menus to
 * the stub server before sign-in so they reach the account's menu list. position() and cells()
 * read titles from GridView cells. Taps are followed to the next started activity to check the URL
 * or title it receives. Recent-menu state is kept in SpUtils and can be seeded before the screen
 * opens.
 */
package com.neusoft.si.fp.chongqing.sjcj.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.si.fp.chongqing.sjcj.R;
import com.neusoft.si.fp.chongqing.sjcj.util.SpUtils;

import org.junit.Test;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubs.server.StubServer;

/** The workbench tab: menus of the signed-in account grouped into grids, the recent list, secondary grids, the broker workbench. */
public class WorkbenchTest extends ScreenTestBase {

    /** A menu the server hands out with the sign-in of an account type. */
    private static void menu(String type, String header, String name, String title, String url) {
        // Each menu row uses its name as its id, and every added menu shares orderNum 9. A menu
        // must be added before workbench() signs in for the account to receive it.
        Map<String, Object> m = new HashMap<>();
        m.put("id", name);
        m.put("accountType", type);
        m.put("header_code", header);
        m.put("name", name);
        m.put("title", title);
        m.put("url", url);
        m.put("orderNum", 9);
        StubServer.add("menu", m);
    }

    private MainAct workbench(String account) {
        signIn(account);
        MainAct m = open(MainAct.class, new Intent());
        // Clicking ll_two switches MainAct to the workbench tab, which the grids below are read
        // from.
        m.findViewById(R.id.ll_two).performClick();
        return m;
    }

    private static String cell(GridView grid, int position) {
        // Passing a null convertView makes the adapter build a fresh cell, so the text always
        // reflects the current data at that position.
        return ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.tv_desc)).getText().toString();
    }

    /** The position of the cell with this title, or -1. */
    private static int position(GridView grid, String title) {
        int at = -1;
        // The loop does not stop at a match, so with duplicate titles the last one wins; for
        // example, titles [A, B, A] searched for A give 2.
        for (int i = 0; i < grid.getCount(); i++) if (title.equals(cell(grid, i))) at = i;
        return at;
    }

    private static Set<String> cells(GridView grid) {
        Set<String> names = new HashSet<>();
        // A set drops order and duplicates, so tests that use it do not depend on the server's
        // ordering.
        for (int i = 0; i < grid.getCount(); i++) names.add(cell(grid, i));
        return names;
    }

    @Test
    public void menusAreGroupedAndATileOpensItsPageAndIsRemembered() {
        MainAct m = workbench(PORTAL);
        GridView leader = m.findViewById(R.id.grid_item1), tbxk = m.findViewById(R.id.grid_item2), jdlk = m.findViewById(R.id.grid_item3);
        // The leader grid is expected to hold just the one supervision menu the portal account has
        // by default.
        assertEquals(1, leader.getCount());
        assertEquals("督查督办", cell(leader, 0));
        assertEquals("行政区划校准", cell(tbxk, 0));
        assertEquals(new HashSet<>(java.util.Arrays.asList("贫困户申请", "附近的人")), cells(jdlk));

        tapItem(leader, 0);
        Intent web = next();
        assertEquals(CustomWebviewAct.class.getName(), web.getComponent().getClassName());
        assertEquals("http://portal-host.example:32301/ywgz/cpad/html/leader/dcdb/index.html", web.getStringExtra("INTENT_PARAM_URL"));
        // Opening a tile records it in the recent-menu store kept by SpUtils.
        assertTrue(SpUtils.getSaveMenu(app).contains("督查督办"));
    }

    @Test
    public void decisionAnalysisTileOpensTheLeadersGridWhoseCellsOpenTheirCharts() {
        menu("portal", "app_leader", "app_leader_ztqy", "决策分析", "leader/ztqy/echart.html");
        MainAct m = workbench(PORTAL);
        GridView leader = m.findViewById(R.id.grid_item1);
        int at = position(leader, "决策分析");
        tapItem(leader, at);

        PortalAct portal = started(PortalAct.class);
        GridView grid = portal.findViewById(R.id.gv_portal);
        assertEquals(1, grid.getCount());
        View cell = grid.getAdapter().getView(0, null, grid);
        assertEquals("整体区域", ((TextView) cell.findViewById(R.id.tv_item_portal)).getText().toString());
        // The round marker's fill colour is read from its GradientDrawable and must equal the
        // black colour resource.
        assertEquals(portal.getColor(R.color.black), ((GradientDrawable) ((ImageView) cell.findViewById(R.id.iv_cycle)).getDrawable()).getColor().getDefaultColor());
        tapItem(grid, 0);
        // The chart cell's relative menu url is resolved against the app server's html base.
        assertEquals("http://app-server.example:32301/ywgz/cpad/html/leader/ztqy/echart.html", next().getStringExtra("INTENT_PARAM_URL"));
    }

    @Test
    public void recentListDropsEveryEntryItDoesNotShow() {
        // Four seeded entries include a duplicate and entries without urlArray; only the one
        // carrying a URL is expected to remain shown.
        SpUtils.setMenu("{\"datas\":[{\"menuName\":\"大排查\"},{\"menuName\":\"大排查\"},{\"menuName\":\"专项\"},"
                + "{\"menuName\":\"督查督办\",\"urlArray\":\"http://portal-host.example:32301/ywgz/cpad/html/leader/dcdb/index.html\"}]}", app);
        MainAct m = workbench(PORTAL);
        GridView recent = m.findViewById(R.id.worker_recent);
        assertTrue(shown(m, R.id.top_recent_used));
        assertEquals(1, recent.getCount());
        assertEquals("督查督办", cell(recent, 0));
    }

    @Test
    public void toDoBadgeCountsTheAccountsOpenItemsOnTheServer() throws Exception {
        menu("portal", "app_jdlk", "app_jdlk_dbsx", "待办事项", "jdlk/dbsx/index.html");
        MainAct m = workbench(PORTAL);
        GridView jdlk = m.findViewById(R.id.grid_item3);
        final int cell = position(jdlk, "待办事项");
        // The badge is checked only after the screen has come back to the foreground, not on the
        // first display.
        comeBack(m);
        // Each poll rebuilds the cell, because a previously built view would not pick up a changed
        // count.
        await(() -> jdlk.getAdapter().getView(cell, null, jdlk).findViewById(R.id.tv_sum).getVisibility() == View.VISIBLE);
        // The count of 2 is the number of open items the stub server holds for the portal account.
        assertEquals("2", ((TextView) jdlk.getAdapter().getView(cell, null, jdlk).findViewById(R.id.tv_sum)).getText().toString());
    }

    @Test
    public void groupedTileOpensItsSecondaryGridWhoseCellsOpenTheirPages() {
        menu("portal", "app_jdlk", "app_dcwj_cun", "村问卷", "dcwj/cun.html");
        menu("portal", "app_jdlk", "app_dcwj_hu", "户问卷", "dcwj/hu.html");
        MainAct m = workbench(PORTAL);
        GridView jdlk = m.findViewById(R.id.grid_item3);
        // This tile title contains literal double quotes, so the lookup needs the escaped quotes
        // to match.
        int at = position(jdlk, "\"回头看\"大排查");
        tapItem(jdlk, at);

        DPCAct dpc = started(DPCAct.class);
        GridView grid = dpc.findViewById(R.id.grid_dpc);
        assertEquals(new HashSet<>(java.util.Arrays.asList("村问卷", "户问卷")), cells(grid));
        // Cell order is not asserted, so the expected URL is chosen from whichever title the first
        // cell carries.
        tapItem(grid, 0);
        Intent web = next();
        String title = web.getStringExtra("INTENT_PARAM_TITLE");
        assertEquals("http://app-server.example:32301/ywgz/cpad/html/dcwj/" + (title.equals("村问卷") ? "cun" : "hu") + ".html",
                web.getStringExtra("INTENT_PARAM_URL"));
    }

    @Test
    public void brokerWorkbenchShowsProductCategoriesAndItsMenusWhoseSummaryOpensItsList() throws Exception {
        MainAct m = workbench(AGENT);
        // The broker workbench is the fragment at index 1 of the ViewPager, and its view holds
        // both lists.
        View page1 = ((FragmentPagerAdapter) ((ViewPager) m.findViewById(R.id.viewpager)).getAdapter()).getItem(1).getView();
        RecyclerView products = page1.findViewById(R.id.recycle_view_2), menus = page1.findViewById(R.id.recycle_view);
        // Product categories load asynchronously, and the stub server provides two.
        await(() -> products.getAdapter().getItemCount() == 2);
        // Idling lets the RecyclerView lay out its children, because getChildAt returns only
        // laid-out views.
        idleFor(1);
        products.getChildAt(0).performClick();
        Intent page = next();
        assertEquals("http://api.example:32301/ywgz/cpad/html/consume/orderlist.html?xfa129=01", page.getStringExtra("INTENT_PARAM_URL"));
        assertEquals("粮油", page.getStringExtra("INTENT_PARAM_TITLE"));

        assertEquals(3, menus.getAdapter().getItemCount());
        // The summary menu is the second of the three broker menus.
        assertEquals("查询汇总", ((TextView) menus.getChildAt(1).findViewById(R.id.tv_desc)).getText().toString());
        menus.getChildAt(1).performClick();
        Agent2Menu sub = started(Agent2Menu.class);
        Bundle bundle = sub.getIntent().getBundleExtra("bundle");
        assertEquals("查询汇总", bundle.getString("title"));
        // The summary's own sub-menus travel in the bundle as a serializable list, two of them
        // here.
        assertEquals(2, ((List<?>) bundle.getSerializable("list")).size());
        RecyclerView grid = sub.findViewById(R.id.recyclerView);
        idleFor(1);
        grid.getChildAt(0).performClick();
        assertEquals("http://api.example:32301/ywgz/cpad/html/consume/jjrpm.html", next().getStringExtra("INTENT_PARAM_URL"));
    }

    @Test
    public void portalConsumeTileOpensTheBrokerHomeWithItsCategories() throws Exception {
        // The menu is registered with an empty url, yet the tile still opens the broker home.
        menu("portal", "app_xffp", "xffp_home", "消费扶贫", "");
        MainAct m = workbench(PORTAL);
        GridView jdlk = m.findViewById(R.id.grid_item3);
        // The grid shows this tile under a title that differs from the one the menu was registered
        // with.
        int at = position(jdlk, "消费扶贫首页");
        tapItem(jdlk, at);
        AgentAct agent = started(AgentAct.class);
        RecyclerView products = agent.findViewById(R.id.recycle_view_2);
        await(() -> products.getAdapter().getItemCount() == 2);
        assertEquals("消费扶贫首页", ((TextView) agent.getActionBar().getCustomView().findViewById(R.id.textViewTitle)).getText().toString());
    }
}
