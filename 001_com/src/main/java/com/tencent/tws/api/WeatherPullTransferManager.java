/*
 * Keeps one process-wide manager that sends subscribe and cancel commands for area addresses to
 * the package in targetPkgName through PassThroughManager, and routes the results back to
 * listeners. Subscription listeners wait in the static mMap, keyed by area address. They are told
 * ERROR and dropped if the send fails, told SUC by the receiver callback set up in regDataRecver,
 * and removed after a successful cancel. The receiver is registered when the singleton is built
 * and removed by stopWeatherSubscribe. The next subscribe or cancel registers it again, with
 * isRegStart tracking which state holds.
 */
package com.tencent.tws.api;

import android.content.Context;
import android.util.Log;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 天气拉去全局控制类
 */

public class WeatherPullTransferManager {

    private static final String TAG = WeatherPullTransferManager.class.toString();

    private static WeatherPullTransferManager sInstance = null;
    //天气服务目标APP的包名字
    public static final String targetPkgName = "com.tencent.tws.devicemanager";
    private Context mContext = null;
    /**
     * A ConcurrentHashMap rejects null keys and values, so subscribeToTopic throws
     * NullPointerException for a null address or listener. A second subscribe for the same address
     * replaces the earlier listener.
     */
    private static ConcurrentHashMap< String, SubscribeToTopicListener> mMap = new ConcurrentHashMap<>();

    /**
     * Set true by the constructor, which registers at once. The flag keeps subscribe and cancel
     * from registering a second time, and keeps stop from unregistering twice.
     */
    private boolean isRegStart = false;
    private WeatherPullTransferManager(Context context) {

        mContext = context;
        regDataRecver(); //开始监听接收的数据
        isRegStart = true;
    }

    /**
     * Creates the instance on first call and keeps only the first caller's application context;
     * later contexts are only checked for null. Both null checks run on every call, before the
     * instance test.
     */
    public static synchronized WeatherPullTransferManager getInstance(Context context) {
        if (context == null)
            throw new NullPointerException("context is null");
        if (context.getApplicationContext() == null) {
            throw new NullPointerException("application context is null");
        }

        if (sInstance == null) {
            sInstance = new WeatherPullTransferManager(context
                    .getApplicationContext());
        }

        return sInstance;
    }

    /**
     * 订阅天气服务
     * @param areaAddress 地址全称
     * @param listener 订阅结果回调
     */
    public synchronized void subscribeToTopic(String areaAddress, final SubscribeToTopicListener listener) {
        Log.i("huwei","subscribeToTopic :subscribeToTopic  :"+isRegStart);
        // Re-registers the receiver if stopWeatherSubscribe ran earlier, so a subscribe after a
        // stop still gets results.
        if (!isRegStart) {
            regDataRecver();
            isRegStart = true;
        }

        // The listener is stored before sending, so the failure callback in sendData can find it
        // under this address and remove it.
        mMap.put(areaAddress, listener);
        WeatherPullTransferCommand mData = new WeatherPullTransferCommand(mContext.getPackageName(), WeatherPullTransferCommand.subscribeToTopic, areaAddress);
        sendData(mData, listener);
    }

    /**
     * 取消订阅天气服务
     * @param areaAddress 地址全称
     * @param listener 取消结果回调
     */
    public synchronized void cancelSubscribeToTopic(String areaAddress, final UnSubscribeToTopicListener listener) {

        // The cancel listener is not stored. It gets its answer only from the send result
        // callback.
        if (!isRegStart) {
            regDataRecver();
            isRegStart = true;
        }
        WeatherPullTransferCommand mData = new WeatherPullTransferCommand(mContext.getPackageName(),WeatherPullTransferCommand.unSubscribeToTopic,  areaAddress);
        sendData(mData, listener);
    }

    /**
     * 停止订阅服务
     */
    public synchronized void stopWeatherSubscribe() {
        // Pending subscribe listeners are dropped without any callback.
        mMap.clear();
        if (isRegStart) {
            unRegDataRecver();
            isRegStart = false;
        }
    }

