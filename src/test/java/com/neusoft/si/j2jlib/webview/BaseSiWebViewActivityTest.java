/*
 * Exercises BaseSiWebViewActivity under Robolectric, where the WebView loads nothing itself.
 * openPage starts the screen with a URL and title, then calls its WebViewClient's start and finish
 * callbacks by hand. callNative acts as the page: it hands a bridge message straight to the
 * JavaScript interface and idles the main looper so the handler runs. The checks read each reply
 * to the page as the last URL the WebView loaded, which is a javascript: URL.
 */
package com.neusoft.si.j2jlib.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.zxing.client.android.CaptureActivity;
import com.neusoft.si.j2jlib.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The web container: a page opens with its action bar and cookie, calls native handlers through the bridge, and goes back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseSiWebViewActivityTest {

    /**
     * The page URL, also used to look up the cookie the screen sets for it.
     */
    private static final String URL = "http://app-server.example:32301/ywgz/cpad/html/index.html";

    private BaseSiWebViewActivity activity;
    private TenWebView webView;

    @Before
    public void openPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseSiWebViewActivity.class)
                .putExtra(BaseSiWebViewActivity.INTENT_PARAM_URL, URL)
                .putExtra(BaseSiWebViewActivity.INTENT_PARAM_TITLE, "扶贫");
        ActivityController<BaseSiWebViewActivity> controller = Robolectric.buildActivity(BaseSiWebViewActivity.class, intent);
        activity = controller.setup().get();
        webView = activity.findViewById(R.id.webview);
        // the page loads: the client reports start and finish as the WebView would
        shadowOf(webView).getWebViewClient().onPageStarted(webView, URL, null);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, URL);
    }

    /** The page sends one bridge message, as WebViewJavascriptBridge.callHandler does. */
    private void callNative(String handler, String data) {
        // Every message carries the fixed callbackId js_1, and the reply at the handler test
        // echoes it as responseId. The data is added only when it is not null, passed through
        // JSONObject.quote so its inner quotes are escaped; {"param":"x"} becomes
        // "{\"param\":\"x\"}".
        String json = "{\"handlerName\":\"" + handler + "\",\"callbackId\":\"js_1\""
                + (data == null ? "" : ",\"data\":" + org.json.JSONObject.quote(data)) + "}";
        ((BridgeWebView.Channel) shadowOf(webView).getJavascriptInterface(BridgeWebView.JS_INTERFACE)).send(json);
        // The handler runs on the main looper, so the looper must idle before the views or the
        // last URL reflect the message.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String barTitle() {
        return ((TextView) activity.getActionBar().getCustomView().findViewById(R.id.actionBar_webView_title)).getText().toString();
    }

    private String lastUrl() {
        return shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void opensPageWithActionBarAndCookie() {
        assertEquals("扶贫", barTitle());
        // The cookie for the page URL carries access=BaseSiWebViewToken.
        assertTrue(CookieManager.getInstance().getCookie(URL).contains("access=BaseSiWebViewToken"));
        // the bridge script was injected when the page finished
        assertTrue(lastUrl().startsWith("javascript:(function(){if(window.WebViewJavascriptBridge)"));
    }

    @Test
    public void handlerSetsTitleAndAnswersThePage() {
        callNative("Native.setNativeTitle", "{\"param\":\"村表统计\"}");
        assertEquals("村表统计", barTitle());
        // The reply carries only the responseId of the callbackId sent, with no data.
        assertEquals("javascript:WebViewJavascriptBridge._fromNative({\"responseId\":\"js_1\"});", lastUrl());
    }

    @Test
    public void tokenRequestGivesThePageTheNativeToken() {
        // Sent with no callbackId and no data.
        String json = "{\"handlerName\":\"Native.requestGetToken\"}";
        ((BridgeWebView.Channel) shadowOf(webView).getJavascriptInterface(BridgeWebView.JS_INTERFACE)).send(json);
        shadowOf(Looper.getMainLooper()).idle();
        // The token is handed to J2J.saveNativeAccessToken rather than as a bridge reply. The
        // regex expects BaseSiWebViewToken followed by digits inside the quotes.
        assertTrue(lastUrl(), lastUrl().matches("javascript:J2J\\.saveNativeAccessToken\\('BaseSiWebViewToken\\d+'\\)"));
    }

    @Test
    public void scannedCodeGoesBackToThePageEscaped() {
        callNative("Native.requestScanQrcode", null);
        ShadowActivity shadow = shadowOf(activity);
        // The scan handler starts CaptureActivity for a result.
        Intent scan = shadow.getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        shadow.receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("value", "it's 1"));
        // The single quote in "it's 1" comes back as \' so the quoted JavaScript string stays
        // closed.
        assertEquals("javascript:J2J.onQrcodeScanSuccessed('it\\'s 1')", lastUrl());
    }

    @Test
    public void fileChooserReturnsThePickedFile() throws Exception {
        // An array holder lets the anonymous callback store the value, since a captured local must
        // be effectively final.
        final Uri[][] chosen = new Uri[1][];
        // TenWebChromeClient is an inner class, so it is created on the activity. Of the chooser
        // params, only the mode and the accept types bear on the intent that is checked.
        activity.new TenWebChromeClient().onShowFileChooser(webView, new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                chosen[0] = value;
            }
        }, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        });
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        File photo = new File(activity.getCacheDir(), "photo.jpg");
        // An empty file is enough, since only its Uri is passed back.
        new FileOutputStream(photo).close();
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The callback receives an array whose first element is the picked file's Uri.
        assertEquals(Uri.fromFile(photo), chosen[0][0]);
    }

    @Test
    public void backPressFollowsTheModeThePageSet() {
        // the page handles back itself
        callNative("Native.setActionBarBackFuctionCustom", null);
        // onKeyDown is called directly with a back key down event.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("javascript:J2J.onCustomGoBackSuccessed()", lastUrl());
        // In custom mode, back hands control to the page and leaves the screen open.
        assertFalse(activity.isFinishing());

        // native back closes the screen (it used to call itself until the stack overflowed)
        callNative("Native.setActionBarBackFuctionNative", null);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // After the switch to native mode, the same key finishes the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backStaysWithThisPageAfterASecondWebScreenClosed() {
        callNative("Native.setActionBarBackFuctionCustom", null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseSiWebViewActivity.class)
                .putExtra(BaseSiWebViewActivity.INTENT_PARAM_URL, URL)
                .putExtra(BaseSiWebViewActivity.INTENT_PARAM_TITLE, "second");
        // A second web screen is set up and destroyed. The first must keep its custom back mode,
        // so its back still goes to its own page.
        Robolectric.buildActivity(BaseSiWebViewActivity.class, intent).setup().destroy();
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("javascript:J2J.onCustomGoBackSuccessed()", lastUrl());
    }

    @Test
    public void nativeBackFromTheActionBarClosesTheScreen() {
        callNative("Native.setActionBarBackFuctionNative", null);
        // In native mode, the action bar's back area also finishes the screen.
        activity.getActionBar().getCustomView().findViewById(R.id.ll_layout_actionbar).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void missingTitleClosesTheScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseSiWebViewActivity.class)
                .putExtra(BaseSiWebViewActivity.INTENT_PARAM_URL, URL);
        // Without the title extra, the screen shows this toast and finishes during setup.
        BaseSiWebViewActivity bare = Robolectric.buildActivity(BaseSiWebViewActivity.class, intent).setup().get();
        assertTrue(bare.isFinishing());
        assertEquals("请求参数为null", ShadowToast.getTextOfLatestToast());
    }
}
