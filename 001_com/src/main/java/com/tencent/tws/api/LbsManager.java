/*
 * Gives apps one entry point for location and weather requests to every installed service that
 * answers LBS_SERVICE_ACTION. Each request becomes a Task that TaskChannelManager queues on its
 * own handler thread, binds each matching service, sends through the ILbsApiService binder and
 * retries with growing delays. A service that accepts a request returns a request id; the listener
 * is parked in a static map under that id until a result broadcast reaches LbsBroadcastReceive,
 * which calls it once and removes it. Weather results are cached per city for two hours, seeded
 * from another package's shared preferences, and successful location results are cached for
 * LBSdelayTimes; all of this state is static and shared process-wide.
 */
package com.tencent.tws.api;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.tws.gdevicemanager.AppConstants;

import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * LbsManager is to provide location based service interface for watch side
 * applications
 */

public class LbsManager {

	/**
	 * log tag
	 */
	private static final String TAG = "LbsManager";

	/**
	 * action for LbsService that acts with API AIDL
	 */
	public static final String LBS_SERVICE_ACTION = "com.tencent.tws.commnbusiness.LBSService";

	/**
	 * Created once by getInstance with the first context passed; contexts given in later calls are
	 * ignored.
	 */
	private static LbsManager mInstance;
	/**
	 * Used for the content resolver, the caller's package name sent with every task, and the
	 * application context that TaskChannelManager keeps.
	 */
	private final Context mContext;

	/**
	 * cached location result
	 */
	private static LBSLocationResult mLocalReserveResult;

	/**
	 * callback interface for get location info
	 */
	public interface LbsLocationListener {
		/**
		 * callback
		 * 
		 * @param resultCode
		 *            result
		 * @param oResult
		 *            success request
		 */
		public void onReceiveLbsLocation(int resultCode,
				LBSLocationResult oResult);
	}

	/**
	 * Notified from LbsBroadcastReceive when a LOCAL_WEATHERINFO_CHANGED broadcast arrives and is
	 * not consumed by changeFlag.
	 */
	public interface WeatherChangeListener {
		public void onWeatherInfoChange(boolean success,
				LBSWeatherResult oResult);
	}

	/**
	 * Single static slot, so registering a second listener replaces the first.
	 */
	private static WeatherChangeListener mWeatherChangeListener;

	/**
	 * callback interface for get weather info by city
	 */
	public interface LbsWeatherListener {
		/**
		 * callback
		 * 
		 * @param resultCode
		 *            result
		 * @param oResult
		 *            success request
		 */
		public void onReceiveLbsWeather(int resultCode,
				final LBSWeatherResult oResult);
	}

	/**
	 * Wraps the caller's listener for current-location weather requests; on success it stores the
	 * result in the weather provider, and on failure it may substitute the cached record for
	 * mLocalPosition. The receiver tests for this type, so its results skip the per-city cache
	 * there.
	 */
	private class LbsWeatherListenerNew implements LbsWeatherListener {
		private LbsWeatherListener inner;

		public LbsWeatherListenerNew(LbsWeatherListener inner) {
			this.inner = inner;
		}

		@Override
		public void onReceiveLbsWeather(int resultCode,
				final LBSWeatherResult oResult) {
			int resultCodes = resultCode;
			LBSWeatherResult oResults = oResult;

			if (resultCode == 0) {
				// Makes the next LOCAL_WEATHERINFO_CHANGED broadcast be swallowed once instead of
				// reaching mWeatherChangeListener.
				changeFlag = true;
				LBSWeatherResult temp = oResults;
				if (temp == null) {
					Log.d(TAG, "on ReceiveLbsWeather Result is null");
				}
				// Returns null for a null result or null info array, in which case no provider row
				// is written.
				WeatherInfoCacher mTemp = WeatherInfoCacher
						.WeatherResultToCacheWeatherInfo(oResults);
				if (mTemp != null) {
					ContentValues value = new ContentValues();
					value.put("city", mTemp.mPosition);
					value.put("storeTime", mTemp.mStoreTime);
					value.put("weatherinfo", mTemp.mWeatherResult);
					// Row holds the first day's city name, the store time as decimal milliseconds
					// and the JSON built by WeatherResultToCacheWeatherInfo.
					mContext.getContentResolver().insert(WEATHER_PROVIDER_URI,
							value);
					Log.d(TAG, "update contentprovider value is ok");
				}
				Log.d(TAG, "cache locale weather now + " + mLocalPosition);
			} else {
				Log.d(TAG, "i come here");
				// The fallback only looks at the record for mLocalPosition, which fetchWeatherInfo
				// may have just loaded from preferences; with no record the failure is passed
				// through unchanged.
				if (null != mLBSWeatherRecord.get(mLocalPosition)) {

					// Midnight is found by subtracting hours, minutes and seconds, so the
					// sub-second part stays: at 14:05:30.250 the value of today is 00:00:00.250 of
					// the same day.
					long now = System.currentTimeMillis();
					long restoretime = mLBSWeatherRecord.get(mLocalPosition).mRestoreTime;
					Calendar time = Calendar.getInstance();
					time.setTimeInMillis(now);
					int hour = time.get(Calendar.HOUR_OF_DAY);
					int minute = time.get(Calendar.MINUTE);
					int second = time.get(Calendar.SECOND);
					// start of the current day
					long today = now - hour * 60 * 60 * 1000
							- minute * 60 * 1000 - second * 1000;
					// True from 08:31 to 08:59 and from 10:00 on; at those times only a record
					// stored earlier today is used, reported as code 0. Example: at 11:00 a record
					// stored at 07:00 is returned with 0, while one from yesterday leaves the
					// failure as it came.
					if ((hour == 8 && minute > 30) || hour > 9) {
						if (restoretime >= today && restoretime < now) {
							oResults = mLBSWeatherRecord.get(mLocalPosition).mRecord;
							resultCodes = 0;
							Log.d(TAG, "get cache 8:30 before");
						}
					} else {
						// Before the cutoff a record from yesterday is returned with code 16; the
						// check below runs after it, so a record from earlier today overrides that
						// with code 0.
						if (restoretime >= today - 24 * 60 * 60 * 1000
								&& restoretime < today) {
							oResults = mLBSWeatherRecord.get(mLocalPosition).mRecord;
							resultCodes = 16;
							Log.d(TAG, "get yesterday data");
						}
						if (restoretime >= today && restoretime < now) {
							oResults = mLBSWeatherRecord.get(mLocalPosition).mRecord;
							resultCodes = 0;
							Log.d(TAG, "get today early data");
						}
					}
				}
			}

			// Caller receives either the service's code and result or the cached substitute chosen
			// above.
			inner.onReceiveLbsWeather(resultCodes, oResults);

		}

	}

