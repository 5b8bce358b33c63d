/*
 * Process-wide singleton that caches the logged-in account's user id, nickname and head image path
 * from AccountManager. It also answers device-model checks and relays connectivity changes to
 * registered observers. Cached account values are fetched again only when they are empty. Network
 * events flow from registerNetworkReceiver's receiver to onConnectCallback, which passes true or
 * false to every observer in mConnectSet. unInstance clears the cached state and the static
 * instance, so the next getInstance builds a new controller and reads the account again.
 */
package com.alvalin.tws.sports;

import TRom.RomAccountInfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.alvalin.tws.sport.callback.INetWorkConnectCallback;
import com.tencent.running.utils.GlobelDef;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.account.AccountManager;

import java.util.HashSet;
import java.util.Set;

import tws.component.log.TwsLog;

public class DeviceTypeController {
    /**
     * Set only by the constructor when an account is logged in; otherwise it stays null and is
     * passed as-is to the device-model checks.
     */
    private Context mContext;
    private String userId;
    private String mNickName;
    private String mImagePath;
    private final String TAG = "DeviceTypeController";
    /**
     * Created in the constructor only when an account exists, otherwise on first add. Being a
     * HashSet, observers are notified in no fixed order.
     */
    private Set<INetWorkConnectCallback> mConnectSet = null;
    private NetWorkListenReceiver mListenReceiver;

    private static DeviceTypeController gInstance;
    /**
     * Empty array used only as the lock object for getInstance.
     */
    private static final byte[] device_sync_code = new byte[0];

    //注册网络连接观察者
    public void addNetWorkConnectOnserver(INetWorkConnectCallback connectCallback){
        // Needed because the constructor leaves the set null when no account was logged in.
        if( mConnectSet == null ){
            mConnectSet = new HashSet<INetWorkConnectCallback>();
        }
        //在动态添加进去之前先判断列表内是否有，有则清除
        if( mConnectSet.contains(connectCallback) ){
            mConnectSet.remove(connectCallback);
        }
        // An observer appears at most once, so it is told about each change a single time.
        mConnectSet.add(connectCallback);
    }

    //移除网络连接观察者
    public void removeNetWorkConnectOnserver(INetWorkConnectCallback connectCallback){
        // A null set, or an observer that was never added, is simply ignored.
        if( mConnectSet!=null && mConnectSet.contains(connectCallback) ){
            mConnectSet.remove(connectCallback);
        }
    }

