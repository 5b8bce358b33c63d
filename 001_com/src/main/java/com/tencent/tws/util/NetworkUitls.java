package com.tencent.tws.util;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.util.ByteArrayBuffer;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tencent.tws.devicemanager.healthkit.utils.NetUtil;

import qrom.component.log.QRomLog;

/**
 * Network state (NetState, getNetState of NetUtil) and the HttpURLConnection helpers.
 */
public class NetworkUitls extends NetUtil {
	private static final String TAG = "NetworkUitls";

	public static boolean isNetConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static boolean isNetworkConnected() {
		return isNetConnected();
	}

	/** ConnectivityManager.TYPE_* of the active network, -1 when none. */
	public static int getNetworkType() {
		NetworkInfo info = getActiveNetworkInfo();
		return info == null ? -1 : info.getType();
	}

	/** An HttpURLConnection for strUrl with the method and timeouts; tries up to nTryTimes, null on failure. */
	public static HttpURLConnection createUrlCon(String strUrl, String method, int connectTimeout, int readTimeout, int nTryTimes) {
		for (int i = 0; i < nTryTimes; i++) {
			try {
				HttpURLConnection con = (HttpURLConnection) new URL(strUrl).openConnection();
				con.setRequestMethod(method);
				con.setConnectTimeout(connectTimeout);
				con.setReadTimeout(readTimeout);
				con.setDoInput(true);
				if ("POST".equals(method)) {
					con.setDoOutput(true);
					con.setUseCaches(false);
				}
				return con;
			} catch (Exception e) {
				QRomLog.e(TAG, "createUrlCon fail: " + e);
			}
		}
		return null;
	}

	public static boolean writeOnCon(HttpURLConnection con, String content) {
		OutputStream out = getOutStream(con);
		return out != null && writeOnOutStream(out, content.getBytes());
	}

	/** Reads the whole response body into buf. */
	public static boolean readFromCon(HttpURLConnection con, ByteArrayBuffer buf) {
		InputStream in = null;
		try {
			in = con.getInputStream();
			byte[] bytes = new byte[1024];
			int len;
			while ((len = in.read(bytes)) != -1) {
				buf.append(bytes, 0, len);
			}
			return true;
		} catch (Exception e) {
			QRomLog.e(TAG, "readFromCon fail: " + e);
			return false;
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (Exception e) {
			}
		}
	}

	public static OutputStream getOutStream(HttpURLConnection con) {
		try {
			return con.getOutputStream();
		} catch (Exception e) {
			QRomLog.e(TAG, "getOutStream fail: " + e);
			return null;
		}
	}

	public static boolean writeOnOutStream(OutputStream out, byte[] bytes) {
		return writeOnOutStream(out, bytes, 0, bytes.length);
	}

	public static boolean writeOnOutStream(OutputStream out, byte[] bytes, int offset, int len) {
		try {
			out.write(bytes, offset, len);
			out.flush();
			return true;
		} catch (Exception e) {
			QRomLog.e(TAG, "writeOnOutStream fail: " + e);
			return false;
		}
	}
}
