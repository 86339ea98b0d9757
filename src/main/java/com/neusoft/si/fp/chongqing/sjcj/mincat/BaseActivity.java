/*
 * Base screen that takes its default permission list from DefaultPermission and, once the system
 * reports a permission result, collects the denied ones and shows their reasons in a toast.
 */
package com.neusoft.si.fp.chongqing.sjcj.mincat;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import com.neusoft.si.base.ui.activity.SiPermissionActivity;
import com.neusoft.si.fp.chongqing.sjcj.util.DefaultPermission;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Checks the permissions set in DefaultPermission (MyApp). When some are denied, their
 * descriptions are shown before the callback runs.
 */
public abstract class BaseActivity extends SiPermissionActivity implements View.OnClickListener {

    @Override
    protected String[] getDefaultPermissions() {
        return DefaultPermission.getInstance().getDefaultPermission();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A permission with no matching grant entry counts as denied, so a grantResults array
            // shorter than permissions is never read past its end.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        showDeniedNeeds(denied);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The i-th description of DefaultPermission explains its i-th permission.
     */
    private void showDeniedNeeds(List<String> denied) {
        List<String> all = Arrays.asList(DefaultPermission.getInstance().getDefaultPermission());
        String[] needs = DefaultPermission.getInstance().getDefaultPermissionNeeded();
        StringBuilder sb = new StringBuilder();
        for (String permission : denied) {
            // Permissions outside the default list, or with no reason at that index, are skipped:
            // the third permission uses needs[2], and if needs holds two entries it adds nothing.
            int i = all.indexOf(permission);
            if (i >= 0 && i < needs.length) {
                // A line break goes only between reasons, so two denials give two lines with no
                // trailing break.
                sb.append(sb.length() == 0 ? "" : "\n").append(needs[i]);
            }
        }
        // If no reason matched, no toast appears.
        if (sb.length() > 0) {
            Toast.makeText(this, sb.toString(), Toast.LENGTH_LONG).show();
        }
    }
}
