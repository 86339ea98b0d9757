/*
 * Drives an in-app update flow: a subclass runs checkUpdate and reports back through
 * onCheckUpdateSuccess or onCheckUpdateFailure, which compares the server's version code with the
 * installed one and shows a non-cancelable prompt built by buildCheckUpdateDialog. The listener
 * factories let that prompt either start updateAPK or, for a forced update, broadcast an exit
 * action and finish the host Activity. updateAPK shows a progress dialog and streams the package
 * with OkHttp on a new thread into the app update path. On success it launches the installer and
 * exits; on failure it toasts and shows the prompt again. checkUpdateDialog and the download flags
 * are shared between the UI thread and that worker thread.
 */
package com.neusoft.si.fp.chongqing.sjcj.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.neusoft.si.base.core.helper.AppSystem;
import com.neusoft.si.base.net.callback.BaseCallback2;
import com.neusoft.si.function.update.data.FupinUpdateInfo;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 *  更新检查
 */
public abstract class BaseUpdate2Helper<T extends BaseCallback2<FupinUpdateInfo>> {
    /**
     * Must be an Activity whenever a forced exit, install or failure path runs, since those paths
     * cast it to Activity to call finish or runOnUiThread.
     */
    private Context context;
    private AlertDialog checkUpdateDialog;
    private ProgressDialog updateDialog;
    private String pkgname;
    /**
     * Installed version code, read once here and compared against the server's code in
     * onCheckUpdateSuccess.
     */
    private int vcode;

    /**
     * Assigned only when the stream copy completes without an exception, so an IOException leaves
     * whatever value it held before; it is read after the finally block to choose between
     * installing and failure handling.
     */
    private boolean downloadSuccess = false;
    /**
     * Volatile because the cancel button sets it on the UI thread while the download loop polls it
     * on the worker thread.
     */
    private volatile boolean downloadCancelled = false;



    public BaseUpdate2Helper(Context context) {
        this.context = context;
        this.pkgname = context.getPackageName();
        this.vcode = AppSystem.getVersionCode(context);
    }

    public String getPkgname() {
        return pkgname;
    }

    public int getVcode() {
        return vcode;
    }

    /**
     * 检查更新(抽象方法)
     */
    public abstract void checkUpdate();

    /**
     * 构造检查更新提示框(抽象方法)
     */
    public abstract AlertDialog buildCheckUpdateDialog(final FupinUpdateInfo body);

    /**
     * 构造下载进度框(抽象方法)
     */
    public abstract ProgressDialog buildUpdateDialog();

    /**
     * 取消按钮文字(强制更新时为退出应用,否则为取消更新)
     */
    public String genNegativeButtonText(FupinUpdateInfo body) {
        if (body.isForce()) return "退出应用";
        else return "取消更新";
    }

