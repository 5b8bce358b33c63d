/*
 * Keeps a watch's weather display fed from the phone. A device-connected broadcast or a fetch
 * request from the watch triggers an online weather request through WeatherManager. The response
 * is parsed into WeatherInfo entries, sorted by day, and the first entry is written to the watch
 * over SmartBle. PACEBOHAI gets a detailed message or a status code, and PACELANJING gets a
 * weather type from weatherTypeMap plus the current temperature. init must run first, since it
 * fills that map and registers both triggers. Every write is posted to the main looper, and
 * retryCount is shared by all sends.
 */
package com.alvalin.devicemanager.common.weather;

import OPT.QubeWeather;
import OPT.QubeWeatherRes;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.alvalin.SmartBle;
import com.alvalin.blecore.listener.ANotificationListener;
import com.alvalin.future.FailCallback;
import com.alvalin.future.SuccessCallback;
import com.alvalin.protocal.IPaceProtocal;
import com.alvalin.protocal.model.health.AutoUpdateData;
import com.tencent.tws.api.WeatherInfo;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.util.NetworkUitls;
import com.tencent.weather.WeatherInfoUtil;
import com.tencent.weather.WeatherManager;
import com.tencent.weather.wup.QubeWupDataFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import org.msgpack.value.Value;

import qrom.component.log.QRomLog;

public class PaceWeatherManager {
	private PaceWeatherManager() {
	}

	private final static String TAG = "PaceWeatherManager";

	/**
	 * Holder idiom: INSTANCE is built when getInstance first touches this class, and class loading
	 * makes that creation happen once.
	 */
	private static class SingletonHolder {
		private static final PaceWeatherManager INSTANCE = new PaceWeatherManager();
	}

	public static PaceWeatherManager getInstance() {
		return SingletonHolder.INSTANCE;
	}

	/**
	 * A non-empty weatherTypeMap marks a finished init, so a second call returns before
	 * registering the receiver and the listener again.
	 */
	public void init() {
		QRomLog.d(TAG,"===========PaceWeatherManager init============");
		if(!weatherTypeMap.isEmpty()){
			QRomLog.e(TAG,"===========PaceWeatherManager don't init again!!!============");
			return;
		}

		// Keys are the integers parsed from mDayWeatherIndex; an index outside -1..15 finds no
		// entry and is treated as unknown in sendWeatherInfos.
		weatherTypeMap.put(-1,IPaceProtocal.WeatherType.WEATHER_TYPE_UNKNOW);//未知
		weatherTypeMap.put(0, IPaceProtocal.WeatherType.WEATHER_TYPE_SUNNY);//晴天（没云）
		weatherTypeMap.put(1,IPaceProtocal.WeatherType.WEATHER_TYPE_CLOUDY);//多云
		weatherTypeMap.put(2,IPaceProtocal.WeatherType.WEATHER_TYPE_OVERCAST);//阴天
		weatherTypeMap.put(3,IPaceProtocal.WeatherType.WEATHER_TYPE_RAIN_LIGHT);//小雨
		weatherTypeMap.put(4,IPaceProtocal.WeatherType.WEATHER_TYPE_RAIN_MODERATE);//中雨
		weatherTypeMap.put(5,IPaceProtocal.WeatherType.WEATHER_TYPE_RAIN_HEAVY);//大雨
		weatherTypeMap.put(6,IPaceProtocal.WeatherType.WEATHER_TYPE_RAIN_STORM);
		weatherTypeMap.put(7,IPaceProtocal.WeatherType.WEATHER_TYPE_RAIN_SHOWER);
		weatherTypeMap.put(8,IPaceProtocal.WeatherType.WEATHER_TYPE_RAIN_THUNDERSTORM);
		weatherTypeMap.put(9,IPaceProtocal.WeatherType.WEATHER_TYPE_SNOW_LIGHT);//小雪
		weatherTypeMap.put(10,IPaceProtocal.WeatherType.WEATHER_TYPE_SNOW_MODERATE);//中雪
		weatherTypeMap.put(11,IPaceProtocal.WeatherType.WEATHER_TYPE_SNOW_HEAVY);//大雪
		weatherTypeMap.put(12,IPaceProtocal.WeatherType.WEATHER_TYPE_SNOW_STORM);//暴雪
		weatherTypeMap.put(13,IPaceProtocal.WeatherType.WEATHER_TYPE_MIST);//有雾
		weatherTypeMap.put(14,IPaceProtocal.WeatherType.WEATHER_TYPE_SANDDUST);//沙尘暴
		weatherTypeMap.put(15,IPaceProtocal.WeatherType.WEATHER_TYPE_RAINANDSNOW);//雨雪交加

		registerDeviceStateReceiver();
		registerNotificationListener();
	}

