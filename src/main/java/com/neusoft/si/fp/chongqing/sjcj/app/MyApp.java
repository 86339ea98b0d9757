/*
 * Sets up process-wide state at start-up: crash reporting, a connectivity receiver, HTTPS
 * settings, default permission lists, the crash-log handler and the storage factory, then starts
 * GlobalService for token and login events. attachBaseContext installs MultiDex before onCreate
 * runs. The uncaught-exception handler writes a report through getCrashReport and saveErrorLog,
 * then forwards the exception to the handler that was installed before. The static self reference
 * exposes the application instance, relogin opens a login dialog from any thread, and
 * preventSoInject with isUnderTraced exits the process when debugging or tracing is detected.
 */
package com.neusoft.si.fp.chongqing.sjcj.app;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.multidex.MultiDex;

import com.vallavia.maplib.engine.NetworkStateReceiver;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.net.https.HttpsConnect2Manager;
import com.neusoft.si.fp.chongqing.sjcj.R;
import com.neusoft.si.fp.chongqing.sjcj.ui.DialogAct;
import com.neusoft.si.fp.chongqing.sjcj.ui.InitAct;
import com.neusoft.si.fp.chongqing.sjcj.util.AppUtils;
import com.neusoft.si.fp.chongqing.sjcj.util.DefaultPermission;
import com.neusoft.si.j2jlib.utils.LogUtils;
import com.neusoft.si.lib.lvrip.base.config.StorageRunConfig;
import com.neusoft.si.lib.lvrip.base.storage.StorageFactory;
import com.neusoft.si.lvlogin.lib.inspay.singleton.LoginSingleton;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 全局通行上下文
 */
public class MyApp extends Application {

    private NetworkStateReceiver networkStateReceiver;
    /**
     * Filled in onCreate from the running-process list; it becomes null if no entry matches this
     * process's pid.
     */
    public static String processName = "";//进程名
    /**
     * When true, onCreate only starts crash reporting and skips init, self and processName.
     */
    public static boolean isOpen = false;

