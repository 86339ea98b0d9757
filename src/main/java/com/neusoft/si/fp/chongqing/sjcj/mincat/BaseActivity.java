package com.neusoft.si.fp.chongqing.sjcj.mincat;

import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Toast;

import com.neusoft.si.base.ui.activity.SiPermissionActivity;
import com.neusoft.si.base.ui.anno.PermissionInf;
import com.neusoft.si.fp.chongqing.sjcj.util.DefaultPermission;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Checks the permissions set in DefaultPermission (MyApp). When some are denied, their
 * descriptions are shown before the callback runs.
 */
public abstract class BaseActivity extends SiPermissionActivity implements View.OnClickListener {

    private static final int REQUEST_DEFAULT_PERMISSION = 0x3001;

    private PermissionInf permissionInf;

    @Override
    public void checkAll(PermissionInf inf) {
        permissionInf = inf;
        List<String> missing = new ArrayList<>();
        for (String permission : DefaultPermission.getInstance().getDefaultPermission()) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            inf.checkAll(true, missing);
        } else {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), REQUEST_DEFAULT_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_DEFAULT_PERMISSION || permissionInf == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            permissionInf.checkSingle(granted, permissions[i]);
            if (!granted) {
                denied.add(permissions[i]);
            }
        }
        if (!denied.isEmpty()) {
            showDeniedNeeds(denied);
        }
        permissionInf.checkAll(denied.isEmpty(), denied);
    }

    /**
     * The i-th description of DefaultPermission explains its i-th permission.
     */
    private void showDeniedNeeds(List<String> denied) {
        List<String> all = Arrays.asList(DefaultPermission.getInstance().getDefaultPermission());
        String[] needs = DefaultPermission.getInstance().getDefaultPermissionNeeded();
        StringBuilder sb = new StringBuilder();
        for (String permission : denied) {
            int i = all.indexOf(permission);
            if (i >= 0 && i < needs.length) {
                sb.append(sb.length() == 0 ? "" : "\n").append(needs[i]);
            }
        }
        if (sb.length() > 0) {
            Toast.makeText(this, sb.toString(), Toast.LENGTH_LONG).show();
        }
    }
}
