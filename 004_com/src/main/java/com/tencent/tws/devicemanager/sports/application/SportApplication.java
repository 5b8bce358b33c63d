/*
 * Sets up the sports process when it starts: onCreate picks one DeviceContext by device type and
 * stores it in a static field that getDeviceContext exposes. It then wires global contexts,
 * databases, the sequence range, the image loader, Volley and statistics. Only after that does it
 * split by device type. BoHai and LanJing devices get BleDataController plus a background server
 * sync that reads that static context. Every other device type registers plugin command handlers
 * and creates the SportController. onTerminate releases the same pieces along the same device-type
 * split.
 */
package com.tencent.tws.devicemanager.sports.application;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.SparseArray;

import com.alvalin.tws.sports.BleDataController;
import com.alvalin.tws.sports.BleFixExecutorService;
import com.alvalin.tws.sports.DataBaseController;
import com.alvalin.tws.sports.DeviceTypeController;
import com.tencent.running.utils.FuncShakeUtils;
import com.tencent.running.utils.GlobelDef;
import com.tencent.running.utils.SeqGenerator;
import com.tencent.running.utils.SharePreferenceUtils;
import com.tencent.tws.devicemanager.commuicate.dma.SportRecieverModule;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.devicemanager.medal.MedalDBManager;
import com.tencent.tws.devicemanager.medal.MedalPuller;
import com.tencent.tws.devicemanager.medal.VolleyController;
import com.tencent.tws.devicemanager.music.views.ImageLoaderCreator;
import com.tencent.tws.devicemanager.sports.controller.SportController;
import com.tencent.tws.devicemanager.sports.data.DBManager;
import com.tencent.tws.devicemanager.sports.device.BoHaiDeviceContext;
import com.tencent.tws.devicemanager.sports.device.DefaultDeviceContext;
import com.tencent.tws.devicemanager.sports.device.DeviceContext;
import com.tencent.tws.devicemanager.sports.device.LanJingDeviceContext;
import com.tencent.tws.framework.common.CommandHandler;
import com.tencent.tws.framework.common.MsgDispatcher;
import com.tencent.tws.framework.proxy.PluginCommandHandler;
import com.tencent.tws.util.NetworkUitls;

import qrom.component.statistic.QStatExecutor;
import qrom.component.wup.base.ContextHolder;

import tws.component.log.TwsLog;

public class SportApplication extends Application {
	private final String TAG ="SportApplication";	
	public static boolean isDMLogin = false;
	/**
	 * Assigned in onCreate and read statically, so it is null until onCreate runs;
	 * initServerData's background task depends on onCreate assigning it before initServerData is
	 * called.
	 */
	private static DeviceContext mDeviceContext;
	private Handler mMainHandler;
	/**
	 * Upper bound, equal to 2^60 − 1, that init passes with MIN_SEQ to SeqGenerator.setRange.
	 */
	private final long MAX_SEQ = 1152921504606846975L;//最大2的60次方序列号
	private final long MIN_SEQ = 0L;
	
	/**
	 * Runs on the shared BLE executor, off the main thread. With no network connection it does
	 * nothing, and nothing here retries later. With a connection it requests sport records from
	 * the current device context, then starts the medal data sync and the medal video sync, in
	 * that order.
	 */
	private void initServerData(){
		BleFixExecutorService.Instance.getExecutorService().execute(new Runnable() {
			
			@Override
			public void run() {
				if (NetworkUitls.isNetConnected()){
					SportApplication.getDeviceContext().requestSportRecord();
					MedalPuller.getInstance().startSyncMedalData();
					MedalPuller.getInstance().startSyncMedalVideo();
				}
			}
		});
	}
	
	/**
	 * Returns the context chosen in onCreate; callers that run before onCreate get null.
	 */
	public static DeviceContext getDeviceContext() {
		return mDeviceContext;
	}
	