    private static final String TAG = MyApp.class.getSimpleName();
    /**
     * Set only in the else branch of onCreate, so getInstance returns null before that or when
     * isOpen was true.
     */
    private static MyApp self = null;
    /**
     * The handler installed before onCreate replaced it; uncaught exceptions are forwarded to it
     * after logging.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Thread.UncaughtExceptionHandler handler = new Thread.UncaughtExceptionHandler() {
        @Override
        public void uncaughtException(Thread t, Throwable e) {
            // Logging comes before forwarding, so the report is on disk before the previous
            // handler runs.
            String log = getCrashReport(getApplicationContext(), e);
            saveErrorLog(log);
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(t, e);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Both branches start crash reporting: directly here, or through init.
        if (isOpen) {
            startBugLy();
        } else {
            self = this;
            init();
            try {
                // A failure here is only logged, and processName keeps its earlier value.
                processName = getCurProcessName();
            } catch (Exception e) {
                LogUtils.i(TAG, "错误信息:" + e);
            }

        }
        HttpsConnect2Manager.init(this, R.array.https);

        initDefaultPermissions();

        // The current handler must be captured before it is replaced; otherwise defaultHandler
        // would point at handler itself and forwarding would loop.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(handler);

        // Maps the storage name "LOGIN" to LoginSingleton; GlobalService looks the singleton class
        // up by this name when it refreshes a token.
        StorageRunConfig.Builder builder = StorageRunConfig.newBuilder()
                .put("LOGIN", LoginSingleton.class);
        builder.withIsAutoLogin(true);
        StorageFactory.init(this, builder.build());
        // token refresh and re-login events are handled by GlobalService
        startService(new Intent(this, GlobalService.class));
        closeAndroidPDialog();
    }

    /**
     * Exits at once if the app is flagged debuggable. It then starts a thread that exits every
     * time a 100 ms check finds a debugger or tracer, checks tracing once more right away, and
     * finally starts the crash reporter without a strategy.
     */
    private void preventSoInject() {
        // 检查是否调试状态
        if (isDebuggable()) {
            System.exit(0);
        }


        // 防调试，防插件注入
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The loop has no exit: an interrupt only prints the stack trace, and the next
                // check follows.
                while (true) {
                    try {
                        Thread.sleep(100);

                        if (Debug.isDebuggerConnected()) // 调试时停止程序
                            System.exit(0);

                        if (isUnderTraced()) // 被跟踪时停止程序
                            System.exit(0);

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, "SafeGuardThread").start();

        if (isUnderTraced()) // 被跟踪时停止程序
            System.exit(0);

        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

    }

    /**
     * 检查进程是否被跟踪（TracerPid 非 0）
     *
     * @return
     */
    private boolean isUnderTraced() {
        // Reads this process's status file under /proc. A line like "TracerPid:\t0" splits into
        // two parts, where 0 means no tracer and any other number returns true.
        String pID = String.format(Locale.US, "/proc/%d/status", android.os.Process.myPid());
        File f = new File(pID);
        try {

            BufferedReader br = new BufferedReader(new FileReader(f));

            String tmp;
            while ((tmp = br.readLine()) != null) {
                if (tmp.contains("TracerPid")) {
                    String[] str = tmp.split(":");
                    // A line that does not split into exactly two parts is skipped; a part that is
                    // not a number throws, which is caught and gives false.
                    if (str.length == 2 && Integer.parseInt(str[1].trim()) != 0) {
                        return true;
                    }
                }
            }

            br.close();
            return false;

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any read or parse failure counts as not traced.
        return false;
    }

    /**
     * 检查是否是调试状态
     *
     * @return
     */
    public boolean isDebuggable() {
        // True when the FLAG_DEBUGGABLE bit is set in the application flags.
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    private void startBugLy() {
        // Reports carry the version name and package name from AppUtils, and the report delay is
        // set to 10.
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getApplicationContext());
        strategy.setAppVersion(AppUtils.getVersionName(this));      //App的版本
        strategy.setAppPackageName(AppUtils.getPackageName(this));  //App的包名
        strategy.setAppReportDelay(10);                             //改为10s
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true, strategy);
    }

    /**
     * 初始化整个应用
     */
    private void init() {
        // 初始化bugly
        startBugLy();
        // 初始化网络连接状态广播接收器
        IntentFilter mFilter = new IntentFilter();
        // The receiver is created and registered only here, so it exists only when onCreate took
        // the init path; that is why onTerminate checks it for null.
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkStateReceiver = new NetworkStateReceiver();
        registerReceiver(networkStateReceiver, mFilter);
    }

    public static MyApp getInstance() {
        return self;
    }

    /**
     * 初始化默认的申请权限标准
     */
    private void initDefaultPermissions() {
        // The two arrays are parallel: the text at index i of the second describes the permission
        // at index i of the first, so both must keep the same order and length, eight each.
        DefaultPermission.getInstance().setDefaultPermission(new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CALL_PHONE});

        DefaultPermission.getInstance().setDefaultPermissionNeeded(new String[]{
                "允许程序读取外部存储",
                "允许程序写入外部存储",
                "允许访问电话状态",
                "允许访问使用照相设备",
                "允许程序录制音频",
                "允许通过GPS芯片接收卫星的定位信息",
                "允许程序访问CellID或WiFi热点来获取粗略的位置",
                "允许程序拨打电话"
        });
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (networkStateReceiver != null) {
            unregisterReceiver(networkStateReceiver);
        }
        System.exit(0);
    }

