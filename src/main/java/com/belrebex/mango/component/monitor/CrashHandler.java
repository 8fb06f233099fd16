/*
 * Installs itself as the process-wide uncaught exception handler and keeps the handler it
 * replaced. On a crash it posts a CleanUIEvent when on the main thread, then writes a report file
 * named by the MD5 of the stack trace under the cache's logs/crash directory. Finally it passes
 * the exception to the old handler, or kills the process if there was none. uploadCrashLogs later
 * hands the stored files to CrashFileCleaner on a new thread, provided the network is available.
 */
package com.belrebex.mango.component.monitor;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.belrebex.mango.common.Constants;
import com.belrebex.mango.common.encrypt.MD5;
import com.belrebex.mango.common.event.CleanUIEvent;
import com.belrebex.mango.common.exception.Exceptions;
import com.belrebex.mango.common.lang.Strings;
import com.belrebex.mango.common.net.Networks;
import com.belrebex.mango.common.thread.Threads;
import com.belrebex.mango.common.util.Dates;
import com.belrebex.mango.common.util.IOs;
import com.belrebex.mango.common.util.OS;
import com.belrebex.mango.component.config.ApkConfig;
import com.belrebex.mango.component.event.EventBus;
import com.belrebex.mango.component.log.Tags;
import com.belrebex.mango.doctor.App;
import com.belrebex.mango.doctor.model.manager.AccountManager;

