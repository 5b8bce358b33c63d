/*
 * Brings up and tears down the phone-side stack for a connected device. init starts the pipe,
 * sequence numbers, push and message routing, the handshake, senders, notifications, OTA, network,
 * file transfer, music, settings and messaging-app modules in a fixed order, logging how long most
 * steps take. releasePlatform stops them in roughly the reverse order. Both run under the instance
 * lock and are guarded by the inited flag, so a repeated init does nothing and release does
 * nothing unless init completed. The instance owns the notification content observer and network
 * receiver it registers, and drops both on release.
 */
package com.alvalin.devicemanager.hypeinit;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.Log;

import com.tencent.tws.phoneside.TheApplication;
import com.alvalin.devicemanager.common.framework.FrameworkMsgConfig;
import com.alvalin.devicemanager.common.framework.PlatformIniter;
import com.alvalin.devicemanager.common.music.MusicService;
import com.alvalin.devicemanager.common.music.MusicServiceManager;
import com.alvalin.devicemanager.common.notification.NotificationObserver;
import com.tencent.tws.phoneside.dmupgrade.DmCompatibleWatchCheckRegister;
import com.alvalin.devicemanager.common.ota.upgrade.OtaManager;
import com.alvalin.devicemanager.common.push.PushMsgDispatcher;
import com.alvalin.devicemanager.common.test.TestPhoneSendMsgModule;
import com.alvalin.devicemanager.hype.PassThroughManager;
import com.alvalin.devicemanager.hype.notification.HypeNotificationListener;
import com.tencent.tws.filetransfermanager.FileTransferManager;
import com.tencent.tws.framework.common.ConnectionStrategy;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.ForegroundAndBackgroundMgr;
import com.tencent.tws.framework.common.MsgDispatcher;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.framework.common.MsgSenderMgr;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.account.WatchDeviceInfoHelper;
import com.tencent.tws.phoneside.account.wechat.WeChatApiModule;
import com.tencent.tws.phoneside.controller.ScreenStateModule;
import com.tencent.tws.phoneside.controller.SyncLogic;
import com.tencent.tws.phoneside.framework.PhoneSideShakeHandLogic;
import com.tencent.tws.phoneside.network.NetworkStatusReceiver;
import com.tencent.tws.phoneside.notification.KronabyNotificationProvider;
import com.tencent.tws.phoneside.notification.data.AppListDB;
import com.tencent.tws.phoneside.qq.QQMsgManager;
import com.tencent.tws.pipe.PipeHelperFactory;
import com.tencent.tws.pipe.serviceproxy.dispatcher.MessageDispatcher;
import com.tencent.tws.scensesms.SmsParseManager;
import com.tencent.tws.settings.DMSettingsManager;
import com.tencent.tws.util.SeqGeneratorUtils;
import com.tencent.tws.wifi.filetransfer.WifiFileTransManager;

import qrom.component.log.QRomLog;

/**
 * 产品的初始化
 */
public class HypeInitializer implements PlatformIniter {
    private final String TAG = "HypePlatformIniter";

	private final long NO_LIMIT = 1152921504606846975L;
	private final long zero = 0L;
	
	/**
	 * Set in initNoticationsListener and cleared on release; null means no observer is registered.
	 */
	private NotificationObserver notificationObserver = null;
    /**
     * Kept so that releasePlatform can unregister the same receiver object that init registered.
     */
    private NetworkStatusReceiver networkReceiver = null;
    
    
    /**
     * 单例
     */
    private static volatile HypeInitializer INSTANCE = null;
    private static Object LOCK = new Object();
    
    /**
     * Same double-checked locking: the volatile INSTANCE makes the unlocked first check see a
     * fully built object, and the locked second check prevents a duplicate.
     */
    public static HypeInitializer getInstance() {
        if(INSTANCE == null) {
            synchronized (LOCK) {
                if(INSTANCE == null) {
                	INSTANCE = new HypeInitializer();
                }
            }
            
        }
        
        return INSTANCE;
    }
    /**
     * Written only inside synchronized(this) blocks and set true only after every init step
     * returns, so an exception midway leaves it false and a later init reruns the whole sequence.
     */
    private boolean inited = false;
  
