/*
 * Shows a non-cancelable update prompt for the FupinUpdateInfo passed as the "updateInfo" extra,
 * and finishes at once when that extra is missing. Choosing to update runs updateAPK, which shows
 * a progress dialog counted in KB and streams the package with OkHttp on a worker thread into
 * update.apk under AppSystem.getAppUpdatePath. The result comes back on the UI thread to
 * onDownloadFinished, which either re-shows the prompt after a failure or hands the file to the
 * installer and finishes. Declining, or cancelling the download, goes through cancelUpdate, which
 * also broadcasts an exit action for a forced update.
 */
package com.neusoft.si.function.updateUnit.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.widget.Toast;

import com.neusoft.si.base.core.helper.AppSystem;
import com.neusoft.si.function.update.data.FupinUpdateInfo;
import com.neusoft.si.function.updateUnit.UpdateUtil;
import com.neusoft.si.function.updateUnit.callback.WakeUpInstall24Callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**更新提示页：提示新版本，下载安装包后唤起安装*/
public class UpdateActivity extends Activity {

    /**
     * Set once in onCreate; when it is null the activity finishes before any dialog exists, so
     * later methods read it without a null check.
     */
    private FupinUpdateInfo fupinUpdateInfo;
    /**更新提示框*/
    private AlertDialog checkUpdateDialog;
    /**下载进度框*/
    private ProgressDialog updateDialog;
    /**
     * Shared by the progress dialog's cancel button, the worker thread and onDownloadFinished;
     * cancelling it makes isCanceled true, so a late result is dropped.
     */
    private Call downloadCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fupinUpdateInfo = (FupinUpdateInfo) getIntent().getSerializableExtra("updateInfo");
        if (fupinUpdateInfo == null) {
            finish();
            return;
        }
        // setCancelable(false) keeps back from closing the prompt, so one of its two buttons must
        // be chosen; a null comment is shown as empty text.
        checkUpdateDialog = new AlertDialog.Builder(this)
                .setTitle("应用更新" + fupinUpdateInfo.getFcname())
                .setMessage(Html.fromHtml(fupinUpdateInfo.getComment() != null ? fupinUpdateInfo.getComment() : ""))
                .setPositiveButton("现在更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        updateAPK();
                    }
                })
                .setNegativeButton(fupinUpdateInfo.isForce() ? "退出应用" : "取消更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancelUpdate();
                    }
                })
                .setCancelable(false)
                .create();
        checkUpdateDialog.show();
    }

    /**取消更新：强制更新时退出应用*/
    private void cancelUpdate() {
        // Only a forced update sends the exit broadcast; this class sends that action and does not
        // listen for it.
        if (fupinUpdateInfo.isForce()) {
            Intent intent = new Intent();
            intent.setAction("com.neusoft.si.action.EXIT");
            sendBroadcast(intent);
        }
        finish();
    }

    /**下载安装包到 AppSystem.getAppUpdatePath() + update.apk*/
    private void updateAPK() {
        updateDialog = new ProgressDialog(this);
        updateDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        updateDialog.setTitle("下载更新包(KB)");
        updateDialog.setCancelable(false);
        // Max and progress are both in KB by integer division: a size of 5,242,880 bytes gives a
        // max of 5120, and a package under 1024 bytes gives 0.
        updateDialog.setMax((int) (fupinUpdateInfo.getSize() / 1024));
        updateDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (downloadCall != null) {
                    downloadCall.cancel();
                }
                cancelUpdate();
            }
        });
        updateDialog.show();

        // The update path is joined directly to the file name, so it needs a trailing separator
        // for update.apk to land inside that folder.
        final File file = new File(AppSystem.getAppUpdatePath(this) + "update.apk");
        final Request request = new Request.Builder().url(fupinUpdateInfo.getUrl()).build();
        downloadCall = new OkHttpClient().newCall(request);
        // execute blocks, so the download runs on its own thread and only the outcome is posted
        // back with runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean downloadSuccess = false;
                // Removes any earlier or partial package so a failed download never leaves an
                // older update.apk in place.
                if (file.exists()) {
                    file.delete();
                }
                // try-with-resources closes the response; a non-2xx status skips the copy and
                // leaves downloadSuccess false.
                try (Response response = downloadCall.execute()) {
                    if (response.isSuccessful()) {
                        InputStream is = response.body().byteStream();
                        try (OutputStream os = new FileOutputStream(file)) {
                            byte[] buffer = new byte[1024];
                            long currRead = 0;
                            int bytesRead;
                            while ((bytesRead = is.read(buffer)) != -1) {
                                os.write(buffer, 0, bytesRead);
                                currRead += bytesRead;
                                // Progress is set after each chunk of up to 1024 bytes from the
                                // running byte total.
                                updateDialog.setProgress((int) (currRead / 1024));
                            }
                        }
                        downloadSuccess = true;
                    }
                } catch (Exception e) {
                    // Any failure, including the IOException raised when the call is cancelled,
                    // ends as an unsuccessful download.
                    downloadSuccess = false;
                }
                final boolean success = downloadSuccess;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onDownloadFinished(success, file);
                    }
                });
            }
        }).start();
    }

    private void onDownloadFinished(boolean success, File file) {
        // After a cancel, cancelUpdate has already finished the activity, so nothing else may
        // touch its dialogs.
        if (downloadCall.isCanceled() || isFinishing()) {
            return;
        }
        updateDialog.dismiss();
        if (!success) {
            Toast.makeText(this, "更新失败，请检查您的网络连接", Toast.LENGTH_SHORT).show();
            // Re-showing the prompt lets the user retry; updateAPK then builds a new progress
            // dialog and a new call.
            checkUpdateDialog.show();
            return;
        }
        WakeUpInstall24Callback wakeUpInstall24Callback = UpdateUtil.getWakeUpInstall24CallbackAgent();
        // On API 24 and above the registered callback starts the install when there is one;
        // otherwise a VIEW intent with a file Uri and the package MIME type is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && wakeUpInstall24Callback != null) {
            wakeUpInstall24Callback.onWakeUpInstall24(this, file);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        finish();
    }
}
