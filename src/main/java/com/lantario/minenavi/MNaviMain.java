/*
 * Brings up the navigation engine as a process-wide singleton: init resolves a data directory,
 * stores the screen size in Depot, loads the native libraries, prepares the tnavi resource tree,
 * then hands the path and URLs to NaviMain and starts the engine and the other module singletons.
 * Resource copying depends on free space and on version strings kept in shared preferences.
 * Network status from NaviMain arrives through netStatusNotify and is relayed via mHandler to the
 * registered OnNetSatusListener. init must run before the methods that use mContext or mDBPath.
 */
package com.lantario.minenavi;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.lantario.itface.INetStatusListener;
import com.lantario.minenavi.comm.OnNetSatusListener;
import com.selverix.common.CLog;
import com.selverix.common.Depot;
import com.selverix.common.FileSizeUtil;
import com.selverix.common.Utility;
import com.selverix.dao.DestInfoDao;
import com.selverix.jni.NaviDownload;
import com.selverix.jni.NaviMain;
import com.selverix.jni.NaviMap;
import com.selverix.jni.NaviNit;
import com.selverix.jni.NaviStore;
import com.selverix.sound.TtsPlayer;

import java.io.File;

/**
 * 公共模块接口类
 */
public class MNaviMain implements INetStatusListener {

    private final static String TAG = "MNaviMain";
    /**
     * Created lazily by getInstance with no locking, so the first call should come from one
     * thread; that thread also owns the Looper that mHandler binds to.
     */
    private static MNaviMain mInstance = null;
    private Context mContext = null;
    private OnNetSatusListener mOnNetSatusListener = null;
    /**
     * Set only by copyResData; stays null if copyResData returns early for low free space, and
     * that null is what init then passes to NaviMain and Depot.
     */
    private String mDBPath = null;
    private DestInfoDao mDestInfoDao = null;
    private final static int EVT_REQ_TMC_TIMER = 1;
    private final static int EVT_NET_CHANGE = 2;
    /**
     * Delay in milliseconds between TMC requests, used by both postDelayed and Thread.sleep below.
     */
    private final static int TME_REQ_TMC = 10000;

    private MNaviMain() {
    }

    public static MNaviMain getInstance() {
        if (mInstance == null) {
            mInstance = new MNaviMain();
        }

        return mInstance;
    }

