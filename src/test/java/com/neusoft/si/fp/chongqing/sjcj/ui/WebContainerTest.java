/*
 * Robolectric tests open CustomWebviewAct on a menu URL as a signed-in portal account and play the
 * page's side of the JS bridge. callNative posts a bridge message into the WebView's JavaScript
 * interface and idles the looper. The tests then read the app's reply as the last javascript: URL
 * loaded into the WebView, or as rows the stub server stored. Handlers that open another screen
 * are answered with receiveResult, which feeds the result back through the activity.
 */
package com.neusoft.si.fp.chongqing.sjcj.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.neusoft.si.fp.chongqing.sjcj.R;
import com.vallavia.maplib.activity.LocationActivity;
import com.vallavia.maplib.activity.Realtimetrack;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

/** The web container of the menus (CustomWebviewAct): the page with the session, and the native handlers its pages call. */
public class WebContainerTest extends ScreenTestBase {
    /**
     * Used both to launch the page and to look up the session cookie set for that address.
     */
    private static final String URL = "http://portal-host.example:32301/ywgz/cpad/html/leader/dcdb/index.html";

    private CustomWebviewAct page;
    private WebView web;
    private String token;

    /**
     * Runs before each test, so every test starts with a fresh sign-in, a fresh token and a page
     * already finished loading.
     */
    @Before
    public void openMenuPage() {
        token = signIn(PORTAL).getpTokenStr();
        // A bare Activity acts as the caller, so the helper's start intent is what the container
        // receives.
        CustomWebviewAct.startActivityWithActionBar(Robolectric.setupActivity(Activity.class), URL, "督查督办", "app_leader_dc");
        page = started(CustomWebviewAct.class);
        web = page.findViewById(R.id.webview);
        // The shadow WebView never loads anything, so the page-finished callback is fired by hand;
        // the tests depend on what the client does at that point.
        shadowOf(web).getWebViewClient().onPageFinished(web, URL);
    }

    /** The page sends one bridge message, as WebViewJavascriptBridge.callHandler does. */
    private void callNative(String handler, String data) {
        // Builds the JSON that the JS bridge sends. A non-null data value is quoted as a JSON
        // string, not embedded as an object. With null data the key is left out, so
        // "Native.getAccess" gives {"handlerName":"Native.getAccess","callbackId":"js_1"}.
        String json = "{\"handlerName\":\"" + handler + "\",\"callbackId\":\"js_1\""
                + (data == null ? "" : ",\"data\":" + org.json.JSONObject.quote(data)) + "}";
        ((BridgeWebView.Channel) shadowOf(web).getJavascriptInterface(BridgeWebView.JS_INTERFACE)).send(json);
        // Handlers are dispatched through the main looper, so idling is needed before any reply
        // can be seen.
        idleFor(1);
    }

