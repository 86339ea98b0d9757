/*
 * Robolectric tests open CustomWebviewAct and send Native.managerPics bridge messages whose JSON
 * type field selects which photo screen is started for a result. managerPics idles the main looper
 * and takes the started intent. It checks that the payload was passed through unchanged and
 * attaches the request code, or returns null when nothing started. The work-log test then runs the
 * chosen screen, picks a photo and checks the stored zr14 row and the reply loaded into the page.
 * It also checks that reopening that record leads to the picture viewer.
 */
package com.neusoft.si.fp.chongqing.sjcj.ui.pics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.neusoft.si.fp.chongqing.sjcj.R;
import com.neusoft.si.fp.chongqing.sjcj.ui.CustomWebviewAct;
import com.neusoft.si.fp.chongqing.sjcj.ui.pics.project.ProjectPicsAct;
import com.neusoft.si.fp.chongqing.sjcj.ui.pics.sjtl.SjtlPicsAct;
import com.neusoft.si.fp.chongqing.sjcj.ui.pics.sjtl.SjtlPicsDc72Act;
import com.neusoft.si.fp.chongqing.sjcj.ui.pics.sjtl.SjtlPicsDc74Act;
import com.neusoft.si.fp.chongqing.sjcj.ui.pics.sjtl.SjtlPicsDc76Act;
import com.neusoft.si.fp.chongqing.sjcj.ui.returnvisit.PCReturnVisitPicsActivity;
import com.neusoft.si.fp.chongqing.sjcj.ui.returnvisit.PFReturnVisitPicsActivity;
import com.neusoft.si.j2jlib.webview.BaseSiWebViewActivity;
import com.neusoft.si.j2jlib.webview.TenWebView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.Map;

/** The page opens the photo screen of its type through Native.managerPics, and a new work-log record comes back to it. */
public class PicsBridgeTest extends PicsTestBase {

    private CustomWebviewAct page;
    private TenWebView webView;

    @Before
    public void openPage() {
        String url = "http://app-server.example:32301/ywgz/cpad/html/index.html";
        // The activity is built directly with a url and title extra instead of going through a
        // menu.
        page = Robolectric.buildActivity(CustomWebviewAct.class, new Intent(app, CustomWebviewAct.class)
                .putExtra(BaseSiWebViewActivity.INTENT_PARAM_URL, url).putExtra(BaseSiWebViewActivity.INTENT_PARAM_TITLE, "照片")).setup().get();
        webView = page.findViewById(R.id.webview);
        // The page-finished callback is fired by hand, as in the other web tests, before any
        // bridge message is sent.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
    }

    private Intent managerPics(String pics) {
        // The payload is JSON-quoted, so even non-JSON text such as "pics" travels as a string
        // value.
        String json = "{\"handlerName\":\"Native.managerPics\",\"callbackId\":\"js_1\",\"data\":" + org.json.JSONObject.quote(pics) + "}";
        ((BridgeWebView.Channel) shadowOf(webView).getJavascriptInterface(BridgeWebView.JS_INTERFACE)).send(json);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        // A null return means the handler opened nothing, which the unsupported-payload checks
        // depend on.
        if (started == null) return null;
        // The raw payload must reach the screen unchanged in the "pics" extra.
        assertEquals(pics, started.intent.getStringExtra("pics"));
        // The request code is attached to the started intent itself, so the same intent later
        // carries it into a screen built from it.
        return started.intent.putExtra("requestCode", started.requestCode);
    }

    private void assertOpens(Class<?> screen, int requestCode, String pics) {
        Intent intent = managerPics(pics);
        // The payload is the assertion message, so a failure names the case that opened the wrong
        // screen.
        assertEquals(pics, screen.getName(), intent.getComponent().getClassName());
        // A missing extra reads as 0, which no expected code equals.
        assertEquals(requestCode, intent.getIntExtra("requestCode", 0));
    }

