/*
 * A process-wide singleton that drives offline map data through the download layer. init points
 * that layer at the app's external files directory and the data URL, opens the local database and
 * wraps the caller's listener. getOfflineRecords reads the stored packages, while start, pause and
 * remove control one file's task in the shared Constant.mapTask map, keyed by data id. init must
 * run first, because every other method dereferences the database or the listener that init sets.
 */
package com.talrirex.lantario.offline;

import android.content.Context;

import com.lantario.download.controller.data.DBDataItem;
import com.lantario.download.controller.data.DBDataName;
import com.lantario.download.controller.dataDB.DownloadDB;
import com.lantario.download.controller.task.Async;
import com.lantario.download.controller.utils.Constant;
import com.lantario.download.controller.utils.JsonDataFactory;
import com.lantario.download.controller.utils.Tools;

import java.io.File;
import java.util.List;

/**
 * 离线地图数据管理：取数据清单，下载、暂停、删除数据文件。事件在主线程回调。
 */
public class OfflineDataManager {
    private static OfflineDataManager instance;
    private DownloadDB db;
    /**
     * The wrapper built by init; start and remove also report through it, so their events reach
     * the caller converted in the same way as the task's.
     */
    private com.lantario.download.offlinednload.OfflineDataListener listener;

    private OfflineDataManager() {
    }

    public static synchronized OfflineDataManager getInstance() {
        if (instance == null) {
            instance = new OfflineDataManager();
        }
        return instance;
    }

    /**
     * Fetches the datastore at url into the local list (event 0 when ready). Downloads still running
     * from an earlier init report to this listener from now on.
     */
    public void init(Context context, final OfflineDataListener dataListener, String url) {
        File dir = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable; the caller then
        // gets event -1 with code 2, and nothing else is set up.
        if (dir == null) {
            dataListener.onOfflineDataEvent(-1, 2, null);
            return;
        }
        // These are static fields of the download layer, so a later init replaces them for every
        // user.
        Constant.APPPATH = dir.getAbsolutePath();
        Constant.SERVER_DATA_JSON_ROOT_URL = url;
        db = DownloadDB.getInstance(context);
        // The download layer reports its own beans; the listener gets this package's.
        listener = new com.lantario.download.offlinednload.OfflineDataListener() {
            @Override
            public void onOfflineDataEvent(int type, int errCode, Object data) {
                // Only the download layer's record type is converted; any other data, null
                // included, passes through unchanged.
                if (data instanceof com.lantario.download.offlinednload.OfflineRecordInfo) {
                    data = new OfflineRecordInfo((com.lantario.download.offlinednload.OfflineRecordInfo) data);
                }
                dataListener.onOfflineDataEvent(type, errCode, data);
            }
        };
        Tools.addListenerToAsync(Constant.mapTask, listener);
        JsonDataFactory.initJsonData(context, listener);
    }

    /**
     * Builds one OfflineRecord for each stored data name, holding an OfflineRecordInfo for each
     * item under that name's id; with nothing stored, the array is empty.
     */
    public OfflineRecord[] getOfflineRecords() {
        List<DBDataName> names = db.queryDataNames();
        OfflineRecord[] records = new OfflineRecord[names.size()];
        for (int i = 0; i < records.length; i++) {
            List<DBDataItem> items = db.queryItems(names.get(i).getId(), null);
            OfflineRecordInfo[] infos = new OfflineRecordInfo[items.size()];
            for (int j = 0; j < infos.length; j++) {
                // info builds a download-layer record, and the copy constructor turns it into this
                // package's type, which OfflineRecord's narrowing cast needs.
                infos[j] = new OfflineRecordInfo(info(items.get(j)));
            }
            records[i] = new OfflineRecord(names.get(i).getData_name(), infos);
        }
        return records;
    }

    /**
     * Starts (or resumes) the download of one data file; event 1, then the task's events.
     */
    public void start(String dataId) {
        DBDataItem item = item(dataId);
        // Returns without an event for an unknown id, for status 4, or for an id that already has
        // a task, so one file never gets two tasks.
        if (item == null || item.getDown_status() == 4 || Constant.mapTask.containsKey(dataId)) {
            return;
        }
        // Status 1 is saved before the task exists, so a list read in between already shows it.
        item.setDown_status(1);
        db.updateItemInfo(dataId, item);
        Async task = new Async(db, item, db.queryItemAttrs(dataId), listener);
        // The task is registered before it starts, so a pause or remove called right after finds
        // it.
        Constant.mapTask.put(dataId, task);
        listener.onOfflineDataEvent(1, 0, info(item));
        task.start();
    }

    /**
     * The running download stops after its current block; event 3.
     */
    public void pause(String dataId) {
        Async task = Constant.mapTask.get(dataId);
        if (task != null) {
            task.pause();
        }
    }

    /**
     * Stops the download and deletes the partial and installed files; event 4.
     */
    public void remove(String dataId) {
        // Taking the entry out of the map is what lets start create a task for this id again.
        Async task = Constant.mapTask.remove(dataId);
        if (task != null) {
            task.cancel();
        }
        DBDataItem item = item(dataId);
        if (item == null) {
            return;
        }
        Tools.removeFile(item, db.queryItemAttrs(dataId));
        // Status and downloaded size are reset to 0 in the database, so later lists show the file
        // as having 0 bytes downloaded.
        item.setDown_status(0);
        item.setDown_size(0);
        db.updateItemInfo(dataId, item);
        listener.onOfflineDataEvent(4, 0, info(item));
    }

    /**
     * Looks up by data id only; the first row wins if several match, and null is returned when
     * none does.
     */
    private DBDataItem item(String dataId) {
        List<DBDataItem> items = db.queryItems(null, dataId);
        return items.isEmpty() ? null : items.get(0);
    }

    private static com.lantario.download.offlinednload.OfflineRecordInfo info(DBDataItem item) {
        return new com.lantario.download.offlinednload.OfflineRecordInfo(item.getDataid(), item.getSize(),
                item.getDown_size(), item.getDown_status());
    }
}
