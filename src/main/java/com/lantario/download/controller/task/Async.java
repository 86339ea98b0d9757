/*
 * Runs one download on its own thread, writing progress into the shared DBDataItem and persisting
 * status through DownloadDB only at each stopping point, then installs the file into its target
 * paths. pause and cancel only set flags read between buffer reads. Each event snapshots the item
 * on the worker thread and is delivered on the main thread, where a finishing event also drops
 * this task from Constant.mapTask.
 */
package com.lantario.download.controller.task;

import android.os.Handler;
import android.os.Looper;

import com.lantario.download.controller.data.DBDataItem;
import com.lantario.download.controller.data.DBDataItemAttr;
import com.lantario.download.controller.dataDB.DownloadDB;
import com.lantario.download.controller.utils.Constant;
import com.lantario.download.controller.utils.Tools;
import com.lantario.download.offlinednload.OfflineDataListener;
import com.lantario.download.offlinednload.OfflineRecordInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one data file into Constant.APPPATH/tmp/&lt;dir&gt;.mb, going on from what is there when
 * the server honours a range, then unzips (or copies) it into its target files. Events reach the
 * listener on the main thread: 10 progress, 3 paused, 11 downloaded, 2 ready, -1 with 1 (network)
 * or 5 (bad data). The task leaves Constant.mapTask when it stops.
 */
public class Async extends Thread {
    private final DownloadDB db;
    private final DBDataItem item;
    private final DBDataItemAttr[] attrs;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile OfflineDataListener listener;
    /**
     * Checked only between buffer reads, so a blocked read can delay a pause by up to the 5 s read
     * timeout.
     */
    private volatile boolean paused;
    private volatile boolean cancelled;

    public Async(DownloadDB db, DBDataItem item, DBDataItemAttr[] attrs, OfflineDataListener listener) {
        this.db = db;
        this.item = item;
        this.attrs = attrs;
        this.listener = listener;
    }

    public void setListener(OfflineDataListener listener) {
        this.listener = listener;
    }

    public void pause() {
        paused = true;
    }

    /**
     * Stops without recording anything: the data is being removed.
     */
    public void cancel() {
        // cancelled is written before paused, so once the loop sees paused, cancelled is already
        // visible and nothing is saved.
        cancelled = true;
        paused = true;
    }

    @Override
    public void run() {
        // The temp file's current length is the resume offset: 40000 bytes already on disk sends
        // Range: bytes=40000- below.
        File tmp = new File(Constant.APPPATH + Constant.DOWNLOAD_TMP_PATH_NAME + "/" + item.getDir()
                + Constant.DOWNLOAD_TMP_FILE_FUFFIX);
        tmp.getParentFile().mkdirs();
        long done = tmp.length();
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(item.getUrl()).openConnection();
            InputStream in = null;
            OutputStream out = null;
            try {
                c.setConnectTimeout(5000);
                c.setReadTimeout(5000);
                if (done > 0) {
                    c.setRequestProperty("Range", "bytes=" + done + "-");
                }
                // A 206 reply means the range was honoured, so bytes are appended; a 200 reply
                // restarts from zero and truncates the file; any other code goes to the
                // network-error path.
                boolean append = c.getResponseCode() == HttpURLConnection.HTTP_PARTIAL;
                if (!append && c.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + c.getResponseCode());
                }
                if (!append) {
                    done = 0;
                }
                in = c.getInputStream();
                out = new FileOutputStream(tmp, append);
                byte[] buffer = new byte[8192];
                int n;
                while (!paused && (n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    item.setDown_size(done);
                    post(10, 0, false);
                }
            } finally {
                // Nested finally blocks close output, then input, then disconnect, so a failing
                // close still lets the later steps run.
                try {
                    if (out != null) {
                        out.close();
                    }
                } finally {
                    try {
                        if (in != null) {
                            in.close();
                        }
                    } finally {
                        c.disconnect();
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A timeout or bad status saves status 2 with the bytes really on disk and reports -1
            // with code 1, unless cancelled.
            if (!cancelled) {
                save(2, tmp.length());
                post(-1, 1, true);
            }
            return;
        }
        if (cancelled) {
            return;
        }
        if (paused) {
            save(2, done);
            post(3, 0, true);
            return;
        }
        // Status 1 and event 11 come before installing, and event 11 does not finish the task, so
        // it stays in mapTask during unzip or copy.
        save(1, done);
        post(11, 0, false);
        for (DBDataItemAttr attr : attrs) {
            new File(Constant.APPPATH + attr.getFile()).getParentFile().mkdirs();
        }
        boolean installed = item.getUnzip() == 1
                ? Tools.upZipFile(tmp, Constant.APPPATH, item, attrs)
                : Tools.copyFile(tmp, Constant.APPPATH, item, attrs);
        if (installed) {
            save(4, done);
            post(2, 0, true);
        } else {
            // Deleting the temp file and saving 0 makes the next attempt start from byte 0.
            tmp.delete();
            save(0, 0);
            post(-1, 5, true);
        }
    }

    private void save(int status, long downSize) {
        item.setDown_status(status);
        item.setDown_size(downSize);
        db.updateItemInfo(item.getDataid(), item);
    }

    private void post(final int type, final int errCode, final boolean finished) {
        final OfflineRecordInfo info = new OfflineRecordInfo(item.getDataid(), item.getSize(), item.getDown_size(),
                item.getDown_status());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Removes the entry only if it still points at this task, so a newer task under
                // the same dataid is kept.
                if (finished && Constant.mapTask.get(item.getDataid()) == Async.this) {
                    Constant.mapTask.remove(item.getDataid());
                }
                OfflineDataListener l = listener;
                // cancelled is rechecked at delivery, so events queued before a cancel are dropped
                // too.
                if (l != null && !cancelled) {
                    l.onOfflineDataEvent(type, errCode, info);
                }
            }
        });
    }
}