    /**
     * Posts to the main looper so it can be called from any thread. FLAG_ACTIVITY_NEW_TASK is
     * needed because the activity is started from the application context, not from an activity.
     */
    public void relogin() {
        //跳转登录界面
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(MyApp.this, DialogAct.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }


    /**
     * 获取PackageInfo
     *
     * @return
     */
    public PackageInfo getPackageInfo() {
        // Never returns null: if the lookup fails, an empty PackageInfo is returned, so a crash
        // report then shows a null version name and version code 0.
        PackageInfo pi = null;

        try {
            PackageManager pm = getPackageManager();
            pi = pm.getPackageInfo(getPackageName(),
                    0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace(System.err);
        }

        if (pi == null) {
            pi = new PackageInfo();
        }

        return pi;
    }

    /**
     * android P 以上解决弹出提示框的问题
     */
    private void closeAndroidPDialog() {
        // Each reflective step sits in its own try, so a failure in the first does not stop the
        // second; errors are only printed.
        try {
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            // currentActivityThread is static, so invoke is given null as its target.
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            // Sets mHiddenApiWarningShown to true on the current ActivityThread instance.
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run here, before onCreate, so classes in the secondary dex files can be loaded by
        // the time onCreate uses them.
        MultiDex.install(this);//方法数越界
    }

    /**
     * 获取当前进程的名字
     *
     * @return 返回进程的名字
     */
    private String getCurProcessName() {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Returns the name of the first running process whose pid equals this one, or null if none
        // does.
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }


    /**
     * 重新启动应用
     */
    private void restartApp() {
        // Schedules InitAct through AlarmManager and then kills this process; the alarm must be
        // set first, since nothing after killProcess runs.
        Intent intent = new Intent(this, InitAct.class);
        PendingIntent restartIntent = PendingIntent.getActivity(
                getApplicationContext(), 0, intent,
                PendingIntent.FLAG_ONE_SHOT);
        // 退出程序
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 400, restartIntent); // 400毫秒后重启应用

        // kill当前的进程
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * 获取错误报告
     *
     * @param context
     * @return
     */
    private String getCrashReport(Context context, Throwable e) {
        // Builds a plain-text report with the version name and code, the Android release and
        // model, and the message twice (plain and localized). After that it adds one line per
        // stack frame of e only; causes are not included.
        PackageInfo pinfo = getPackageInfo();

        StringBuilder sb = new StringBuilder();
        sb.append("Version: " + pinfo.versionName + "(" + pinfo.versionCode + ")\n");
        sb.append("Android: " + Build.VERSION.RELEASE + "(" + Build.MODEL + ")\n");
        sb.append("Exception: " + e.getMessage() + "\n" + e.getLocalizedMessage() + "\n");

        StackTraceElement[] trace = e.getStackTrace();
        for (int i = 0; i < trace.length; i++)
            sb.append(trace[i].toString() + "\n");

        return sb.toString();
    }

    /**
     * 保存错误日志
     *
     * @param text
     */
    public void saveErrorLog(String text) {
        FileWriter fw = null;

        try {
            String sdPath = "";

            // A file is written only when external storage is mounted; otherwise sdPath stays
            // empty and the method returns without writing.
            String sdStatus = Environment.getExternalStorageState();
            if (sdStatus.equals(Environment.MEDIA_MOUNTED)) {
                sdPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/fp/Log/";
                File folder = new File(sdPath);
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                sdPath += "log5In1.txt";
            }

            if (StrUtil.isEmpty(sdPath))
                return;
            File file = new File(sdPath);

            if (!file.exists()) {
                file.createNewFile();
            } else {
                // Integer division in MiB: a 3.9 MiB file gives 3 and is kept, while a 4 MiB file
                // gives 4 and is deleted and recreated. The log therefore restarts once it reaches
                // 4 MiB.
                if (3 < (file.length() / 1024 / 1024)) {
                    file.delete();
                    file.createNewFile();
                }
            }

            // 以追加的方式在文件结尾添加错误日志
            fw = new FileWriter(file, true);
            // Each entry is headed by a dashed line with a timestamp in yyyyMMdd-HH:mm:ss form, in
            // the device locale.
            String time = new SimpleDateFormat("yyyyMMdd-HH:mm:ss", Locale.getDefault()).format(Calendar.getInstance(Locale.getDefault()).getTime());
            fw.write("\n--------------------" + time + "---------------------\n" + text);

        } catch (Exception e) {
            // Any failure, such as a folder that could not be created, is printed and the entry is
            // lost.
            e.printStackTrace();
        } finally {
            // fw is closed in finally so the file handle is released even when write throws.
            if (fw != null) {
                try {
                    fw.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
