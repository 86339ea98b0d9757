/*
 * Catches uncaught exceptions process-wide once init installs the singleton as the default
 * handler. Each crash goes to LogReportAgent; in debug builds it is also written to a timestamped
 * file and announced by a toast. On a main-thread crash the handler waits three seconds, then
 * exits the app; crashes on other threads end only that thread.
 */
package com.vallavia.maplib.engine;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import com.vallavia.maplib.activity.BaseActivty;
import com.vallavia.maplib.utils.Config;
import com.vallavia.maplib.utils.SDFileConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
	// CrashHandler实例
	private static CrashHandler INSTANCE = new CrashHandler();
	/**
	 * Set by init and used for the debug toast, so init must run before any crash.
	 */
	private Context context;
	/**
	 * Extra key=value pairs written after the error time at the head of each crash file.
	 */
	private Map<String, String> infos = new HashMap<String, String>();
	// 用于格式化日期,作为日志文件名的一部分
	@SuppressLint("SimpleDateFormat")
	private DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	// 用于格式化错误发生时间
	@SuppressLint("SimpleDateFormat")
	private DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private static ContentResolver resolver;

	/** 保证只有一个CrashHandler实例 */
	private CrashHandler() {
	}

	/** 获取CrashHandler实例 ,单例模式 */
	public static CrashHandler getInstance() {
		return INSTANCE;
	}

	public void init(Context context) {
		this.context = context;
		// Replaces any earlier default handler, which is neither kept nor called afterwards.
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	/**
	 * 当UncaughtException发生时会转入该函数来处理
	 */
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		try {
			handleException(ex);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 主线程出错时提示即将退出
		String showContent = Looper.myLooper() == Looper.getMainLooper() ? "抱歉,程序出现异常,即将退出" : "程序出现异常";
		if (Config.DEBUG) {
			// The toast runs on a new thread that prepares its own Looper, because Toast needs one
			// and the crashed thread can no longer process messages.
			new Thread() {
				@Override
				public void run() {
					try {
						Looper.prepare();
						Toast toast = Toast.makeText(context, showContent, Toast.LENGTH_LONG);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
						Looper.loop();
					} catch (Exception e) {
						e.printStackTrace();
						LogLibrary.sendOnlyOnceTimeDebug(e);
					}
				}
			}.start();
		}
		// 退出程序
		if (Looper.myLooper() == Looper.getMainLooper()) {
			try {
				// Three seconds gives the debug toast time to appear before System.exit ends the
				// process.
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			BaseActivty.ExitProgram();
			System.exit(0);
		}
	}

	/**
	 * 自定义错误处理,收集错误信息 发送错误报告等操作均在此完成.
	 * 
	 * @param ex
	 * @return true:如果处理了该异常信息;否则返回false.
	 */
	private boolean handleException(Throwable ex) {
		if (ex == null)
			return false;
		if (Config.DEBUG) {
			saveCrashInfo2File(ex);
		}
		if (Looper.myLooper() == Looper.getMainLooper()) {
			// Main-thread crashes go to onExcept and others to onDebug, each prefixed with the
			// current activity.
			LogReportAgent.onExcept("cell:" + BaseActivty.gCurrentActivity + "\n" + LogLibrary.makeExcaptionMessage(ex));
		} else {
			LogReportAgent.onDebug("cell:" + BaseActivty.gCurrentActivity + "\n" + LogLibrary.makeExcaptionMessage(ex));
		}

		return true;
	}

	/**
	 * 保存错误信息到文件中
	 * 
	 * @param ex
	 * @return 返回文件名称
	 */
	private String saveCrashInfo2File(Throwable ex) {
		final String path = SDFileConfig.getAppSDKPath() + "/errorLog/";
		StringBuffer sb = new StringBuffer();
		sb.append("ErrorTime = " + format.format(new Date()) + "\n");
		for (Map.Entry<String, String> entry : infos.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			sb.append(key + "=" + value + "\n");
		}

		Writer writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		ex.printStackTrace(printWriter);
		Throwable cause = ex.getCause();
		// Walks the cause chain so each nested cause's trace is appended too.
		while (cause != null) {
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		}
		printWriter.close();
		String result = writer.toString();
		sb.append(result);
		try {
			String time = formatter.format(new Date());
			// Names have minute precision and the file opens in append mode, so two crashes in the
			// same minute share one file.
			String fileName = "crash-" + time + ".log";
			// Without mounted external storage nothing is written but the name is still returned;
			// any exception returns null.
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				File dir = new File(path);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				FileOutputStream fos = new FileOutputStream(path + fileName, true);
				try {
					fos.write(sb.toString().getBytes());
					fos.flush();
				} finally {
					fos.close();
				}
			}
			return fileName;
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * Renders e's stack trace and then each cause's trace into one string; if rendering fails, the
	 * empty string is returned.
	 */
	public static String makeExcaptionMessage(Throwable e) {
		StringWriter writer = new StringWriter();
		PrintWriter printWriter = null;
		String errorInfo = "";
		try {
			printWriter = new PrintWriter(writer);
			e.printStackTrace(printWriter);
			Throwable cause = e.getCause();
			while (cause != null) {
				cause.printStackTrace(printWriter);
				cause = cause.getCause();
			}
			printWriter.flush();
			errorInfo = writer.toString();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			try {
				writer.close();
			} catch (IOException ex1) {
				ex1.printStackTrace();
			}
			if (printWriter != null) {
				try {
					printWriter.close();
				} catch (Exception ex2) {
					ex2.printStackTrace();
				}
			}
		}
		return errorInfo;
	}
}