	/**
	 * Bound to the main looper, so BLE writes and their retries run on the main thread, whichever
	 * thread delivered the weather result.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper());

	private Map<Integer,IPaceProtocal.WeatherType> weatherTypeMap = new HashMap<Integer, IPaceProtocal.WeatherType>();

	private void registerDeviceStateReceiver() {
        // The filter holds only the connected action, so this registration delivers connect
        // broadcasts to the receiver.
        IntentFilter intentFilter = new IntentFilter("Action.Tws.device_connected");
        GlobalObj.g_appContext.registerReceiver(deviceStateReceiver, intentFilter);
    }

	private BroadcastReceiver deviceStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("Action.Tws.device_connected".equals(intent.getAction())) {
				QRomLog.d(TAG,"=======DEVICE CONNECTED======= cur device: " + DeviceModelHelper.getInstance().getDeviceModel(GlobalObj.g_appContext));
				// Cancelling before scheduling restarts the periodic push from this connection
				// instead of keeping an earlier schedule.
				WeatherAlarm.cancelWeatherPush(context);
				WeatherAlarm.scheduleWeatherPush(context);

				// Pushes weather right away on connect rather than waiting for the first scheduled
				// push.
				requestWeatherInfo();
            }
            else if ("Action.Tws.device_active_disconnected".equals(intent.getAction())
                    || "Action.Tws.device_connect_fail".equals(intent.getAction())) {
				QRomLog.e(TAG,"=======DEVICE DISCONNECTED OR FAIL======= cur device: " + DeviceModelHelper.getInstance().getDeviceModel(GlobalObj.g_appContext));
				WeatherAlarm.cancelWeatherPush(context);
            }
        }
    };

	private void registerNotificationListener() {
		// Among these callbacks only onRequestFetchWeather acts; it lets the watch pull fresh
		// weather on demand.
		SmartBle.getInstance().registerListener(new ANotificationListener() {

			@Override
			public void onNotification(Value value) {

			}

			@Override
			public void onRequestFetchWeather() {
				super.onRequestFetchWeather();
				QRomLog.d(TAG,"===============onRequestFetchWeather====================");
				PaceWeatherManager.getInstance().requestWeatherInfo();
			}

			@Override
			public void onRequestFetchWechatPaymentCodes() {

			}

			@Override
			public void onRequestOpenLegalNotice() {

			}

			@Override
			public void onRequestWechatAuth(int requestId) {

			}

			@Override
			public void onRequestWechatRelevancy(int requestId) {

			}

			@Override
			public void onWifiConnection(String ssid, int status) {

			}

			@Override
			public void onUserBondReturn(int result) {

			}

			@Override
			public void onSettingsReturn(String address, boolean success) {

			}

			@Override
			public void onStepAutoReport(AutoUpdateData autoUpdateData) {

			}
		});
	}

	/**
	 * Models other than PACEBOHAI and PACELANJING get nothing. Offline, no request is made and
	 * STATUS_DATA_FAILED is reported at once. Error codes are written only for PACEBOHAI (see
	 * sendWeatherErrorCode), so a PACELANJING watch gets no message when a fetch fails.
	 */
	public void requestWeatherInfo(){
		String deviceModel = DeviceModelHelper.getInstance().getDeviceModel(GlobalObj.g_appContext);
		if("PACEBOHAI".equals(deviceModel) || "PACELANJING".equals(deviceModel)) {
			if(NetworkUitls.isNetworkConnected()) {
				WeatherManager.getInstance().requestWeatherInfoOnline("",new WeatherManager.WeatherInfoListener() {
					@Override
					public void onGetWeatherResult(byte[] bytes) {
						parseWeatherResponse(bytes);
					}

					@Override
					public void onGetWeatherFailed(int errorCode) {
						QRomLog.d(TAG,"requestWeather onGetWeatherFailed！errorCode: " + errorCode);
						// Any other failure code, and any network failure, maps to
						// STATUS_DATA_FAILED.
						if(errorCode == 12){//未添加城市
							sendWeatherErrorCode(STATUS_NO_CITY);
						} else {
							sendWeatherErrorCode(STATUS_DATA_FAILED);
						}
					}
				});
			}else{
				sendWeatherErrorCode(STATUS_DATA_FAILED);
			}
		}
	}

