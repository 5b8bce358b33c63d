/*
 * Keeps the phone's local step, sedentary and heart-rate-training data in step with remote
 * services: it uploads day records and training tracks not yet committed, and on first use it
 * pulls up to twelve months of history into the local database. Triggers come from broadcast
 * receivers, which are network change, watch connect, a repeating five-minute alarm and a
 * once-a-day time threshold, and from account callbacks. All of them funnel into reportHealth and
 * reportTrainData. Database queries and request building run on one private HandlerThread. Results
 * arrive in async callbacks that mark rows as delivered or refresh the login token. A shared
 * preference flag makes the first report attempt become a full pull, which then calls reportHealth
 * itself.
 */
package com.tencent.tws.phoneside.healthkit.mgr.history;

import TRom.AddTrainHeartrateReq;
import TRom.AddTrainHeartrateRsp;
import TRom.GetHealthStateReq;
import TRom.HealthStateService;
import TRom.ReportHealthStateReq;
import TRom.RomAccountInfo;
import TRom.RomAccountReq;
import TRom.StringHolder;
import TRom.TotalStepRecord;
import TRom.TrainHeartrateCollect;
import TRom.TrainHeartrateService;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.account.WatchDeviceInfoHelper;
import com.tencent.tws.phoneside.account.wechat.WeChatUserInfo;
import com.tencent.tws.phoneside.healthkit.entity.DayHealth2;
import com.tencent.tws.phoneside.healthkit.entity.HeartRateTrack;
import com.tencent.tws.phoneside.healthkit.entity.TotalHistory;
import com.tencent.tws.phoneside.healthkit.mgr.HealthDataHandler2;
import com.tencent.tws.phoneside.healthkit.mgr.HealthKitApplication;
import com.tencent.tws.phoneside.healthkit.mgr.HealthSpStore;
import com.tencent.tws.phoneside.healthkit.mgr.HeartRateDataHandler;
import com.tencent.tws.phoneside.healthkit.mgr.lto.LTOFileDownloadManager;
import com.tencent.tws.phoneside.healthkit.mgr.lto.LTOFileSend2WatchManager;
import com.tencent.tws.phoneside.healthkit.utils.HealthHistoryPrefs;
import com.tencent.tws.phoneside.healthkit.utils.LogConfig;
import com.tencent.tws.phoneside.healthkit.utils.NetUtil;
import com.tencent.tws.phoneside.healthkit.utils.TimeUtils2;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;

import qrom.component.wup.apiv2.AsyncWupOption;
import qrom.component.wup.apiv2.WupException;
import qrom.component.wup.apiv2.WupOption;
import qrom.component.wup.base.RunEnvType;

import tws.component.log.TwsLog;

/**
 * Process-wide singleton; init(Context) must run before any report, pull or alarm method, because
 * those use handler, context and the service proxies that only init creates.
 */
public class HealthHistoryManager {

	private static final String TAG = "HealthKitManager" + LogConfig.TAG_SUFFIX;

	/**
	 * Background thread and handler that run the queued report, pull and training-upload jobs, so
	 * database work stays off the caller's thread.
	 */
	private HandlerThread handlerThread;
	private Handler handler;
	/**
	 * requestOption is set to the IDC environment in init and is used for pulling and reporting
	 * day health; pushOption keeps default settings and is used only for training heart-rate
	 * uploads.
	 */
	private AsyncWupOption requestOption;
	private AsyncWupOption pushOption;

	/**
	 * Proxy used for both getHealthState and reportHealthState calls.
	 */
	private HealthStateService healthStateProxy;
	private StringHolder deviceProxy;
	private HealthStateService healthProxy;
	/**
	 * Proxy for uploading one training heart-rate track per request.
	 */
	private TrainHeartrateService trainProxy;
	private Context context;
	private ThresholdDateReceiver thresholdReceiver;
	private AccountObserver accountObserver;
	private NetworkReceiver networkReceiver;
	private BtStateReceiver btStateReceiver;
	private FirstConnectReceiver firstConnectReceiver;
	private AlarmReceiver alarmReceiver;
	private AlarmManager alarmManager;
	private PendingIntent alarmIntent;
	/**
	 * Repeat period of the upload alarm: 5 * 60,000 = 300,000 ms.
	 */
	private static final Long ALARM_INTERVAL = DateUtils.MINUTE_IN_MILLIS * 5;
	/**
	 * The first alarm fires 5 * 1,000 = 5,000 ms after startAlarm.
	 */
	private static final Long ALARM_START_DELAY = 5 * DateUtils.SECOND_IN_MILLIS;

	/**
	 * Guards lazy creation in getInstance.
	 */
	public static Object LOCK = new Object();

	/**
	 * Cleared by uninit, so the next getInstance builds a fresh object that needs init again.
	 */
	public static HealthHistoryManager instance;

	/**
	 * Threshold in epoch seconds, not milliseconds; -1 until init sets it. ThresholdDateReceiver
	 * compares the clock against it on each tick and moves it forward after it fires.
	 */
	private long thresholdTimestamp = -1;
	/**
	 * Time in ms of the last pull forced by a -209 report result. Starting at -1 means the first
	 * -209 always passes the 24-hour check.
	 */
	private long lastForcedPullTime = -1;
	
	/**
	 * Listeners can only be removed through removeListener.
	 */
	private HashSet<HealthListener> listeners = new HashSet<HealthListener>();