	@SuppressLint("NewApi")
	@Override
    public void onCreate() {
        super.onCreate();
        
        TwsLog.d(TAG, "onCreate active.");
        // Exactly one of three contexts is chosen here. The same device-type checks are repeated
        // below to choose between the BLE path and the plugin-handler path, so the two choices
        // must stay consistent.
        if (DeviceTypeController.getInstance().isBohaiDevice()) {
        	mDeviceContext = new BoHaiDeviceContext();
        } else if (DeviceTypeController.getInstance().isLanjingDevice()) {
        	mDeviceContext = new LanJingDeviceContext();
        } else {
        	mDeviceContext = new DefaultDeviceContext();
        }
        // Fills GlobelDef's context only when nothing has set it yet, so an existing context is
        // kept.
        Context context =  GlobelDef.getInstance().getContext();
        if (context == null) {
        	GlobelDef.getInstance().setContext(getApplicationContext());
        }
        // The sports databases are opened here too, not only when the type-select provider starts.
        DataBaseController.getInstance().initDatabase(getApplicationContext());
        FuncShakeUtils.reset();
        DeviceTypeController.getInstance().refreshUserId();
        TwsLog.d(TAG, "user id: " +  DeviceTypeController.getInstance().getUserId() + 
        		" ,  device id: " + DeviceModelHelper.getInstance().getCurrentDeviceId());
        // Handler() binds to the calling thread's looper, and onCreate runs on the main thread, so
        // getMainHandler hands out a main-looper handler; before onCreate it returns null.
        mMainHandler = new Handler();
        // Sets SeqGenerator's range, so it has to run before anything draws sequence numbers from
        // it.
        init();
        ContextHolder.setApplicationContext(getApplicationContext());
        TwsLog.d(TAG, "setApplicationContext over");
        
        ImageLoaderCreator.getInstance().init(getApplicationContext());
        TwsLog.d(TAG, "ImageLoaderCreator over");
        
        printScreenDensity();
        VolleyController.getInstance().init();
        // WIFI 统计上报
	    QStatExecutor.init(getApplicationContext());
        QStatExecutor.triggerUserActionCntByWifi("SPORTS_RUN_WIFI_COUNT_2");
        
        // BLE device types get BleDataController plus the network-dependent server sync. Every
        // other type registers plugin command handlers and creates the SportController singleton
        // through getInstance.
        if (DeviceTypeController.getInstance().isBohaiDevice() || DeviceTypeController.getInstance().isLanjingDevice()) {
        	BleDataController.INSTANCE.init();
        	initServerData();
        } else {
        	registerReceiverData();
        	// 启动sportscontroller
        	SportController.getInstance();
        }
        // Registered for every device type; onTerminate unregisters it.
        DeviceTypeController.getInstance().registerNetworkReceiver();	// 注册网络广播接收机
    }
     
	/**
	 * Maps six message codes to separate PluginCommandHandler objects, all naming
	 * SportRecieverModule by class name, then appends the map to MsgDispatcher's plugin receive
	 * table.
	 */
	private void registerReceiverData() {
		SparseArray<CommandHandler> handler = new SparseArray<CommandHandler>();
		handler.put(0x2349,new PluginCommandHandler(this, SportRecieverModule.class.getName()));
		handler.put(0x234C,new PluginCommandHandler(this, SportRecieverModule.class.getName()));
		handler.put(0x234E,new PluginCommandHandler(this, SportRecieverModule.class.getName()));
		handler.put(0x23B5,new PluginCommandHandler(this, SportRecieverModule.class.getName()));
		handler.put(0x23D2,new PluginCommandHandler(this, SportRecieverModule.class.getName()));
		handler.put(0x2404,new PluginCommandHandler(this, SportRecieverModule.class.getName()));
		MsgDispatcher.getInstance().appendPluginRecvMsg(handler);
	}
	
    /**
     * Walks the running processes reported by ActivityManager and returns the name of the one
     * whose pid matches this process, or null when none matches.
     */
    String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
             if (appProcess.pid == pid) {
                   return appProcess.processName;
             }
        }
        return null;
    }
    
    private void init(){
		SeqGenerator.getInstance().setRange(MIN_SEQ, MAX_SEQ); 
    }
    
	/**
	 * Starts a service through an intent built only from an action string.
	 */
	public void startRunningService() {
		Intent intent = new Intent( "com.tencent.tws.devicemanager.sports.RunningService");
		startService(intent);
	}

	/**
	 * A null context gives false; otherwise the result is whether the FLAG_DEBUGGABLE bit is set
	 * in the application's flags.
	 */
	public static boolean isDebuggable(Context context) {
		boolean bDebuggable = false;
		if (context != null) {
			bDebuggable = (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
		}
		return bDebuggable;
	}
    
    @SuppressLint("NewApi")
	@Override
    public void onTerminate() {
    	super.onTerminate();
        TwsLog.d(TAG, "onTerminate active.");
        if (DeviceTypeController.getInstance().isBohaiDevice() || DeviceTypeController.getInstance().isLanjingDevice()) {
        	BleDataController.INSTANCE.uninit();
        } else {
        	DBManager.getInstance().unInit();
        	MedalDBManager.getInstance().uninit();
        	MedalPuller.getInstance().unInit();
        }
        DeviceTypeController.getInstance().unregisterNetworkReceiver();
        DeviceTypeController.getInstance().unInstance();
        SharePreferenceUtils.clearAllData();
        VolleyController.getInstance().unInit();
    }
	
    public Handler getMainHandler() {
        return mMainHandler;
    }
    
    /**
     * Logs the pixel width and height, density and densityDpi, then the whole DisplayMetrics
     * object; it has no other effect.
     */
    public void printScreenDensity() {
    	DisplayMetrics mDisplayMetrics = getResources().getDisplayMetrics();  
    	int width=mDisplayMetrics.widthPixels;  
    	int height=mDisplayMetrics.heightPixels;  
    	float density=mDisplayMetrics.density;  
    	int densityDpi=mDisplayMetrics.densityDpi;  
    	TwsLog.d(TAG, "Screen Ratio: [" +width +"x" +height +"],density=" +density +",densityDpi=" +densityDpi);
    	TwsLog.d(TAG, "Screen mDisplayMetrics: " + mDisplayMetrics);
    }	
}
