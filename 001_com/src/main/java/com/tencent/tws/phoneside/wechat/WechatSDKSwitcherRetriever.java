/*
 * Keeps a server-controlled on/off value for the WeChat SDK in SharedPreferences and tells
 * registered listeners when that value changes. The singleton's constructor sets up two triggers.
 * A daily alarm calls requestWechatSwitcher directly. A network that becomes available calls
 * requestWechatSwitcherIfNeed, which only sends a request when a day has passed since the stored
 * refresh time. Each request is one asynchronous WUP call guarded by mBusy; CheckSwitchCallback
 * validates the reply, handleRequestSuc stores the value and the time, and notifyListeners fires
 * only on a change.
 */
package com.tencent.tws.phoneside.wechat;

import TRom.CheckSdkSwitchReq;
import TRom.CheckSdkSwitchRsp;
import TRom.DeviceBaseInfo;
import TRom.RomBaseInfo;
import TRom.WechatSdkSwitchLogicStubAndroid;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;

import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.wup.device.DeviceInfoWupDataFactory;
import com.tencent.tws.util.TimeUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicBoolean;

import qrom.component.log.QRomLog;
import qrom.component.wup.apiv2.AsyncWupOption;
import qrom.component.wup.apiv2.RomBaseInfoBuilder;
import qrom.component.wup.apiv2.WupException;
import qrom.component.wup.apiv2.WupOption;
import qrom.component.wup.base.RunEnvType;

public class WechatSDKSwitcherRetriever implements Handler.Callback {
	private static final String TAG = "WechatSDKSwitcherRetriever";
	/**
	 * 86,400,000 ms, which is one day. It is both the alarm's repeat period and the minimum gap
	 * between network-triggered requests.
	 */
	private static final long RETRIEVER_TIME_INTERVAL = (1000 * 60 * 60 * 24);//开关更新请求的周期时间
	/**
	 * Equals WECHAT_SWITCHER_OPENED, so the SDK counts as enabled until a reply has been stored.
	 */
	private static final int WECHAT_SWITCHER_DEFAULT_VALUE = 0;
	public static final int WECHAT_SWITCHER_OPENED = 0;
	public static final int WECHAT_SWITCHER_CLOSED = 1;
	
	private static final String SERVER_NAME = "watchMarketLogic";
	
	private static final String KEY_WECHAT_SWITCHER_VALUE = "key_wechat_switcher_value";
	private static final String KEY_WECHAT_SWITCHER_REFRESH_TIME = "key_wechat_switcher_refresh_time";
	public static final String SP_WECHAT_SWITHER = "wechat_switcher";
	
	
	private SharedPreferences mSharedPreferences;
	/**
	 * True while a request is in flight, so triggers from the alarm and from the network receiver
	 * cannot start a second call at the same time.
	 */
	private AtomicBoolean  mBusy;
	private WechatSdkSwitchLogicStubAndroid mWupStup;
	private AsyncWupOption mOption;
	private AlarmManager mAlarm;
	private NetReceiver mNetReceiver;
	
	/**
	 * Guarded by its own monitor in register, unregister and notify.
	 */
	private LinkedList<SwitcherListener> mListeners;
	
	private TaskListener mTaskListener ;
	
	
	public interface SwitcherListener{
		void onWechatSwitcherOpended();
		void onWechatSwitcherClosed();
	}


	public static WechatSDKSwitcherRetriever getInstance() {
		return InstanceHolder.instance;
	}

	private static class InstanceHolder {
		/**
		 * Built on the first getInstance call; the JVM initializes the holder class once.
		 */
		private static WechatSDKSwitcherRetriever instance = new WechatSDKSwitcherRetriever();
	}
	
	/**
	 * Reads GlobalObj.g_appContext, so that context must already be set when getInstance is first
	 * called.
	 */
	private WechatSDKSwitcherRetriever(){
		mSharedPreferences = GlobalObj.g_appContext.getSharedPreferences(SP_WECHAT_SWITHER, 
				Context.MODE_PRIVATE);
		mListeners = new LinkedList<SwitcherListener>();
		
		mOption = new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST,null);
		mOption.setRequestEnvType(RunEnvType.IDC);
		