	/**
	 * Reacts to account changes by refreshing DataBuilderManager2, and starts a report when a
	 * WeChat access token is obtained or the QQ token is refreshed.
	 */
	private class AccountObserver implements AccountManager.IAccountObserver {

		@Override
		public void onAccountUpdate(String account) {
			DataBuilderManager2.getInstance().refresh();
		}

		@Override
		public void onFirstLoginSuccess(int type) {
		}

		@Override
		public void onNeedRelogin(int type) {
		}

		@Override
		public void onQQLoginFail(String detail) {
		}

		@Override
		public void onLogout() {
		}

		@Override
		public void onWXAccountChanged() {
			DataBuilderManager2.getInstance().refresh();
		}

		@Override
		public void onWXRevMsgNotSupport() {
		}

		@Override
		public void onWXRTokenExpireOfMsg() {
		}

		@Override
		public void onWXGetUserInfoSuc(WeChatUserInfo weChatUserInfo) {
			DataBuilderManager2.getInstance().refresh();
		}

		@Override
		public void onWXGetAccessTokenResult(long setNextTriggerTime,
				boolean isHaveWXAuth) {
			// Only a result that carries WeChat authorization starts a report. Passing false for
			// isTokenInvalidRefresh means a -100/-101 result from that report will not start
			// another token refresh.
			if (isHaveWXAuth) {
				TwsLog.d(TAG, "healthsend2weixin: onWXGetAccessTokenResult---->commitAllNotSendHealthData");
				DataBuilderManager2.getInstance().refresh();
				reportHealth(true, false);
			}
		}

		@Override
		public void onQQRefreshToken() {
			TwsLog.d(TAG, "healthsend2weixin: onQQRefreshToken---->commitAllNotSendHealthData");
			DataBuilderManager2.getInstance().refresh();
			// Same as the WeChat path: refresh, then report without refreshing the token again on
			// failure.
			reportHealth(true, false);
		}

		@Override
		public void onWXCanGetATokenWithNewAccount(String weChatAccount) {
		}
	};

	/**
	 * Double-checked creation: the unsynchronized null test skips the lock once an instance
	 * exists, and the second test inside LOCK stops two threads from both creating one.
	 */
	public static HealthHistoryManager getInstance() {
		if (instance == null) {
			synchronized (LOCK) {
				if (instance == null) {
					instance = new HealthHistoryManager();
				}
			}
		}
		return instance;
	}

	/**
	 * 
	 * 作用 ：初始化本地医疗数据模块
	 * 
	 */
	public void init(Context context) {
		// Sets up the worker thread, proxies, request options, the daily threshold and all
		// receivers. It registers receivers each time it runs, so it is meant to be called once
		// per instance, with uninit undoing the registrations.
		TwsLog.d(TAG, "HealthKitManager init");
		this.context = context;
		// The handler is bound to this thread's looper, so every Runnable posted by the report and
		// pull methods runs one at a time, in posting order.
		handlerThread = new HandlerThread(TAG);
		handlerThread.start();
		handler = new Handler(handlerThread.getLooper());
		// The string given to each proxy selects the remote service it talks to.
		healthStateProxy = new HealthStateService("pacewearhealthstate");
		deviceProxy = new StringHolder("paceweardevice");
		healthProxy = new HealthStateService("healthprx");
		trainProxy = new TrainHeartrateService("watchtrainheartrateserver");

		TwsLog.d(TAG, "QRomWupConfig.run_test_env = " + LogConfig.DEBUG);
		requestOption = new AsyncWupOption(
				WupOption.WupType.WUP_NORMAL_REQUEST, null);
		requestOption.setRequestEnvType(RunEnvType.IDC);
		pushOption = new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST, null);

		// Threshold = boundary from getDaysAgoMillis(-1, true), converted to seconds, minus 3 s.
		// For example, a boundary of 1,000,000,000,000 ms gives 1,000,000,000 - 3 = 999,999,997.
		long millis = TimeUtils2.getDaysAgoMillis(-1, true);
		thresholdTimestamp = (millis / 1000) - (3);// 零点前3秒触发