    private String lastUrl() {
        // Replies to the page arrive as javascript: URLs loaded into the WebView, so the last
        // loaded URL is the newest reply.
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void pageGetsTheSessionAndItsMenuName() {
        assertTrue(CookieManager.getInstance().getCookie(URL).contains("access=" + token));
        callNative("Native.getAccess", null);
        assertEquals("javascript:J2J.onGetAccessResult('" + token + "')", lastUrl());
        callNative("Native.getMenuName", null);
        // This handler answers through the bridge callback's responseData instead of a J2J call.
        // The URL is passed as the assertion message so a failure shows what actually arrived.
        assertTrue(lastUrl(), lastUrl().contains("\"responseData\":\"app_leader_dc\""));
    }

    @Test
    public void villageCentreGoesToTheGisServerAndItsAnswerBackToThePage() throws Exception {
        callNative("Native.setCunLoc", "{\"name\":\"太白社区\",\"code\":\"501010100100\",\"lng\":\"108.41\",\"lat\":\"30.81\","
                + "\"username\":\"张三\",\"time\":\"2024-01-02 10:00\",\"userid\":\"1\"}");
        // The village centre goes to the GIS server off the main thread, so the test polls until
        // the reply has been loaded.
        await(() -> lastUrl().contains("onSetGISCunLoc"));
        assertEquals("javascript:J2J.onSetGISCunLoc('{\"errorcode\": \"0\"}')", lastUrl());
        // The stub server's vilCenGps table must hold a row with the sent coordinates and code.
        assertEquals("501010100100", row("vilCenGps", "lng", "108.41").get("code"));
    }

    @Test
    public void pickedLocationAndTrackGoBackToThePage() throws Exception {
        ShadowActivity shadow = shadowOf(page);
        callNative("Native.getLoc", null);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(LocationActivity.class.getName(), pick.getComponent().getClassName());
        // receiveResult routes the picked point through the activity's onActivityResult, which
        // formats it into the J2J call checked next.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("lon", "108.41").putExtra("lat", "30.81").putExtra("altitude", "0"));
        assertEquals("javascript:J2J.onGetGISLoc('{\"lon\":\"108.41\", \"lat\":\"30.81\", \"altitude\":\"0\"}')", lastUrl());

        callNative("Native.getLocus", null);
        Intent track = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Realtimetrack.class.getName(), track.getComponent().getClassName());
        // A heartbeat for the account must reach the server while the track screen is open, before
        // its result is delivered.
        await(() -> row("heartbeat", "account", PORTAL) != null);
        shadow.receiveResult(track, Activity.RESULT_OK, new Intent().putExtra("result", "[1,2]"));
        assertEquals("javascript:J2J.onGetGISLocus('[1,2]')", lastUrl());
    }

    @Test
    public void photoPickedInThePagesFileChooserReachesThePage() throws Exception {
        // A one-element array lets the callback lambda store the chosen URIs despite Java's
        // effectively-final capture rule.
        Uri[][] chosen = new Uri[1][];
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, value -> chosen[0] = value, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{""}; } // <input type=file> without accept
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        });
        byte[] photo = pickPhoto(page);
        // The file handed to the chooser callback must contain exactly the bytes of the picked
        // photo.
        assertArrayEquals(photo, readAll(chosen[0][0]));
    }

    @Test
    public void requestLoadUploadsThePickedFileAndGivesThePageTheServersAnswer() throws Exception {
        callNative("Native.requestLoad", "{\"acr010\":\"500101\",\"bcr711\":\"P7\"}");
        ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        // The pick is expected to use the activity's SELECT_FILE request code, which its
        // onActivityResult answers.
        assertEquals(CustomWebviewAct.SELECT_FILE, pick.requestCode);
        File file = new File(app.getCacheDir(), "plan.jpg");
        Files.write(file.toPath(), new byte[]{1, 2, 3, 4});
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        await(() -> lastUrl().contains("onRequestLoadResult"));
        Map<String, Object> stored = row("file", "name", "plan.jpg");
        // A size of 4 is the byte count written above, which shows the whole file was uploaded.
        assertEquals(4, stored.get("size"));
        String id = (String) stored.get("id");
        // The server-assigned id appears twice in the reply, as the file's own id and in the
        // download path bcr712. The acr010 and bcr711 values are echoed unchanged from the call.
        assertEquals("javascript:J2J.onRequestLoadResult('{\"acr010\":\"500101\", \"bcr711\":\"P7\", \"filename\":\"plan.jpg\", "
                + "\"bcr712\":\"http://service.host.example:32301/ywgz/files/" + id + "\", \"id\":\"" + id + "\"}')", lastUrl());
    }

    @Test
    public void formInfoOpensInTheArticleViewer() {
        // Here the data is a bare URL string rather than JSON, and it is passed on unchanged as
        // the article viewer's web_url.
        callNative("Native.showWnbdInfo", "http://portal.example:32301/wnbd/form.html");
        Intent next = next();
        assertEquals(PublicAct.class.getName(), next.getComponent().getClassName());
        assertEquals("http://portal.example:32301/wnbd/form.html", next.getStringExtra("web_url"));
    }
}