import java.io.BufferedInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
	/**
	 * CRLF as UTF-8 bytes, written after each report line.
	 */
	public static final byte[] LINE_SEPARATOR = "\r\n".getBytes(Constants.UTF8_CHARSET);
	/**
	 * The handler installed before this one, or null; it is read in the constructor before being
	 * replaced.
	 */
	private final Thread.UncaughtExceptionHandler defaultHandler;
	private Context context;

	/**
	 * No reference is kept here; the instance stays alive as Thread's default handler. Calling
	 * install again wraps the earlier handler, which then runs after the new one.
	 */
	public static void install(Context context) {
		new CrashHandler(context);
	}

	private CrashHandler(Context context) {
		this.context = context;

		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// A null throwable is ignored, and the previous handler is not called either.
		if (ex != null) {
			handleUncaught(thread, ex);
		}
	}

	private void handleUncaught(Thread thread, Throwable ex) {
		// The finally block makes the old handler or the process kill run even if posting the
		// event throws.
		try {
			if (Threads.isMainThread()) {
				EventBus.post(new CleanUIEvent());
			}
			saveCrashLog(ex);
		} finally {
			if (defaultHandler != null) {
				defaultHandler.uncaughtException(thread, ex);
			} else {
				// With no earlier handler to end the process, it is killed directly so it does not
				// continue after the crash.
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		}
	}

	public static File getCrashFile(String hash) {
		return new File(getCrashDir(), hash);
	}

	public static File getCrashDir() {
		// Lives in the app cache directory, which the system may clear. getCrashFile names each
		// file in it by a dump hash.
		return new File(App.getInstance().getCacheDir(), "logs/crash");
	}

	public static void uploadCrashLogs() {
		// Without a network, nothing is read or deleted, and the files remain for a later call.
		if (Networks.isAvailable(App.getInstance())) {
			File dir = getCrashDir();
			if (!dir.exists()) {
				return;
			}

			String[] files = dir.list();
			if (files == null || files.length == 0) {
				return;
			}

			// Reading, reporting and deleting run on a new thread, not the caller's.
			Thread appThread = new Thread(new CrashFileCleaner(files, dir));
			appThread.start();
		}
	}

	private boolean saveCrashLog(Throwable ex) {
		boolean success = false;
		FileOutputStream output = null;

		try {
			// The stack trace bytes serve both as the report body and as the input to the hash.
			byte[] dumps = Exceptions.getStackTrace(ex).getBytes(Constants.UTF8_CHARSET);
			String dumpsMD5 = MD5.hash(dumps);

			File file = getCrashFile(dumpsMD5);
			// A crash whose stack trace was already saved is skipped, and false is returned. For
			// example, the same exception from the same call path twice yields one file.
			if (file.exists()) {
				return success;
			}

			IOs.createFileIfAbsent(file);
			output = new FileOutputStream(file);

			// Writes key:value lines between &start--- and &end--- markers, each ending in CRLF,
			// followed by two more blank lines.
			LineWriter writer = new LineWriter(output);
			writer.writeString("&start---").writeLineSeparator()
					.writeString("logTime:").writeString(Dates.formatDateTime(new Date())).writeLineSeparator()
					.writeString("userId:").writeString(Integer.toString(AccountManager.INSTANCE.getAccount().userId)).writeLineSeparator()
					.writeString("appVerName:").writeString(ApkConfig.getVersion()).writeLineSeparator()
					.writeString("appVerCode:").writeString(Integer.toString(ApkConfig.getVersionCode())).writeLineSeparator()
					.writeString("OsVer:").writeString(Build.VERSION.RELEASE).writeLineSeparator()
					.writeString("vendor:").writeString(Build.MANUFACTURER).writeLineSeparator()
					.writeString("model:").writeString(Build.MODEL).writeLineSeparator()
					.writeString("imei:").writeString(OS.getImei(context)).writeLineSeparator()
					.writeString("mid:").writeString(OS.getDeviceFingerprint(context)).writeLineSeparator()
					.writeString("networkOperator:").writeString(Networks.getNetworkOperator(context)).writeLineSeparator()
					.writeString("networkName:").writeString(Networks.getNetworkName(context)).writeLineSeparator()
					.writeString("networkType:").writeString(Networks.NetworkType.of(Networks.getNetworkTypeCode(context)).desc).writeLineSeparator()
					.writeString("memory:").writeString(getMemorySize()).writeLineSeparator()
					.writeString("exception:").writeString(ex.toString()).writeLineSeparator()
					.writeString("crashDump:").writeBytes(dumps).writeLineSeparator()
					.writeString("crashMD5:").writeString(dumpsMD5).writeLineSeparator()
					.writeString("&end---").writeLineSeparator()
					.writeLineSeparator()
					.writeLineSeparator()

			;

			// Reached only if every write succeeded; any exception leaves success false and is
			// logged under Tags.App.CRASH.
			success = true;
		} catch (Exception ex2) {
			Log.e(Tags.App.CRASH, "crash handler dump log ex", ex2);
		} finally {
			// Runs on every path, including the early return, where output is still null.
			IOs.closeQuietly(output);
		}

		return success;
	}

	/**
	 * Writes the output of logcat -g as a check, then up to the last 1000 logcat lines in
	 * threadtime format. If the check did not exit with 0, the stack trace of ex is appended as
	 * well. Any exception writes its message to the stream instead.
	 */
	private void dumpLogcat(OutputStream output, Throwable ex) {
		BufferedInputStream check = null;
		BufferedInputStream input = null;
		try {
			ProcessBuilder pb = new ProcessBuilder();

			boolean logcatOK = false;
			Process checkLog = pb.command("logcat", "-g").redirectErrorStream(true).start();
			check = new BufferedInputStream(checkLog.getInputStream());

			copyStream(check, output);
			output.write("--Check End-- \n".getBytes("UTF-8"));
			checkLog.destroy();
			if (checkLog.exitValue() == 0) {
				logcatOK = true;
			}

			Process process = pb.command("logcat", "-t", "1000", "-v", "threadtime", "-s", "*:*")
					.redirectErrorStream(true)
					.start();
			input = new BufferedInputStream(process.getInputStream());

			boolean stopByTimeOut = false;
			long now = System.currentTimeMillis();
			// copyStream reads to end of stream, then exitValue throws IllegalThreadStateException
			// while the process still runs. The loop repeats until the process has exited or more
			// than 4000 ms have passed.
			while (true) {
				try {
					copyStream(input, output);
					process.exitValue();
					break;
				} catch (IllegalThreadStateException e) {
					long past = System.currentTimeMillis() - now;
					if (past > 4000) {
						stopByTimeOut = true;
						break;
					}
				}
			}

			if (stopByTimeOut) {
				output.write("--Logcat read time out -- \n".getBytes("UTF-8"));
			}
			if (!logcatOK) {
				// logcat is not usable, so fall back to the stack trace
				if (ex != null) {
					output.write(Exceptions.getStackTrace(ex).getBytes("UTF-8"));
					output.write('\n');
				}
			}
		} catch (Exception e) {
			String errMsg = e.getMessage();
			if (!Strings.isEmpty((CharSequence) errMsg) && output != null) {
				try {
					output.write(errMsg.getBytes("UTF-8"));
				} catch (Exception e1) {
					// ignore
				}
			}
		} finally {
			IOs.closeQuietly(input, check);
		}
	}

	private void copyStream(InputStream input, OutputStream output) throws IOException {
		// Copies in 10240-byte chunks until read returns -1, then flushes; each read blocks until
		// data or end of stream arrives.
		int BUF_SIZE = 10 * 1024;
		byte buffer[] = new byte[BUF_SIZE];

		while (true) {
			int readCount = input.read(buffer, 0, BUF_SIZE);
			if (readCount == -1) {
				break;
			}

			output.write(buffer, 0, readCount);
		}
		output.flush();
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private String getMemorySize() {
		String memory = null;

		try {
			ActivityManager.MemoryInfo memoInfo = OS.getMemoryInfo(context);
			if (memoInfo != null) {
				memory = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
						? (String.valueOf(memoInfo.totalMem / (1024 * 1024)) + "MB")
						: (String.valueOf(memoInfo.availMem / (1024 * 1024)) + "MB");
			}
		} catch (Exception e) {
			return memory;
		}

		return memory;
	}

	/**
	 * Wraps the stream in a DataOutputStream and returns itself from each write so calls chain.
	 * writeInt and writeLong write big-endian binary, not text.
	 */
	private static final class LineWriter {
		private final DataOutput output;

		public LineWriter(OutputStream stream) {
			output = new DataOutputStream(stream);
		}

		/**
		 * Text is written as UTF-8 bytes, so "userId:" takes 7 bytes. The dump and separators are
		 * raw bytes. Empty text writes nothing.
		 */
		private LineWriter writeString(String text) throws IOException {
			if (!Strings.isEmpty((CharSequence) text)) {
				output.write(text.getBytes(Constants.UTF8_CHARSET));
			}
			return this;
		}

		private LineWriter writeBytes(byte[] bytes) throws IOException {
			output.write(bytes);
			return this;
		}

		private LineWriter writeInt(int value) throws IOException {
			output.writeInt(value);
			return this;
		}

		private LineWriter writeLong(long value) throws IOException {
			output.writeLong(value);
			return this;
		}

		private LineWriter writeLineSeparator() throws IOException {
			output.write(LINE_SEPARATOR);
			return this;
		}
	}
}