		// Receivers are registered before the account observer is added. Registering for the
		// sticky CONNECTIVITY_ACTION broadcast can deliver the current network state at once,
		// which may already lead to a report.
		registerReceivers();
		accountObserver = new AccountObserver();
		AccountManager.getInstance().addAccountObserver(accountObserver);
	}

	/**
	 * Marker type with no methods.
	 */
	public static interface HealthListener {

	}

	/**
	 * Removing a listener that is not in the set does nothing.
	 */
	public void removeListener(HealthListener listener) {
		if (listeners != null && listeners.contains(listener)) {
			listeners.remove(listener);
		}
	}

	/**
	 * Convenience overload: refresh the token when it is invalid and do not force today's record.
	 */
	public void reportHealth(boolean forceSend2Server) {
		this.reportHealth(forceSend2Server, true);
	}
	
	/**
	 * Convenience overload with enForceToday = false.
	 */
	public void reportHealth(final boolean forceSend2Server, final boolean isTokenInvalidRefresh) {
		this.reportHealth(forceSend2Server, isTokenInvalidRefresh, false);
	}

	/**
	 * 尚未从服务器拉取过数据时先拉取；否则在蓝牙已连接、网络可用时，于后台线程上报未提交的每日数据。
	 * 
	 * @param forceSend2Server
	 *            查询未提交数据时是否包含今天
	 * @param isTokenInvalidRefresh
	 *            token失效时是否刷新登录token
	 * @param enForceToday
	 *            是否强制附加今天的数据
	 */
	public void reportHealth(final boolean forceSend2Server, final boolean isTokenInvalidRefresh, final boolean enForceToday) {
		// 是否已经从服务器上的同步数据。
		boolean isPull = HealthHistoryPrefs.getBoolean(context,
				"already_pull_health_data_from_server", false);
		TwsLog.d(TAG,
				String.format(
						"trigger2ReportHealth : health_history : isPull====%s time=%s",
						isPull, TimeUtils2.getInstance().formatTime(
								System.currentTimeMillis())) + ", enForceToday = " + enForceToday + ", withToday = " + forceSend2Server);

		// 尚未从服务器，拉取过信息。拉取完成并且上报上去。后接着上报数据
		if (!isPull) {
			// The first report on a device becomes a full pull. The pull's success handler sets
			// the flag and calls reportHealth(true), so the upload happens only after the history
			// has been merged. If the pull fails for other reasons, the flag stays false and the
			// next trigger pulls again.
			this.pullHealthStateFromServer(isTokenInvalidRefresh);
			return;
		}

		// Uploads need a connected watch. No connected device means nothing is queued, and a later
		// connect broadcast triggers reportHealth again.
		if (DevMgr.getInstance().connectedDev() == null) {
			TwsLog.d(TAG,
					String.format(
							"trigger2ReportHealth  : bt is disconnect and return time=%s",
							TimeUtils2.getInstance().formatTime(
									System.currentTimeMillis())));
			return;
		}

		// 网络不可连接时
		if (!NetUtil.isNetConnected()) {
			TwsLog.d(TAG,
					String.format(
							"trigger2ReportHealth : net is disconnect and return time=%s",
							TimeUtils2.getInstance().formatTime(
									System.currentTimeMillis())));
			return;
		}

		// Everything below runs on the worker thread. The caller returns at once, and the result
		// arrives later in the ReportHealthStateCallback.
		handler.post(new Runnable() {

			@Override
			public void run() {
				// A missing login gives a null account, which is still passed to the database
				// queries and to the request builder.
				RomAccountInfo loginAccount = AccountManager.getInstance()
						.getLoginAccountIdInfo();
				final String account = loginAccount != null ? loginAccount
						.getSAccount() : null;

				// forceSend2Server only decides whether today is included in the query for
				// uncommitted days. A null result is handled the same as an empty list.
				ArrayList<DayHealth2> listDayHealth = HealthDBManager
						.getInstance().queryNotCommitDayHealth(account, forceSend2Server);
				TwsLog.d(TAG,
						"trigger2ReportHealth : listDayHealth.size = "
								+ (listDayHealth != null ? listDayHealth.size()
										: "null"));
				// When forced, today's record is appended only if it has more than zero steps, and
				// its day time is set to the current moment before sending. A zero-step day is
				// never forced.
				if (enForceToday) {
					DayHealth2 todayHealth = HealthDBManager.getInstance().queryTodayHealth(account);
					if (todayHealth != null && todayHealth.getTotalStep() > 0) {
						todayHealth.setDayTime(System.currentTimeMillis());
						TwsLog.d(TAG, "trigger2ReportHealth enForceToday dayHealth : " + todayHealth.toString());
						TwsLog.d(TAG, "send time = " + TimeUtils2.formatTimestamp(System.currentTimeMillis()));
						if (listDayHealth == null) {
							listDayHealth = new ArrayList<DayHealth2>();
						}
						listDayHealth.add(todayHealth);
					}
				} 
				TwsLog.d(TAG,
						"trigger2ReportHealth health_history : listDayHealth.size() = "
								+ (listDayHealth != null ? listDayHealth.size()
										: "null"));

				// An empty list sends nothing and so marks nothing as delivered.
				if (listDayHealth != null && listDayHealth.size() != 0) {

					// 网络不可连接时
					if (!NetUtil.isNetConnected()) {
						TwsLog.d(TAG,
								String.format(
										"trigger2ReportHealth : net is disconnect and return time=%s",
										TimeUtils2.getInstance().formatTime(
												System.currentTimeMillis())));
						return;
					}
					// The request is built from every collected day. On success, all day and
					// sedentary rows for the account are marked with status 1, not only the days
					// that were in this list.
					ReportHealthStateReq reqObj = DataBuilderManager2
							.getInstance().buildReportReq(account, listDayHealth);
					TwsLog.d(TAG,
							"trigger2ReportHealth : begin to upload data, and listDayHealth = "
									+ listDayHealth.toString());
					reportHealthState(reqObj,
							new HealthStateService.ReportHealthStateCallback() {
								@Override
								public void onResult(
										HealthStateService.ReportHealthStateResult result) {
									// Success needs both the transport error code and the service
									// result code to be zero.
									if ((0 == result.getErrorCode())
											&& (0 == result.getResultCode())) {
										// 上报成功，更新全部提交状态
										TwsLog.d(
												TAG,
												"trigger2ReportHealth health_history : report success and update deliver status");
										TwsLog.d(TAG, "send ok time = " + TimeUtils2.formatTimestamp(System.currentTimeMillis()));
										HealthDBManager.getInstance()
												.updateDayHealthDeliverStatus(
														account, -1,
														1, true);
										HealthDBManager.getInstance().updateSedentaryDeliverStatus(account, -1, 1);
										return;
									}

									// token失效时刷新登录token
									if ((result.getResultCode() == -101)
											|| (result.getResultCode() == -100)) {
										TwsLog.e(
												TAG,
												"trigger2ReportHealth, account token invalid code="
														+ result.getResultCode());
										// -100 or -101 counts as an invalid token. The refresh is
										// asked for only when the caller allowed it, and nothing
										// is marked as delivered.
										if (isTokenInvalidRefresh) {
											AccountManager.getInstance()
													.refreshLoginAccessToken();
										}
									} else if (result.getResultCode() == -209) {
										TwsLog.e(TAG,
												"trigger2ReportHealth, fail code= -209");
										// -209 starts a full pull at most once every 86,400,000 ms
										// (24 h). With lastForcedPullTime = -1 the first -209
										// always qualifies. If the next -209 comes 3 hours later,
										// it only logs.
										if (System.currentTimeMillis()
												- lastForcedPullTime > (1000 * 60 * 60 * 24)) {
											TwsLog.e(TAG,
													"trigger2PullHealthStateFromServer cause by :-209");
											lastForcedPullTime = System
													.currentTimeMillis();
											// The pull rewrites local history, and its success
											// handler calls reportHealth(true), which retries the
											// upload.
											pullHealthStateFromServer(true);
										}

									} else {
										TwsLog.d(
												TAG,
												String.format(
														" trigger2ReportHealth fail errorCode=%d , ret=%d ,errorMsg = %s",
														result.getErrorCode(),
														result.getResultCode(),
														result.getErrorMsg()));
									}
								}
							});
				} else {
					TwsLog.d(TAG,
							"trigger2ReportHealth health_history : listDayHealth=null and no data to push");
				}
			}
		});

	}

	/***
	 * 从服务器上拉取计步信息的接口 首先去	healthStateProxy 获取计步数据。然后把真个计步数据保存到 数据库中。
	 */
	private void pullHealthStateFromServer(final boolean isTokenInvalidRefresh) {
		// The flag read here is used only for logging. The pull runs whether or not the flag is
		// set, which the -209 path relies on.
		boolean isPull = HealthHistoryPrefs.getBoolean(context,
				"already_pull_health_data_from_server", false);
		TwsLog.d(
				TAG,
				String.format(
						"trigger2PullHealthStateFromServer :  : isPull from server=%s time=%s",
						isPull, TimeUtils2.getInstance().formatTime(
								System.currentTimeMillis())));

		// 当前网络不可达时 直接返回不去拉取服务器数据
		if (!NetUtil.isNetConnected()) {
			TwsLog.d(
					TAG,
					"trigger2PullHealthStateFromServer : net is not connect and return time="
							+ TimeUtils2.getInstance().formatTime(
									System.currentTimeMillis()));
			return;
		}

		// The pull is queued on the same worker thread as reports, so a report job posted earlier
		// finishes before the pull starts.
		handler.post(new Runnable() {

			@Override
			public void run() {

				long curTime = System.currentTimeMillis();

				// 拉取全部历史信息
				long startTime = TimeUtils2.getInstance().get12MonthsAgo(
						curTime);
				long endTime = curTime;

				TwsLog.d(
						TAG,
						String.format(
								"trigger2PullHealthStateFromServer : start pull all HealthState during startTime=%s , endTim=%s",
								TimeUtils2.getInstance().formatTime(startTime),
								TimeUtils2.getInstance().formatTime(endTime)));
				// The callback runs on a thread chosen by the service layer, not on the worker
				// handler. Database writes inside it therefore happen off the worker queue.
				HealthHistoryManager.this.pullHealthState(startTime, endTime,
						new HealthStateService.GetHealthStateCallback() {

							@Override
							public void onResult(HealthStateService.GetHealthStateResult result) {
								if ((result.getResultCode() == 0)
										&& (result.getErrorCode() == 0)) {
									// The flag is set as soon as the call succeeds, before the
									// response is checked. A success with a null or empty response
									// still counts as pulled, so later reports skip the pull.
									TwsLog.d(
											TAG,
											String.format(
													"trigger2PullHealthStateFromServer : pull healthState success and set SP_KEY_PULL_HEALTH_DATA_FROM_SERVER true at time=%s",
													TimeUtils2
															.getInstance()
															.formatTime(
																	System.currentTimeMillis())));
									// 记录已经从服务器拉取过数据了。
									HealthHistoryPrefs
											.setBoolean(
													context,
													"already_pull_health_data_from_server",
													true);

									// With no response body there is nothing to save, but the
									// report at the end still runs.
									if (result.getRsp() != null) {
										RomAccountInfo loginAccount = AccountManager
												.getInstance()
												.getLoginAccountIdInfo();
										final String account = loginAccount != null ? loginAccount
												.getSAccount()
												: null;
										// 处理计步数据
										ArrayList listHealthDayState = result
												.getRsp().getVtStates();
										if (listHealthDayState != null
												&& listHealthDayState.size() > 0) {
											TwsLog.d(TAG,
													""
															+ "trigger2PullHealthStateFromServer_listHealthDayState = "
															+ listHealthDayState
																	.toString());
											// Sedentary records are taken from the same day-state
											// list and saved before the day totals. A null list
											// from toSedentaryData is passed to the save method
											// unchanged.
											ArrayList listSedentaryData = DataBuilderManager2
													.getInstance()
													.toSedentaryData(listHealthDayState);
											if (listSedentaryData != null) {
												TwsLog.d(
														TAG,
														""
																+ "trigger2PullHealthStateFromServer_listSedentaryDatas.size = "
																+ listSedentaryData
																		.size()
																+ ", listSedentaryDatas = "
																+ listSedentaryData
																		.toString());
											}
											// The account is the current login. A null account is
											// passed through as is.
											HealthDBManager
													.getInstance()
													.saveSedentaryDataList(
															account,
															listSedentaryData);

											// 计算每天步数
											ArrayList<DayHealth2> pullListDayHealth = DataBuilderManager2
													.getInstance()
													.toDayHealthList(listHealthDayState);
											TwsLog.d(
													TAG,
													"trigger2PullHealthStateFromServer_pullListDayHealth size = "
															+ (pullListDayHealth != null ? pullListDayHealth
																	.size()
																	: -1)
															+ ", pullListDayHealth = "
															+ (pullListDayHealth != null ? pullListDayHealth
																	.toString()
																	: "null"));
											// The pulled days go through checkTodayBeforeInsert
											// before they are saved with delivery status 1, so
											// server data is stored as already delivered.
											pullListDayHealth = DataBuilderManager2.getInstance().checkTodayBeforeInsert(pullListDayHealth);
											// 数据处理完成，存到数据库去。
											HealthDBManager
													.getInstance()
													.saveDayHealthList(
															pullListDayHealth,
															1);

											// Month summaries are rebuilt from every stored day,
											// not only the pulled ones, then refreshed from the
											// day table.
											ArrayList<DayHealth2> allDayHealth = HealthDBManager.getInstance().queryAllDayHealth(account);
											if (allDayHealth != null) {
												HealthDBManager.getInstance()
														.rebuildMonthHealth(
																allDayHealth);
												HealthDBManager
														.getInstance()
														.refreshMonthHealthFromDays();
											}
											// The step goal is refreshed from the newly stored
											// data. Only a positive goal overwrites the saved
											// value.
											updateTargetSpValue();
										}

										// 写入总计步记录到数据库中
										TotalStepRecord totalRecord = result
												.getRsp().getStStepRecord();
										if (totalRecord != null) {
											TwsLog.d(
													TAG,
													"trigger2PullHealthStateFromServer :totalRecord="
															+ totalRecord
																	.toString());
										}
										// The lifetime totals row is written only when the server
										// reports more than zero total steps. The last constructor
										// argument is fixed at 0.
										if (totalRecord != null
												&& totalRecord
														.getITotalSteps() > 0) {
											TotalHistory total = new TotalHistory(
													account,
													totalRecord
															.getFTotalDis(),
													totalRecord
															.getITotalSteps(),
													totalRecord
															.getIBestSteps(),
													totalRecord.getLBestDay(),
													0);
											// After saving, reportHealth(true) runs with token
											// refresh enabled. The flag is now true, so it goes on
											// to upload instead of pulling again.
											HealthDBManager.getInstance()
													.saveTotalHistory(total);
										}
									}

									// 完成后上报一次数据
									reportHealth(true);

								} else if ((result.getResultCode() == -101)
										|| (result.getResultCode() == -100)) {
									TwsLog.e(
											TAG,
											"trigger2PullHealthStateFromServer, account token invalid code="
													+ result.getResultCode());
									// On -100/-101 the pull flag stays false, so a later trigger
									// retries the whole pull once the token is valid.
									if (isTokenInvalidRefresh) {
										AccountManager.getInstance()
												.refreshLoginAccessToken();
									}

								} else {
									TwsLog.d(
											TAG,
											String.format(
													"trigger2PullHealthStateFromServer : pull healthState fail errorCode=%d ret=%d",
													result.getErrorCode(),
													result.getResultCode()));
								}
							}
						});
			}
		});

	}

	/**
	 * Registers all five receivers on the context given to init. unregisterAllReceivers must run
	 * before that context goes away.
	 */
	private void registerReceivers() {
		this.registerThresholdReceiver();
		registerNetworkReceiver();
		registerBtStateReceiver();
		registerAlarmReceiver();
		registerFirstConnectReceiver();
	}

	  /**
	   * Listens for the first connection made by a scan. The receiver object is reused if it
	   * already exists.
	   */
	  private void registerFirstConnectReceiver() {
			if (firstConnectReceiver == null) {
				firstConnectReceiver = new FirstConnectReceiver();
			}

			IntentFilter btStateFilter = new IntentFilter();
			btStateFilter.addAction("action_first_connect_by_scan");
			context.registerReceiver(firstConnectReceiver, btStateFilter);
			
	}
	  private class FirstConnectReceiver extends BroadcastReceiver {

			@Override
			public void onReceive(Context context, Intent intent) {
				// On first connect: refresh the step goal, fetch both LTO managers, check the LTO
				// file, then write the watch id to external storage.
				if ("action_first_connect_by_scan".equals(intent.getAction())) {
					TwsLog.d(TAG, "action_first_connect_by_scan");
					updateTargetSpValue();
					LTOFileDownloadManager.getInstance();
					LTOFileSend2WatchManager.getInstance();
					LTOFileDownloadManager.getInstance().checkLtoFile();
					saveDeviceIdToSdcard();
				}
			}
	  }
	
	/**
	 * Registered for both the connect and the passive-disconnect actions. Only connect does work;
	 * disconnect just logs and leaves the repeating alarm running.
	 */
	class BtStateReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context arg0, Intent intent) {
			// getAction() is dereferenced directly, which works for the two actions this receiver
			// is registered for.
			if (intent.getAction().equals("Action.Tws.device_connected")) {

				TwsLog.d(TAG, String.format(
						"BTStateBroadcastReceiver : bt connect at time=%s",
						TimeUtils2.getInstance().formatTime(
								System.currentTimeMillis())));
				// 蓝牙连接通知后，检测一下，是否需要提交数据到服务器
				reportHealth(true);

				// Day health, training tracks and QQ step upload are started in this order. Each
				// one checks the network on its own.
				reportTrainData();

				QQHealthLoginManager.getInstance().uploadSteps(null);
				
				// Connecting restarts the five-minute alarm. startAlarm cancels any earlier alarm
				// first, so repeated connects keep a single schedule.
				startAlarm();
			} else {
				TwsLog.d(TAG, String.format(
						"BTStateBroadcastReceiver  : bt disconnect at time=%s",
						TimeUtils2.getInstance().formatTime(
								System.currentTimeMillis())));
			}
		}
	}

	/**
	 * Fires on connectivity changes and skips the work when no network is connected.
	 */
	private class NetworkReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context arg0, Intent arg1) {

			// return if net disable
			if (!NetUtil.isNetConnected()) {
				TwsLog.d(TAG,
						"NetworkBroadcastReceiver : net is not connected");
				return;
			}

			// 网络连接后， 检测一下，是否需要提交数据到服务器， 这里参数不需要任何判断。 所以写死 true
			TwsLog.d(TAG, String.format(
					"NetworkBroadcastReceiver : net is connected and start to push at time=%s",
					TimeUtils2.getInstance().formatTime(
							System.currentTimeMillis())));

			// The argument is always true, so today's data is included in the upload query.
			reportHealth(true);

			reportTrainData();

			QQHealthLoginManager.getInstance().uploadSteps(null);
		}
	}

	/**
	 * Handles only the alarm action that startAlarm schedules, every 300,000 ms while the alarm is
	 * active.
	 */
	private class AlarmReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context arg0, Intent intent) {

			// Sending nothing while offline is safe to drop: the next alarm or network broadcast
			// tries again.
			if (intent.getAction().equals("com.tencent.tws.phoneside.healthkit.mgr.history.alarm.push")) {

				if (NetUtil.isNetConnected()) {
					TwsLog.d(TAG, String.format(
							"AlarmBroadCastReceiver : start report health time=%s",
							TimeUtils2.getInstance().formatTime(
									System.currentTimeMillis())));

					reportHealth(true);
					reportTrainData();
					QQHealthLoginManager.getInstance().uploadSteps(null);
				} else {
					TwsLog.d(TAG, String.format(
							"AlarmBroadCastReceiver : report health but no network at time=%s",
							TimeUtils2.getInstance().formatTime(
									System.currentTimeMillis())));
				}
			}
		}
	}

	/**
	 * 午夜0点触发上报计步数据。
	 */
	private class ThresholdDateReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context arg0, Intent intent) {
			TwsLog.d(TAG, "ThresholdDateBroadcastReceiver onReceive");
			// ACTION_TIME_TICK arrives once a minute, so the work runs on the first tick at or
			// after thresholdTimestamp (seconds), up to about a minute late.
			String action = intent.getAction();
			if (Intent.ACTION_TIME_TICK.equals(action)
					&& (System.currentTimeMillis() / 1000) >= thresholdTimestamp) {
				// 刷新一下午夜0点。
				thresholdTimestamp = (TimeUtils2.getDaysAgoMillis(-1, true) / 1000)
						- (3);

				// The threshold has already moved to the next boundary at this point, so later
				// ticks on the same day do not fire again.
				TwsLog.d(TAG, String.format(
						"ThresholdDateBroadcastReceiver  : reportHeath time=%s",
						TimeUtils2.getInstance().formatTime(
								System.currentTimeMillis())));

				reportHealth(true);

				reportTrainData();

				// After uploading, the daily run clears last month's data from both heart-rate and
				// health handlers.
				HeartRateDataHandler.getInstance()
						.clearLastMonthData();
				TwsLog.d(TAG,
						"HealthDataHandler.getInstance()  " + TAG);
				HealthDataHandler2.getInstance()
						.clearLastMonthData();

				QQHealthLoginManager.getInstance().uploadSteps(null);
			}
		}

	}

	/**
	 * Reads the latest step target for the current account and stores it only if it is positive. A
	 * zero or negative result keeps the goal already stored.
	 */
	private void updateTargetSpValue() {
		RomAccountInfo loginAccount = AccountManager.getInstance()
				.getLoginAccountIdInfo();
		String account = loginAccount != null ? loginAccount.getSAccount()
				: null;
		int target = HealthDBManager.getInstance().queryLastStepTarget(account);
		TwsLog.d(TAG, "updateTargetSpValue target:" + target);
		if (target > 0) {
			HealthSpStore.putInt(HealthKitApplication.appContext,
					"health_sp_goal_value", target);
		}
	}

	/**
	 * Writes the id of the last connected watch to twsDeviceManager/LastConnectDevId.txt on
	 * external storage. An empty or missing id writes nothing.
	 */
	private void saveDeviceIdToSdcard() {
		String deviceId = null;
		if (WatchDeviceInfoHelper.getInstance()
				.getLastConnectedWatchDeviceInfo() != null) {
			deviceId = WatchDeviceInfoHelper.getInstance()
					.getLastConnectedWatchDeviceInfo().m_strDevId;
		}
		if (TextUtils.isEmpty(deviceId)) {
			TwsLog.d(TAG, "saveDeviceIdToSdcard deviceId = null");
		} else {
			// Missing parent directories are created first. A failure in createNewFile is only
			// printed, and the write below is still attempted.
			String dirName = Environment.getExternalStorageDirectory()
					+ "/twsDeviceManager/";
			String fileName = dirName + "LastConnectDevId.txt";

			File file = new File(fileName);
			File dirFile = file.getParentFile();
			if (!dirFile.exists()) {
				dirFile.mkdirs();
			}
			if (!file.exists()) {
				try {
					file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			try {
				// FileWriter without the append flag replaces any earlier content, so the file
				// holds only the latest id.
				FileWriter fw = new FileWriter(file);
				fw.write(deviceId);
				fw.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Unregisters the receivers and the account observer, then drops the singleton. The worker
	 * thread and any scheduled alarm are left as they are.
	 */
	public void uninit() {
		TwsLog.d(TAG, "### ### uninit");
		unregisterAllReceivers();
		removeAccountObserver();
		instance = null;
	}

	/**
	 * Registers for the system minute tick that drives the daily threshold.
	 */
	private void registerThresholdReceiver() {
		if (thresholdReceiver == null) {
			thresholdReceiver = new ThresholdDateReceiver();
		}
		IntentFilter thresholdFilter = new IntentFilter();
		thresholdFilter.addAction(Intent.ACTION_TIME_TICK);
		context.registerReceiver(thresholdReceiver, thresholdFilter);
	}

	private void registerNetworkReceiver() {
		if (networkReceiver == null) {
			networkReceiver = new NetworkReceiver();
		}
		IntentFilter networkFilter = new IntentFilter();
		// CONNECTIVITY_ACTION covers both connect and disconnect. The receiver itself filters out
		// disconnects.
		networkFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		context.registerReceiver(networkReceiver, networkFilter);
	}

	private void registerBtStateReceiver() {
		if (btStateReceiver == null) {
			btStateReceiver = new BtStateReceiver();
		}

		IntentFilter btStateFilter = new IntentFilter();
		// The passive-disconnect action reaches BtStateReceiver's else branch, which only logs.
		btStateFilter.addAction("Action.Tws.device_connected");
		btStateFilter
				.addAction("Action.Tws.device_passive_disconnected");

		context.registerReceiver(btStateReceiver, btStateFilter);
	}

	private void registerAlarmReceiver() {
		if (alarmReceiver == null) {
			alarmReceiver = new AlarmReceiver();
		}

		IntentFilter alarmFilter = new IntentFilter();
		alarmFilter.addAction("com.tencent.tws.phoneside.healthkit.mgr.history.alarm.push");
		context.registerReceiver(alarmReceiver, alarmFilter);
	}

	private void unregisterThresholdReceiver() {
		if (thresholdReceiver != null) {
			context.unregisterReceiver(thresholdReceiver);
		}
	}

	private void unregisterNetworkReceiver() {
		if (networkReceiver != null) {
			context.unregisterReceiver(networkReceiver);
		}
	}

	private void unregisterBtStateReceiver() {
		if (btStateReceiver != null) {
			context.unregisterReceiver(btStateReceiver);
		}
	}

	public void unregisterAlarmReceiver() {
		if (alarmReceiver != null) {
			context.unregisterReceiver(alarmReceiver);
		}
	}
	
	public void unregisterFirstConnectReceiver() {
		if (firstConnectReceiver != null) {
			context.unregisterReceiver(firstConnectReceiver);
		}
	}
	
	/**
	 * Each unregister call is skipped if its receiver was never created.
	 */
	public void unregisterAllReceivers() {
		unregisterThresholdReceiver();
		unregisterNetworkReceiver();
		unregisterBtStateReceiver();
		unregisterAlarmReceiver();
		unregisterFirstConnectReceiver();
	}

	public void removeAccountObserver() {
		if (accountObserver != null) {
			AccountManager.getInstance().removeAccountObserver(accountObserver);
		}
	}

	/**
	 * Schedules a repeating RTC_WAKEUP broadcast that first fires 5,000 ms from now and then every
	 * 300,000 ms. A previous alarm is cancelled first.
	 */
	public void startAlarm() {
		if (alarmManager != null) {
			cancelAlarm();
		}
		Intent intent = new Intent();
		intent.setAction("com.tencent.tws.phoneside.healthkit.mgr.history.alarm.push");
		// Request code 0 with FLAG_UPDATE_CURRENT gives the same PendingIntent each time for this
		// action, so cancelling it stops the alarm set here.
		alarmIntent = PendingIntent
				.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);

		alarmManager
				.setRepeating(AlarmManager.RTC_WAKEUP,
						System.currentTimeMillis() + ALARM_START_DELAY,
						ALARM_INTERVAL, alarmIntent);

		TwsLog.d(TAG, String.format("startAlarm : getHealthState time=%s",
				TimeUtils2.getInstance()
						.formatTime(System.currentTimeMillis())));
	}

	/**
	 * Only does anything while both the manager and the intent are set. The intent is cleared so a
	 * second cancel is a no-op, but alarmManager is kept.
	 */
	public void cancelAlarm() {
		if (alarmManager != null && alarmIntent != null) {
			alarmManager.cancel(alarmIntent);
			alarmIntent = null;
			TwsLog.d(TAG, String.format("cancelAlarm  : getHealthState time=%s",
					TimeUtils2.getInstance().formatTime(
							System.currentTimeMillis())));

		}
	}

	/**
	 * Uploads every training heart-rate track not yet committed for the current account, one
	 * request per track, on the worker thread. It returns at once when offline.
	 */
	public void reportTrainData() {

		if (!NetUtil.isNetConnected()) {
			TwsLog.d(TAG,
					String.format(
							"reportTrainData : net is disconnect and return time=%s",
							TimeUtils2.getInstance().formatTime(
									System.currentTimeMillis())));
			return;
		}

		handler.post(new Runnable() {

			@Override
			public void run() {
				// The try covers the whole loop. A WupException from any send ends the loop, and
				// the remaining tracks are sent on a later trigger.
				try {
					TwsLog.d(TAG, String.format(
							"reportTrainData  :  at Time=%s", TimeUtils2
									.getInstance().formatTime(
											System.currentTimeMillis())));
					RomAccountInfo loginAccount = AccountManager.getInstance()
							.getLoginAccountIdInfo();
					String account = loginAccount != null ? loginAccount
							.getSAccount() : null;
					ArrayList<String> listTrackId = HealthDBManager
							.getInstance().queryNotCommitTrackIds(account);
					// A null or empty list of track ids means no request is made.
					if (listTrackId != null && listTrackId.size() > 0) {
						// One account request is built once and shared by every track in this
						// pass.
						RomAccountReq romAccountReq = DataBuilderManager2
								.getInstance().buildAccountReq();
						for (String sTrackId : listTrackId) {
							AddTrainHeartrateReq req = new AddTrainHeartrateReq();
							HeartRateTrack heartRateTrack = HealthDBManager
									.getInstance().queryHeartRateTrack(account,
											sTrackId);
							TrainHeartrateCollect collect = DataBuilderManager2
									.getInstance().toTrainHeartrateCollect(heartRateTrack);
							// The local track id is sent as the client id, which the callback
							// reads back to mark the right row.
							req.setClient_train_id(sTrackId);
							req.setCollect(collect);
							// Each request gets its own callback holding the account, and the
							// upload goes out with pushOption.
							trainProxy.addTrainHeartrate(romAccountReq, req,
									new TrainReportCallback(account), pushOption);
						}
					} else {
						TwsLog.d(TAG, "reportTrainData no data");
					}
				} catch (WupException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Marks one training track as delivered when the server confirms it.
	 */
	private class TrainReportCallback implements TrainHeartrateService.AddTrainHeartrateCallback {

		private String account = "";

		public TrainReportCallback(String account) {
			this.account = account;
		}

		@Override
		public void onResult(TrainHeartrateService.AddTrainHeartrateResult result) {

			// Success needs both codes at zero. On failure the track keeps its status and is sent
			// again on the next trigger.
			if (0 == result.getResultCode() && 0 == result.getErrorCode()) {
				AddTrainHeartrateRsp rsp = result.getRsp();
				if (rsp != null) {
					// The row is found by the client id from the response, not by a value stored
					// in the callback. A null response leaves the row unchanged.
					String client_train_id = rsp.getClient_train_id();
					HealthDBManager.getInstance().updateHeartRateTrackDeliveryStatus(
							account, client_train_id, -1,
							1);
					TwsLog.d(TAG,
							"reportTrainData success trackid:"
									+ rsp.getClient_train_id() + " "
									+ rsp.server_train_id);
				}
			} else {
				TwsLog.d(
						TAG,
						String.format(
								"reportTrainData fail errorCode=%d ret=%d",
								result.getErrorCode(), result.getResultCode()));
			}
		}
	}

	/**
	 * 从服务器拉取健康数据
	 * 
	 * @param startTime
	 * 开始时间戳
	 * @param endTime
	 * 结束时间戳
	 * @param callback
	 * 异步回调
	 */
	private void pullHealthState(long startTime, long endTime,
			HealthStateService.GetHealthStateCallback callback) {
		try {
			TwsLog.d(TAG, String.format(
					"getHealthState health_history : getHealthState time=%s",
					TimeUtils2.getInstance().formatTime(
							System.currentTimeMillis())));
			// The request is built by DataBuilderManager2 from the given range in ms. Its dump is
			// logged only when it is not null.
			GetHealthStateReq req = DataBuilderManager2.getInstance()
					.buildHealthStateReq(startTime, endTime);

			StringBuilder sb = new StringBuilder();
			if (req != null) {
				req.display(sb, 1);
				TwsLog.d(TAG, "getHealthStateReq=" + sb.toString());
			}

			// Asynchronous: the callback runs later. A WupException here is only printed, so the
			// callback never runs and the pull flag stays unset.
			healthStateProxy.getHealthState(req, callback, requestOption);
		} catch (WupException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Sends a prepared report request asynchronously with requestOption. A null request is only
	 * logged and the callback is never called.
	 */
	private void reportHealthState(ReportHealthStateReq req,
			HealthStateService.ReportHealthStateCallback callback) {
		try {
			TwsLog.d(TAG, String.format(
					"reportHeath health_history : reportHeath at Time=%s",
					TimeUtils2.getInstance().formatTime(
							System.currentTimeMillis())));
			StringBuilder sb = new StringBuilder();
			if (req != null) {
				req.display(sb, 1);
				TwsLog.d(TAG, "reportHealthStateReq=" + sb.toString());
			}
			// The callback decides what gets marked as delivered, so a request that is skipped or
			// throws leaves every row uncommitted for the next attempt.
			if (req != null) {
				healthStateProxy.reportHealthState(req, callback, requestOption);
			} else {
				TwsLog.d(
						TAG,
						"reportHeath health_history : nothing to report");
			}
		} catch (WupException e) {
			e.printStackTrace();
		}
	}
}