    /**
     * Order matters: the native libraries are loaded before copyResData and before any NaviMain
     * call, and mDBPath must be set by copyResData before setDBPath and initNavi.
     */
    public void init(Context context, String res_path, String navi_url, String offline_db_url) {
        CLog.i(TAG, "************************************************************************");
        CLog.i(TAG, "************************************************************************");
        CLog.i(TAG, "*****主线+HW生命:MNaviSDK init==============ShowVer:5.0.1.A21*****");
        CLog.i(TAG, "************************************************************************");
        CLog.i(TAG, "************************************************************************");

        CLog.i(TAG, "res_path:" + res_path + " " + "naviUrl:" + navi_url + " " + "offlineDBUrl:" + offline_db_url);
        mContext = context;
        String data_path = res_path;

        // Falls back from res_path to the app's external files directory, then to the internal
        // files directory, so data_path is normally non-empty after these two checks.
        if (TextUtils.isEmpty(data_path)) {
            File extDir = mContext.getExternalFilesDir("");
            data_path = extDir != null ? extDir.getAbsolutePath() : null;
            CLog.i(TAG, "getExternalFilesDir().getAbsolutePath() data_path:" + data_path);
        }

        if (TextUtils.isEmpty(data_path)) {
            data_path = mContext.getFilesDir().getAbsolutePath();
        }

        // Decided from the caller's res_path, not the fallback, so only an explicitly given path
        // skips the version-driven deletions in copyResData.
        boolean isCustomPath = !TextUtils.isEmpty(res_path);

        int winWidth;
        int winHeight;

        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        winWidth = dm.widthPixels;
        winHeight = dm.heightPixels;
        Depot.getInstance().setWinWidth(winWidth);
        Depot.getInstance().setWinHeight(winHeight);

        long start_init_time = SystemClock.uptimeMillis();
        // System.loadLibrary throws UnsatisfiedLinkError if a library is missing, which aborts
        // init before anything below runs.
        loadLibrary();

        long loadSoTime = SystemClock.uptimeMillis();
        CLog.i(TAG, "loadSoTime:" + (loadSoTime - start_init_time));

        copyResData(data_path, isCustomPath);
        CLog.i(TAG, "init-----------copyResData");

        NaviMain.getInstance().setDBPath(mDBPath);
        Depot.getInstance().setDBPath(mDBPath);
        CLog.i(TAG, "init-----------mDBPath = " + mDBPath);
        // Registering this object is what makes NaviMain call netStatusNotify later.
        NaviMain.getInstance().registerNetStatusListener(this);
        // Empty URLs are ignored, leaving whatever NaviMain uses by default.
        if (!TextUtils.isEmpty(navi_url)) {
            NaviMain.getInstance().setURL(navi_url);
        }
        if (!TextUtils.isEmpty(offline_db_url)) {
            NaviMain.getInstance().setOfflaneDBUrl(offline_db_url);
        }
        // 初始化
        NaviMain.getInstance().initNavi();
        CLog.i(TAG, "init-----------initNavi");
        // 初始化其他模块
        initHci(mContext);
        CLog.i(TAG, "init-----------initHci");
        initBaiduGps(mContext);
        CLog.i(TAG, "init-----------initBaiduGps");
        long end_init_time = SystemClock.uptimeMillis();

        long initTime = end_init_time - start_init_time;

        // Calling getInstance creates each module singleton here; MNaviNit, for one, registers
        // itself with NaviNit in its constructor.
        NaviDownload.getInstance();
        mDestInfoDao = new DestInfoDao(context);
        MNaviGid.getInstance();
        MNaviPoi.getInstance();
        MNaviCus.getInstance();
        MNaviOffline.getInstance();
        MNaviNit.getInstance();
        NaviStore.getInstance().setGpsPlay(false);


        CLog.i(TAG, "initTime:" + initTime);
    }

    /**
     * Only cancels pending posts of mTmcReqRunnable on mHandler; it does not set
     * mIsExitTmcReqThread or touch mTmcReqThread.
     */
    public void uninit() {
        mHandler.removeCallbacks(mTmcReqRunnable);
    }

    public String getNativeDBVersion() {
        String version = NaviDownload.getUseDBVer();
        CLog.i(TAG, "getNativeDBVersion :" + version);
        return version;
    }

    public void setOnNetStatusListener(OnNetSatusListener listener) {
        mOnNetSatusListener = listener;
    }

    public boolean isNetValid() {
        // Status code 4 is the only value counted as a usable network, the same test the handler
        // applies.
        return NaviMain.getInstance().getNetStatus() == 4;
    }

    public void setNetMode(boolean isIntranet) {
        // The flag is inverted before it reaches the native layer: true for intranet is passed as
        // false.
        NaviMain.getInstance().setNetmode(!isIntranet);
    }

    public void setUseNet(boolean isUseNet) {
        CLog.i(TAG, "setUseNet isUseNet:" + isUseNet);
        NaviMain.getInstance().setUseNet(isUseNet);
    }

    public void removeTNaviResFile() {
        // Deletes recursively only the tnavi folder under mDBPath.
        Utility.deleteFolderFile(mDBPath + "/tnavi/", true);
    }

    public Context getContext() {
        return mContext;
    }

    public DestInfoDao getDestInfoDao() {
        // Also builds the DAO when init has not run, using whatever mContext holds at that point.
        if (mDestInfoDao == null) {
            mDestInfoDao = new DestInfoDao(mContext);
        }
        return mDestInfoDao;
    }

