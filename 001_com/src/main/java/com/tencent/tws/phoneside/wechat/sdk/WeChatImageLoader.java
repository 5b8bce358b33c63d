package com.tencent.tws.phoneside.wechat.sdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import qrom.component.log.QRomLog;

/**
 * Loads a contact's avatar image from its URL.
 */
public class WeChatImageLoader {
	private static final String TAG = "WeChatImageLoader";

	/** The image at url, or null when it cannot be loaded. */
	public static Bitmap loadBitmap(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			InputStream in = conn.getInputStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			QRomLog.e(TAG, "loadBitmap " + url + ": " + e.getMessage());
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
