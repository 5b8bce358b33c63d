/*
 * Application class on top of the plugin framework, holding state shared across screens: the
 * module name, the focused tab id and one React Native host. onCreate sets the global context and
 * SyncLogic in every process, then branches on the process. The host process registers the time
 * receiver, loads the main dex jars, loads the chosen device plugins, starts the login plugin and
 * runs the public initializer. The two service processes install their own dex lists and set
 * ContextHolder. Any other process, or a failed pid lookup, gets only the common setup.
 */
package com.tencent.tws.phoneside;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.multidex.DynamicLoadDexHelper;
import android.util.Log;

import com.alvalin.devicemanager.common.SplashScreenActivity;
import com.alvalin.devicemanager.common.devicechoose.presenter.DeviceChoosePresenter;
import com.alvalin.devicemanager.common.framework.PublicInitializer;
import com.alvalin.devicemanager.rn.host.PaceReactNativeHost;
import com.facebook.react.ReactNativeHost;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.business.HttpService;
import com.tencent.tws.phoneside.controller.SyncLogic;
import com.tencent.tws.phoneside.dmupgrade.DmCompatibleWatchCheckRegister;
import com.tencent.tws.phoneside.feedback.broadcast.NetBroadcastReceivor;
import com.tencent.tws.sharelib.util.HostProxy;
import com.calvirio.plugin.content.PluginDescriptor;
import com.calvirio.plugin.core.PluginApplication;
import com.calvirio.plugin.core.PluginHelper;
import com.calvirio.plugin.core.PluginLauncher;
import com.calvirio.plugin.manager.PluginManagerHelper;
import com.calvirio.plugin.util.ProcessUtil;

import java.io.File;
import java.util.HashMap;

import qrom.component.log.QRomLog;
import qrom.component.wup.base.ContextHolder;

public class TheApplication extends PluginApplication {
	private Context appContext;
	private TimeRelevantReceiver timeReceiver;
	/**
	 * Defaults to "my_watch_fragment" until a caller sets another module.
	 */
	private String moduleName = "my_watch_fragment";
	public String getModuleName() {
		return moduleName;
	}

	public void setModuleName(String module) {
		this.moduleName = module;
	}

	/** The class id of the home screen's focused tab, kept while the home screen is rebuilt. */
	private String fouceTabClassId;

	public static TheApplication getInstance() {
		// The cast holds only when the running application is this class.
		return (TheApplication) PluginApplication.getInstance();
	}

	public String getFouceTabClassId() {
		return fouceTabClassId;
	}

	public void setFouceTabClassId(String classId) {
		fouceTabClassId = classId;
	}

	/** The one React Native host of the application, shared by the screens that show React content. */
	private final ReactNativeHost reactNativeHost = new PaceReactNativeHost(this);

	public ReactNativeHost getReactNativeHost() {
		return reactNativeHost;
	}




	public static final String[] qubeCodecJars = new String[] {"qubecodec.jar"};
	private static final String[] mainDexJars = new String[]{
			"volley.jar",
			"xUtils-2.6.14.jar",
			"mplus_sdk_1.67.121401.jar",
			"sogou-loc-1.0.5.jar",
			"android-support-v4.jar",
			"android-support-v7-appcompat.jar",
			"open_sdk_r5781.jar",
			"qqMsgService.jar"

	};

	private static final String[] tcmDexJars = new String[]{};

	private static final String[] xgDexJars = new String[]{};

	private static final String[] extraDexJars = new String[]{
			"qsysmonitorlib.jar",
			"twswatchdeviceutillib.jar"

	};

	@Override
	@TargetApi(19)
	public void onCreate() {
		super.onCreate();

		String processName = ProcessUtil.getCurProcessName(this);

		Log.i("dev_Print_dm:TheApplication.onCreate()======", "call on onCreate()  processName = " + processName);

		// Set first, because the device plugin and initializer steps below read
		// GlobalObj.g_appContext.
		GlobalObj.g_appContext = this;

		appContext = this;

		QRomLog.registerLogReceiver(this);// 注册日志监听

		SyncLogic.getInstance().init();
		int pid = android.os.Process.myPid();
		// A non-positive pid skips all of the per-process setup below.
		if (pid <= 0) {
			Log.e("dev_Print_dm:TheApplication", "onCreate, cant get cur process name, err");
		} else if (ProcessUtil.isHostProcess(this)) {
			QRomLog.i("dev_Print_dm:TheApplication.onCreate()", "isHostProcess");

			registerTimeReceiver();

			GlobalObj.CODE_SIDE = "master";

			long startTime = System.currentTimeMillis();

			// Runs before ContextHolder and plugin setup, and its time in milliseconds is logged
			// just below.
			loadMainDex();

			long costTime = (System.currentTimeMillis() - startTime);

			QRomLog.i("dev_Print_dm:TheApplication", "loadMainProMuDex 耗时："
					+ costTime + "ms");

			ContextHolder.setApplicationContext(appContext);

			// Device plugins load before the login plugin is started.
			initDevicePlugins();
			startLoginPlugin();
			QRomLog.d("dev_Print_dm:TheApplication", "onCreate saveVerCode = " + PluginHelper.getSavedVersionCode() + "onCreate saveVerName = " + PluginHelper.getSavedVersionName());
			PublicInitializer.getInstance(GlobalObj.g_appContext).init();
			onHostReady();
		} else if ("com.tencent.tws.gdevicemanager:tcm_service"
				.equals(processName)) {
			// Both service dex lists are empty arrays, so these calls receive no jar names.
			DynamicLoadDexHelper.instalDex(this, tcmDexJars);

			ContextHolder.setApplicationContext(appContext);
		} else if ("com.tencent.tws.gdevicemanager:xg_service_v3"
				.equals(processName)) {
			DynamicLoadDexHelper.instalDex(this, xgDexJars);

			ContextHolder.setApplicationContext(appContext);
		}
	}