    //注册网络变化监听
    public void registerNetworkReceiver(){
        // The receiver object is kept, so unregisterNetworkReceiver can later remove the same
        // instance.
        if( mListenReceiver == null ){
            mListenReceiver = new NetWorkListenReceiver();
        }
        IntentFilter filter=new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);//网络状态变化广播
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);//wifi连接状态变化广播
        // Registers on the GlobelDef context rather than mContext, so it does not depend on an
        // account having been found in the constructor.
        GlobelDef.getInstance().getContext().registerReceiver(mListenReceiver, filter);
        TwsLog.d(TAG,"registerNetworkReceiver");
    }

    //解除监听
    public void unregisterNetworkReceiver(){
        // The null check makes a second call a no-op. Clearing the field lets the next register
        // create a fresh receiver.
        if( mListenReceiver != null ){
            GlobelDef.getInstance().getContext().unregisterReceiver(mListenReceiver);
            mListenReceiver = null;
            TwsLog.d(TAG,"unregisterNetworkReceiver");
        }
    }

    /**
     * Reads the login account once. Without one, userId, mContext and mConnectSet all stay null.
     */
    private DeviceTypeController(){
        RomAccountInfo info = AccountManager.getInstance().getLoginAccountIdInfo();
        if (info == null)
        {
            TwsLog.d(TAG, "DeviceTypeController constructor RomAccountInfo is null");
        } else {
            mConnectSet = new HashSet<INetWorkConnectCallback>();
            userId = info.getSAccount();
            TwsLog.d(TAG, "DeviceTypeController constructor: userId:"+userId);
            mContext = GlobalObj.g_appContext;
        }
    }

    /**
     * Double-checked locking on device_sync_code, so concurrent first calls create only one
     * controller.
     */
    public static DeviceTypeController getInstance(){
        if(gInstance == null){
            synchronized (device_sync_code){
                if(gInstance == null){
                    gInstance = new DeviceTypeController();
                }
            }
        }
        return gInstance;
    }

    /**
     * Asks DeviceModelHelper for the model on every call, with no caching, and uses mContext,
     * which is null if no account existed at construction.
     */
    public boolean isBohaiDevice() {
        String model = null;
        model = DeviceModelHelper.getInstance().getDeviceModel(mContext);
        return DeviceModelHelper.getInstance().isBohai(model);
    }

    public boolean isLanjingDevice() {
        String model = null;
        model = DeviceModelHelper.getInstance().getDeviceModel(mContext);
        return DeviceModelHelper.getInstance().isLanjing(model);
    }

    class NetWorkListenReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context,Intent intent){
            // Only connectivity broadcasts are acted on. Wi-Fi state broadcasts, although included
            // in the filter, fall through without notifying observers.
            if( intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION) ){
                ConnectivityManager connectMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo mobNetInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo wifiNetInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                // 无移动网络的设备上 mobNetInfo 可能为 null
                if ((mobNetInfo == null || !mobNetInfo.isConnected()) && (wifiNetInfo == null || !wifiNetInfo.isConnected())) {
                    // Disconnected only when neither mobile nor Wi-Fi is connected. For example,
                    // mobile null with Wi-Fi connected notifies true.
                    onConnectCallback(false);
                } else {
                    onConnectCallback(true);
                }
            }
        }
    }

    /**
     * Runs on the thread that delivers broadcasts to the receiver. A null or empty set means
     * nothing is notified.
     */
    private void onConnectCallback(boolean connect){
        if( mConnectSet!=null && mConnectSet.size()>0 ){
            for( INetWorkConnectCallback callback : mConnectSet ){
                callback.onConnectCallback(connect);
            }
        }
    }

    /**
     * Returns the cached id when it is non-empty. Otherwise it reads the account again, returns
     * null if none is logged in, and caches the new value.
     */
    public String getUserId() {
        if(TextUtils.isEmpty(userId)){
            RomAccountInfo info = AccountManager.getInstance().getLoginAccountIdInfo();
            if (info == null)
            {
                return null;
            }
            userId = info.getSAccount();
            TwsLog.d(TAG, "getUserId:"+userId);
        }
        return userId;
    }

    /**
     * Unlike getUserId, this always rereads the account, but keeps the old id when no account is
     * logged in.
     */
    public void refreshUserId() {
        TwsLog.d(TAG, "current user id:"+userId);
        RomAccountInfo info = AccountManager.getInstance().getLoginAccountIdInfo();
        if (info == null)
        {
            TwsLog.d( TAG, "RomAccountInfo is null" + userId );
        } else {
            userId = info.getSAccount();
            TwsLog.d(TAG, "refreshUserId:"+userId);
        }
    }

    /**
     * An empty or null cached path is fetched again from AccountManager on each call until it
     * becomes non-empty.
     */
    public String getImagePath(){
        if (TextUtils.isEmpty(mImagePath)){
            mImagePath = AccountManager.getInstance().getHeadImgPath();
        }
        return mImagePath;
    }

    /**
     * Same refetch-while-empty caching as getImagePath, for the nickname.
     */
    public String getNickName(){
        if (TextUtils.isEmpty(mNickName)){
            mNickName = AccountManager.getInstance().getNickName();
        }
        return mNickName;
    }

    /**
     * Overwrites the cached id directly, so getUserId returns this value as long as it is
     * non-empty.
     */
    public void setUserId(String userId){
        TwsLog.d(TAG,"setUserId:"+userId+",lastUserId:"+this.userId);
        this.userId = userId;
    }


    /**
     * Drops the static instance and clears the cached account, context and observers. It leaves
     * mListenReceiver as is, so the receiver is removed only through unregisterNetworkReceiver.
     */
    public void unInstance()
    {
        if (gInstance != null)
        {
            gInstance = null;
        }
        if (mConnectSet != null)
        {
            mConnectSet.clear();
            mConnectSet = null;
        }

        userId = null;
        mContext = null;
        mNickName = null;
        mImagePath = null;
    }
}