	/**
	 * Request id to listener; LocationTask.send adds an entry when the service accepts, and the
	 * receiver removes it after the one callback. Access is synchronized on the map itself.
	 */
	private static Map<Long, LbsLocationListener> mLocationListenerMaps = new HashMap<Long, LbsLocationListener>();
	/**
	 * Same scheme for weather requests, filled by WeatherTask.send.
	 */
	private static Map<Long, LbsWeatherListener> mWeatherListenerMaps = new HashMap<Long, LbsWeatherListener>();
	/**
	 * Validity period for cache entries, 2 × 3,600,000 = 7,200,000 ms, read by isCacheVaild.
	 */
	private static long WeatherDelayTimes = 2 * 60 * 60 * 1000;
	private long weatherDelayTimes = 2 * 60 * 60 * 1000;

	/**
	 * Stays "NONE" until fetchWeatherInfo finds a city in preferences; it is the cache key for
	 * current-location weather.
	 */
	private static String mLocalPosition = "NONE";
	/**
	 * One-shot flag shared between LbsWeatherListenerNew and the receiver's
	 * LOCAL_WEATHERINFO_CHANGED branch.
	 */
	private static boolean changeFlag = false;

	public void registerLocalWeatherChangerListener(WeatherChangeListener listener) {
		mWeatherChangeListener = listener;
	}

	public void unRegisterLocalWeatherChangerListener() {
		mWeatherChangeListener = null;
	}

	/**
	 * Cache entry for one city; validity is judged from mRestoreTime and the static
	 * WeatherDelayTimes only.
	 */
	private static class cacheWeatherInfo {
		public String mPosition;
		public LBSWeatherResult mRecord;
		public long mRestoreTime;
		public long mLivingTime;

		public cacheWeatherInfo(String position, long restoreTime, long livingTime, LBSWeatherResult record) {
			mPosition = position;
			mRestoreTime = restoreTime;
			mLivingTime = livingTime;
			mRecord = record;
		}

		/**
		 * Valid while now is before restore time plus two hours, e.g. stored at 10:00 means valid
		 * until just before 12:00; a restore time of -1 is always expired.
		 */
		boolean isCacheVaild() {
			if (System.currentTimeMillis() < (mRestoreTime + WeatherDelayTimes))
				return true;
			else
				return false;

		}
	}

	/**
	 * City name to cache entry; written from the public request methods and from the broadcast
	 * receiver, which may run on different threads.
	 */
	private static ConcurrentHashMap<String, cacheWeatherInfo> mLBSWeatherRecord = new ConcurrentHashMap<String, cacheWeatherInfo>();