	private void initDevicePlugins() {
		// Plugins load only after a successful pair. A null or empty module type is first stored
		// as ALVALIN_HYPE_1, and a null or empty choice map loads nothing.
		if (SplashScreenActivity.hasPairSuccess()) {
			final String module = DeviceModelHelper.getInstance().getDeviceModel(this);
			QRomLog.d("dev_Print_dm:TheApplication", "module = " + module);
			if (module == null || module.isEmpty()) {
				DeviceModelHelper.getInstance().setDeviceModle(this, "ALVALIN_HYPE_1");
			}

			HashMap<String, String> choosePluglins = DeviceChoosePresenter.getPlugins(this);
			if(choosePluglins != null && choosePluglins.size() > 0) {
				PluginHelper.loadPlugins(this, choosePluglins, false);
			}
		}
	}

	@Override
	public void onTerminate() {
		NetBroadcastReceivor.unregister(this);
		DmCompatibleWatchCheckRegister.unregisterDmSupportReceiver();

		super.onTerminate();
	}

	private void loadMainDex() {
		Log.i("startTime", "call loadMainProMuDex()");

		// The && short-circuits, so extraDexJars are installed only after mainDexJars succeed, and
		// HttpService is touched only if both did.
		boolean hasLoadMain = DynamicLoadDexHelper.instalDex(this, mainDexJars)
				&& DynamicLoadDexHelper.instalDex(this, extraDexJars);


		if (hasLoadMain) {
			boolean httpServiceOk = false;
			try {
				httpServiceOk = HttpService.init();
			} catch (VerifyError e) {
				Log.e("startTime", "xUtils-2.6.14.jar not load");
			}

			if (httpServiceOk) {
				try {
					Intent intent = new Intent(getInstance(), HttpService.class);
					getInstance().startService(intent);
				} catch (Throwable t) {
					Log.e("startTime", "xUtils-2.6.14.jar not load");
				}
			}
		}
	}

	private void registerTimeReceiver() {
		timeReceiver = new TimeRelevantReceiver();
		IntentFilter filter = new IntentFilter();
		// Priority 1000 puts this receiver early in ordered broadcasts of these actions.
		filter.setPriority(1000);
		filter.addAction("Action.Tws.device_connected");
		filter.addAction(Intent.ACTION_TIME_CHANGED);
		filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);

		registerReceiver(timeReceiver, filter);
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);

		// Runs before onCreate, so HostProxy already holds the application when startup code runs.
		HostProxy.setApplication(this);
	}



	private void startLoginPlugin() {
		boolean findLoginPlg = false;
		// Starts the first installed plugin whose package matches the login package, then leaves
		// the loop.
		for (PluginDescriptor iter : PluginManagerHelper.getPlugins()) {
			QRomLog.d("dev_Print_dm:TheApplication", "plugin packageName=" + iter.getPackageName());
			if (iter.getPackageName().equals(
					"com.alvalin.tws.phoneside.plugin.login")) {
				PluginLauncher.instance().startPlugin(iter);
				findLoginPlg = true;
			}

			if(findLoginPlg){
				break;
			}
		}

		// When no installed descriptor matched, it logs whether the bundled login apk is installed
		// and starts the plugin by package name.
		if (!findLoginPlg) {
			QRomLog.d("dev_Print_dm:TheApplication", "isInstallPluginDirLogin = " + PluginHelper.isPluginInstalled("plugins" + File.separator + "TwsPluginLogin.apk"));
			PluginLauncher.instance().startPlugin(
					"com.alvalin.tws.phoneside.plugin.login");
		}
	}



	@Override
	public void onHostReady() {
		super.onHostReady();
	}

	private class TimeRelevantReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			Log.d("dev_Print_dm:TheApplication", "TimeRelevantReceiver::onReceive Action is " + action);
			// All three actions lead to the same time sync with the watch.
			if (action.equals("Action.Tws.device_connected")) {
				SyncLogic.getInstance().syncTimeToWatch();
			} else if (action.equals(Intent.ACTION_TIME_CHANGED)) {
				SyncLogic.getInstance().syncTimeToWatch();
			} else if (action.equals(Intent.ACTION_TIMEZONE_CHANGED)) {
				SyncLogic.getInstance().syncTimeToWatch();
			}
		}
	}
}
