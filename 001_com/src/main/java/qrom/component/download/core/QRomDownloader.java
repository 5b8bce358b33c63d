/*
 * Runs one download worker on its own thread: it requests a byte range of a task's file over HTTP,
 * writes what it reads into the task, and reports progress, completion and failure back to the
 * task. start() resets the per-run state and spawns a thread whose run() loops over requests.
 * initConnection builds each request with a Range header taken from the shared section. Bad
 * response codes go to handleResponseCode and exceptions go to handleException, and either one can
 * ask the loop to reissue the request or to stop. When the section end is unknown, the first
 * response's length is handed to the task before the body is read by one of the two readers. Flags
 * such as the temporary-cancel flag are polled by the loop and may be set from other callers, and
 * each break out of the loop is preceded by notifyThreadQuit.
 */
package qrom.component.download.core;

import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import qrom.component.download.QRomDownloadData;
import qrom.component.download.http.BaseApnInfo;
import qrom.component.download.http.QubeHttpUrlConnectionForDownload;
import qrom.component.download.util.BaseHelper;

import tws.component.log.TwsLog;

/**
 * 执行网络请求，更新下载进度
 * 
 */
class QRomDownloader implements Runnable {

	private static final String TAG = "QRomDownloader";

	/**
	 * Both timeouts are in milliseconds, so 30 seconds each.
	 */
	private static final int CONNECT_TIMEOUT = 30000;
	private static final int READ_TIMEOUT = 30000;
	/**
	 * Counted per start(); after 10 followed redirects, a further 3xx falls through to failure.
	 */
	private static final int MAX_REDIRECT_TIMES = 10;
	/**
	 * handleException retries while mRetryTimes < 5, so a run gets at most five retries, each
	 * after a 5 second pause.
	 */
	private static final int MAX_RETRY_TIMES = 5;
	private static final String ACCEPT = "application/vnd.wap.xhtml+xml,application/xml,text/vnd.wap.wml,text/html,application/xhtml+xml,"
			+ "image/jpeg;q=0.5,image/png;q=0.5,image/gif;q=0.5,image/*;q=0.6,video/*,audio/*,*/*;q=0.6";
	private static final int BUFFER_SIZE = 8 * 1024;

	/**
	 * Selects the verb used by getMethodName; HEAD is used only after a 413 on a section of
	 * unknown size.
	 */
	private static final byte METHOD_GET = 0;
	private static final byte METHOD_HEAD = 1;
	/**
	 * Handler results: RET_CONTINUE makes run() issue a new request, and RET_RETURN makes it quit
	 * the thread.
	 */
	private static final int RET_CONTINUE = 1;
	private static final int RET_RETURN = 2;

	/**
	 * On WAP each request covers at most 1 MiB, e.g. current 0 and end 3000000 give
	 * "bytes=0-1048575".
	 */
	private static final int WAP_REQUEST_SIZE = 1024 * 1024; // wap网络请求大小
	/**
	 * Captures first byte, last byte and total (or *) from a header such as "bytes 0-999/5000".
	 */
	private static final Pattern CONTENT_RANGE_PATTERN = Pattern
			.compile("[^\\d]*(\\d+)\\-(\\d+)\\/(\\d+|\\*)");
	private byte mRequestMethod = METHOD_GET;
	private int mRedirectTimes = 0;
	private int mRetryTimes = 0;
	/** 是否已经下载完成 */
	private boolean mIsFinished = false;
	/** 是否已出错 */
	private boolean mIsFailed = false;
	/**
	 * True from start() until notifyThreadQuit.
	 */
	private boolean mIsRuning = false;
	/** 是否已经开始 */
	private boolean mStartedOnce = false;
	/** 是否已经暂停 */
	private boolean mIsTemporaryCanceled = false;
	private QRomDownloadTask mTask;
	/**
	 * Shared with the task; this worker advances mCurrentPos after each accepted write.
	 */
	private QRomDownloadSection mSection;
	private Context mContext;