	/**
	 * Reads the "stRsp" field of the response as a QubeWeatherRes. A null result, a null list or
	 * an empty list all end in STATUS_DATA_FAILED. Otherwise each QubeWeather becomes a
	 * WeatherInfo tagged with the city name, and the array is sorted so index 0, the one
	 * sendWeatherInfos uses, holds the earliest day. For example, days B, A and null sort to null,
	 * A, B.
	 */
	private void parseWeatherResponse(byte[] response){
		//更新天气信息
		QubeWeatherRes weatherRes = (QubeWeatherRes) QubeWupDataFactory.parseWupResponseByFlg(response, "stRsp");
		String cityName = null;
		WeatherInfo[] weatherInfos = null;
		if(weatherRes!=null){
			cityName = weatherRes.getSCityStr();
			QRomLog.d(TAG,"parseAndSendData cityName:  " + cityName);
			ArrayList<QubeWeather> vcQubeWeather = weatherRes.getVcQubeWeather();
			if(vcQubeWeather != null && !vcQubeWeather.isEmpty()) {
				weatherInfos = new WeatherInfo[vcQubeWeather.size()];
				for (int i = 0; i < vcQubeWeather.size(); i++) {
					QubeWeather qubeWeather = vcQubeWeather.get(i);
					weatherInfos[i] = WeatherInfoUtil.getWeatherInfo(qubeWeather, cityName);
				}
				Arrays.sort(weatherInfos, new WeatherInfoComparator());
			}
		}

		if (weatherInfos != null && weatherInfos.length > 0) {
			QRomLog.d(TAG,"parseAndSendData weather info length: " + weatherInfos.length);
			for(WeatherInfo info: weatherInfos){
				QRomLog.d(TAG,"parseAndSendData weather info: " + info.toString());
			}
			sendWeatherInfos(weatherInfos);
		} else {
			QRomLog.d(TAG, "Get Weather data Failed!");
			sendWeatherErrorCode(STATUS_DATA_FAILED);
		}
	}

	/**
	 * Counts consecutive failed writes for both models and is reset only on success. Once the
	 * limit is passed, later failures are not retried until some write succeeds.
	 */
	private int retryCount = 0;

	/**
	 * Sends only weatherInfos[0]; parseWeatherResponse calls this only with a non-empty array. The
	 * device model is read again when the Runnable runs, so a model change after the fetch picks
	 * the branch.
	 */
	private void sendWeatherInfos(final WeatherInfo[] weatherInfos){
		final WeatherInfo weatherinfo = weatherInfos[0];

		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				String deviceModel = DeviceModelHelper.getInstance().getDeviceModel(GlobalObj.g_appContext);
				// A NumberFormatException from any of the integer conversions is caught below, so
				// that send is dropped with no write and no error code.
				try {
					if ("PACEBOHAI".equals(deviceModel)) {
						SmartBle.getInstance().getProtocal().writeWeatherDetails(STATUS_SUCCESS, weatherinfo.mFullAddress,
								Integer.valueOf(weatherinfo.mNewCurT),
								Integer.valueOf(weatherinfo.mDayWeatherIndex),
								Integer.valueOf(weatherinfo.mMinT),
								Integer.valueOf(weatherinfo.mMaxT),
								Integer.valueOf(weatherinfo.mAQI)).fail(new FailCallback() {
							@Override
							public void onFail(Throwable e) {
								QRomLog.d(TAG, "========Bohai天气详情发送失败==========");
								// The retry test uses <= MAX_RETRY_COUNT: failures at counts 0
								// through 5 each retry, so one send makes up to 7 attempts.
								// Retries stop as soon as the link is down.
								if (SmartBle.getInstance().isConnect() && retryCount <= MAX_RETRY_COUNT) {
									QRomLog.d(TAG, "Bohai天气详情发送失败 蓝牙处于连接状态 重试中。。。");
									retryCount ++;
									// The retry posts the whole send again with the same array, so
									// the first entry and the model check are both redone.
									sendWeatherInfos(weatherInfos);
								}
							}
						}).success(new SuccessCallback<Void>() {
							@Override
							public void onSuccess(Void value) {
								QRomLog.d(TAG,"==========Bohai天气详情发送成功============");
								retryCount = 0;
							}
						});
					} else if ("PACELANJING".equals(deviceModel)) {
						// Trace: an index of 7 gives WEATHER_TYPE_RAIN_SHOWER; 20 gives null and
						// falls back to WEATHER_TYPE_UNKNOW below.
						int dayWeatherIndex = Integer.valueOf(weatherinfo.mDayWeatherIndex);
						IPaceProtocal.WeatherType weatherType = weatherTypeMap.get(dayWeatherIndex);

						if(weatherType == null){
							QRomLog.e(TAG,"==========注意：当前天气类型位置============ mDayWeatherIndex: " + dayWeatherIndex);
							weatherType = IPaceProtocal.WeatherType.WEATHER_TYPE_UNKNOW;
						}

						QRomLog.e(TAG,"==========当前天气类型位置============: " + weatherType.name() + ", 温度: " + weatherinfo.mNewCurT);

						// This model's message carries only the type and current temperature;
						// address, min/max and AQI are not sent.
						SmartBle.getInstance().getProtocal().writeWeather(weatherType,Integer.valueOf(weatherinfo.mNewCurT)).fail(new FailCallback() {
							@Override
							public void onFail(Throwable e) {
								QRomLog.d(TAG,"==========Lanjing天气详情发送失败============");
								if (SmartBle.getInstance().isConnect() && retryCount <= MAX_RETRY_COUNT) {
									QRomLog.d(TAG, "Lanjing天气详情发送失败 蓝牙处于连接状态 重试中。。。");
									retryCount ++;
									sendWeatherInfos(weatherInfos);
								}
							}
						}).success(new SuccessCallback<Void>() {
							@Override
							public void onSuccess(Void value) {
								QRomLog.d(TAG,"==========Lanjing天气详情发送成功============");
								retryCount = 0;
							}
						});
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
		});

	}