    /**
     * Overload for subscribe commands. On failure, the listener is looked up in mMap by the
     * command's address rather than taken from mListener. Whichever listener is stored for that
     * address at that moment gets ERROR with null data and is removed. Nothing is called on
     * success.
     */
    private void sendData(final WeatherPullTransferCommand mData, final SubscribeToTopicListener mListener) {

        PassThroughManager.getInstance(mContext).sendData(
                WeatherPullTransferCommand.WeatherPullTransferCommand2String(mData),
                WeatherPullTransferManager.targetPkgName,
                new PassThroughManager.PassThroughSendDataResultListener() {

                    @Override
                    public void onReceiveSendDataResult(
                            int resultCode) {
                        //0 代表sendData的请求发送成功
                        //其他值代表sendData的请求发送失败
                        if (resultCode == 0 ) {
                            Log.i(TAG, "sendData is ok");
                        } else {
                            Log.i(TAG, "sendData is bad");
                            if (null != mData.mAreaAddress
                                    && mMap.containsKey(mData.mAreaAddress.toString())) {
                                mMap.get(mData.mAreaAddress.toString())
                                        .publishArrived(WeatherPullResponseResult.ERROR, null);
                                mMap.remove(mData.mAreaAddress.toString());
                            }

                        }

                    }
                });
    }

    /**
     * On success the address entry is removed from mMap before the cancel listener hears SUC. On
     * failure the subscription stays in the map and the listener hears ERROR.
     */
    private void sendData(final WeatherPullTransferCommand mData, final UnSubscribeToTopicListener mListener) {

        PassThroughManager.getInstance(mContext).sendData(
                WeatherPullTransferCommand.WeatherPullTransferCommand2String(mData),
                WeatherPullTransferManager.targetPkgName,
                new PassThroughManager.PassThroughSendDataResultListener() {

                    @Override
                    public void onReceiveSendDataResult(
                            int resultCode) {
                        //0 代表sendData的请求发送成功
                        //其他值代表sendData的请求发送失败
                        if (resultCode == 0) {
                            Log.i(TAG, "cancel sendData is ok");
                            mMap.remove(mData.mAreaAddress.toString());
                            mListener.cancelResponse(WeatherPullResponseResult.SUC);
                        } else {
                            Log.i(TAG, "cancel sendData is bad");
                            mListener.cancelResponse(WeatherPullResponseResult.ERROR);
                        }

                    }
                });
    }


    /**
     * On result code 0 the callback does not parse data. It builds a subscribe command with a
     * fixed address literal and calls publishArrived with SUC and null only if a listener is
     * stored under exactly that string. Listeners under other addresses get nothing from this
     * path. Other result codes are only logged.
     */
    private void regDataRecver() {
        Log.i("huwei","subscribeToTopic : regDataRecver");
        PassThroughManager.getInstance(mContext).regDataRecver(
                new PassThroughManager.PassThroughReceiveDataListener() {

                    @Override
                    public void onReceivePassThroughResult(int resultCode, String data) {
                        Log.i(TAG, "onReceivePassThroughResult: resultCode"+resultCode+"  data"+data);
                        //0 代表接收到新的广播，其他值代表接收到异常的广播
                        if (resultCode == 0) {
                            WeatherPullTransferCommand mData = new WeatherPullTransferCommand(mContext.getPackageName(), WeatherPullTransferCommand.subscribeToTopic, "深圳市，南山区");

                            if (null != mData.mAreaAddress) {
                                Log.i("huwei", "mData mAreaAddress not null");
                                if (mMap.containsKey(mData.mAreaAddress.toString())) {
                                    mMap.get(mData.mAreaAddress.toString()).publishArrived(WeatherPullResponseResult.SUC , null);
                                }
                            }

                        } else {
                            Log.i(TAG, "error data should check: " + data);
                        }
                    }
                });
    }


    /**
     * Called only from stopWeatherSubscribe in this class, after isRegStart has been checked.
     */
    private void unRegDataRecver() {
        PassThroughManager.getInstance(mContext).unRegDataRecver();
    }
}