    @Test
    public void eachTypeOpensItsScreen() {
        assertOpens(SimplePicManagerAct.class, 101, "{\"type\":\"Zr14\",\"bzr010\":\"L1\"}");
        // The same Ac71 type opens a different screen once bac715 is present, as the next line
        // shows.
        assertOpens(PovertyPicManagerAct.class, 101, "{\"type\":\"Ac71\",\"aac001\":\"1\",\"aar040\":\"2\"}");
        assertOpens(PovertyFamilyPicsAct2.class, 101, "{\"type\":\"Ac71\",\"aac001\":\"1\",\"aar040\":\"2\",\"bac715\":\"4\"}");
        assertOpens(PovertyFamilyPicsAct3.class, 101, "{\"type\":\"Ac75\",\"bac085\":\"3\"}");
        // AC42 is the only type here expected to use request code 102; every other type uses 101.
        assertOpens(PovertyHelperPicsAct.class, 102, "{\"type\":\"AC42\",\"aac001\":1,\"aar040\":\"2\"}");
        assertOpens(ProjectPicsAct.class, 101, "{\"type\":\"CR71\",\"acr010\":5,\"bcr711\":\"6\"}");
        assertOpens(SjtlPicsAct.class, 101, "{\"type\":\"AC46\",\"bac046\":7,\"bac041\":8,\"aar008\":\"9\"}");
        assertOpens(SjtlPicsDc72Act.class, 101, "{\"type\":\"DC72\",\"bdc070\":10}");
        assertOpens(SjtlPicsDc74Act.class, 101, "{\"type\":\"DC74\",\"bdc073\":11}");
        assertOpens(SjtlPicsDc76Act.class, 101, "{\"type\":\"DC76\",\"bdc075\":12}");
        assertOpens(PCReturnVisitPicsActivity.class, 101, "{\"type\":\"AD53\",\"bad051\":\"13\"}");
        assertOpens(PFReturnVisitPicsActivity.class, 101, "{\"type\":\"Ac53\",\"bac051\":\"14\"}");
        // a type without a screen (the village AC44 photos), a case variant and a non-JSON call open nothing
        assertNull(managerPics("{\"type\":\"AC44\"}"));
        // The lowercase variant of CR71 opens nothing, so the type is matched case-sensitively.
        assertNull(managerPics("{\"type\":\"cr71\"}"));
        assertNull(managerPics("pics"));
    }

    @Test
    public void newWorkLogPhotoCreatesTheRecordAndTellsThePage() throws Exception {
        Intent intent = managerPics("{\"type\":\"Zr14\",\"bzr010\":\"L1\"}");
        SimplePicManagerAct screen = Robolectric.buildActivity(SimplePicManagerAct.class, intent).setup().get();
        TextView title = screen.getActionBar().getCustomView().findViewById(R.id.textViewTitle);
        assertEquals("工作日志照片管理", title.getText().toString());

        // Tapping txt01 starts the photo pick that pickPhoto then answers.
        screen.findViewById(R.id.txt01).performClick();
        pickPhoto(screen);
        // Upload and record creation run asynchronously, so the test waits until the page's
        // onManagerPics call appears.
        await(() -> shadowOf(webView).getLastLoadedUrl().startsWith("javascript:J2J.onManagerPics"));
        List<Map<String, Object>> zr14 = rows("zr14");
        assertEquals(1, zr14.size());
        // The new record stores the uploaded photo's address in bzr141 and copies bzr010 from the
        // payload.
        assertEquals(uploadedUrl(), zr14.get(0).get("bzr141"));
        assertEquals("L1", zr14.get(0).get("bzr010"));
        // The page is told only the new record's key bzr014, echoed with the type.
        assertEquals("javascript:J2J.onManagerPics('{\"type\":\"Zr14\",\"bzr014\":\"" + zr14.get(0).get("bzr014") + "\"}')",
                shadowOf(webView).getLastLoadedUrl());

        // opened again for that record, the photo comes from the server and opens in the viewer
        SimplePicManagerAct again = open(SimplePicManagerAct.class, "{\"type\":\"Zr14\",\"bzr014\":\"" + zr14.get(0).get("bzr014") + "\"}");
        // The click is repeated on each poll because the photo arrives from the server
        // asynchronously, and a tap before that starts nothing.
        await(() -> {
            again.findViewById(R.id.img01).performClick();
            return shadowOf(again).peekNextStartedActivity() != null;
        });
        Intent viewer = shadowOf(again).getNextStartedActivity();
        assertEquals(PicViewerAct.class.getName(), viewer.getComponent().getClassName());
        // The viewer receives its addresses as a serializable list, whose first entry is the
        // uploaded photo.
        assertEquals(uploadedUrl(), ((List<?>) viewer.getSerializableExtra("url")).get(0));
        PicViewerAct viewerAct = Robolectric.buildActivity(PicViewerAct.class, viewer).setup().get();
        viewerAct.findViewById(R.id.pics_viewer_img).performClick();
        // Tapping the image finishes the viewer.
        assertTrue(viewerAct.isFinishing());
    }
}
