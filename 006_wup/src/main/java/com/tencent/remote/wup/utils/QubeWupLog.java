/*
 * Sends log lines to logcat and, through a background HandlerThread, to daily text files under
 * external storage, and also keeps a separate time-limited trace channel. Whether the trace
 * channel is on is stored in an ini file in the app's data directory. Each public logging call
 * formats its line in sendHandlerMsg under mLogLock and posts it to LogHandler as MSG_LOG_RAW or
 * MSG_LOG_TRACE; sendHandlerMsg creates the thread and handler on first use. LogHandler alone owns
 * the writers: it opens files lazily, rolls them over when they grow too large and releases them
 * on request. init must run first, because sendHandlerMsg drops every line while mSDFilePath is
 * null or empty.
 */
package com.tencent.remote.wup.utils;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * 日志打印工具类 <br>
 * 日志文件路径：外部存储目录/[mSDFilePath]/log/
 * 文件名：log_wup_YYYYMMDD.txt, YYMMDD标识日志打印时间
 */
public final class QubeWupLog {

	/**
	 * 日志只在日志文件中打印
	 */
	public static final int LOG_FILE = 2;

	/**
	 * 日志只在关键字@link{Log}中打印
	 */
	public static final int LOG_LOGCAT = 1;

	/**
	 * 日志同时在日志文件和关键字@link{Log}中打印
	 */
	public static final int LOG_BOTH = 3;

	// WUP模块的traceModule.
	public static final int TRACE_MODULE_WUP = 100;

	/**
	 * Compared by equality in every logging method, so only LOG_LOGCAT, LOG_FILE and LOG_BOTH have
	 * any effect; any other value silences both logcat and file output.
	 */
	private static int mLogMode = LOG_BOTH;

	/**
	 * When both this and QubeWupConstants.DEBUG_MODE are false, i, d, v, w and e return at once,
	 * and trace skips its ordinary "Trace" file line.
	 */
	private static boolean mForceFileLog = false;
	/**
	 * When set, a line is posted only if the fully formatted text, including timestamp, thread id
	 * and level, contains this word; null lets every line through.
	 */
	private static String mLogFilterWord = null;
	private static String TRACE_MODULE_NAME = "WUP";

	/**
	 * The thread and handler are created together in sendHandlerMsg and cleared together in
	 * closeTraceLog, both under mLogLock, so they are either both null or both set.
	 */
	private static HandlerThread mLogThread = null;
	private static LogHandler mLogHandler = null;
	/**
	 * Reused for every timestamp and only touched inside mLogLock, because a Calendar instance is
	 * not safe to share across threads unguarded.
	 */
	private static Calendar mCalendar = null;
	private static final Byte[] mLogLock = new Byte[] {};

	/**
	 * Set by openTraceLog or by readTraceLogParams when the ini file holds an unexpired entry;
	 * when true, trace lines are also sent to the trace file.
	 */
	private static boolean mTraceOpened = false;
	/**
	 * Makes the ini file be read only on the first trace call in the process.
	 */
	private static boolean mTraceInit = false;
	/**
	 * Absolute expiry time in milliseconds; LogHandler closes the trace channel when a trace
	 * message arrives after this time.
	 */
	private static long mTraceExpires = 0;

	private static final long LOG_DAYMILLISECOND = 24 * 60 * 60 * 1000;

	private static String mPackageName = null;

	private static String mSDFilePath = null;

	private static final String WUP_TRACE_INI = "trace_wup.ini";

	/**
	 * 日志文件的最大空间，若超出，则重置写入日志的文件
	 */
	private static final int LOGFILE_MAXLENGTH = 20*1024 * 1024;

	/**
	 * trace文件(即动态设置的需要打印的log)的最大空间，若超出，则重置写入trace日志的文件
	 */
	private static final int TRACEFILE_MAXLENGTH = 1024 * 1024;

	/**
	 * Runs on mLogThread, and its fields are read and written only from handleMessage, so they
	 * need no locking of their own.
	 */
	private static class LogHandler extends Handler {

