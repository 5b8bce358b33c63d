package com.tencent.running.utils;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

/**
 * Downloads a file's bytes through a Volley queue, optionally through a FileCache.
 */
public class FileLoader {
	private final RequestQueue mRequestQueue;
	private final FileCache mCache;
	private boolean mUseCache = true;
	/** When false the listener is called on Volley's network thread instead of the main thread. */
	private boolean mMastRunMainThread = true;

	public interface FileCache {
		byte[] getData(String url);

		void putData(String url, byte[] data);
	}

	public interface FileListener extends Response.ErrorListener {
		void onResponse(FileContainer response, boolean isImmediate);
	}

	public static class FileContainer {
		private final String mUrl;
		private final byte[] mData;

		public FileContainer(String url, byte[] data) {
			mUrl = url;
			mData = data;
		}

		public String getUrl() {
			return mUrl;
		}

		public byte[] getData() {
			return mData;
		}
	}

	public FileLoader(RequestQueue queue, FileCache cache) {
		this(queue, cache, true);
	}

	public FileLoader(RequestQueue queue, FileCache cache, boolean mastRunMainThread) {
		mRequestQueue = queue;
		mCache = cache;
		mMastRunMainThread = mastRunMainThread;
	}

	public void setUseCache(boolean useCache) {
		mUseCache = useCache;
	}

	public void setmMastRunMainThread(boolean mastRunMainThread) {
		mMastRunMainThread = mastRunMainThread;
	}

	public void get(final String url, final FileListener listener) {
		if (mUseCache && mCache != null) {
			byte[] cached = mCache.getData(url);
			if (cached != null) {
				listener.onResponse(new FileContainer(url, cached), true);
				return;
			}
		}
		mRequestQueue.add(new Request<byte[]>(Request.Method.GET, url, listener) {
			@Override
			protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
				if (mUseCache && mCache != null) {
					mCache.putData(url, response.data);
				}
				if (!mMastRunMainThread) {
					listener.onResponse(new FileContainer(url, response.data), false);
				}
				return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
			}

			@Override
			protected void deliverResponse(byte[] data) {
				if (mMastRunMainThread) {
					listener.onResponse(new FileContainer(url, data), false);
				}
			}
		});
	}
}