    /**
     * 普通更新框点击事件(默认更新app)
     *
     */
    public View.OnClickListener genPositiveViewClickListener(final FupinUpdateInfo fupinUpdateInfo) {
        // checkUpdateDialog must already have been assigned by onCheckUpdateSuccess before any of
        // these listeners fire, or dismiss throws NullPointerException.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkUpdateDialog.dismiss();
                updateAPK(fupinUpdateInfo);
            }
        };
    }

    /**
     * 普通更新取消点击事件(默认取消更新)
     *
     */
    public View.OnClickListener genNegativeViewClickListener(final FupinUpdateInfo fupinUpdateInfo) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A forced update offers no way to stay on the old version: the exit broadcast
                // goes to any receiver registered for that action, then the host Activity is
                // finished.
                if (fupinUpdateInfo.isForce()) {
                    checkUpdateDialog.dismiss();
                    Intent intent = new Intent();
                    intent.setAction("com.neusoft.si.action.EXIT");
                    context.sendBroadcast(intent);
                    ((Activity) context).finish();
                } else {
                    checkUpdateDialog.dismiss();
                }
            }
        };
    }

    /**
     * 普通更新提示框点击事件(默认更新app)
     */
    public DialogInterface.OnClickListener genPositiveDialogClickListener(final FupinUpdateInfo body) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                checkUpdateDialog.dismiss();
                updateAPK(body);
            }
        };
    }

    /**
     * 普通更新提示框点击事件(默认取消更新)
     */
    public DialogInterface.OnClickListener genNegativeDialogClickListener(final FupinUpdateInfo body) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (body.isForce()) {
                    checkUpdateDialog.dismiss();
                    Intent intent = new Intent();
                    intent.setAction("com.neusoft.si.action.EXIT");
                    context.sendBroadcast(intent);
                    ((Activity) context).finish();
                } else {
                    checkUpdateDialog.dismiss();
                }
            }
        };
    }

    /**
     * 检查更新成功回调(默认弹出检查更新提示框)
     */
    public void onCheckUpdateSuccess(final FupinUpdateInfo body) {
        //如果最新版本大于当前版本,弹出检查更新提示框
        if (body.getVcode() > vcode) {
            // Only a strictly newer server version shows the prompt; for example, installed 12 and
            // server 12 gives the toast instead, as does an empty response body, which reports
            // version 0. The prompt is non-cancelable so the back key cannot skip a forced update.
            checkUpdateDialog = buildCheckUpdateDialog(body);
            checkUpdateDialog.setCancelable(false);
            checkUpdateDialog.show();
        } else {
            Toast.makeText(context, "已经是最新版本", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 检查更新失败默认回调(默认弹出提示框)
     *
     */
    public void onCheckUpdateFailure() {
        Toast.makeText(context, "检查更新失败，请检查您的网络连接", Toast.LENGTH_SHORT).show();
    }


    /**
     * 下载更新包
     */
    public void updateAPK(final FupinUpdateInfo fupinUpdateInfo) {

        // The style, title, non-cancelable flag and cancel button set here override whatever
        // buildUpdateDialog configured. The flag is reset so that an earlier cancel does not stop
        // this new download.
        updateDialog = buildUpdateDialog();
        downloadCancelled = false;
        updateDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        updateDialog.setTitle("下载更新包(KB)");
        updateDialog.setCancelable(false);
        updateDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Setting the flag ends the copy loop at its next check; the worker then skips
                // both the installer and the failure toast.
                downloadCancelled = true;
                if (fupinUpdateInfo.isForce()) {
                    checkUpdateDialog.dismiss();
                    Intent intent = new Intent();
                    intent.setAction("com.neusoft.si.action.EXIT");
                    context.sendBroadcast(intent);
                    ((Activity) context).finish();
                } else {
                    checkUpdateDialog.dismiss();
                }
            }
        });

        //弹出下载进度框
        updateDialog.show();
        // 启动新线程下载并保存安装包
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Gives this worker thread a Looper, which Toast.makeText needs in the catch
                // blocks below.
                Looper.prepare();
                File file = new File(AppSystem.getAppUpdatePath(context) + "update.apk");
                // 如果文件存在则删除
                if (file.exists()) {
                    file.delete();
                }
                BufferedInputStream bis = null;//输入流
                OutputStream os = null;//文件输出流
                try {

                    // Only the first body entry's appurl is used; a null or empty list fails here
                    // with an unchecked exception that the catches below do not handle.
                    Response response=new OkHttpClient().newCall(new Request.Builder().url(fupinUpdateInfo.getBody().get(0).getAppurl())
                            .addHeader("Content-Type","application/json").build()).execute();
                    // A non-2xx status is turned into an IOException so it shares the failure
                    // path; the body is closed first to release the connection.
                    if (!response.isSuccessful()) {
                        response.body().close();
                        throw new IOException("HTTP " + response.code());
                    }
                    InputStream in=response.body().byteStream();
                    bis = new BufferedInputStream(in);
                    os = new FileOutputStream(file);//文件不存在会自动创建
                    byte[] buffer = new byte[1024];//用于每次读取1024字节
                    long total = 0;
                    int  current=0;
                    // Cancellation is checked before each read. Progress is in KB: the max is
                    // getSize()/1024, so 1000000/1024 = 976, and after five full 1024-byte reads
                    // total is 5120, giving progress 5.
                    while (!downloadCancelled && (current = bis.read(buffer)) != -1) {// 从头至尾读取所有信息
                        total+=current;
                        os.write(buffer, 0,  current);
                        updateDialog.setMax(new Long(fupinUpdateInfo.getSize() / 1024).intValue());
                        updateDialog.setProgress(new Long(total / 1024).intValue());
                    }
                    os.flush();
                    os.close();
                    bis.close();
                    in.close();
                    // A cancelled download also reaches this line once the loop exits, so success
                    // requires the flag to be false.
                    downloadSuccess = !downloadCancelled;
                } catch (FileNotFoundException e) {
                    Toast.makeText(context, "更新失败，请检查您的网络连接", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    Toast.makeText(context, "更新失败，请检查您的网络连接", Toast.LENGTH_SHORT).show();
                } finally {
                    // Repeats the closes for paths where an exception skipped the explicit ones;
                    // closeQuietly tolerates streams that are null or already closed.
                    closeQuietly(os);
                    closeQuietly(bis);
                    if (updateDialog.isShowing()) {
                        updateDialog.dismiss();
                    }
                }
                // 下载apk成功后启动安装
                if (downloadSuccess) {
                    // The installer gets a file Uri of the saved package.
                    Intent mintent = new Intent(Intent.ACTION_VIEW);
                    mintent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                    context.startActivity(mintent);
                }

                // After the installer is launched, the app exits through the same
                // broadcast-and-finish path used for forced updates.
                if (downloadSuccess) {
                    Intent intent = new Intent();
                    intent.setAction("com.neusoft.si.action.EXIT");
                    context.sendBroadcast(intent);
                    ((Activity) context).finish();
                } else if (!downloadCancelled) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, "更新失败，请检查您的网络连接", Toast.LENGTH_SHORT).show();
                            checkUpdateDialog.show();
                        }
                    });
                }
                // Quitting before loop() makes loop() return at once, so the thread ends instead
                // of waiting for messages.
                Looper.myLooper().quit();
                Looper.loop();
            }
        }).start();
    }

    /**
     * Closes a possibly null stream and swallows IOException, so cleanup in finally cannot replace
     * the outcome already decided.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }


}