       public HypeInitializer(){
   }
  
  @Override
  public boolean isInited(){
    synchronized (this)
    {
      return this.inited;
    }
  }
  
  @Override
  public void init(Context context){
	    QRomLog.e(TAG, "Init, hype init");
	     synchronized (this)
	     {
	    	 // A second init while the flag is set only logs, so no module is started twice.
	    	 if(this.inited){
			    	 QRomLog.i(TAG, "Init, m_bIsInited is true, had inited, no need init again,but ok");
			     }else{
			         // Marks this process as the master side before the pipe and device manager
			         // are started.
			         GlobalObj.CODE_SIDE = "master";
					
					// Each step records begin and logs the difference afterwards; for example,
					// begin 1000 and a clock of 1035 after the call logs 35ms.
					long begin = System.currentTimeMillis();
					DevMgr.getInstance().setDeviceType(0);
					PipeHelperFactory.getInstance().initPipe();
					Log.d(TAG,"BluetoothPipeMasterHelper initPipe 耗时："+(System.currentTimeMillis()-begin)+"ms");

					begin = System.currentTimeMillis();
					// Sequence numbers are bounded by zero and NO_LIMIT through this call.
					SeqGeneratorUtils.getInstance().setRange(zero, NO_LIMIT);
					Log.d(TAG,"SeqGeneratorUtils 耗时："+(System.currentTimeMillis()-begin)+"ms");
					
					begin = System.currentTimeMillis();
					PushMsgDispatcher.getInstance().init();
		
					Log.d(TAG,"PushMsgDispatcher.getInstance().init 耗时："+(System.currentTimeMillis()-begin)+"ms");
					
					begin = System.currentTimeMillis();
					// DevMgr is initialized before the handshake logic is attached to it and
					// before its connect-status handler thread is handed to MsgDispatcher below.
					DevMgr.getInstance().init();		
					Log.d(TAG,"DevMgr.getInstance().init 耗时："+(System.currentTimeMillis()-begin)+"ms");

					begin = System.currentTimeMillis();
					//设置握手处理器
					PhoneSideShakeHandLogic phoneSideShakeHandLogic=PhoneSideShakeHandLogic.getInstance();
					// The handshake logic is initialized first and only then registered with
					// DevMgr.
					phoneSideShakeHandLogic.init();
					DevMgr.getInstance().setShakeHandsLogic(phoneSideShakeHandLogic);
					Log.d(TAG,"PhoneSideShakeHandLogic 耗时："+(System.currentTimeMillis()-begin)+"ms");

					begin = System.currentTimeMillis();
					// Registers the FrameworkMsgConfig observers and their types with the
					// dispatcher, together with DevMgr's connect-status handler thread, which is
					// why this step follows DevMgr.init.
					MsgDispatcher.getInstance().prepareToRecvMsg(
							FrameworkMsgConfig.getMsgObservers(),
							FrameworkMsgConfig.getMsgObserverTypes(),
							DevMgr.getInstance().getConnectStatusHandlerThread());		
					Log.d(TAG,"MsgDispatcher.getInstance().prepareToRecvMsg 耗时："+(System.currentTimeMillis()-begin)+"ms");

					begin = System.currentTimeMillis();
					WatchDeviceInfoHelper.getInstance().init();
					Log.d(TAG,"WatchDeviceInfoHelper.getInstance().init 耗时："+(System.currentTimeMillis()-begin)+"ms");

					begin = System.currentTimeMillis();
					MsgSender.getInstance().init();
					Log.d(TAG,"MsgSender.getInstance().init 耗时："+(System.currentTimeMillis()-begin)+"ms");

					begin = System.currentTimeMillis();
					MsgSenderMgr.getInstance().init();
					Log.d(TAG,"MsgSenderStrategy.getInstance().init 耗时："+(System.currentTimeMillis()-begin)+"ms");
				
					begin = System.currentTimeMillis();
		            initNoticationsListener();
		            Log.d(TAG,"initNoticationsListener 耗时："+(System.currentTimeMillis()-begin)+"ms");

					begin = System.currentTimeMillis();
					OtaManager.getInstance().initOta();
					Log.d(TAG,"ota init 耗时："+(System.currentTimeMillis()-begin)+"ms");

					begin = System.currentTimeMillis();
					// Only the instance is fetched here, with no init call, but releasePlatform
					// still calls unInit on it.
					ConnectionStrategy.getInstance();
					Log.d(TAG,"ConnectionStrategy init 耗时："+(System.currentTimeMillis()-begin)+"ms");
					
					begin = System.currentTimeMillis();
					ForegroundAndBackgroundMgr.getInstance().init();
					Log.d(TAG,"ForegroundAndBackgroundMgr init 耗时："+(System.currentTimeMillis()-begin)+"ms");
					
					begin = System.currentTimeMillis();
					ScreenStateModule.getInstance().init();
					Log.d(TAG,"ScreenStateModule init 耗时："+(System.currentTimeMillis()-begin)+"ms");
					
					begin = System.currentTimeMillis();
					TestPhoneSendMsgModule.getInstance();
					Log.d(TAG,"TestPhoneSendMsgModule[消息对齐测试] init 耗时："+(System.currentTimeMillis()-begin)+"ms");
					
					begin = System.currentTimeMillis();
					// Undone by unregisterNetworkReceiver in releasePlatform.
					this.registerNetworkReceiver();
					Log.d(TAG,"registerNetworkStatusChangedReceiver 耗时："+(System.currentTimeMillis()-begin)+"ms");
					
					begin = System.currentTimeMillis();
					PassThroughManager.getInstance().init();
					QRomLog.d(TAG,"passThroughInit[透传协议初始化] 耗时："+(System.currentTimeMillis()-begin)+"ms");
					
					begin = System.currentTimeMillis();
					DmCompatibleWatchCheckRegister.registerDmSupportReceiver();
					QRomLog.d(TAG,"registerDmSupportReceiver[dm与rom兼容性广播注册] 耗时："+(System.currentTimeMillis()-begin)+"ms");
					
					// These modules start without timing logs, and release stops them in the
					// opposite order.
					SmsParseManager.getInstance().init();
					SyncLogic.getInstance().init();
					FileTransferManager.getInstance().init();
					WifiFileTransManager.getInstance().init();
					MusicServiceManager.getInstance().startMusicService();
					
					
					DMSettingsManager.getInstance().init();
					
					begin = System.currentTimeMillis();
					WeChatApiModule.getInstance().init();
					QRomLog.d(TAG,"WeChatApiModule.getInstance().init 耗时："+(System.currentTimeMillis()-begin)+"ms");
					begin = System.currentTimeMillis();
					this.openQqNotify();
					QRomLog.d(TAG,"qqMsgServiceInit 耗时："+(System.currentTimeMillis()-begin)+"ms");
					
					// The first call only fetches the instance, and init then receives the
					// application context.
					MessageDispatcher.getInstance();
					MessageDispatcher.getInstance().init(GlobalObj.g_appContext);
					
			          // The flag is set before the music service is started, so if startService
			          // throws, inited is already true and a later release still runs the
			          // teardown.
			          this.inited = true;  
				GlobalObj.g_appContext.startService(new Intent(GlobalObj.g_appContext, MusicService.class));
			          Log.d(TAG, "Init, init suc");  
			     }


	     }
  }