	/**
	 * Loads the last stored weather from the "weather" shared preferences of another package, and
	 * stores it into mLBSWeatherRecord under the stored city, replacing any entry held for that
	 * city.
	 */
	private void fetchWeatherInfo(String loc) {
		Log.d(TAG, "fetch from file is start");
		Context mContext;
		try {
			// Throws NameNotFoundException when that package is absent; the catch below then
			// leaves the cache as it was.
			mContext = this.mContext.createPackageContext(
					"com.tencent.tws.watchside",
					Context.CONTEXT_IGNORE_SECURITY);
			SharedPreferences pref = mContext.getSharedPreferences(
					"weather",
					Context.MODE_WORLD_READABLE | Context.MODE_WORLD_WRITEABLE);
			Log.d(TAG, "getSharePrefence is ok now ");
			if (null == pref) {
				return;
			}
			String city = pref.getString("city", "NONE");
			long storeTime = pref.getLong("mRestoreTime", -1);
			long futureTime = pref.getLong("mLivingTime", -1);
			Set<String> set = pref.getStringSet("weatherInfo", null);
			Log.d(TAG, "fetch from file is middle1");
			// "NONE", also the default when the key is missing, means nothing was stored.
			if (!city.equals("NONE")) {
				// Adopts the stored city only while no position is known, so the first city read
				// stays the current position for the process.
				if (mLocalPosition.equals("NONE")) {
					mLocalPosition = city;
					Log.d(TAG, "reboot first time now");
				}
				if (set != null) {
					Log.d(TAG, "fetch from file is middle2");
					// Each string carries its own index, which StringToWeatherInfo returns, so set
					// order does not matter; any null or unparsable entry aborts without caching
					// anything.
					WeatherInfo[] oInfo = new WeatherInfo[set.size()];
					Iterator iter = set.iterator();
					while (iter.hasNext()) {
						String temp = (String) iter.next();
						if (temp != null) {
							WeatherInfo.InternalWeatherInfo oTemp = WeatherInfo
									.StringToWeatherInfo(temp);
							if (oTemp != null) {
								oInfo[oTemp.index] = oTemp.info;
							} else {
								return;
							}
						} else {
							return;
						}

					}
					LBSWeatherResult oResult = new LBSWeatherResult(oInfo,
							-1, 0);
					// Restore time comes from preferences; when missing it is -1, which
					// isCacheVaild always treats as expired.
					cacheWeatherInfo mTemp = new cacheWeatherInfo(city,
							storeTime, futureTime, oResult);
					mLBSWeatherRecord.put(city, mTemp);
					Log.d(TAG, "fetch from file is ok " + oInfo[1].toString());
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Flat string form of a weather result, used for the provider row and parsed back by
	 * StringToWeatherResult.
	 */
	public static class WeatherInfoCacher {
		public WeatherInfoCacher(String pos, String mStore, String result) {
			mPosition = pos;
			mStoreTime = mStore;
			mWeatherResult = result;
		}

		public String mPosition;
		public String mStoreTime;
		public String mWeatherResult;

		/**
		 * Parses the JSON written by WeatherResultToCacheWeatherInfo: "TotalNumber" gives the
		 * count and keys "0" to count-1 hold the entries. Malformed JSON returns null.
		 */
		public LBSWeatherResult StringToWeatherResult() {
			try {
				JSONObject temp = new JSONObject(mWeatherResult);
				Integer tempInt = temp.getInt("TotalNumber");
				WeatherInfo[] oInfo = new WeatherInfo[tempInt];
				for (Integer i = 0; i < tempInt; ++i) {
					String oSingle = temp.getString(i.toString());
					WeatherInfo.InternalWeatherInfo oTemp = WeatherInfo
							.StringToWeatherInfo(oSingle);
					oInfo[i] = oTemp.info;
				}
				return new LBSWeatherResult(oInfo, -1, 0);
			} catch (JSONException e) {
				e.printStackTrace();
				return null;
			}

		}

		/**
		 * Builds the provider row: position is the first entry's city name and store time is the
		 * current milliseconds as a string.
		 */
		static public WeatherInfoCacher WeatherResultToCacheWeatherInfo(
				LBSWeatherResult oResult) {
			String position;
			String storeTime;
			String weatherResult;
			Long temp1;
			if (oResult == null)
				return null;
			WeatherInfo[] oInfo = oResult.getWeatherInfos();
			if (oInfo == null)
				return null;
			position = oInfo[0].mCityName;
			temp1 = System.currentTimeMillis();
			Integer size = oInfo.length;
			JSONObject oTemp = new JSONObject();
			try {
				oTemp.put("TotalNumber", size);
				// Example: three days give {"TotalNumber":3,"0":…,"1":…,"2":…}, each value written
				// together with its index.
				for (Integer i = 0; i < size; ++i) {
					oTemp.put(i.toString(),
							WeatherInfo.WeatherInfoToString(oInfo[i], i));
				}
			} catch (JSONException e) {
				e.printStackTrace();

				Log.d(TAG, " error happen cacheWeatherInfp");
				return null;
			}
			storeTime = temp1.toString();
			weatherResult = oTemp.toString();
			WeatherInfoCacher mTemp = new WeatherInfoCacher(position,
					storeTime, weatherResult);
			return mTemp;
		}
	}

	/**
	 * Private so all access goes through getInstance.
	 */
	private LbsManager(Context context) {
		mContext = context;
	}

	public static final String LOCAL_WEATHERINFO_CHANGED = "com.tencent.tws.LOCAL_WEATHERINFO_CHANGED";

	private static final String AUTHORITY = "com.tencent.tws.provider.weather";
	public static final Uri WEATHER_PROVIDER_URI = Uri.parse("content://"
			+ AUTHORITY + "/weather");

	/**
	 * get instance of LbsManager
	 */
	public static synchronized LbsManager getInstance(Context context) {
		// An application context is needed later, when pushTaskChannelQueue creates the shared
		// TaskChannelManager.
		if (context == null) {
			throw new NullPointerException("context is null");
		}
		if (context.getApplicationContext() == null) {
			throw new NullPointerException("application context is null");
		}

		if (mInstance == null) {
			mInstance = new LbsManager(context);
		}
		return mInstance;
	}

	/**
	 * get location info
	 * 
	 * @param listener
	 *            a LbsLocationListener
	 */
	public void getLoactionInfo(LbsLocationListener listener) {
		// Below API version 1 the listener is called at once on the calling thread with code 4 and
		// no result.
		if (!isApiCompatible()) {
			listener.onReceiveLbsLocation(4, null);
			return;
		}

		// The result comes later through an Action.Tws.LbsGetLocationResult broadcast.
		pushTaskChannelQueue(new LocationTask(mContext.getPackageName(),
				listener));
	}

	/**
	 * Guards lazy creation of the one TaskChannelManager per process.
	 */
	private static final Object sLock = new Object();
	private static TaskChannelManager sTaskChannelManager;

	/**
	 * Time of the last successful location result, updated under sLock_location; while
	 * mLocalReserveResult is null, getLocationInfoByArea always requests afresh.
	 */
	private static long mCacheTime = Long.MAX_VALUE;
	private static final Object sLock_location = new Object();
	/**
	 * Lifetime of the cached location, 6 × 3,600,000 = 21,600,000 ms by default.
	 */
	private static long LBSdelayTimes = 6 * 60 * 60 * 1000;

	/**
	 * Time is in milliseconds; negative values are ignored, and zero makes every call request
	 * afresh.
	 */
	public void setLocationInfoByAreaLivingTime(int time) {
		if (time >= 0) {
			LBSdelayTimes = time;
		}

	}

	/**
	 * Example with the default six hours: cached at 09:00, a call at 14:00 gets the cached result
	 * synchronously, while a call at 15:00 or later sends a new request.
	 */
	public void getLocationInfoByArea(LbsLocationListener listener) {
		if ((System.currentTimeMillis() >= mCacheTime + LBSdelayTimes)
				|| (mLocalReserveResult == null)) {
			getLoactionInfo(listener);
		} else {
			Log.d(TAG, "getLocationInfoByArea cache value");
			listener.onReceiveLbsLocation(mLocalReserveResult.m_iResultCode,
					mLocalReserveResult);
		}

	}

	/**
	 * get weather info by current location
	 * 
	 * @param listener
	 *            a LbsWeatherListener
	 */
	public void getWeatherInfo(LbsWeatherListener listener) {
		// Defaults the language code to "zh".
		getWeatherInfo(listener, "zh");
	}

	public void getWeatherInfo(final LbsWeatherListener listener,
			String languageCode) {
		// Preferences are reread on every call, so the in-memory entry for the stored city is
		// refreshed from them before the cache check.
		fetchWeatherInfo(mLocalPosition);
		if (!isApiCompatible()) {
			if (null != listener) {
				// Weather requests report incompatibility with code 1, unlike location requests,
				// which use 4.
				listener.onReceiveLbsWeather(1, null);
			}
			return;
		}
		// A cache hit calls the listener synchronously with the stored result code.
		if ((mLBSWeatherRecord.containsKey(mLocalPosition))
				&& (mLBSWeatherRecord.get(mLocalPosition).isCacheVaild())) {
			listener.onReceiveLbsWeather(
					mLBSWeatherRecord.get(mLocalPosition).mRecord.mResultCode,
					mLBSWeatherRecord.get(mLocalPosition).mRecord);
		} else {
			// Empty city with a non-empty language code makes WeatherTask.send use the
			// city-and-language call.
			pushTaskChannelQueue(new WeatherTask(mContext.getPackageName(), "",
					languageCode, new LbsWeatherListenerNew(listener)));
		}

	}

	/**
	 * get weather info by specified city name
	 * 
	 * @param cityName
	 *            city name
	 * @param listener
	 *            a LbsWeatherListener
	 */
	public void getWeatherInfoWithCity(String cityName,
			LbsWeatherListener listener) {
		getWeatherInfoWithCity(cityName, "zh", listener);

	}

	/**
	 * Cache lookups use the city name as given, while the receiver stores entries under the first
	 * day's city name, so a hit needs the two spellings to match.
	 */
	public void getWeatherInfoWithCity(String cityName, String languageCode,
			LbsWeatherListener listener) {
		if (!isApiCompatible()) {
			if (null != listener) {
				listener.onReceiveLbsWeather(1, null);
			}
			return;
		}

		if ((mLBSWeatherRecord.containsKey(cityName))
				&& (mLBSWeatherRecord.get(cityName).isCacheVaild())) {
			Log.d(TAG, "we get cache value from city");
			listener.onReceiveLbsWeather(
					mLBSWeatherRecord.get(cityName).mRecord.mResultCode,
					mLBSWeatherRecord.get(cityName).mRecord);
		} else {
			// Passes the listener unwrapped, so the receiver caches a successful result for this
			// city.
			pushTaskChannelQueue(new WeatherTask(mContext.getPackageName(),
					cityName, languageCode, listener));
		}
	}

	/**
	 * queueTask only posts to the handler thread, so this returns before anything is bound or
	 * sent.
	 */
	private void pushTaskChannelQueue(Task task) {
		synchronized (sLock) {
			if (sTaskChannelManager == null) {
				sTaskChannelManager = new TaskChannelManager(mContext
						.getApplicationContext());
			}
		}

		sTaskChannelManager.queueTask(task);
	}

	/**
	 * Compatible when the reported "tws_lbs_api" version is at least 1.
	 */
	private boolean isApiCompatible() {
		long error_code = TwsApiVersion.getApiVersion(
				"tws_lbs_api");
		return 1 <= error_code;
	}

	/**
	 * the time to wait before retrying an operation that failed due to the
	 * listener being temporarily unavailable in milliseconds. The actual wait
	 * time is calculated as TASK_CHANNEL_RETRY_BASE_INTERVAL_MS *
	 * 2^(RETRY_ATTEMPT - 1)
	 * 
	 * So, 1st RETRY_ATTEMPT wait time is 1000ms, 2nd RETRY_ATTEMPT is 2000ms,
	 * 3rd RETRY_ATTEMPT is 4000ms, 4th RETRY_ATTEMPT is 8000ms, 5th
	 * RETRY_ATTEMPT is 16000ms, and 6th RETRY_ATTEMPT is 32000ms. Thats about
	 * 1 minute total wait time.
	 */
	private static final int TASK_CHANNEL_RETRY_BASE_INTERVAL_MS = 1000;

	/**
	 * the maximum number of service retries to schedule before the queued
	 * tasks are dropped.
	 */
	private static final int TASK_CHANNEL_RETRY_MAX_COUNT = 6;

	/**
	 * Makes bindService start the service if it is not running.
	 */
	private static final int LBS_SERVICE_BIND_FLAGS = Context.BIND_AUTO_CREATE;

	/**
	 * Queues tasks and delivers them to every bound LBS service, retrying with
	 * an increasing delay while a service is unavailable.
	 */

	private static class TaskChannelManager implements ServiceConnection,
			Handler.Callback {

		private static final String KEY_BINDER = "binder";

		// Message codes used with mHandler
		private static final int MSG_QUEUE_TASK = 0;
		private static final int MSG_SERVICE_CONNECTED = 1;
		private static final int MSG_SERVICE_DISCONNECTED = 2;
		private static final int MSG_RETRY_LISTENER_QUEUE = 3;

		/**
		 * Touched only from the handler thread, since every path into it runs inside
		 * handleMessage.
		 */
		private final Map<ComponentName, LbsServieRecord> mRecordMap = new HashMap<ComponentName, LbsServieRecord>();
		private final Context mContext;

		private final HandlerThread mHandlerThread;
		private final Handler mHandler;
		private LbsBroadcastReceive mLbsBroadcastReceive;

		/**
		 * Dedicated looper thread so binding, sending and retry timing never run on the caller's
		 * thread.
		 */
		public TaskChannelManager(Context context) {
			mContext = context;

			mHandlerThread = new HandlerThread(TAG);
			mHandlerThread.start();
			mHandler = new Handler(mHandlerThread.getLooper(), this);

			mLbsBroadcastReceive = new LbsBroadcastReceive();
		}

		public void PostDelayRunnable(Runnable r, long delayTime) {
			mHandler.postDelayed(r, delayTime);
		}

		/**
		 * Posting instead of acting directly keeps all record state on the handler thread.
		 */
		public void queueTask(Task task) {
			mHandler.obtainMessage(MSG_QUEUE_TASK, task).sendToTarget();
		}

		/**
		 * Unknown codes return false so the Handler can treat them as unhandled.
		 */
		@Override
		public boolean handleMessage(Message msg) {
			boolean handled = true;
			switch (msg.what) {
			case MSG_QUEUE_TASK:
				handleQueueTask((Task) msg.obj);
				break;
			case MSG_SERVICE_CONNECTED:
				ServiceConnectedEvent event = (ServiceConnectedEvent) msg.obj;
				handleServiceConnected(event.componentName, event.iBinder);
				break;
			case MSG_SERVICE_DISCONNECTED:
				handleServiceDisconnected((ComponentName) msg.obj);
				break;
			case MSG_RETRY_LISTENER_QUEUE:
				handleRetryListenerQueue((ComponentName) msg.obj);
				break;
			default:
				handled = false;
			}
			return handled;
		}

		/**
		 * The service list is refreshed before each task so new services receive it and vanished
		 * ones are unbound; the task goes into every record's queue, so two matching services each
		 * get the same request.
		 */
		private void handleQueueTask(Task task) {
			updateListenerMap();
			for (LbsServieRecord record : mRecordMap.values()) {
				record.taskQueue.add(task);
				processListenerQueue(record);
			}
		}

		/**
		 * Callbacks for components no longer in the map are ignored; a known one gets its binder,
		 * a zeroed retry count and an immediate flush of its queue.
		 */
		private void handleServiceConnected(ComponentName componentName,
				IBinder iBinder) {
			LbsServieRecord record = mRecordMap.get(componentName);
			if (record != null) {
				record.service = ILbsApiService.Stub.asInterface(iBinder);
				record.retryCount = 0;
				processListenerQueue(record);
				registerLbsBroadcast();
			}
		}

		/**
		 * The record stays in the map, so the next task or retry tries to bind again.
		 */
		private void handleServiceDisconnected(ComponentName componentName) {
			LbsServieRecord record = mRecordMap.get(componentName);
			if (record != null) {
				ensureServiceUnbound(record);
				unRegisterLbsBroadcast();
			}
		}

		private void handleRetryListenerQueue(ComponentName componentName) {
			LbsServieRecord record = mRecordMap.get(componentName);
			if (record != null) {
				processListenerQueue(record);
			}
		}

		/**
		 * Binder callbacks arrive off the handler thread and are forwarded to it as a message.
		 */
		@Override
		public void onServiceConnected(ComponentName componentName,
				IBinder iBinder) {
			if (Log.isLoggable(TAG, Log.DEBUG)) {
				Log.d(TAG, "Connected to service " + componentName);
			}
			mHandler.obtainMessage(MSG_SERVICE_CONNECTED,
					new ServiceConnectedEvent(componentName, iBinder))
					.sendToTarget();
		}

		/**
		 * Services that declare a permission are skipped and never bound.
		 */
		private void updateListenerMap() {
			PackageManager pm = mContext.getPackageManager();
			List<ResolveInfo> resolveInfos = pm.queryIntentServices(new Intent()
					.setAction(LBS_SERVICE_ACTION),
					PackageManager.GET_SERVICES);
			Set<ComponentName> newComponentNames = new HashSet<ComponentName>();
			for (ResolveInfo resolveInfo : resolveInfos) {
				Log.v(TAG, "updateListenerMap : "
						+ resolveInfo.serviceInfo.packageName);
				ComponentName componentName = new ComponentName(
						resolveInfo.serviceInfo.packageName,
						resolveInfo.serviceInfo.name);

				if (resolveInfo.serviceInfo.permission != null) {
					Log.w(TAG, "Permission present on component "
							+ componentName + ", not adding listener record.");
					continue;
				}
				newComponentNames.add(componentName);
			}

			// Add new components.
			for (ComponentName componentName : newComponentNames) {
				if (!mRecordMap.containsKey(componentName)) {
					if (Log.isLoggable(TAG, Log.DEBUG)) {
						Log.d(TAG, "Adding listener record for "
								+ componentName);
					}
					mRecordMap.put(componentName, new LbsServieRecord(
							componentName));
				}
			}

			// Remove components that are no longer present.
			Iterator<Map.Entry<ComponentName, LbsServieRecord>> iter = mRecordMap
					.entrySet().iterator();
			// Iterator removal is used because entries are removed while walking the map.
			while (iter.hasNext()) {
				Map.Entry<ComponentName, LbsServieRecord> entry = iter.next();
				if (!newComponentNames.contains(entry.getKey())) {
					if (Log.isLoggable(TAG, Log.DEBUG)) {
						Log.d(TAG,
								"Removing listener record for "
										+ entry.getKey());
					}
					ensureServiceUnbound(entry.getValue());
					iter.remove();
				}
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName componentName) {
			if (Log.isLoggable(TAG, Log.DEBUG)) {
				Log.d(TAG, "Disconnected from service " + componentName);
			}
			mHandler.obtainMessage(MSG_SERVICE_DISCONNECTED, componentName)
					.sendToTarget();
		}

		/**
		 * When bindService fails the connection is unbound anyway and bound stays false, so the
		 * next call tries to bind again.
		 */
		private boolean ensureServiceBound(LbsServieRecord record) {
			if (record.bound) {
				return true;
			}
			Intent intent = new Intent(LBS_SERVICE_ACTION)
					.setComponent(record.componentName);

			record.bound = mContext.bindService(intent, this,
					LBS_SERVICE_BIND_FLAGS);
			if (record.bound) {
				record.retryCount = 0;
			} else {
				Log.w(TAG, "Unable to bind to listener "
						+ record.componentName);
				mContext.unbindService(this);
			}
			return record.bound;
		}

		/**
		 * service is cleared even when not bound, so processListenerQueue waits for a fresh
		 * connection before sending.
		 */
		private void ensureServiceUnbound(LbsServieRecord record) {
			if (record.bound) {
				mContext.unbindService(this);
				record.bound = false;
			}
			record.service = null;
		}

		/**
		 * An already pending retry for the component means nothing more is scheduled. The delay
		 * doubles per attempt: 1000, 2000, 4000, 8000, 16000 and 32000 ms; on the seventh attempt
		 * the queue is dropped. The count restarts at zero after a successful bind or connection.
		 */
		private void scheduleListenerRetry(LbsServieRecord record) {
			if (mHandler.hasMessages(MSG_RETRY_LISTENER_QUEUE,
					record.componentName)) {
				return;
			}
			record.retryCount++;
			if (record.retryCount > TASK_CHANNEL_RETRY_MAX_COUNT) {
				Log.w(TAG, "Giving up on delivering " + record.taskQueue.size()
						+ " tasks to " + record.componentName + " after "
						+ record.retryCount + " retries");
				record.taskQueue.clear();
				return;
			}

			int delayMs = TASK_CHANNEL_RETRY_BASE_INTERVAL_MS * (1 << (record.retryCount - 1));

			if (Log.isLoggable(TAG, Log.DEBUG)) {
				Log.d(TAG, "Scheduling retry for " + delayMs + " ms");
			}
			Message msg = mHandler.obtainMessage(MSG_RETRY_LISTENER_QUEUE,
					record.componentName);
			mHandler.sendMessageDelayed(msg, delayMs);
		}

		private void processListenerQueue(LbsServieRecord record) {
			if (Log.isLoggable(TAG, Log.DEBUG)) {
				Log.d(TAG, "Processing component " + record.componentName
						+ ", " + record.taskQueue.size() + " queued tasks");
			}
			if (record.taskQueue.isEmpty()) {
				return;
			}

			// A bind can succeed before onServiceConnected supplies the binder, so service may
			// still be null here; the retry or the connection message then delivers the queue.
			if (!ensureServiceBound(record) || record.service == null) {
				scheduleListenerRetry(record);
				return;
			}

			Task task;
			// The head is removed only after send returns, so a failed task stays first and order
			// is kept for the retry.
			while ((task = record.taskQueue.peek()) != null) {
				try {
					if (Log.isLoggable(TAG, Log.DEBUG)) {
						Log.d(TAG, "Sending task " + task);
					}
					task.send(record.service);
					record.taskQueue.remove();
				} catch (DeadObjectException e) {
					if (Log.isLoggable(TAG, Log.DEBUG)) {
						Log.d(TAG, "Remote service has died: "
								+ record.componentName);
					}
					break;
				} catch (RemoteException e) {
					Log.w(TAG,
							"RemoteException communicating with "
									+ record.componentName, e);
					break;
				}
			}
			if (!record.taskQueue.isEmpty()) {
				scheduleListenerRetry(record);
			}
		}

		/**
		 * Runs on every connection; the first registration only accepts result broadcasts from
		 * senders holding the TWS_BROADCAST permission.
		 */
		private void registerLbsBroadcast() {
			IntentFilter filter = new IntentFilter();
			filter.addAction("Action.Tws.LbsGetWeatherResult");
			filter.addAction("Action.Tws.LbsGetLocationResult");
			mContext.registerReceiver(mLbsBroadcastReceive, filter, AppConstants.Permissions.TWS_BROADCAST, null);
			// not sent by this program, so open to other apps
			mContext.registerReceiver(mLbsBroadcastReceive, new IntentFilter(LOCAL_WEATHERINFO_CHANGED));
		}

		/**
		 * One unregister call removes the receiver from every filter it was registered with.
		 */
		private void unRegisterLbsBroadcast() {
			mContext.unregisterReceiver(mLbsBroadcastReceive);
		}

		/**
		 * Registered without a handler, so onReceive runs on the application's main thread.
		 */
		private class LbsBroadcastReceive extends BroadcastReceiver {

			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				Log.v(TAG, "onReceive  ++++++++++++++++++++++++ " + action);
				if (action.equals("Action.Tws.LbsGetLocationResult")) {
					LBSLocationResult oResult = intent
							.getParcelableExtra("Result");
					// Ids that are not in this process's map, such as results for other apps, are
					// ignored.
					long mRequestId = oResult.m_lRequestId;
					Log.v(TAG, "oResult :::::::: " + oResult.m_strCity
							+ " , requestId = " + mRequestId);

					synchronized (mLocationListenerMaps) {
						LbsLocationListener listener = mLocationListenerMaps
								.get(mRequestId);
						if (null != listener) {
							listener.onReceiveLbsLocation(oResult.m_iResultCode,
									oResult);
							// Only code 0 results refresh the location cache.
							if (oResult.m_iResultCode == 0) {
								mLocalReserveResult = oResult;
								Log.d(TAG, "cache locationByarea now");
								synchronized (sLock_location) {
									mCacheTime = System.currentTimeMillis();
								}
							}
							// Removed after one callback, so each request is answered at most
							// once.
							mLocationListenerMaps.remove(mRequestId);
							Log.v(TAG,
									"remove LbsLocationListener from mListenerMaps id : "
											+ mRequestId);
						}
					}

				} else if (action.equals("Action.Tws.LbsGetWeatherResult")) {
					LBSWeatherResult oResult = intent
							.getParcelableExtra("Result");
					long mRequestId = oResult.mRequestId;
					Log.v(TAG, "requestId = " + mRequestId);
					synchronized (mWeatherListenerMaps) {
						LbsWeatherListener listener = mWeatherListenerMaps
								.get(mRequestId);
						if (null != listener) {
							// Wrapped listeners do their own caching; plain per-city listeners are
							// cached here.
							if (listener instanceof LbsWeatherListenerNew) {
								listener.onReceiveLbsWeather(oResult.mResultCode,
										oResult);
							} else {
								if (oResult.mResultCode == 0) {
									WeatherInfo[] oTemp = oResult.getWeatherInfos();
									if (oTemp != null) {
										// Keyed by the first day's city name, so later per-city
										// requests with that name are served from cache for two
										// hours.
										String mFuturePosition = oTemp[0].mCityName;
										cacheWeatherInfo mTemp = new cacheWeatherInfo(
												mFuturePosition,
												System.currentTimeMillis(),
												WeatherDelayTimes, oResult);
										mLBSWeatherRecord.put(mFuturePosition,
												mTemp);
									}
									listener.onReceiveLbsWeather(
											oResult.mResultCode, oResult);
									Log.d(TAG, "we put cache value for this  city");
								} else {
									listener.onReceiveLbsWeather(
											oResult.mResultCode, oResult);
								}
							}

							mWeatherListenerMaps.remove(mRequestId);
							Log.v(TAG,
									"remove LbsWeatherListener from mListenerMaps id : "
											+ mRequestId);
						}
					}
				} else if (action.equals(LOCAL_WEATHERINFO_CHANGED)) {
					// Set by LbsWeatherListenerNew after its own successful update; consumes
					// exactly one change broadcast.
					if (LbsManager.changeFlag) {
						LbsManager.changeFlag = false;
					} else {
						LBSWeatherResult oResult = intent
								.getParcelableExtra("Result");
						Log.d("TAG", "get here");
						if (mWeatherChangeListener != null) {
							mWeatherChangeListener.onWeatherInfoChange(true,
									oResult);
						}
					}
				}
			}
		}

		/**
		 * Carries both callback arguments through a single Message obj.
		 */
		private static class ServiceConnectedEvent {
			final ComponentName componentName;
			final IBinder iBinder;

			public ServiceConnectedEvent(ComponentName componentName,
					IBinder iBinder) {
				this.componentName = componentName;
				this.iBinder = iBinder;
			}
		}

		/**
		 * Per-service binding state and undelivered tasks; modified only on the handler thread.
		 */
		private static class LbsServieRecord {
			public final ComponentName componentName;
			public boolean bound = false;
			public ILbsApiService service;

			// Tasks that have not yet been delivered.
			public LinkedList<Task> taskQueue = new LinkedList<Task>();

			// Number of retries attempted. Zeroed upon successful connection.
			public int retryCount = 0;

			public LbsServieRecord(ComponentName componentName) {
				this.componentName = componentName;
			}
		}

	}

	/**
	 * A RemoteException thrown from send leaves the task at the head of its queue for a retry.
	 */
	private interface Task {
		public void send(ILbsApiService service) throws RemoteException;
	}

	private static class WeatherTask implements Task {

		final String packageName;
		final LbsWeatherListener listener;
		final String cityName;
		final String lowerCaseLanguageCode;

		public WeatherTask(String packageName, LbsWeatherListener listener) {
			this(packageName, "", "", listener);
		}

		public WeatherTask(String packageName, String cityName,
				LbsWeatherListener listener) {
			this(packageName, cityName, "", listener);
		}

		public WeatherTask(String packageName, String cityName,
				String lowerCaseLanguageCode, LbsWeatherListener listener) {
			this.packageName = packageName;
			this.cityName = cityName;
			this.listener = listener;
			this.lowerCaseLanguageCode = lowerCaseLanguageCode;
		}

		@Override
		public void send(ILbsApiService service) throws RemoteException {
			// No language code means the by-city or current-location call, chosen by whether
			// cityName is empty; otherwise the three-argument call is used even when cityName is
			// empty, as getWeatherInfo does with "" and "zh".
			LBSApiResult oApiResult = null;
			if (TextUtils.isEmpty(lowerCaseLanguageCode)) {
				if (TextUtils.isEmpty(cityName)) {
					oApiResult = service.asyncGetWeatherInfo(packageName);
				} else {
					oApiResult = service.asyncGetWeatherInfoWithCity(
							packageName, cityName);
				}
			} else {
				oApiResult = service.asyncGetWeatherInfoWithCityAndLanguageCode(
						packageName, cityName, lowerCaseLanguageCode);
			}
			// When the service returns null, the listener is neither stored nor called.
			if (oApiResult != null) {
				// Code 0 means accepted: the listener waits for the broadcast. Any other code is
				// reported at once, on the handler thread, with a null result.
				if (oApiResult.errCode() == 0) {
					synchronized (mWeatherListenerMaps) {
						mWeatherListenerMaps.put(oApiResult.apiReqId(),
								listener);
					}
					Log.v(TAG, "add WeatherListener  into mListenerMaps id : "
							+ oApiResult.apiReqId());
				} else {
					listener.onReceiveLbsWeather(oApiResult.errCode(), null);
				}
			}

		}

		/**
		 * Appears in the debug log line written before each send.
		 */
		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder("WeatherTask[");
			sb.append("packageName:").append(packageName);
			sb.append(", cityName:").append(cityName);
			sb.append(", lowerCaseLanguageCode:").append(lowerCaseLanguageCode);
			sb.append("]");
			return sb.toString();
		}
	}

	private static class LocationTask implements Task {
		final String packageName;
		final LbsLocationListener listener;

		public LocationTask(String packageName, LbsLocationListener listener) {
			this.packageName = packageName;
			this.listener = listener;
		}

		/**
		 * Same accept-or-report scheme as WeatherTask.send, using the location map and the
		 * location callback.
		 */
		@Override
		public void send(ILbsApiService service) throws RemoteException {
			LBSApiResult oApiResult = service.asyncGetLocationInfo(packageName);
			if (oApiResult != null) {
				if (oApiResult.errCode() == 0) {
					synchronized (mLocationListenerMaps) {
						mLocationListenerMaps.put(oApiResult.apiReqId(),
								listener);
					}
					Log.v(TAG,
							"add LocationListener  into mListenerMaps id : "
									+ oApiResult.apiReqId());
				} else {
					listener.onReceiveLbsLocation(oApiResult.errCode(), null);
				}
			}

		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder("LocationTask[");
			sb.append("packageName:").append(packageName);
			sb.append("]");
			return sb.toString();
		}
	}

}