	public QRomDownloader(Context context, QRomDownloadTask task,
			QRomDownloadSection section) {
		mTask = task;
		mSection = section;
		mContext = context;
	}

	public void setSection(QRomDownloadSection section) {
		mSection = section;
	}

	public boolean isFinished() {
		return mIsFinished;
	}

	public boolean isFailed() {
		return mIsFailed;
	}

	public boolean isStartedOnce() {
		return mStartedOnce;
	}

	/**
	 * Resets counters and flags so each start is a fresh attempt, while the section keeps its
	 * position so reading resumes at mCurrentPos.
	 */
	public void start() {
		mRequestMethod = METHOD_GET;
		mRedirectTimes = 0;
		mRetryTimes = 0;
		mIsFinished = false;
		mIsFailed = false;
		mIsTemporaryCanceled = false;
		mStartedOnce = true;
		mIsRuning = true;
		new Thread(this).start();
	}

	/**
	 * Reports range support only when Content-Range is present and its first byte is 0: "bytes
	 * 0-999/1000" gives true, while "bytes 500-999/1000" or no header gives false. An unparsable
	 * first number leaves start at 0.
	 */
	private boolean isSupportResume(HttpURLConnection conn) {
		String contentRange = conn.getHeaderField("Content-Range");
		if (contentRange != null) {
			Matcher m = CONTENT_RANGE_PATTERN.matcher(contentRange);
			if (m.find()) {
				long start = 0;
				try {
					start = Long.parseLong(m.group(1));
				} catch (NumberFormatException e) {
				}
				return start == 0;
			}
		}
		return false;
	}

	/**
	 * Sets the flag that the read loops and run() poll; only setting it is logged.
	 */
	public void reqTemporaryCancel(boolean isTemporaryCancel) {
		if (isTemporaryCancel) {
			TwsLog.i(TAG, "kytag Temporary Cancel taskid="
					+ mTask.getDownloadData().getId() + " downloaderNum="
					+ mTask.getDownloaderNum() + " thread id ="
					+ Thread.currentThread().getId());
		}
		mIsTemporaryCanceled = isTemporaryCancel;
	}

	public boolean isTemporaryCanceled() {
		return mIsTemporaryCanceled;
	}

	public void notifyThreadQuit() {
		TwsLog.i(TAG, "kytag taskid=" + mTask.getDownloadData().getId()
				+ " downloaderNum=" + mTask.getDownloaderNum()
				+ " thread quit id =" + Thread.currentThread().getId()
				+ " mIsFailed=" + mIsFailed + " mIsFinished=" + mIsFinished
				+ "mIsTemporaryCanceled=" + mIsTemporaryCanceled);
		// When temporarily cancelled, the recycle callback is skipped, so a paused worker is not
		// handed back to the task.
		mIsRuning = false;
		if (!mIsTemporaryCanceled) {
			mTask.notifyThreadRecycle(this, false);
		}
	}

	public boolean isThreadRunning() {
		return mIsRuning;
	}

