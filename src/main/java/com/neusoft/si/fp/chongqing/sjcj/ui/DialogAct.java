/*
 * Shows a non-cancelable prompt with no layout of its own; either button finishes this Activity.
 */
package com.neusoft.si.fp.chongqing.sjcj.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.neusoft.si.fp.chongqing.sjcj.base.util.ParamsUtil;
import com.neusoft.si.fp.chongqing.sjcj.util.SpUtils;
import com.neusoft.si.lib.lvrip.base.storage.StorageFactory;
import com.neusoft.si.lib.lvrip.base.util.ACache;

/**
 * 登录失效提示：确定后清除登录信息并重新登录（MyApp.relogin 打开）
 */
public class DialogAct extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("登录已失效，请重新登录")
                .setCancelable(false)
                .setPositiveButton("重新登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The cache, the login singleton, the saved menu id and the shared
                        // preferences are all cleared before the restart, so InitAct starts with
                        // no leftover session.
                        ACache.get(DialogAct.this).clear();
                        StorageFactory.getFactory("LOGIN").resetSingleton(DialogAct.this);
                        ParamsUtil.getInstance().setMenuId(null);
                        SpUtils.clear(DialogAct.this);
                        Intent intent = new Intent(DialogAct.this, InitAct.class);
                        // InitAct receives logout set to true, and NEW_TASK with CLEAR_TASK
                        // removes every existing screen, so back cannot return into the expired
                        // session.
                        intent.putExtra("logout", true);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel only closes the prompt; stored login data stays as it was.
                        finish();
                    }
                })
                .show();
    }
}
