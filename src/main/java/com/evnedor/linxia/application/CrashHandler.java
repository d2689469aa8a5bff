/*
 * Builds a crash report from the app's version, the device model, the OS release, the thread name
 * and the full stack trace. It sends the report to logcat, writes the same text to a new file
 * under the app's files directory, and then passes the exception to the handler that was installed
 * before. The single instance does nothing until init has run. If writing the report fails, that
 * failure is only logged, and the previous handler still runs.
 */
package com.evnedor.linxia.application;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 未捕获异常的处理：把设备信息和异常堆栈写到 files/crash 下的日志文件，再交给系统默认的处理
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static final String TAG = "CrashHandler";
	/**
	 * Created eagerly, so getInstance needs no locking.
	 */
	private static final CrashHandler INSTANCE = new CrashHandler();

	/**
	 * The handler found by init before this one was installed. It is null if none was set, and
	 * then uncaughtException ends once the report is saved.
	 */
	private Thread.UncaughtExceptionHandler mDefaultHandler;
	private Context mContext;

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		return INSTANCE;
	}

	public void init(Context context) {
		// Keeps only the application context, so this long-lived singleton holds no reference to
		// an activity or service passed in.
		mContext = context.getApplicationContext();
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		// Guards against a second init. Without it, mDefaultHandler would point at this handler,
		// and uncaughtException would call itself without end.
		if (current != this) {
			mDefaultHandler = current;
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// Catching Throwable means a failure while building or writing the report cannot skip the
		// hand-off below.
		try {
			saveCrashInfo(thread, ex);
		} catch (Throwable t) {
			Log.e(TAG, "cannot write the crash log", t);
		}
		if (mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		}
	}

	private File saveCrashInfo(Thread thread, Throwable ex) throws IOException {
		StringBuilder sb = new StringBuilder();
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
		sb.append("time=").append(time).append('\n');
		try {
			// If the lookup fails, only versionName=unknown is written, and the versionCode line
			// is left out.
			PackageInfo pi = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
			sb.append("versionName=").append(pi.versionName).append('\n');
			sb.append("versionCode=").append(pi.versionCode).append('\n');
		} catch (PackageManager.NameNotFoundException e) {
			sb.append("versionName=unknown\n");
		}
		sb.append("model=").append(Build.MODEL).append('\n');
		sb.append("release=").append(Build.VERSION.RELEASE).append('\n');
		sb.append("thread=").append(thread.getName()).append('\n');
		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		ex.printStackTrace(printWriter);
		printWriter.close();
		sb.append(writer.toString());
		Log.e(TAG, sb.toString());

		// The mkdirs result is not checked. If the directory is missing, FileOutputStream throws,
		// and uncaughtException logs the failure.
		File dir = new File(mContext.getFilesDir(), "crash");
		dir.mkdirs();
		// The name comes from the current time in milliseconds since the epoch.
		File file = new File(dir, "crash-" + System.currentTimeMillis() + ".log");
		FileOutputStream out = new FileOutputStream(file);
		// The finally block closes the stream even when the write throws. The exception still
		// propagates to uncaughtException.
		try {
			out.write(sb.toString().getBytes("UTF-8"));
		} finally {
			out.close();
		}
		return file;
	}
}
