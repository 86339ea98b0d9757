/*
 * Drives an in-app update: a subclass checks for new version info and reports it through
 * onCheckUpdateSuccess or onCheckUpdateFailure. On success, the server version code is compared
 * with the installed one, and a non-cancelable prompt built by the subclass is shown. The
 * generated button listeners either start updateAPK or dismiss the prompt; for a forced update,
 * dismissing sends an exit broadcast and finishes the activity. updateAPK downloads the package on
 * a worker thread while a progress dialog shows kilobytes. On success it launches the installer
 * and exits; on failure it re-shows the prompt. The listeners rely on checkUpdateDialog having
 * been assigned by onCheckUpdateSuccess first, and the context must be an Activity.
 */
package com.neusoft.si.function.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.neusoft.si.base.core.helper.AppSystem;
import com.neusoft.si.base.net.callback.BaseCallback2;
import com.neusoft.si.function.update.data.FupinUpdateInfo;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseUpdate2Helper<T extends BaseCallback2<FupinUpdateInfo>> {

    /**
     * Cast to Activity for finish and runOnUiThread, so it must be an Activity, not an application
     * context.
     */
    private Context context;
    /**
     * 包名
     */
    private String pkgname;
    /**
     * 版本号
     */
    private int vcode;
    /**
     * 用于检查更新的提示框
     */
    private AlertDialog checkUpdateDialog;
    /**
     * 用于展示进度条的提示框
     */
    private ProgressDialog updateDialog;


    /*记录是否下载成功*/
    private boolean downloadSuccess = false;

    public BaseUpdate2Helper(Context context) {
        this.context = context;
        this.pkgname = context.getPackageName();
        // Installed version code, compared against the server's vcode in onCheckUpdateSuccess.
        this.vcode = AppSystem.getVersionCode(context);
    }

    public String getPkgname() {
        return pkgname;
    }

    public int getVcode() {
        return vcode;
    }

    /**
     * A forced update offers only quitting the app as the alternative; otherwise the user may
     * simply skip the update.
     */
    public String genNegativeButtonText (FupinUpdateInfo fupinUpdateInfo) {
        if(fupinUpdateInfo.isForce()) {// 强制更新
            return "退出应用";
        }
        return "取消更新";
    }

    /**
     * For view-based dialog buttons; dismisses the prompt before the download dialog appears.
     */
    public View.OnClickListener genPositiveViewClickListener(final FupinUpdateInfo fupinUpdateInfo) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkUpdateDialog.dismiss();//删除提示框
                updateAPK(fupinUpdateInfo);
            }
        };
    }

    public View.OnClickListener genNegativeViewClickListener(final FupinUpdateInfo fupinUpdateInfo) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining a forced update ends the app: the exit broadcast is sent before this
                // activity finishes itself.
                if(fupinUpdateInfo.isForce()) {//如果是强制更新
                    checkUpdateDialog.dismiss();//删除更新提示框
                    Intent intent = new Intent();
                    intent.setAction("com.neusoft.si.action.EXIT");
                    context.sendBroadcast(intent);
                    ((Activity) context).finish();
                }else {
                    checkUpdateDialog.dismiss();//删除提示框
                }
            }
        };
    }


    /**
     * Same behavior as the view-based listeners, for AlertDialog buttons that use DialogInterface
     * callbacks.
     */
    public DialogInterface.OnClickListener genPositiveDialogClickListener(final FupinUpdateInfo fupinUpdateInfo) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                checkUpdateDialog.dismiss();//删除提示框
                updateAPK(fupinUpdateInfo);
            }
        };
    }

    public DialogInterface.OnClickListener genNegativeDialogClickListener(final FupinUpdateInfo fupinUpdateInfo) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(fupinUpdateInfo.isForce()) {//如果是强制更新
                    checkUpdateDialog.dismiss();//删除更新提示框
                    Intent intent = new Intent();
                    intent.setAction("com.neusoft.si.action.EXIT");
                    context.sendBroadcast(intent);
                    ((Activity) context).finish();
                }else {
                    checkUpdateDialog.dismiss();//删除提示框
                }
            }
        };
    }

    public void onCheckUpdateSuccess(FupinUpdateInfo fupinUpdateInfo) {
        //比较版本号，大于当前版本，则提示更新
        if (fupinUpdateInfo.getVcode() > vcode) {
            checkUpdateDialog = buildCheckUpdateDialog(fupinUpdateInfo);
            // Not cancelable, so the user must choose one of the buttons rather than back out.
            checkUpdateDialog.setCancelable(false);
            checkUpdateDialog.show();
        } else {
            Toast.makeText(context, "已经是最新版本", Toast.LENGTH_SHORT).show();
        }
    }

    public void onCheckUpdateFailure () {
        Toast.makeText(context, "检查更新失败，请检查您的网络连接", Toast.LENGTH_SHORT).show();
    }

    public abstract void checkUpdate();

    public abstract AlertDialog buildCheckUpdateDialog(FupinUpdateInfo fupinUpdateInfo);

    /**
     * updateAPK sets this dialog's style, title, cancel button and progress, so the subclass only
     * supplies the instance.
     */
    public abstract ProgressDialog buildUpdateDialog();

    public void updateAPK (final FupinUpdateInfo fupinUpdateInfo) {
        updateDialog = buildUpdateDialog();
        // 设置进度条的样式
        updateDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        updateDialog.setTitle("下载更新包(KB)");
        updateDialog.setCancelable(false);// 设置进度条是否按返回键取消
        // Shared between the UI-thread cancel button and the download thread; the atomic flag lets
        // the worker see the change.
        final AtomicBoolean canceled = new AtomicBoolean(false);

        // 设置按钮
        updateDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Set first so the download loop stops reading at its next chunk and the worker
                // skips the failure retry.
                canceled.set(true);
                if(fupinUpdateInfo.isForce()) {// 强制更新
                    checkUpdateDialog.dismiss();//删除更新提示框
                    Intent intent = new Intent();
                    intent.setAction("com.neusoft.si.action.EXIT");
                    context.sendBroadcast(intent);
                    ((Activity) context).finish();
                } else {
                    checkUpdateDialog.dismiss();//删除提示框
                }
            }
        });
        updateDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Any earlier update.apk is removed so a stale package can never be installed in
                // place of this download.
                File file = new File(AppSystem.getAppUpdatePath(context) + "update.apk");
                if (file.exists()) {
                    file.delete();
                }
                Response response = null;
                OutputStream os = null;
                try {
                    OkHttpClient okHttpClient = new OkHttpClient();
                    final Request request = new Request.Builder()
                            .url(fupinUpdateInfo.getBody().get(0).getAppurl())
                            .addHeader("Content-Type","application/json")
                            .build();

                    response = okHttpClient.newCall(request).execute();
                    if (!response.isSuccessful()) {
                        // A non-2xx status becomes an IOException carrying the code, so it takes
                        // the same failure path as network errors.
                        throw new IOException(String.valueOf(response.code()));
                    }
                    InputStream is = response.body().byteStream();
                    BufferedInputStream bis = new BufferedInputStream(is);
                    os = new FileOutputStream(file);
                    int bytesRead = 0;
                    byte[] buffer = new byte[1024];
                    long currRead = 0;
                    // The cancel flag is checked before each 1024-byte read.
                    while (!canceled.get() && (bytesRead = bis.read(buffer)) != -1) {
                        currRead += bytesRead;
                        os.write(buffer, 0, bytesRead);
                        // Progress is shown in KB, with the maximum taken from the advertised size
                        // rather than the response: 5,242,880 bytes gives a maximum of 5120, and
                        // 2,097,152 bytes read gives 2048.
                        updateDialog.setMax(new Long(fupinUpdateInfo.getSize() / 1024).intValue());
                        updateDialog.setProgress(new Long(currRead / 1024).intValue());
                    }
                    os.flush();
                    os.close();
                    bis.close();
                    is.close();
                    // A cancel mid-download leaves a partial file behind, but this stays false, so
                    // it is never installed.
                    downloadSuccess = !canceled.get();
                } catch (FileNotFoundException e) {
                    showToastOnUiThread("更新失败，请检查您的网络连接");
                } catch (IOException e) {
                    showToastOnUiThread("更新失败，请检查您的网络连接");
                }  finally {
                    if (os != null) {
                        try {
                            os.close();
                        } catch (IOException ignored) {
                        }
                    }
                    if (response != null) {
                        response.body().close();
                    }
                    //无论成功失败此进度框都要消失
                    if(updateDialog.isShowing()){
                        updateDialog.dismiss();
                    }
                }
                // Hands the downloaded file to the system package installer through a file Uri
                // with the APK MIME type.
                if (downloadSuccess) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                    context.startActivity(intent);
                }
                // After the installer is launched, the app broadcasts its exit action and
                // finishes, so the installer can replace it.
                if (downloadSuccess) {
                    Intent intent = new Intent();
                    intent.setAction("com.neusoft.si.action.EXIT");
                    context.sendBroadcast(intent);
                    ((Activity) context).finish();
                } else if (!canceled.get()) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, "更新失败，请检查您的网络连接", Toast.LENGTH_SHORT).show();
                            checkUpdateDialog.show();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Toasts must be shown on the UI thread, so the worker posts them through the Activity.
     */
    private void showToastOnUiThread(final String text) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