  @Override
  public void releasePlatform()
  {
    synchronized (this)
    {
    	// Teardown runs only after a completed init, which also keeps unregisterNetworkReceiver
    	// from being given a null receiver.
    	if(this.inited){    	
        	 // Order is roughly the reverse of init: feature modules first, then messaging, the
        	 // handshake, the device manager, the push dispatcher and finally the pipe, so lower
        	 // layers stop after the modules started on top of them.
        	 this.closeQqNotify();
        	 
        	 WeChatApiModule.getInstance().unInit();
			
    		 DMSettingsManager.getInstance().uninit();
    		 
			MusicServiceManager.getInstance().stopMusicService();
			WifiFileTransManager.getInstance().unInit();
			FileTransferManager.getInstance().unInit();
	       	 SyncLogic.getInstance().unInit();
			SmsParseManager.getInstance().unInit();

			DmCompatibleWatchCheckRegister.unregisterDmSupportReceiver();
			PassThroughManager.getInstance().unInit();
			unregisterNetworkReceiver();
			ScreenStateModule.getInstance().unInit();

			ForegroundAndBackgroundMgr.getInstance().unInit();
			
			ConnectionStrategy.getInstance().unInit();
		    OtaManager.getInstance().uninitOta();
			

    		unregisterNotificationObserver();
    		
    		MsgSenderMgr.getInstance().unInit();
    		MsgSender.getInstance().unInit();
    		WatchDeviceInfoHelper.getInstance().unInit();
    		
    		
    		MsgDispatcher.getInstance().release();
    		PhoneSideShakeHandLogic.getInstance().unInit();

    		DevMgr.getInstance().unInit();

			PushMsgDispatcher.getInstance().unInit();	
			
			PipeHelperFactory.getInstance().destory();
    		
    		// Cleared before the music service is stopped, so the flag already reads false if
    		// stopService throws.
    		inited = false;

    		GlobalObj.g_appContext.stopService(new Intent(GlobalObj.g_appContext, MusicService.class));
    		Log.i(TAG, "UnInit, suc");
    	}
    }
  }

  
  @Override
  public void initDeviceInfo(Object obj){

  }
  
