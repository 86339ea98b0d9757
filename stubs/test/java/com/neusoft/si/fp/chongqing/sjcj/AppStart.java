// The app's start on its host (run by the README's start command, not a test): stand-in server, MyApp, InitAct as the launcher opens it.
package com.neusoft.si.fp.chongqing.sjcj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.si.fp.chongqing.sjcj.ui.InitAct;
import com.neusoft.si.fp.chongqing.sjcj.ui.MainAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

import stubs.host.PhoneStorage;
import stubs.server.StubServer;

/**
 * Opens the app as a person would on first run: the privacy dialog is accepted, the permissions are allowed, and the main
 * screen comes up with the home page from the stand-in server. Prints each screen's texts and writes target/app-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer.start();
        PhoneStorage.mount();
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, InitAct.class);
        InitAct init = Robolectric.buildActivity(InitAct.class, launcher).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        show(init, privacy);

        ((CheckBox) privacy.findViewById(R.id.checkBoxRead)).setChecked(true);
        privacy.findViewById(R.id.buttonOk).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(init).getLastRequestedPermission();
        System.out.println("Permissions asked: " + Arrays.toString(asked.requestedPermissions) + " -> allowed");
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        init.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Intent next = shadowOf(app).getNextStartedActivity();
        MainAct main = Robolectric.buildActivity(MainAct.class, next).setup().get();
        View notices = main.findViewById(R.id.rl_notice), news = main.findViewById(R.id.rl_fp_news);
        ImageView firstNewsImage = null;
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (firstNewsImage == null && news.getVisibility() == View.VISIBLE) firstNewsImage = news.findViewById(R.id.image);
            if (notices.getVisibility() == View.VISIBLE && firstNewsImage != null && firstNewsImage.getDrawable() != null) break;
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        show(main, null);
        screenshot(main, "app-start.png");
    }

    private static void show(Activity activity, Dialog dialog) {
        System.out.println("==== " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finishing)" : ""));
        walk(activity.getWindow().getDecorView(), "  ");
        if (dialog != null && dialog.isShowing()) {
            System.out.println("---- dialog over it");
            walk(dialog.getWindow().getDecorView(), "  ");
        }
    }

    /** Prints the visible views that show text, with their ids, indented by depth. */
    private static void walk(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            String id = v.getId() > 0 && v.getId() >>> 24 == 0x7f ? v.getResources().getResourceEntryName(v.getId()) : "";
            System.out.println(indent + v.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + ": "
                    + ((TextView) v).getText().toString().replace('\n', ' '));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) walk(((ViewGroup) v).getChildAt(i), indent + " ");
        }
    }

    private static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File target = new File(System.getProperty("basedir", "."), "target");
        File png = new File(target, name);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png + " (" + root.getWidth() + "x" + root.getHeight() + ")");
    }
}