    private void playSound(String strPlay) {
        TtsPlayer.getInstance().play(strPlay);
    }

    // 拷贝资源文件
    private void copyResData(String data_path, boolean isCustomPath) {
        File sdCardDir = Environment.getExternalStorageDirectory();
        // Returns when 100 MB (104857600 bytes) or less is free, before mDBPath is set and before
        // any preference is written.
        if (FileSizeUtil.getAvailableExternalMemorySize() <= 100 * 1024 * 1024) {
            return;
        }

        // Three stored values drive the steps below: the app version string, a copy flag, and the
        // sdb data version string.
        SharedPreferences sharedPref = mContext.getSharedPreferences("t_version_info", Context.MODE_PRIVATE);
        String verNo = sharedPref.getString("t_ver_no", "");
        boolean copySucc = sharedPref.getBoolean("t_copy_succ", false);
        String sdbVersion = sharedPref.getString("t_sdb_no", "");

        if (!TextUtils.isEmpty(verNo) && !TextUtils.isEmpty(data_path)) {
            if (verNo.equals("5.0.1.A21")) {
            }
        }

        //无论是否第一次安装，都认为是未复制成功。
        SharedPreferences.Editor editor = sharedPref.edit();
        // The flag is only set true again at the end of this method, after any copy has returned.
        editor.putBoolean("t_copy_succ", false);
        editor.commit();
        if (!TextUtils.isEmpty(data_path)) {
            mDBPath = data_path;
        } else {
            // Only reached with an empty data_path, in which case the external storage root is
            // used.
            mDBPath = sdCardDir.getPath();
        }

        {
            File file = new File(mDBPath);
            if (!file.exists()) {
                // mkdir creates just the last directory level, so a missing parent leaves the
                // directory absent.
                file.mkdir();
            }
        }

        CLog.i(TAG, "copyResData-------------mDBPath=" + mDBPath);
        File dnaviDir = new File(mDBPath + "/tnavi/");
        File zonSDB = new File(mDBPath + "/tnavi/sdb/adata/man/zon.sdb");
        File manCdt = new File(mDBPath + "/tnavi/sdb/cdata/man.cdt");

        File udataDir = new File(mDBPath + "/tnavi/udata/");
        File sdbDir = new File(mDBPath + "/tnavi/sdb/");

        boolean isHasZone;
        boolean isSameVer;
        boolean isHasManCdt;

        String appVerName = "5.0.1.A21";

        // Each of the three checks below wipes udata and sdb when the path is not custom; on a
        // first install the preferences are empty, so all three fire on the same folders.
        if ((TextUtils.isEmpty(verNo) || TextUtils.isEmpty(sdbVersion)) && !isCustomPath) {
            Utility.deleteFolderFile(udataDir.toString(), true);
            Utility.deleteFolderFile(sdbDir.toString(), true);
            CLog.i(TAG, "1 delete:" + udataDir.toString() + ":" + sdbDir.toString());
        }

        // Any stored sdb version other than S1.1.7, including the empty default, clears the data.
        if (!"S1.1.7".equals(sdbVersion) && !isCustomPath) {
            Utility.deleteFolderFile(udataDir.toString(), true);
            Utility.deleteFolderFile(sdbDir.toString(), true);
            CLog.i(TAG, "2 delete:" + udataDir.toString() + ":" + sdbDir.toString());
        }

        // Checked after the deletions, so a wiped sdb folder reads as missing man.cdt and forces a
        // copy.
        isHasZone = zonSDB.exists();
        isHasManCdt = manCdt.exists();
        isSameVer = verNo.equals("5.0.1.A21");

        if (!isSameVer && !isCustomPath) {
            Utility.deleteFolderFile(udataDir.toString(), true);
            Utility.deleteFolderFile(sdbDir.toString(), true);
            CLog.i(TAG, "3 delete:" + udataDir.toString() + ":" + sdbDir.toString());
        }

        CLog.i(TAG, "verNo:" + verNo + "string_app_ver:" + appVerName);
        CLog.i(TAG, "copyResData-------------2-----isHasZone = " + isHasZone + " isSameVer = " + isSameVer + " isHasManCdt = " + isHasManCdt);
        CLog.i(TAG, "dnaviDir = " + dnaviDir.toString());

        // Copies when man.cdt is missing, or when the version differs on a default path; a custom
        // path with man.cdt present is never copied over.
        if (!isHasManCdt || !(isSameVer || isCustomPath)) {
            // mkdirs returns false when the folder already exists; the result is only logged.
            boolean isMake = dnaviDir.mkdirs();
            Log.i(TAG, "=========Copy Navi File start========== isMake:" + isMake);
            Utility.copyAssetsToDst(mContext, "tnavi", dnaviDir.getPath());
            Log.i(TAG, "=========Copy Navi File end==========");
        }

        // Saving both versions means the next start with the same build skips all deletions and
        // copies only if man.cdt has gone missing.
        editor.putBoolean("t_copy_succ", true);
        editor.putString("t_ver_no", "5.0.1.A21");
        editor.putString("t_sdb_no", "S1.1.7");
        editor.commit();

        verNo = sharedPref.getString("t_ver_no", "");
        CLog.i(TAG, "save verNo:" + verNo);
    }