	@Override
	public void run() {
		Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
		TwsLog.d(TAG, "working for: " + mTask.getDownloadData().getUrl());
		TwsLog.i(TAG, "kytag start taskid=" + mTask.getDownloadData().getId()
				+ " downloaderNum=" + mTask.getDownloaderNum()
				+ " thread id =" + Thread.currentThread().getId());
		// Each pass opens a fresh connection; a continue re-requests with whatever URL, method or
		// retry count the handlers just changed.
		while (true) {
			InputStream in = null;
			HttpURLConnection conn = null;
			try {
				conn = initConnection();
				if (conn == null) {
					TwsLog.e(TAG, "urlConnection init error");
					mIsFailed = true;
					mTask.checkFailed(QRomDownloadData.ERROR_CODE_UNKNOWN, 0);
					TwsLog.i(TAG, "kytag quit 1 taskid="
							+ mTask.getDownloadData().getId() + " downloaderNum="
							+ mTask.getDownloaderNum() + " quit thread id ="
							+ Thread.currentThread().getId());
					notifyThreadQuit();
					break;
				}
				conn.connect();
				// handle response
				int responseCode = conn.getResponseCode();
				// Only 200 and 206 go straight on to the body; any other code is routed through
				// handleResponseCode.
				if (responseCode != HttpURLConnection.HTTP_OK
						&& responseCode != HttpURLConnection.HTTP_PARTIAL) {
					TwsLog.w(TAG, "response code: " + responseCode
							+ ", request method: " + getMethodName());
					int retCode = handleResponseCode(responseCode, conn);
					if (retCode == RET_CONTINUE) {
						continue;
					} else if (retCode == RET_RETURN) {
						TwsLog.i(TAG, "kytag quit 2 taskid="
								+ mTask.getDownloadData().getId()
								+ " downloaderNum=" + mTask.getDownloaderNum()
								+ " quit thread id ="
								+ Thread.currentThread().getId());
						notifyThreadQuit();
						break;
					}
				}
				// 请求部分内容，初始化文件大小、是否断点续传等
				if (mSection.mEndPos == QRomDownloadTask.UNKNOWN_END) {
					int contentLength = conn.getContentLength();
					TwsLog.i(TAG, "urlConnection response length: "
							+ contentLength);
					if (contentLength > 0) {
						// 支持多线程下载
						boolean supportResume = false;
						// Resume support is probed only for multi-thread tasks; otherwise false is
						// reported.
						if (mTask.isMultiThread()) {
							supportResume = isSupportResume(conn);
						}
						mTask.onDetectRequestFinished(contentLength,
								supportResume);
						// HEAD请求已取得文件大小，重新发起GET请求数据
						if (mRequestMethod == METHOD_HEAD) {
							mRequestMethod = METHOD_GET;
							continue;
						}
					}
				}
				in = conn.getInputStream();
				// Chooses the reader by whether the section end is known at this point.
				if (mSection.mEndPos == QRomDownloadTask.UNKNOWN_END) {
					downloadNoContentLength(in);
				} else {
					downloadHasContentLength(in);
				}
				// If none of these flags is set, the stream ended before the section was complete,
				// so the loop requests the remaining bytes.
				if (mIsTemporaryCanceled || mTask.isCancelled()
						|| mTask.isFailed() || mIsFailed || mIsFinished) {
					TwsLog.i(TAG, "kytag quit 3 taskid="
							+ mTask.getDownloadData().getId() + " downloaderNum="
							+ mTask.getDownloaderNum() + " quit thread id ="
							+ Thread.currentThread().getId());
					notifyThreadQuit();
					break;
				}
			} catch (Exception e) {
				// Cancellation is checked first, so an exception caused by stopping is neither
				// retried nor passed to handleException.
				e.printStackTrace();
				if (mIsTemporaryCanceled || mTask.isCancelled()
						|| mTask.isFailed()) {
					mIsFailed = true;
					TwsLog.i(TAG, "kytag quit 4 taskid="
							+ mTask.getDownloadData().getId() + " downloaderNum="
							+ mTask.getDownloaderNum() + " quit thread id ="
							+ Thread.currentThread().getId());
					notifyThreadQuit();
					break;
				}
				int errorCode = handleException(e, conn);
				if (errorCode == RET_CONTINUE) {
					continue;
				} else if (errorCode == RET_RETURN) {
					mIsFailed = true;
					TwsLog.i(TAG, "kytag nospace quit 5 taskid="
							+ mTask.getDownloadData().getId() + " downloaderNum="
							+ mTask.getDownloaderNum() + " quit thread id ="
							+ Thread.currentThread().getId());
					notifyThreadQuit();
					break;
				}
			} finally {
				// Runs on every pass, including continue and break, so no connection outlives its
				// iteration.
				if (in != null) {
					try {
						in.close();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
				if (conn != null) {
					conn.disconnect();
				}
			}
		}
	}

	/**
	 * Shared by all instances and built once, using the first caller's context.
	 */
	private static String USER_AGENT = null;

	/**
	 * Builds a browser-style agent from the Android release, model, build display string and
	 * screen size, e.g. "... Build/XYZ;1080*1920)". When no display is available the size is 0*0.
	 */
	private String getUserAgent() {
		if (USER_AGENT == null) {
			StringBuilder buf = new StringBuilder();
			buf.append("MQQBrowser").append('/').append("4.2");
			buf.append(" ").append('(').append("Linux").append(';').append(' ')
					.append("U").append(';').append(' ').append(
							Build.VERSION.RELEASE).append(';').append(' ')
					.append("zh-cn").append(';').append(' ');
			buf.append(Build.MODEL);
			buf.append(" ").append("Build").append('/').append(Build.DISPLAY)
					.append(';');
			int w = 0;
			int h = 0;
			WindowManager wm = (WindowManager) mContext
					.getSystemService(Context.WINDOW_SERVICE);
			if (wm != null) {
				DisplayMetrics dm = new DisplayMetrics();
				Display display = wm.getDefaultDisplay();
				if (display != null) {
					wm.getDefaultDisplay().getMetrics(dm);
					w = dm.widthPixels;
					h = dm.heightPixels;
				}
			}
			buf.append(w).append('*').append(h).append(')');
			USER_AGENT = buf.toString();
		}
		return USER_AGENT;
	}

	/**
	 * Returns null on any exception, which run() treats as an init error and fails the task.
	 */
	public HttpURLConnection initConnection() {
		HttpURLConnection urlConnection = null;
		try {
			QubeHttpUrlConnectionForDownload qubeHttpUrlConnection = new QubeHttpUrlConnectionForDownload(
					mTask.getUrl());
			urlConnection = qubeHttpUrlConnection
					.openRequestConnect(mContext);
			if (urlConnection == null) {
				TwsLog.w(TAG, "openRequestConnect is failed");
				return null;
			}
			urlConnection.setRequestMethod(getMethodName());
			urlConnection.setConnectTimeout(CONNECT_TIMEOUT);
			urlConnection.setReadTimeout(READ_TIMEOUT);
			// Redirects are followed manually so that each Location updates the task URL and
			// counts toward the redirect limit.
			urlConnection.setInstanceFollowRedirects(false);
			urlConnection.setRequestProperty("Accept", ACCEPT);
			urlConnection.setRequestProperty("User-Agent", getUserAgent());
			// Identity encoding keeps received bytes equal to file bytes, which the offset
			// arithmetic relies on.
			urlConnection.setRequestProperty("Accept-Encoding", "identity");
			if (mTask.isMultiThread()) {
				// With an unknown end, a Range header is sent only while fewer than three retries
				// have happened; later retries send a plain request.
				if (mSection.mEndPos != QRomDownloadTask.UNKNOWN_END
						|| (mSection.mEndPos == QRomDownloadTask.UNKNOWN_END && mRetryTimes < 3)) {
					String range;
					// A known end not yet passed gives a closed range; otherwise the range is
					// open-ended from the current position.
					if (mSection.mEndPos != QRomDownloadTask.UNKNOWN_END
							&& mSection.mCurrentPos < mSection.mEndPos) {
						// wap网络下分段请求
						if (BaseApnInfo.getApnType() == BaseApnInfo.TYPE_WAP) {
							long end = mSection.mCurrentPos + WAP_REQUEST_SIZE
									- 1;
							// Clamps the WAP chunk so it never runs past the section end.
							if (end > mSection.mEndPos) {
								end = mSection.mEndPos;
							}
							range = "bytes=" + mSection.mCurrentPos + "-" + end;
						} else {
							range = "bytes=" + mSection.mCurrentPos + "-"
									+ mSection.mEndPos;
						}
					} else {
						range = "bytes=" + mSection.mCurrentPos + "-";
					}
					urlConnection.setRequestProperty("Range", range);
					TwsLog.i(TAG, "request range is: " + range);

				} else {
					TwsLog.w(TAG, "request not set range");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			urlConnection = null;
		}
		return urlConnection;
	}

	private String getMethodName() {
		return mRequestMethod == METHOD_GET ? "GET" : "HEAD";
	}

	/**
	 * 处理response code，返回一个标识值
	 * 
	 * @param responseCode
	 * @param conn
	 * @return 如果是重定向，返回RET_CONTINUE
	 */
	private int handleResponseCode(int responseCode, HttpURLConnection conn) {
		// A 3xx response with a Location header switches the task URL and retries; a missing
		// header or the redirect limit leads to failure below.
		if (responseCode >= 300 && responseCode <= 307) { // 重定向
			if (mRedirectTimes < MAX_REDIRECT_TIMES) {
				String newUrl = conn.getHeaderField("Location");
				if (newUrl != null) {
					TwsLog.d(TAG, "old url: " + mTask.getUrl());
					mTask.setUrl(newUrl);
					TwsLog.d(TAG, "redirect to: " + newUrl);
					mRedirectTimes++;
					TwsLog.d(TAG, "redirect times: " + mRedirectTimes);
					return RET_CONTINUE;
				}
			}
		} else if (responseCode == 416) { // Request Range Not Satisfiable
			// A 416 with the position already past the end means the section is complete, so it is
			// reported finished instead of failed.
			if (mSection.mEndPos > 0 && mSection.mCurrentPos > mSection.mEndPos) {
				mIsFinished = true;
				mTask.checkFinished();
				return RET_RETURN;
			}
		} else if (responseCode == 413 && mSection.mEndPos == QRomDownloadTask.UNKNOWN_END
				&& mRequestMethod == METHOD_GET) {
			// 请求实体太大，重新发起head请求，获取文件大小
			mRequestMethod = METHOD_HEAD;
			return RET_CONTINUE;
		}
		// Any other code is logged and fails the task, with the error type depending on whether
		// the APN is WAP.
		printLog(conn);
		mIsFailed = true;
		if (BaseApnInfo.getApnType() == BaseApnInfo.TYPE_WAP) { // wap转http失败
			mTask.checkFailed(QRomDownloadData.ERROR_CODE_WAP, responseCode);
		} else {
			mTask.checkFailed(QRomDownloadData.ERROR_CODE_NETWORK, responseCode);
		}
		return RET_RETURN;
	}

	/**
	 * ConnectException is tested before SocketException because it is a subclass. A loopback host
	 * or a missing network fails at once; other errors are retried.
	 */
	private int handleException(Exception e, HttpURLConnection conn) {
		int errorCode = 0;
		int errorType = QRomDownloadData.ERROR_CODE_NETWORK;
		if (e instanceof ConnectException) {
			if (is127Exception()) {
				mIsFailed = true;
				mTask.checkFailed(QRomDownloadData.ERROR_CODE_127, 0);
				return RET_RETURN;
			}
			if (!BaseHelper.isNetWorkConnected(mContext)) {
				mIsFailed = true;
				mTask.checkFailed(QRomDownloadData.ERROR_CODE_NETWORK, 0);
				return RET_RETURN;
			}
			errorType = QRomDownloadData.ERROR_CODE_UNKNOWN;
		} else if (e instanceof SocketException) {
			errorCode = QRomDownloadData.RESPONSE_CODE_SOCKET_ERROR;
		} else if (e instanceof SocketTimeoutException) {
			errorCode = QRomDownloadData.RESPONSE_CODE_SOCKET_TIMEOUT;
		} else {
			// 存储空间不足
			if (e instanceof IOException
					&& BaseHelper.getSdcardFreeSpace() < BUFFER_SIZE) {
				mIsFailed = true;
				mTask.checkFailed(QRomDownloadData.ERROR_CODE_SDCARD_NO_SPACE, 0);
				return RET_RETURN;
			}
			errorType = QRomDownloadData.ERROR_CODE_UNKNOWN;
		}
		printLog(conn);
		// mRetryTimes runs from 0 to 5, so the sixth failure in a run is final.
		if (mRetryTimes >= MAX_RETRY_TIMES) {
			mIsFailed = true;
			mTask.checkFailed(errorType, errorCode);
			return RET_RETURN;
		}
		try {
			Thread.sleep(5 * 1000);
		} catch (InterruptedException ie) {
			ie.printStackTrace();
		}
		// A cancel during the pause stops the thread without reporting a failure.
		if (mIsTemporaryCanceled || mTask.isCancelled() || mTask.isFailed()) {
			return RET_RETURN;
		}
		mRetryTimes++;
		TwsLog.i(TAG, "retry times: " + mRetryTimes);
		return RET_CONTINUE;
	}

	private void downloadHasContentLength(InputStream in) throws IOException {
		byte[] buffer = new byte[BUFFER_SIZE];
		while (!mIsTemporaryCanceled && !mTask.isCancelled()
				&& !mTask.isFailed() && !mIsFailed && !mIsFinished) {
			int length = in.read(buffer);
			if (length <= 0) {
				break;
			}
			// 有可能对方服务器没有按照我们要求的字节返回
			int newlen = (int) (mSection.mEndPos + 1 - mSection.mCurrentPos);
			int writeLen = length > newlen ? newlen : length;
			// If the write returns false, the position stays put and the next read is written at
			// the same offset.
			if (mTask.writeDataFromNet(mSection.mCurrentPos, buffer, writeLen)) {
				mSection.mCurrentPos += writeLen;
			}
			// With nothing left (end + 1 - position == 0), the section is marked finished and the
			// task is asked to check completion.
			if ((mSection.mEndPos + 1 - mSection.mCurrentPos) > 0) {
				mTask.updateProgress();
			} else {
				mIsFinished = true;
				mTask.checkFinished();
			}
		}
	}

	/**
	 * Reads to end of stream, then takes the final position as both downloaded and total size.
	 */
	private void downloadNoContentLength(InputStream in) throws IOException {
		byte[] buffer = new byte[BUFFER_SIZE];
		int length = -1;
		while (!mIsTemporaryCanceled && !mTask.isCancelled()
				&& !mTask.isFailed() && (length = in.read(buffer)) > 0) {
			if (!mTask.writeDataFromNet(mSection.mCurrentPos, buffer, length)) {
				// Surfacing the write failure as an IOException lets handleException report lack
				// of storage or schedule a retry.
				throw new IOException("write data failed");
			}
			mSection.mCurrentPos += length;
		}
		// A cancelled or failed task must not be marked finished, so sizes are left untouched.
		if (mIsTemporaryCanceled || mTask.isCancelled() || mTask.isFailed()) {
			return;
		}
		mTask.getDownloadData().setDownloadedSize(mSection.mCurrentPos);
		mTask.getDownloadData().setTotalSize(mSection.mCurrentPos);
		mIsFinished = true;
		mTask.checkFinished();
	}

	/**
	 * 检测代理拦截
	 * 
	 * @return
	 */
	private boolean is127Exception() {
		try {
			String aimHost = mTask.getDownloadData().getHostName();
			String host = InetAddress.getByName(aimHost).getHostAddress();
			if ("127.0.0.1".equals(host)) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Diagnostic only: it logs the host's address and every response header, and ignores any
	 * error.
	 */
	private void printLog(HttpURLConnection conn) {

		try {
			String aimHost = mTask.getDownloadData().getHostName();
			String host = InetAddress.getByName(aimHost).getHostAddress();
			TwsLog.d(TAG, "host name: " + aimHost + ", host ip: " + host);
		} catch (Exception e) {
		}
		try {
			TwsLog.i(TAG, "------ server response start ------");
			Set<String> keys = conn.getHeaderFields().keySet();
			for (String key : keys) {
				TwsLog.i(TAG, key + ": " + conn.getHeaderField(key));
			}
			TwsLog.i(TAG, "------ server response end ------");
		} catch (Exception e) {
		}
	}
}