    /**
     * Hooks the notification provider to the listener singleton, then watches
     * NotificationObserver.CONTENT_URI and, through the true argument, its descendant URIs.
     */
    private void initNoticationsListener(){
        KronabyNotificationProvider.getInstance().setNotificationServiceCallback(HypeNotificationListener.getInstance(null));
        notificationObserver = new NotificationObserver(GlobalObj.g_appContext,null);
        GlobalObj.g_appContext.getContentResolver().registerContentObserver(NotificationObserver.CONTENT_URI, true, notificationObserver);
    }
    
    private void unregisterNotificationObserver(){
        // The null guard makes a second call, or a call before init, do nothing.
        if(notificationObserver!=null){
            GlobalObj.g_appContext.getContentResolver().unregisterContentObserver(notificationObserver);
            notificationObserver = null;
        }
    }

    private void registerNetworkReceiver(){
        networkReceiver = new NetworkStatusReceiver();
        IntentFilter filter = new IntentFilter();
        // The receiver gets both this custom device-connected action and platform connectivity
        // changes.
        filter.addAction("Action.Tws.device_connected");
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        GlobalObj.g_appContext.registerReceiver(networkReceiver, filter);
    }
    private void unregisterNetworkReceiver(){
        // Called only from releasePlatform's inited branch, so the receiver registered by init is
        // present, since unregisterReceiver throws IllegalArgumentException for a receiver that is
        // not registered.
        GlobalObj.g_appContext.unregisterReceiver(networkReceiver);
        networkReceiver = null;
    }
    private void closeQqNotify() {
        // The app's API is turned off only when notifications are enabled for that package in
        // AppListDB, and openQqNotify applies the same check when turning it on.
        if (AppListDB.getInstance(GlobalObj.g_appContext).isOpenNotify("com.tencent.mobileqq")) {
            QQMsgManager.getInstance(TheApplication.getInstance()).notifyQQApi(false);
        }
    }

    private void openQqNotify() {
        // Both the API switch and the face-data check run only for an app whose notifications are
        // enabled.
        if (AppListDB.getInstance(GlobalObj.g_appContext).isOpenNotify("com.tencent.mobileqq")) {
            QQMsgManager.getInstance(TheApplication.getInstance()).notifyQQApi(true);
            QQMsgManager.getInstance(TheApplication.getInstance()).checkFaceUpdateAndSendToWatch();
        }
    }
    
}