	/**
	 * Upper bound checked by both retry paths in sendWeatherInfos; error-code writes are not
	 * retried.
	 */
	private static final int MAX_RETRY_COUNT = 5;

	//获取天气信息成功
	private static final int STATUS_SUCCESS = 0x01;
	//未添加城市
	private static final int STATUS_NO_CITY = 0x02;
	//网络连接失败
	private static final int STATUS_NETWORK_ERROR = 0x03;
	//数据获取失败
	private static final int STATUS_DATA_FAILED = 0x04;

	/**
	 * Only PACEBOHAI receives status codes. The status goes in the same detailed message as a
	 * success, with an empty address and zero for every number. A failed write is logged and not
	 * retried.
	 */
	private void sendWeatherErrorCode(final int statusCode){
		QRomLog.d(TAG,"sendWeatherResultException Bohai天气异常状态码: " + statusCode);
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				String deviceModel = DeviceModelHelper.getInstance().getDeviceModel(GlobalObj.g_appContext);
				if ( "PACEBOHAI".equals(deviceModel)) {
					SmartBle.getInstance().getProtocal().writeWeatherDetails(statusCode,"",0,0,0,0,0)
							.fail(new FailCallback() {
								@Override
								public void onFail(Throwable e) {
									QRomLog.d(TAG,"========Bohai天气详情异常状态发送失败==========");
								}
							}).success(new SuccessCallback<Void>() {
						@Override
						public void onSuccess(Void value) {
							QRomLog.d(TAG,"========Bohai天气详情异常状态发送成功==========");
						}
					});
				}
			}
		});
	}

	/**
	 * Orders forecasts by mDay. An entry with a null mDay counts as earlier than one with a day,
	 * and two null entries count as equal.
	 */
	static class WeatherInfoComparator implements Comparator {

		/**
		 * Raw Comparator: both arguments are cast to WeatherInfo, so sorting any other element
		 * type throws ClassCastException.
		 */
		public int compare(Object o1, Object o2) {
			WeatherInfo thread1 = (WeatherInfo) o1;// 强制转换
			WeatherInfo thread2 = (WeatherInfo) o2;

			return compareByDay(thread1, thread2);
		}

		/**
		 * When both days are present the result comes from mDay's own compareTo, so day order is
		 * that type's natural order.
		 */
		public int compareByDay(WeatherInfo info1, WeatherInfo info2) {
			// 按照天排序
			if (info1.mDay != null && info2.mDay != null) {
				return info1.mDay.compareTo(info2.mDay);
			}else if (info1.mDay != null) {
				return 1;
			}else {
				return info2.mDay == null ? 0 : -1;
			}
		}
	}
}