		initWup();
		initAlarmReceiver();
		initNetReceiver();
	}
	
	private void initWup(){
		mBusy = new AtomicBoolean(false);
		mWupStup = new WechatSdkSwitchLogicStubAndroid(SERVER_NAME);
		
	}
	
	/**
	 * The first trigger is midnight at the start of today, which has normally already passed, so
	 * AlarmManager delivers it right away and then every 24 hours. The cancel call first removes
	 * any alarm registered with an equal PendingIntent.
	 */
	private void initAlarmReceiver(){
		Intent intent = new Intent(GlobalObj.g_appContext, WechatAlarmReceiver.class);
	    PendingIntent pIntent = PendingIntent.getBroadcast(GlobalObj.g_appContext, 0, intent, 0);
	    Calendar c = Calendar.getInstance();
	    c.set(Calendar.HOUR_OF_DAY, 0);
	    c.set(Calendar.MINUTE, 0);
	    c.set(Calendar.SECOND, 0);
	    
	    mAlarm = (AlarmManager) GlobalObj.g_appContext.getSystemService(Context.ALARM_SERVICE);
	    mAlarm.cancel(pIntent);
	    mAlarm.setRepeating(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), RETRIEVER_TIME_INTERVAL, pIntent);
	    QRomLog.i(TAG, "wechat sdk switcher alarm is inited !!! --- " +
	    		TimeUtils.getTimeDayMilesecondsString(c.getTimeInMillis()));
	}
	
	private void initNetReceiver(){
		mNetReceiver = new NetReceiver();
	    IntentFilter mFilter = new IntentFilter();
	    mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
	    GlobalObj.g_appContext.registerReceiver(mNetReceiver, mFilter);
	    QRomLog.i(TAG, "wechat sdk switcher net reciever is inited !!! ");
	}
	
	/**
	 * Only a stored value of 0 means enabled; 1 or any other int means disabled.
	 */
	public boolean isWechatSDKEnable(){
		int switcherValue = loadValueFromSharePreferences();
		boolean enable = true;
		if(WECHAT_SWITCHER_OPENED == switcherValue ){
		 enable = true;
		}else{
		 enable = false;
		}
		
		QRomLog.i(TAG, "isWechatSDKEnnable :" + enable);
		
		return enable;
	}
	
	
	/**
	 * Example: the refresh time defaults to 0, so the first call always sends a request. If the
	 * last refresh was 10 hours ago, the gap is 36,000,000 ms, which is below one day, so the
	 * method returns false. The time is stored only on a valid reply or by trigerSwitcher, so a
	 * failed request is retried at the next network change.
	 */
	private boolean requestWechatSwitcherIfNeed(){
		long lastRequestTime = loadLastRequestTimeFromSharePreferences();
		boolean request = true;
		if(System.currentTimeMillis() - lastRequestTime < RETRIEVER_TIME_INTERVAL){
			request = false;
			QRomLog.w(TAG, "requestWechatSwitcherIfNeed() , but the time interval is less than :" + 
					RETRIEVER_TIME_INTERVAL + ", request ignore !!!!");
		}else{
			QRomLog.w(TAG, "requestWechatSwitcherIfNeed() , and the time interval is more than :" +
					RETRIEVER_TIME_INTERVAL + ", request now !!!!");
			request = true;
			requestWechatSwitcher();
		}
		
		return request;
	}
	

	/**
	 * compareAndSet lets only one request run at a time. The flag is cleared when the model is
	 * skipped, in CheckSwitchCallback or when the async call throws WupException.
	 */
	public void requestWechatSwitcher(){
		if(!mBusy.compareAndSet(false, true)){
			QRomLog.w(TAG, "wechat switcher retriever is busy ");
			return;
		}
		
		// Only these three models are checked. Any other model clears mBusy and returns without
		// calling the TaskListener.
		String modelName = DeviceModelHelper.getInstance().getDeviceModel(GlobalObj.g_appContext);
		boolean hypeModel = false;
		if("ALVALIN_HYPE_1".equals(modelName) || "PACE_HENGSHAN".equals(modelName)
				|| "PACE_PANGU".equals(modelName)){
			hypeModel = true;
		}
		if(!hypeModel){
			QRomLog.w(TAG, "not hype device ,check skip ");
			mBusy.set(false);
			return;
		}
		
		// On every later exit from this method or from CheckSwitchCallback, onRetrieverTaskEnd
		// follows this begin call.
		if(mTaskListener != null){
			mTaskListener.onRetrieverTaskBegin();
		}

		RomBaseInfo stPhoneBaseInfo =  new RomBaseInfoBuilder().build();
		
		RomBaseInfo stWatchBaseInfo = DeviceInfoWupDataFactory.getInstance().getWatchRomBaseInfo();
		
		// When the phone info is missing, the TaskListener receives a failed end before the
		// exception reaches the caller.
		if(stPhoneBaseInfo == null){
			if(mTaskListener != null){
				mTaskListener.onRetrieverTaskEnd(false,false);
			}
			
			throw new NullPointerException("getDeviceBaseInfo stPhoneBaseInfo is NULL");
		}
		
		DeviceBaseInfo stBaseInfo =  new DeviceBaseInfo(stPhoneBaseInfo, stWatchBaseInfo);
		CheckSdkSwitchReq stReq = new CheckSdkSwitchReq();
		stReq.setStBaseInfo(stBaseInfo);
		
		// The reply arrives later in CheckSwitchCallback; the returned request id is only logged.
		try {
			QRomLog.v(TAG, "do check wechat switcher requestId = "
					+ mWupStup.asyncCheckSDKSwitch(stReq, new CheckSwitchCallback(), mOption).getRequestId());
		} catch (WupException e) {
			mBusy.set(false);
			handleRequestFail();
			QRomLog.v(TAG, "check wechat switcher occur an exception e " + e.getMessage());
		}
	}
	

	
	/**
	 * Adds a listener at most once and returns the current enabled state, so the caller can set
	 * itself up without waiting for a change event.
	 */
	public boolean registWechatSwitcherListener(SwitcherListener listener){
		synchronized (mListeners) {
			if(null == mListeners){
				mListeners = new LinkedList<SwitcherListener>();
			}
			if(!mListeners.contains(listener)){
				mListeners.add(listener);
			}
			
			return isWechatSDKEnable();
		}
	}
	
	public void unRegistWechatSwitcherListener(SwitcherListener listener){
		synchronized (mListeners) {
			if(null == mListeners){
				mListeners = new LinkedList<SwitcherListener>();
			}
			if(mListeners.contains(listener)){
				mListeners.remove(listener);
			}
		}
	}
	
	private void handleRequestFail(){
		if(mTaskListener != null){
			mTaskListener.onRetrieverTaskEnd(false, false);
		}
		QRomLog.w(TAG, "handleRequestFail !!!!");
	}
	
	//成功的话 处理结果
	private void handleRequestSuc( WechatSdkSwitchLogicStubAndroid.CheckSDKSwitchResult checkSDKSwitchResult){
		// oldValue is read before the write so that notifyListeners can compare the two values.
		// The write also refreshes the request timestamp. The caller has already checked that iRet
		// is 0 or 1.
		int oldValue = loadValueFromSharePreferences();
		int newValue = checkSDKSwitchResult.getStRsp().getIRet();
		//存储新值
		updateValueToSharePreferences(newValue);
		
		QRomLog.i(TAG, "handleRequestSuc , old value :" + oldValue +", new value :" + newValue);
		
		if(mTaskListener != null){
			mTaskListener.onRetrieverTaskEnd(true, (newValue == WECHAT_SWITCHER_OPENED));
		}
		
		notifyListeners(oldValue, newValue);
	}
	
	/**
	 * Example: old 0 and new 1 calls onWechatSwitcherClosed on each listener, while old 1 and new
	 * 1 returns early. Listeners run on the calling thread while the list's lock is held, so a
	 * listener must not register or unregister from inside its callback.
	 */
	private void notifyListeners(int oldValue , int newValue){
		if(oldValue == newValue){
			QRomLog.i(TAG, "oldValue :" + oldValue +", newValue :" + newValue + ", is the same  , no notify !");
			return ;
		}
		
		if(null == mListeners){
			mListeners = new LinkedList<SwitcherListener>();
		}else if(newValue == WECHAT_SWITCHER_CLOSED){
			QRomLog.i(TAG, "oldValue :" + oldValue +", newValue :" + newValue + ", notify the wechat sdk is closed !");
			synchronized (mListeners) {
				for(SwitcherListener listener:mListeners){
					listener.onWechatSwitcherClosed();
				}
			}
		}else if(newValue == WECHAT_SWITCHER_OPENED){
			QRomLog.i(TAG, "oldValue :" + oldValue +", newValue :" + newValue + ", notify the wechat switcher is ennable !");
			synchronized (mListeners) {
				for(SwitcherListener listener:mListeners){
					listener.onWechatSwitcherOpended();
				}
			}
		}
	}
	
	/**
	 * commit writes synchronously, so the value and the refresh time are stored before any
	 * listener is notified.
	 */
	private int updateValueToSharePreferences(int newValue){
		SharedPreferences.Editor e = mSharedPreferences.edit();
		e.putInt(KEY_WECHAT_SWITCHER_VALUE, newValue);
		e.putLong(KEY_WECHAT_SWITCHER_REFRESH_TIME, System.currentTimeMillis());
		e.commit();
		QRomLog.d(TAG, "updateValueToSharePreferences , new value : " + newValue);
		
		return newValue;
	}
	
	private int loadValueFromSharePreferences(){
		return mSharedPreferences.getInt(KEY_WECHAT_SWITCHER_VALUE, WECHAT_SWITCHER_DEFAULT_VALUE);
	}
	
	private long loadLastRequestTimeFromSharePreferences(){
		return mSharedPreferences.getLong(KEY_WECHAT_SWITCHER_REFRESH_TIME, 0);
	}
	
	/**
	 * Flips the stored value locally, without a server call: 1 becomes 0, and 0 or any other value
	 * becomes 1. It also resets the refresh time, which holds off network-triggered requests for a
	 * day. The TaskListener is not informed.
	 */
	public void trigerSwitcher(){
		int oldValue = loadValueFromSharePreferences();
		int newValue = -1;
		if(oldValue == WECHAT_SWITCHER_CLOSED){
			newValue = WECHAT_SWITCHER_OPENED;
		}else{
			newValue = WECHAT_SWITCHER_CLOSED;
		}
		
		updateValueToSharePreferences(newValue);
		
		QRomLog.i(TAG, "trrigerSwitcher , old value :" + oldValue +", new value :" + newValue);
		notifyListeners(oldValue, newValue);
	}
	
	/**
	 * Static and public so that it can be the alarm's broadcast target; it reaches the retriever
	 * through getInstance.
	 */
	public static class WechatAlarmReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {  
        	QRomLog.i(TAG, "WechatAlarmReceiver.onReceive() ,current data :" + 
        	new Date().toString() + ",execute request wechat switcher task !");
        	
			WechatSDKSwitcherRetriever.getInstance().requestWechatSwitcher();
		}
	}
	
	/**
	 * An inner class, so onReceive can call the enclosing instance's requestWechatSwitcherIfNeed.
	 * Any connectivity broadcast with an available active network runs the time check; the
	 * previous network state is not tracked.
	 */
	class NetReceiver extends BroadcastReceiver {  
		 
	    private ConnectivityManager connectivityManager = (ConnectivityManager) GlobalObj.g_appContext.getSystemService(Context.CONNECTIVITY_SERVICE);  
	  
	    @Override  
	    public void onReceive(Context context, Intent intent) {  
	        String action = intent.getAction();  
         
	        if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {  
	            NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();  
	            if (netInfo != null && netInfo.isAvailable()) { 
	            	QRomLog.d(TAG, "WechatNetReceiver  : network change to available ,try to execute requestWechatSwitcherIfNeed()..");
	            	requestWechatSwitcherIfNeed();//网络从其他状态变为可用的时候，检测一个更新的时间间隔
	            }
	        }
	    } 
	} 
	
	private class CheckSwitchCallback implements WechatSdkSwitchLogicStubAndroid.ICheckSDKSwitchCallback{
		@Override
		public void onCheckSDKSwitchCallback(
				WechatSdkSwitchLogicStubAndroid.CheckSDKSwitchResult checkSDKSwitchResult) {
			// mBusy is cleared before the result is handled, so a listener reacting to the result
			// can start a new request.
			mBusy.set(false);
			CheckSdkSwitchRsp stRsp = checkSDKSwitchResult.getStRsp();
			int errCode = checkSDKSwitchResult.getErrorCode();
			// A nonzero error code, a missing response, or an iRet other than 0 or 1 counts as a
			// failure and leaves the stored value and refresh time unchanged.
			if(errCode == 0 && stRsp != null){
				int ret = stRsp.getIRet();
				if(ret == WECHAT_SWITCHER_CLOSED || ret == WECHAT_SWITCHER_OPENED){
					//1 表示关闭  0 表示开启
					handleRequestSuc(checkSDKSwitchResult);
				}else{
					QRomLog.i(TAG, "request wechat switcher fail , ret :" +
							ret + ", not in 0 and 1");
					handleRequestFail();
				}
			}else{
				QRomLog.i(TAG, "request wechat switcher fail , error code : " 
						+  errCode + ", error message : " + checkSDKSwitchResult.getErrorMsg());
				handleRequestFail();
			}
			
		}
		
	}

	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}
	
	/**
	 * Only one TaskListener is kept; setting a new one replaces the previous one.
	 */
	public void setTaskListener(TaskListener mTaskListener) {
		this.mTaskListener = mTaskListener;
	}
	
	public void remoteTaskListener() {
		this.mTaskListener = null;
	}

	public interface TaskListener {
		void onRetrieverTaskBegin();
		/**
		 * ennable is true only for a successful reply of 0; every failure passes false, false.
		 */
		void onRetrieverTaskEnd(boolean sucess, boolean ennable);
	}
}