		/**
		 * True once an open of the trace file has been attempted, even if it failed; it is cleared
		 * only by a release, a restore or a write error, which is what makes the next message
		 * retry the open.
		 */
		private boolean mTraceWriterFlag = false;
		private FileWriter mTraceWriter = null;
		private File mTraceFile = null;
		private long mTraceLength = 0;
		private int mTraceCount = 0;

		/**
		 * Same role as mTraceWriterFlag for the daily log file; mLogCount counts writes since the
		 * last existence check and mLogLength approximates the file size in characters.
		 */
		private boolean mLogWriterFlag = false;
		private int mLogCount = 0;
		private FileWriter mLogWriter = null;
		private File mLogFile = null;
		private long mLogLength = 0;

		public LogHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_LOG_RAW:
				try {
					if (!mLogWriterFlag) {
						if (QubeWupFileUtil.isExternalStorageAvailable()) {
							mLogFile = QubeWupFileUtil.createNewFile(getLogFileDirectory().getAbsolutePath(), "log_" + getLogFileSubName(false) + ".txt");
							if (mLogFile != null) {
								try {
									mLogWriter = new FileWriter(mLogFile, true);
									mLogLength = mLogFile.length();
								} catch (IOException e) {
									mLogWriter = null;
									mLogCount = 0;
									mLogLength = 0;
								}
							}
						}
						mLogWriterFlag = true;
						// If storage was unavailable or the open failed, the flag stays true so
						// later lines are skipped silently. Message 3 is MSG_LOG_RELEASE_FILE;
						// after three minutes (180,000 ms) it clears the flag so the next line
						// retries the open.
						if(mLogWriter==null){
							//sd卡未就绪，后续循环尝试重建日志文件
							sendEmptyMessageDelayed(3, 3*60*1000);
							break;
						}
					}

					if (mLogWriter != null) {
						try {
							// The size is tracked by String.length(), so it counts characters
							// rather than encoded bytes.
							mLogWriter.write((String) msg.obj);
							mLogCount++;
							mLogWriter.flush();
							mLogLength += ((String) msg.obj).length();
						} catch (IOException e) {
							// On a write failure all state is reset, so the next MSG_LOG_RAW
							// reopens the file from scratch.
							mLogWriterFlag = false;
							try {
								mLogWriter.close();
								mLogWriter = null;
							} catch (IOException closeError) {
								mLogWriter = null;
							}
							mLogCount = 0;
							mLogLength = 0;
							mLogFile = null;
						}
					}
					//避免磁盘空间占用过大
					if(mLogLength>LOGFILE_MAXLENGTH){
						//如果当前日志文件大小超出预设的大小值，重新启动一个日志文件
						resetCurFileLog();
					}else if (mLogCount >= 50) {
						// Every 50 successful writes the file is checked for existence. If it was
						// deleted from outside, pending log lines are discarded and the writer is
						// released so the next line creates a new file.
						mLogCount = 0;
						if (mLogFile != null && mLogFile.exists()) {
							//文件存在，继续记录日志
							break;
						}
						removeMessages(MSG_LOG_RAW);
						sendEmptyMessage(MSG_LOG_RELEASE_FILE);
					} 
				} catch (Exception e) {
					// w itself may post another MSG_LOG_RAW to this handler, which runs after the
					// current message finishes.
					w("TraceLog", e.getMessage());
				}
				break;
			case MSG_LOG_TRACE:
				// Once the expiry has passed, the trace is closed globally and the current trace
				// file is renamed; this message's text is dropped.
				if (mTraceExpires < System.currentTimeMillis()) {
					closeTraceLog();
					restoreCurTraceLog();
					break;
				}
				if (!mTraceWriterFlag) {
					if (QubeWupFileUtil.isExternalStorageAvailable()) {
						mTraceFile = QubeWupFileUtil.createNewFile(getLogFileDirectory().getAbsolutePath(), "trace_" + getLogFileSubName(true) + ".txt");
						if (mTraceFile != null) {
							try {
								mTraceWriter = new FileWriter(mTraceFile, true);
								mTraceLength = mTraceFile.length();
							} catch (IOException openError) {
								closeTraceWriter();
								mTraceCount = 0;
							}
						}
					}

					mTraceWriterFlag = true;
					
					if(mTraceWriter==null){
						//sd卡未就绪，后续循环尝试重建日志文件
						sendEmptyMessageDelayed(4, 3*60*1000);
						// Message 4 is MSG_TRACE_RELEASE_FILE; it clears mTraceWriterFlag after
						// three minutes so a later trace line retries creating the file.
						break;
					}
				}