    @Override
    public void netStatusNotify(int netStatus) {
        CLog.i(TAG, "====>" + "netStatusNotify" + " status:" + netStatus);
        // Posting through mHandler runs the listener on the Looper thread that created this
        // singleton, not on the caller's thread.
        Message message = Message.obtain();
        message.what = EVT_NET_CHANGE;
        message.arg1 = netStatus;
        mHandler.sendMessage(message);
    }

    private void initHci(Context context) {
    }

    private void initBaiduGps(Context context) {
    }

    /**
     * Load order follows the list; init calls this before any native work.
     */
    private void loadLibrary() {
        System.loadLibrary("bs");
        System.loadLibrary("sdb");
        System.loadLibrary("sdbi");
        System.loadLibrary("sdbm");

        System.loadLibrary("LnkHop");
        System.loadLibrary("NIT");
        System.loadLibrary("poi");
        System.loadLibrary("world");
        System.loadLibrary("cus");
        System.loadLibrary("gid");
        System.loadLibrary("lnk_ts");
        System.loadLibrary("navi_wrapper");
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that first ran getInstance and
     * fails there if that thread has none.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case EVT_NET_CHANGE:
                    if (mOnNetSatusListener != null) {
                        // Reduces the raw status to one boolean: 4 is valid, every other code
                        // invalid.
                        boolean isNetValid = msg.arg1 == 4 ? true : false;
                        mOnNetSatusListener.netStatusChange(isNetValid);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    // 请求tmc线程
    private Runnable mTmcReqRunnable = new Runnable() {
        @Override
        public void run() {
            NaviMap.getInstance().tmcReqDataByCity();
            mHandler.postDelayed(mTmcReqRunnable, TME_REQ_TMC);
        }
    };

    /**
     * The only stop condition the TMC thread checks besides its interrupt status.
     */
    private boolean mIsExitTmcReqThread = false;

    private Thread mTmcReqThread = new Thread() {
        @Override
        public void run() {
            super.run();
            // An interrupt during sleep is caught, which clears the interrupt status, so the loop
            // goes on; it ends on mIsExitTmcReqThread or an interrupt seen before a request.
            while (!mIsExitTmcReqThread) {
                if (isInterrupted())
                    break;

                NaviMap.getInstance().tmcReqDataByCity();
                CLog.i(TAG, "NIT dir:" + NaviNit.getInstance().getMatchResult().dir);
                try {
                    Thread.sleep(TME_REQ_TMC);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };
}
