/*
 * Exercises the paged news list and the two article viewers against the stub server through the
 * ScreenTestBase helpers. The news test loads a first page of ten rows, pulls up for more and
 * expects the list to stop at twelve with a toast. The viewers are opened either with an article
 * id, whose HTML the screen fetches and loads as data, or with a link that it loads directly.
 * Reading points are checked as rows in the server's zr02Log table, and back handling is checked
 * for both the web and the native choice.
 */
package com.neusoft.si.fp.chongqing.sjcj.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.neusoft.si.fp.chongqing.sjcj.R;

import org.junit.Test;

import stubs.server.StubServer;

/** Paged news and notices, and the two article viewers (by link and by id). */
public class ArticleTest extends ScreenTestBase {

    /** A finger pulling the list up past its end: the load-more gesture. */
    private static void pullUp(View layout) {
        // All four events share one down time; the moves drag the finger from y 500 to 100,
        // pulling the content up by 400 pixels.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 500, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, 350, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, 100, 0));
    }

    @Test
    public void newsListLoadsMorePagesUpToTheLast() throws Exception {
        NewsAct a = open(NewsAct.class, new Intent());
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // The adapter may not be set until the server's first answer is handled on the main
        // looper; that first page holds ten rows.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        // Puts the last loaded row on screen so the list is at its end before the pull; idleFor
        // lets the layout settle.
        list.scrollToPosition(9);
        idleFor(1);
        pullUp(a.findViewById(R.id.refreshLayout));
        await(() -> list.getAdapter().getItemCount() == 12);
        // Twelve rows in all: the second page adds two, and the toast says everything is loaded.
        assertEquals("已加载全部啦", toast());

        list.scrollToPosition(0);
        idleFor(1);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_item).performClick();
        Intent article = next();
        assertEquals(WebEditAct.class.getName(), article.getComponent().getClassName());
        // The expected id comes from the seeded home row, so the check holds whatever ids the seed
        // uses; the intent carries it as a long.
        assertEquals(row("home", "titleName", "扶贫要闻第12期").get("id"), (int) article.getLongExtra("edit_webview_id", 0));
    }

    @Test
    public void guestReadsAnArticleByIdWithoutSigningInAndGetsNoPoint() throws Exception {
        // GlobalService answers the re-login and token events; with no session, reading must still
        // start no screen and save no point.
        startGlobalService();
        Object id = row("home", "titleName", "公示公告第3号").get("id");
        WebEditAct a = open(WebEditAct.class, new Intent().putExtra("edit_webview_id", ((Number) id).longValue()));
        WebView web = a.findViewById(R.id.webView);
        await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<h1>公示公告第3号</h1>"));
        Thread.sleep(300); // the reading point's answer too
        idleFor(1);
        assertNull(nextStarted());
        assertTrue(StubServer.rows("zr02Log").isEmpty());
    }

    @Test
    public void articleByLinkLoadsItAndSavesAReadingPoint() throws Exception {
        signIn(PORTAL);
        String url = "http://app.example:32301/ywgz/cpad/html/public/fpzc/index.html";
        PublicAct a = open(PublicAct.class, new Intent().putExtra("web_url", url).putExtra("point_add", "isFromBanner"));
        assertEquals(url, shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl());
        // The reading point is saved asynchronously, so the test polls until the portal account's
        // zr02Log row appears.
        await(() -> row("zr02Log", "account", PORTAL) != null);
    }

    @Test
    public void articleBackFollowsTheFunctionThePageChose() {
        PublicAct a = open(PublicAct.class, new Intent().putExtra("web_url", "http://app.example:32301/ywgz/cpad/html/a.html"));
        WebView web = a.findViewById(R.id.webView);
        // With the web choice and history available, back goes one page back in the WebView and
        // keeps the screen open.
        a.setActionBarBackFunctionWeb();
        shadowOf(web).setCanGoBack(true);
        a.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(a.isFinishing());

        // After the native choice, back finishes the screen even though the WebView could still go
        // back.
        a.setActionBarBackFuctionNative();
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