				if (mTraceWriter != null) {
					try {
						mTraceWriter.write((String) msg.obj);
						mTraceWriter.flush();
						mTraceLength += ((String) msg.obj).length();
						mTraceCount++;
					} catch (IOException e) {
						mTraceWriterFlag = false;
						closeTraceWriter();
						mTraceFile = null;
						mTraceCount = 0;
					}
				}
				
				// Above 1,048,576 characters the file is renamed to a timestamped .log by
				// restoreCurTraceLog, and the next trace line starts a fresh trace_wup.txt.
				if(mTraceLength > TRACEFILE_MAXLENGTH ){ //避免文件大小过大
					restoreCurTraceLog();
				}else if (mTraceCount >= 50) {
					mTraceCount = 0;
					if (mTraceFile != null && mTraceFile.exists()) {
						break;
					}
					removeMessages(MSG_LOG_TRACE);
					sendEmptyMessage(MSG_TRACE_RELEASE_FILE);
				}
				break;
			// Closes and forgets the daily log writer without deleting the file; the next
			// MSG_LOG_RAW opens it again in append mode.
			case MSG_LOG_RELEASE_FILE:
				mLogWriterFlag = false;
				try {
					if (mLogWriter != null) {
						mLogWriter.close();
						mLogWriter = null;
					}
				} catch (IOException e) {
					mLogWriter = null;
				}
				mLogFile = null;
				mLogCount = 0;
				break;
			case MSG_TRACE_RELEASE_FILE:
				mTraceWriterFlag = false;
				closeTraceWriter();
				mTraceFile = null;
				mTraceCount = 0;
				break;
			// Sent once, when the handler is created in sendHandlerMsg; 3 * LOG_DAYMILLISECOND is
			// 259,200,000 ms.
			case MSG_DEL_EXPIRE_FILE:
				// 保留3天日志
				deletExpiredLogFile(getLogFileDirectory(),3* LOG_DAYMILLISECOND);
				break;
			}
		}

		/**
		 * mTraceLength is reset only when a writer was open, so a rename after a failed open keeps
		 * the old length.
		 */
		private void closeTraceWriter() {
			if (mTraceWriter != null) {
				try {
					mTraceWriter.close();
				} catch (IOException e) {
					w("QubeLog", e.getMessage());
				}
				mTraceWriter = null;
				mTraceLength = 0;
			}
		}

		/**
		 * Keeps the finished trace file by giving it a new name instead of deleting it. If the
		 * rename setup throws, both the original and the placeholder are removed.
		 */
		private void restoreCurTraceLog() {
			closeTraceWriter();
			if (mTraceFile != null) {
				Calendar calendar = Calendar.getInstance();
				// Calendar fields 1, 2, 5, 11, 12 and 13 are year, zero-based month (hence +1),
				// day, hour, minute and second, so trace_wup.txt becomes
				// trace_wup_<yyyyMMddHHmmss>.log.
				String timeUp = String.format("%d%02d%02d%02d%02d%02d", new Object[] { Integer.valueOf(calendar.get(1)), Integer.valueOf(calendar.get(2) + 1), Integer.valueOf(calendar.get(5)), Integer.valueOf(calendar.get(11)), Integer.valueOf(calendar.get(12)), Integer.valueOf(calendar.get(13)) });
				String newName = mTraceFile.getAbsolutePath().replace(".txt", "_" + timeUp + ".log");
				File tmpFile = new File(newName);
				if (mTraceFile.exists()) {
					try {
						tmpFile.createNewFile();
						mTraceFile.renameTo(tmpFile);
					} catch (Exception e) {
						mTraceFile.delete();
						if (tmpFile.exists()) {
							tmpFile.delete();
						}
					}
				}
			}
			mTraceWriterFlag = false;
			mTraceFile = null;
		}
		
		/**
		 * Unlike the trace path, an oversized log file is deleted outright and its lines are lost;
		 * the next MSG_LOG_RAW creates a file with the same daily name.
		 */
		private void resetCurFileLog() {
			//关闭当前文件
			if (mLogWriter != null) {
				try {
					mLogWriter.close();
				} catch (IOException e) {
					w("QubeLog", e.getMessage());
				}
				mLogWriter = null;
				mLogCount = 0;
			}
			//删除当前文件及其信息
			if (mLogFile != null) {
				mLogFile.delete();
				mLogLength = 0;
			}
			mLogWriterFlag = false;
			mLogFile = null;
		}

		/**
		 * Trace files use the fixed name "wup", so one trace file is reused across days, while log
		 * files get "wup_" plus yyyyMMdd and change at midnight.
		 */
		private String getLogFileSubName(boolean isTraceFileName) {
			String subName = "wup";
			if(!isTraceFileName){
				Calendar calendar = Calendar.getInstance();
				String timeUp = String.format("%d%02d%02d", new Object[] { Integer.valueOf(calendar.get(1)), Integer.valueOf(calendar.get(2) + 1), Integer.valueOf(calendar.get(5)) });
				subName = subName + "_" + timeUp;
			}
			return subName;
		}

		/**
		 * Only names starting with "log" are checked, so trace files and renamed trace .log files
		 * are never removed here; age is measured from last modification.
		 */
		private void deletExpiredLogFile(File dir, long hasPassedTime) {
			if (dir != null && dir.exists()) {
				File[] files = dir.listFiles();
				if (files != null && files.length > 0) {
					int len = files.length;

					for (int i = 0; i < len; ++i) {
						File file = files[i];
						if (file.getName().startsWith("log")) {
							long now = System.currentTimeMillis();
							long lastModify = file.lastModified();
							if (now - lastModify > hasPassedTime) {
								file.delete();
							}
						}
					}
				}
			}

		}
	}

	/**
	 * Codes 3 and 4 also appear as bare literals in handleMessage and closeTraceLog, so
	 * renumbering these constants means changing those call sites too.
	 */
	private static final int MSG_LOG_RAW = 1;
	private static final int MSG_LOG_TRACE = 2;
	private static final int MSG_LOG_RELEASE_FILE=3; //标识释放当天的日志文件
	private static final int MSG_TRACE_RELEASE_FILE=4;//标识释放当天的trace文件
	private static final int MSG_DEL_EXPIRE_FILE=5; //标识删除过期的日志文件

	private QubeWupLog() {
	}

	public static void setLogFilterWord(String key) {
		mLogFilterWord = key;
	}

	/**
	 * Must be called before any logging reaches a file, since sendHandlerMsg needs mSDFilePath and
	 * getDataDir needs mPackageName.
	 */
	public static void init(Context context) {
		mPackageName = context.getPackageName();
		mSDFilePath = QubeWupFileUtil.getQubeSDPathForCompatible(context);
	}

	public static void i(String tag, String msg) {
		if (tag == null) {
			return;
		}

		if (msg == null) {
			return;
		}

		if (!QubeWupConstants.DEBUG_MODE && !mForceFileLog) {
			return;
		}

		if (mLogMode == LOG_LOGCAT || mLogMode == LOG_BOTH) {
			Log.i(tag, msg);
		}

		if (mLogMode == LOG_FILE || mLogMode == LOG_BOTH) {
			sendHandlerMsg("Info", tag, msg, false);
		}

	}

	public static void d(String tag, String msg) {
		if (tag == null) {
			return;
		}

		if (msg == null) {
			return;
		}

		if (!QubeWupConstants.DEBUG_MODE && !mForceFileLog) {
			return;
		}

		if (mLogMode == LOG_LOGCAT || mLogMode == LOG_BOTH) {
			Log.d(tag, msg);
		}

		if (mLogMode == LOG_FILE || mLogMode == LOG_BOTH) {
			sendHandlerMsg("Debug", tag, msg, false);
		}

	}

	public static void v(String tag, String msg) {
		if (tag == null) {
			return;
		}

		if (msg == null) {
			return;
		}

		if (!QubeWupConstants.DEBUG_MODE && !mForceFileLog) {
			return;
		}

		if (mLogMode == LOG_LOGCAT || mLogMode == LOG_BOTH) {
			Log.v(tag, msg);
		}

		if (mLogMode == LOG_FILE || mLogMode == LOG_BOTH) {
			sendHandlerMsg("Verbose", tag, msg, false);
		}

	}

	public static void w(String tag, String msg) {
		if (tag == null) {
			return;
		}

		if (msg == null) {
			return;
		}

		if (!QubeWupConstants.DEBUG_MODE && !mForceFileLog) {
			return;
		}

		if (mLogMode == LOG_LOGCAT || mLogMode == LOG_BOTH) {
			Log.w(tag, msg);
		}

		if (mLogMode == LOG_FILE || mLogMode == LOG_BOTH) {
			sendHandlerMsg("Warn", tag, msg, false);
		}

	}

	/**
	 * The file output records the stack of this method's caller, one line per frame, not the
	 * frames of tr; only logcat mode prints tr itself.
	 */
	public static void w(String tag, Throwable tr) {
		if (tr == null) {
			return;
		}

		if (!QubeWupConstants.DEBUG_MODE && !mForceFileLog) {
			return;
		}

		if (mLogMode == LOG_LOGCAT || mLogMode == LOG_BOTH) {
			tr.printStackTrace();
		}

		if (mLogMode == LOG_FILE || mLogMode == LOG_BOTH) {
			// 记录当前调用栈
			Throwable current = new Throwable();
			StackTraceElement[] elements = current.getStackTrace();
			int count = elements.length;

			for (int index = 0; index < count; ++index) {
				StackTraceElement element = elements[index];
				sendHandlerMsg("Warn", tag, "class:" + element.getClassName() + ";line:" + element.getLineNumber(), false);
			}
		}

	}

	public static void e(String tag, String msg) {
		if (tag == null) {
			return;
		}

		if (msg == null) {
			return;
		}

		if (!QubeWupConstants.DEBUG_MODE && !mForceFileLog) {
			return;
		}

		if (mLogMode == LOG_LOGCAT || mLogMode == LOG_BOTH) {
			Log.e(tag, msg);
		}

		if (mLogMode == LOG_FILE || mLogMode == LOG_BOTH) {
			sendHandlerMsg("Error", tag, msg, false);
		}

	}

	public static void e(String tag, Throwable tr) {
		if (tr == null) {
			return;
		}

		if (!QubeWupConstants.DEBUG_MODE && !mForceFileLog) {
			return;
		}

		if (mLogMode == LOG_LOGCAT || mLogMode == LOG_BOTH) {
			tr.printStackTrace();
		}

		if (mLogMode == LOG_FILE || mLogMode == LOG_BOTH) {
			// tr's own stack trace goes to the file as one entry, followed by one entry per frame
			// of the current call stack.
			StringWriter e = new StringWriter();
			PrintWriter writer = new PrintWriter(e);
			tr.printStackTrace(writer);
			sendHandlerMsg("Error", tag, e.toString(), false);
			// 记录当前调用栈
			Throwable current = new Throwable();
			StackTraceElement[] elements = current.getStackTrace();
			int count = elements.length;

			for (int index = 0; index < count; ++index) {
				StackTraceElement element = elements[index];
				sendHandlerMsg("Error", tag, "class:" + element.getClassName() + ";line:" + element.getLineNumber(), false);
			}
		}

	}

	/**
	 * trace跟踪。
	 * 
	 * @param traceModule
	 *            模块标识，未参与处理。
	 */
	public static void trace(int traceModule, String tag, String msg) {
		// The ini file is read before the null checks, so even a call with a null tag or message
		// can turn tracing on.
		if (!mTraceInit) {
			mTraceInit = true;
			readTraceLogParams();
		}

		if (tag == null) {
			return;
		}

		if (msg == null) {
			return;
		}

		// The "Trace" line goes to the ordinary log file under the same debug gate as the other
		// levels, independent of whether the trace channel is open.
		if ((QubeWupConstants.DEBUG_MODE || mForceFileLog) && (mLogMode == LOG_FILE || mLogMode == LOG_BOTH)) {
			sendHandlerMsg("Trace", tag, msg, false);
		}

		if (mTraceOpened) {
			// Trace lines carry the level TRACE_MODULE_NAME and go to the separate trace file
			// whatever the debug flags or log mode are.
			sendHandlerMsg(TRACE_MODULE_NAME, tag, msg, true);
		}

	}

	/**
	 * trace跟踪。
	 * 
	 * @param traceModule
	 *            模块标识，未参与处理。
	 */
	public static void trace(int traceModule, String tag, Throwable tr) {
		if (!mTraceInit) {
			mTraceInit = true;
			readTraceLogParams();
		}

		if (tag == null) {
			return;
		}

		if (tr == null) {
			return;
		}

		StringWriter strWriter = null;
		PrintWriter printWriter = null;
		String msg;

		try {
			strWriter = new StringWriter();
			printWriter = new PrintWriter(strWriter);
			tr.printStackTrace(printWriter);
			// If rendering the stack trace fails, the method returns and nothing is logged.
			msg = strWriter.toString();
		} catch (Exception e) {
			return;
		} finally {
			if (printWriter != null) {
				printWriter.close();
			}

			if (strWriter != null) {
				try {
					strWriter.close();
				} catch (IOException e) {
					w("QubeLog", e.getMessage());
				}
			}
		}

		if ((QubeWupConstants.DEBUG_MODE || mForceFileLog) && (mLogMode == LOG_FILE || mLogMode == LOG_BOTH)) {
			sendHandlerMsg("Trace", tag, msg, false);
		}

		if (mTraceOpened) {
			sendHandlerMsg(TRACE_MODULE_NAME, tag, msg, true);
		}

	}

	/**
	 * 打开WUP模块的trace跟踪。
	 * 
	 * @param durationTime
	 *            trace的跟踪时长(毫秒)
	 */
	public static void openTraceLog(long durationTime) {
		ArrayList<Integer> traceModules = new ArrayList<Integer>();
		traceModules.add(Integer.valueOf(TRACE_MODULE_WUP));
		// The ini file stores an expiry of one hour from now, while the in-memory expiry uses
		// durationTime, so after a restart readTraceLogParams restores the one-hour value.
		writeTraceLogParams(traceModules, 1);
		mTraceOpened = true;
		mTraceExpires = System.currentTimeMillis() + durationTime;
	}

	/**
	 * Removes the ini file first, then clears the in-memory flag under the lock.
	 */
	public static void closeTraceLog() {
		writeTraceLogParams(null, 0);
		synchronized(mLogLock) {
			mTraceOpened = false;
			mTraceExpires = 0;
			// The thread is stopped only when file logging is off, because otherwise the same
			// handler still serves ordinary log lines; a pending release may not run once quit is
			// called.
			if (mLogMode != LOG_FILE && mLogMode != LOG_BOTH) {
				if (mLogHandler != null) {
					try {
						mLogHandler.removeMessages(2);
						mLogHandler.sendEmptyMessage(MSG_TRACE_RELEASE_FILE);
						mLogThread.quit();
					} catch (Exception e) {
						w("TraceLog", e.getMessage());
					}

					mLogThread = null;
					mLogHandler = null;
				}

				mCalendar = null;
			}
		}
	}

	private static void sendHandlerMsg(String level, String tag, String msg, boolean isTrace) {
		// Lines are dropped silently until init has given a non-empty SD path.
		if (mSDFilePath == null || "".equals(mSDFilePath)) {
			return;
		}
		synchronized(mLogLock) {
			if (mCalendar == null) {
				mCalendar = Calendar.getInstance();
			} else {
				mCalendar.setTimeInMillis(System.currentTimeMillis());
			}

			// getLooper blocks until the new thread has prepared its looper; expired-file cleanup
			// is queued as the handler's first message.
			if (mLogHandler == null) {
				mLogThread = new HandlerThread("LogThread");
				mLogThread.start();
				if (mLogThread.getLooper() != null) {
					mLogHandler = new LogHandler(mLogThread.getLooper());
					mLogHandler.sendEmptyMessage(MSG_DEL_EXPIRE_FILE);
				}
			}

			// Gives lines such as "<yyyy-MM-dd HH:mm:ss:SSS> [thread-12] [INFO] tag —> msg"
			// followed by CRLF, with the id of the calling thread, not the log thread.
			StringBuilder builder = new StringBuilder();
			builder.append(formatTime(mCalendar)).append(" [");
			builder.append("thread-").append(Thread.currentThread().getId());
			builder.append("] ");
			builder.append("[").append(level.toUpperCase()).append("] ");
			builder.append(tag).append(" —> ").append(msg).append("\r\n");
			msg = builder.toString();
			// The filter is applied to the formatted text, so a filter word can match the
			// timestamp, level or tag as well as the message.
			if (mLogFilterWord == null || msg.contains(mLogFilterWord)) {
				if (mLogHandler == null) {
					return;
				}

				Message m = null;
				if (isTrace) {
					m = mLogHandler.obtainMessage(MSG_LOG_TRACE);
				} else {
					m = mLogHandler.obtainMessage(MSG_LOG_RAW);
				}

				m.obj = msg;
				mLogHandler.sendMessage(m);
			}
		}
	}

	/**
	 * The last field is milliseconds, separated by a colon rather than a dot.
	 */
	private static String formatTime(Calendar calendar) {
		return String.format("%d-%02d-%02d %02d:%02d:%02d:%03d", calendar.get(1), calendar.get(2) + 1, calendar.get(5), calendar.get(11), calendar.get(12), calendar.get(13), calendar.get(14));
	}

	/**
	 * 读取ini文件中的trace信息。信息无效或已过期时删除该文件。
	 */
	public static void readTraceLogParams() {
		// The ini file lives under the package's private data path, so it survives while the app's
		// data is kept.
		File file = new File(getDataDir(), WUP_TRACE_INI);
		if (file.exists()) {
			boolean error = false;
			QubeIniEditor editor = new QubeIniEditor();

			try {
				editor.load(file);
				String modules = editor.get("trace", "TraceModules");
				String expires = editor.get("trace", "TraceExpires");
				if (TextUtils.isEmpty(modules) || TextUtils.isEmpty(expires)) {
					error = true;
				} else {
					// A non-numeric expiry throws here and counts as an error, which deletes the
					// file.
					long expireTime = Long.parseLong(expires);
					if (expireTime <= System.currentTimeMillis()) {
						error = true;
					} else {
						// The module list is parsed only to check its format: a non-numeric entry
						// throws and deletes the file, and any valid list turns tracing on for all
						// modules.
						String[] values = modules.split(";");
						if (values != null && values.length > 0) {
							ArrayList<Integer> traceModules = new ArrayList<Integer>();
							int count = values.length;

							for (int index = 0; index < count; ++index) {
								String value = values[index];
								traceModules.add(Integer.valueOf(Integer.parseInt(value)));
							}

							mTraceOpened = true;
							mTraceExpires = expireTime;
						} else {
							error = true;
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				error = true;
			}

			if (error) {
				file.delete();
			}

		}
	}

	/**
	 * 将trace信息写入ini文件中。traceModules为空时删除该文件。
	 * 
	 * @param traceModules
	 *            trace的模块
	 * @param hours
	 *            有效时长(小时)
	 */
	public static void writeTraceLogParams(ArrayList<Integer> traceModules, int hours) {
		// A null or empty list deletes the ini file instead of writing one; closeTraceLog relies
		// on this to switch tracing off.
		if (traceModules != null && traceModules.size() > 0) {
			File dir = getDataDir();
			if (dir.exists() || dir.mkdirs()) {
				File file = new File(dir, WUP_TRACE_INI);
				if (!file.exists()) {
					try {
						if (!file.createNewFile()) {
							return;
						}
					} catch (IOException createError) {
						return;
					}
				}

				StringBuilder builder = new StringBuilder();
				int size = traceModules.size();

				for (int index = 0; index < size; ++index) {
					if (index != 0) {
						builder.append(";");
					}

					builder.append(traceModules.get(index));
				}

				// For example, hours = 1 gives now + 3,600,000 ms; the long literal keeps large
				// hour counts from overflowing int.
				long expireTime = System.currentTimeMillis() + hours * 3600000L;
				QubeIniEditor editor = new QubeIniEditor();

				try {
					editor.load(file);
					if (!editor.hasSection("trace")) {
						editor.addSection("trace");
					}

					editor.set("trace", "TraceModules", builder.toString());
					editor.set("trace", "TraceExpires", String.valueOf(expireTime));
					editor.save(file);
				} catch (Exception e) {
					// A file that fails to load or save is removed rather than left half-written.
					file.delete();
				}

			}
		} else {
			File file = new File(getDataDir(), WUP_TRACE_INI);
			if (file.exists()) {
				file.delete();
			}

		}
	}

	/**
	 * Renames every leftover trace_*.txt in the log directory to a timestamped .log, in the same
	 * way as restoreCurTraceLog, so a later trace session starts a new file.
	 */
	public static void prepareCurrentTraceLog() {
		File dirFile = getLogFileDirectory();
		File[] files = dirFile.listFiles();
		if (files != null && files.length > 0) {
			int count = files.length;

			for (int index = 0; index < count; ++index) {
				File curFile = files[index];
				if (curFile.getName().startsWith("trace_") && curFile.getName().endsWith(".txt")) {
					Calendar calendar = Calendar.getInstance();
					String timeUp = String.format("%d%02d%02d%02d%02d%02d", new Object[] { Integer.valueOf(calendar.get(1)), Integer.valueOf(calendar.get(2) + 1), Integer.valueOf(calendar.get(5)), Integer.valueOf(calendar.get(11)), Integer.valueOf(calendar.get(12)), Integer.valueOf(calendar.get(13)) });
					String newName = curFile.getAbsolutePath().replace(".txt", "_" + timeUp + ".log");
					File tmpFile = new File(newName);

					try {
						tmpFile.createNewFile();
						curFile.renameTo(tmpFile);
					} catch (Exception e) {
						curFile.delete();
						if (tmpFile.exists()) {
							tmpFile.delete();
						}
					}
				}
			}

		}
	}

	/**
	 * 获取日志创建目录
	 */
	private static File getLogFileDirectory() {
		// The directory is created on first use; if mSDFilePath is null, the path ends in the text
		// "null".
		String path = Environment.getExternalStorageDirectory().getAbsolutePath()
				+ File.separator + mSDFilePath;
		File dirFile = new File(path, "log");
		if (!dirFile.exists())
			dirFile.mkdirs();
		return dirFile;
	}

	private static File getDataDir() {
		// The path is built from the package name alone, so init must have run or the directory
		// becomes /data/data/null/files/data/.
		String dataDir = "/data/data/" + mPackageName + "/files/data/";
		File file = new File(dataDir);
		if (!file.exists()) {
			file.mkdirs();
		}

		return file;
	}
}
