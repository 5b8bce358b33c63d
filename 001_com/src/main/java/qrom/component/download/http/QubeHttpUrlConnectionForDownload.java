package qrom.component.download.http;

import android.content.Context;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import tws.component.log.TwsLog;

/**
 * Opens the HTTP connection of a download task.
 */
public class QubeHttpUrlConnectionForDownload {
	private static final String TAG = "QubeHttpUrlConnectionForDownload";
	private final String mUrl;

	public QubeHttpUrlConnectionForDownload(String url) {
		mUrl = url;
	}

	/** Null when the address is bad or the connection cannot be opened. */
	public HttpURLConnection openRequestConnect(Context context) {
		try {
			return (HttpURLConnection) new URL(mUrl).openConnection();
		} catch (IOException | ClassCastException e) {
			TwsLog.w(TAG, "openRequestConnect " + mUrl + " : " + e);
			return null;
		}
	}
}
