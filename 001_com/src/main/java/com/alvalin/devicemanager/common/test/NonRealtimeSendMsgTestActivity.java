/*
 * Test screen for the phone-to-watch message queue. It shows and edits the queue limits held as
 * static fields of MsgSenderMgr, and pushes them to the watch through ModifyParamsModuleTest,
 * whose callback fills the watch-side views. Periodic phone sends run on a private HandlerThread
 * that reposts itself every 5 s, and sentCount and stopRequested are shared between the click
 * handlers on the UI thread and that worker. Other buttons send command 9014 or 9016 to the
 * connected watch, to start or stop its own sending or to take and drop a wake lock there. Batch
 * and timeout tests queue bursts of non-realtime messages and tally their outcomes in the three
 * counters.
 */
package com.alvalin.devicemanager.common.test;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.IModifyParamsCallbackTest;
import com.tencent.tws.framework.common.ModifyParamsModuleTest;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.framework.common.MsgSenderMgr;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.controller.SyncLogic;
import com.tencent.tws.proto.SetHandTypeReq;
import com.tencent.tws.proto.SyncTimeReq;
import com.tencent.tws.proto.TestNotifyWatchSendMsgReq;
import com.tencent.tws.proto.TestWacklockReq;

import java.util.TimeZone;

import qrom.component.log.QRomLog;

public class NonRealtimeSendMsgTestActivity extends Activity implements View.OnClickListener {
	/**
	 * These are the message codes for the work handler. Each picks which send path handleMessage
	 * runs, and that path reposts the same code to keep its loop going.
	 */
	private static final int MSG_SEND_REALTIME = 1;
	private static final int MSG_SEND_NON_REALTIME = 2;
	/**
	 * This is the delay before the first send and between sends. Together with MAX_SEND_COUNT, a
	 * full run is 240 sends over 240 × 5 s = 20 minutes.
	 */
	private static final int SEND_INTERVAL_MS = 5000;
	private static final int MAX_SEND_COUNT = 240;
	private final String tag = "NonRealtimeSendMsgTestActivity";
	/**
	 * The request id is handed to each sendCmdNonRealtime call and bumped afterwards. It is shared
	 * by the time-sync loop and the test bursts, so ids keep rising across tests for the life of
	 * the activity.
	 */
	private int reqId = 0;

	// 手机端和手表端的size
	private TextView phoneCanSendValueText;
	private TextView phoneMaxValueText;
	private TextView phoneTimeoutText;

	private TextView watchCanSendValueText;
	private TextView watchMaxValueText;
	private TextView watchTimeoutText;

	private EditText canSendValueInput;
	private EditText maxValueInput;
	private EditText timeoutInput;

	private Button btnSetParams;
	private Button btnGetParams;

	// 手机端触发发送消息
	private Button btnPhoneSendRealTime;
	private Button btnPhoneSendNonRealTime;
	private Button btnStopPhoneSend;
	private Handler mainHandler;
	private HandlerThread workThread;
	private Handler workHandler;
	private int sentCount = 0; // 已发送消息数
	private boolean stopRequested = false; // 是否要求停止发送
	
	int sendSuccessCount = 0; //发送成功数目
	int lostFullCount = 0; //因为队列满导致消息丢失
	int lostMergeCount = 0; //因merge的原因导致消息丢失

	// 通知手表端发送消息
	private Button btnPhoneNotifyWatchRealTime;
	private Button btnPhoneNotifyWatchNonRealTime;
	private Button btnStopWatchSend;

	// 持锁解锁
	private Button btnPhoneWakelockAcquire;
	private Button btnPhoneWakelockRelease;
	private PowerManager powerManager;
	private PowerManager.WakeLock wakeLock;

	private Button btnWatchWakelockAcquire;
	private Button btnWatchWakelockRelease;

	//合并和满测试
	private Button btnMergeAndFull;
	//超时测试
	private Button btnTimeout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_non_realtime_send_msgs_test);
		// findView must run first, because fillInputDefaults and setListener dereference the views
		// it assigns.
		findView();
		fillInputDefaults();
		setListener();
		registerModifyParamsCallback();
		// The handler is created on the UI thread, so it binds to the main looper. Worker code
		// posts its toasts and view updates through it.
		mainHandler =  new Handler();
		startWorkThread();
		powerManager = (PowerManager) GlobalObj.g_appContext.getSystemService(Context.POWER_SERVICE);
		// A partial wake lock keeps the CPU running with the screen off. It is acquired and
		// released only from the phone wake lock buttons.
		wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag);
	}
	
	/**
	 * Starts the worker looper that runs the periodic sends and the timeout test, so their delays
	 * and sleeps do not hold up the UI thread.
	 */
	private void startWorkThread() {
		workThread = new HandlerThread(NonRealtimeSendMsgTestActivity.class.getSimpleName());
		workThread.start();
		workHandler = new Handler(workThread.getLooper(), new Handler.Callback() {
			
			@Override
			public boolean handleMessage(Message msg) {
				switch(msg.what) {
				case MSG_SEND_REALTIME:
					handleRealtimeSend();
					break;
				case MSG_SEND_NON_REALTIME:
					handleNonRealtimeSend();
					break;
				default:
					break;
				
				}
				// Returning true marks every message as handled, unknown codes included, so the
				// Handler does not pass them on to its own handleMessage.
				return true;
			}

		});
	}
	
	/**
	 * One tick of the non-realtime loop. A pending stop request ends the loop by not reposting,
	 * and clears the flag and the counter. Otherwise sentCount is bumped. Ticks 1 to 240 each send
	 * one time sync and schedule the next tick 5 s later, while tick 241 resets the state and
	 * reports completion without sending.
	 */
	private void handleNonRealtimeSend() {
		if(stopRequested) {
			QRomLog.d(tag, "handlePhoneSendMsgForNotRealtime, stop send msg!");
			mainHandler.post(new Runnable() {
				
				@Override
				public void run() {
					Toast.makeText(NonRealtimeSendMsgTestActivity.this, "停止发送消息", Toast.LENGTH_SHORT).show();
				}
			});
			sentCount = 0;
			stopRequested = false;
		} else {
			sentCount++;
			if(sentCount > MAX_SEND_COUNT) {
				sentCount = 0;
				stopRequested = false;
				mainHandler.post(new Runnable() {
					
					@Override
					public void run() {
						Toast.makeText(NonRealtimeSendMsgTestActivity.this, "消息发送完毕", Toast.LENGTH_SHORT).show();
					}
				});
			} else {
				if(sentCount % 10 == 0) {
					QRomLog.d(tag, "handlePhoneSendMsgForNotRealtime, send msg num = " + sentCount);
					// The posted body is empty, so on every tenth tick only the log line above has
					// an effect.
					mainHandler.post(new Runnable() {

						@Override
						public void run() {
						}
					});
				}
				// Queues a command 28 time sync through the non-realtime path; see
				// syncTimeToWatchNonRealtime.
				syncTimeToWatchNonRealtime();
				workHandler.sendEmptyMessageDelayed(MSG_SEND_NON_REALTIME, SEND_INTERVAL_MS);
			}
		}
	}
	
	/**
	 * Uses the same tick, stop and limit logic as handleNonRealtimeSend. The difference is that
	 * each send goes through SyncLogic's time sync instead of sendCmdNonRealtime.
	 */
	private void handleRealtimeSend() {
		if(stopRequested) {
			QRomLog.d(tag, "handlePhoneSendMsgForRealtime, stop send msg!");
			mainHandler.post(new Runnable() {
				
				@Override
				public void run() {
					Toast.makeText(NonRealtimeSendMsgTestActivity.this, "停止发送消息", Toast.LENGTH_SHORT).show();
				}
			});
			sentCount = 0;
			stopRequested = false;
		} else {
			sentCount++;
			if(sentCount > MAX_SEND_COUNT) {
				sentCount = 0;
				stopRequested = false;
				QRomLog.d(tag, "handlePhoneSendMsgForRealtime, all msgs send!!!");
				mainHandler.post(new Runnable() {
					
					@Override
					public void run() {
						Toast.makeText(NonRealtimeSendMsgTestActivity.this, "消息发送完毕", Toast.LENGTH_SHORT).show();
					}
				});
			} else {
				if(sentCount % 10 == 0) {
					QRomLog.d(tag, "handlePhoneSendMsgForRealtime, send msg num = " + sentCount);
					mainHandler.post(new Runnable() {

						@Override
						public void run() {
						}
					});
				}
				// This path neither uses nor bumps reqId.
				SyncLogic.getInstance().syncTimeToWatch();
				workHandler.sendEmptyMessageDelayed(MSG_SEND_REALTIME, SEND_INTERVAL_MS);
			}
		}
	}
	
	/**
	 * Watch replies to both set and get requests land here. The values are posted to the main
	 * thread, so the views are updated on the UI thread whatever thread delivers the callback.
	 */
	private void registerModifyParamsCallback() {
		ModifyParamsModuleTest.getInstance().setModifyParamsCallback(new IModifyParamsCallbackTest() {
			
			@Override
			public void onSetParamsCallback(final int canSendValue, final int maxValue, final int timeoutValue) {
				mainHandler.post(new Runnable() {
					
					@Override
					public void run() {
						watchCanSendValueText.setText(String.valueOf(canSendValue));
						watchMaxValueText.setText(String.valueOf(maxValue));
						watchTimeoutText.setText(String.valueOf(timeoutValue));
						Toast.makeText(NonRealtimeSendMsgTestActivity.this, "设置/获取 手表端的成功！", Toast.LENGTH_SHORT).show();;
					}
				});
				
			}
		});
	}

	private void setListener() {
		btnMergeAndFull.setOnClickListener(this);
		btnTimeout.setOnClickListener(this);
		btnSetParams.setOnClickListener(this);
		btnGetParams.setOnClickListener(this);
		btnPhoneSendRealTime.setOnClickListener(this);
		btnPhoneSendNonRealTime.setOnClickListener(this);
		btnPhoneNotifyWatchRealTime.setOnClickListener(this);
		btnPhoneNotifyWatchNonRealTime.setOnClickListener(this);
		btnStopPhoneSend.setOnClickListener(this);
		btnStopWatchSend.setOnClickListener(this);
		btnPhoneWakelockAcquire.setOnClickListener(this);
		btnPhoneWakelockRelease.setOnClickListener(this);
		btnWatchWakelockAcquire.setOnClickListener(this);
		btnWatchWakelockRelease.setOnClickListener(this);
	}

	/**
	 * Prefills the inputs with the phone's current MsgSenderMgr values, so setParams resends them
	 * unchanged unless they are edited.
	 */
	private void fillInputDefaults() {
		int canSendValue = MsgSenderMgr.LIST_CAN_SEND_SIZE;
		int maxValue = MsgSenderMgr.LIST_MAX_SIZE;
		int timeoutValue = MsgSenderMgr.TIMEOUT_PARAMS;
		canSendValueInput.setText(String.valueOf(canSendValue));
		maxValueInput.setText(String.valueOf(maxValue));
		timeoutInput.setText(String.valueOf(timeoutValue));
	}

	private void findView() {
		btnMergeAndFull = (Button) findViewById(R.id.btn_merge_and_full);
		btnTimeout = (Button) findViewById(R.id.btn_timeout);
		
		btnSetParams = (Button) findViewById(R.id.btn_set_params);
		btnGetParams = (Button) findViewById(R.id.btn_get_params);
		
		btnPhoneSendRealTime = (Button) findViewById(R.id.btn_phone_send_msg_for_real_time);
		btnPhoneSendNonRealTime = (Button) findViewById(R.id.btn_phone_send_msg_for_not_real_time);
		
		btnPhoneNotifyWatchRealTime = (Button) findViewById(R.id.btn_phone_notify_watch_to_send_msg_for_real_time);
		btnPhoneNotifyWatchNonRealTime = (Button) findViewById(R.id.btn_phone_notify_watch_to_send_msg_for_not_real_time);
		
		btnStopPhoneSend = (Button) findViewById(R.id.btn_stop_phone_send_msg);
		btnStopWatchSend = (Button) findViewById(R.id.btn_stop_watch_send_msg);
		
		btnPhoneWakelockAcquire = (Button) findViewById(R.id.btn_phone_wacklock_aquire);
		btnPhoneWakelockRelease = (Button) findViewById(R.id.btn_phone_wacklock_release);
		
		btnWatchWakelockAcquire = (Button) findViewById(R.id.btn_watch_wacklock_aquire);
		btnWatchWakelockRelease = (Button) findViewById(R.id.btn_watch_wacklock_release);

		canSendValueInput = (EditText) findViewById(R.id.et_modify_can_send_value);
		maxValueInput = (EditText) findViewById(R.id.et_modify_max_value);
		timeoutInput = (EditText) findViewById(R.id.et_modify_timeout);
		
		phoneCanSendValueText = (TextView) findViewById(R.id.tv_phone_can_send_value);
		phoneMaxValueText = (TextView) findViewById(R.id.tv_phone_max_value);
		phoneTimeoutText = (TextView) findViewById(R.id.tv_phone_timeout);

		watchCanSendValueText = (TextView) findViewById(R.id.tv_watch_can_send_value);
		watchMaxValueText = (TextView) findViewById(R.id.tv_watch_max_value);
		watchTimeoutText = (TextView) findViewById(R.id.tv_watch_timeout);
	}

	@Override
	public void onClick(View v) {
		// Dispatches by view id. Ids not listed fall through and are ignored.
		switch (v.getId()) {
		case R.id.btn_set_params:
			setParams();
			break;
		case R.id.btn_get_params:
			getTestParams();
			break;
		case R.id.btn_phone_send_msg_for_real_time:
			startRealtimeSend();
			break;
		case R.id.btn_phone_send_msg_for_not_real_time:
			startNonRealtimeSend();
			break;
		case R.id.btn_stop_phone_send_msg:
			stopPhoneSend();
			break;
		case R.id.btn_phone_notify_watch_to_send_msg_for_real_time:
			notifyWatchRealtimeSend();
			break;
		case R.id.btn_phone_notify_watch_to_send_msg_for_not_real_time:
			notifyWatchNonRealtimeSend();
			break;
		case R.id.btn_stop_watch_send_msg:
			stopWatchSend();
			break;
		case R.id.btn_phone_wacklock_aquire:
			acquirePhoneWakelock();
			break;
		case R.id.btn_phone_wacklock_release:
			releasePhoneWakelock();
			break;
		case R.id.btn_watch_wacklock_aquire:
			acquireWatchWakelock();
			break;
		case R.id.btn_watch_wacklock_release:
			releaseWatchWakelock();
			break;
		case R.id.btn_merge_and_full:
			sendNonRealtimeBatch();
			break;
		case R.id.btn_timeout:
			timeoutTest();
			break;
		}
		
	}

	/**
	 * Asks the watch to drop its wake lock with command 9016 and argument 1; acquireWatchWakelock
	 * sends 0. Only whether the command was delivered or lost is logged.
	 */
	private void releaseWatchWakelock() {
		Device connectedDev = DevMgr.getInstance().connectedDev();
		if (connectedDev == null) {
			QRomLog.e(tag, " clickStopWatchSendMsg : no connected device");
			return;
		}
		TestWacklockReq sta = new TestWacklockReq(1);
		MsgSender.getInstance().sendCmd(connectedDev, 9016, sta,
				new MsgSender.MsgSendCallBack() {
					@Override
					public void onSendResult(boolean isSuccess, long reqId) {
						QRomLog.d(tag, "clickStopWatchSendMsg, send result = " + isSuccess);
					}

					@Override
					public void onLost(int reason, long reqId) {
						QRomLog.e(tag, "clickStopWatchSendMsg, onLost reason = " + reason + ", reqId = " + reqId);
					}
				});
	}

	private void acquireWatchWakelock() {
		Device connectedDev = DevMgr.getInstance().connectedDev();
		if (connectedDev == null) {
			QRomLog.e(tag, " clickStopWatchSendMsg : no connected device");
			return;
		}
		TestWacklockReq sta = new TestWacklockReq(0);
		MsgSender.getInstance().sendCmd(connectedDev, 9016, sta,
				new MsgSender.MsgSendCallBack() {
					@Override
					public void onSendResult(boolean isSuccess, long reqId) {
						QRomLog.d(tag, "clickWatchWacklockAquire, send result = " + isSuccess);
					}

					@Override
					public void onLost(int reason, long reqId) {
						QRomLog.e(tag, "clickWatchWacklockAquire, onLost reason = " + reason + ", reqId = " + reqId);
					}
				});
	}

	private void releasePhoneWakelock() {
		// Android's WakeLock throws a RuntimeException if it is released more times than it was
		// acquired, so a release with none held is skipped.
		if (wakeLock.isHeld()) {
			wakeLock.release();
		}
		Toast.makeText(NonRealtimeSendMsgTestActivity.this, "手机释放锁成功", Toast.LENGTH_SHORT).show();;
	}

	/**
	 * Android wake locks are reference counted by default. Each acquire here therefore needs its
	 * own release before isHeld turns false and the phone may sleep.
	 */
	private void acquirePhoneWakelock() {
		wakeLock.acquire();
		Toast.makeText(NonRealtimeSendMsgTestActivity.this, "手机持锁成功", Toast.LENGTH_SHORT).show();;
	}

	/**
	 * Tells the watch to stop its sending with command 9014 and argument 2;
	 * notifyWatchRealtimeSend sends 0 and notifyWatchNonRealtimeSend sends 1. Unlike those two,
	 * this runs whether or not the phone loop is active.
	 */
	private void stopWatchSend() {
		Device connectedDev = DevMgr.getInstance().connectedDev();
		if (connectedDev == null) {
			QRomLog.e(tag, " clickStopWatchSendMsg : no connected device");
			return;
		}
		TestNotifyWatchSendMsgReq sta = new TestNotifyWatchSendMsgReq(2);
		MsgSender.getInstance().sendCmd(connectedDev, 9014, sta,
				new MsgSender.MsgSendCallBack() {
					@Override
					public void onSendResult(boolean isSuccess, long reqId) {
						QRomLog.d(tag, "clickStopWatchSendMsg, send result = " + isSuccess);					
					}

					@Override
					public void onLost(int reason, long reqId) {
						QRomLog.e(tag, "clickStopWatchSendMsg, onLost reason = " + reason + ", reqId = " + reqId);
					}
				});
	}

	/**
	 * Only flags the stop; the tick already queued sees the flag, shows a toast and ends the loop.
	 * Zeroing sentCount makes isSending false at once, so a new start is accepted straight away.
	 */
	private void stopPhoneSend() {
		stopRequested = true;
		sentCount = 0;
	}

	/**
	 * Schedules the first tick 5 s out. sentCount stays 0 until that tick runs, and that counter
	 * is what isSending checks.
	 */
	private void startRealtimeSend() {
		if(isSending()) {
			Toast.makeText(this, "有其他发送任务再运行，先点击停止", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(this, "开始发送实时消息", Toast.LENGTH_SHORT).show();
			workHandler.sendEmptyMessageDelayed(MSG_SEND_REALTIME, SEND_INTERVAL_MS);
		}
	}
	
	private void startNonRealtimeSend() {
		if(isSending()) {
			Toast.makeText(this, "有其他发送任务再运行，先点击停止", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(this, "开始发送非实时消息", Toast.LENGTH_SHORT).show();
			workHandler.sendEmptyMessageDelayed(MSG_SEND_NON_REALTIME, SEND_INTERVAL_MS);
		}
	}
	
	/**
	 * 通知手表端发送实时消息
	 */
	private void notifyWatchRealtimeSend() {
		// Refused while the phone loop runs. isSending reflects only the phone's own counter, not
		// what the watch is doing.
		if(isSending()) {
			Toast.makeText(this, "有其他发送任务再运行，先点击停止", Toast.LENGTH_SHORT).show();
		} else {
			Device connectedDev = DevMgr.getInstance().connectedDev();
			if (connectedDev == null) {
				QRomLog.e(tag, " clickWatchSendMsgForRealTime : no connected device");
				return;
			}
			TestNotifyWatchSendMsgReq sta = new TestNotifyWatchSendMsgReq(0);
			MsgSender.getInstance().sendCmd(connectedDev, 9014, sta,
					new MsgSender.MsgSendCallBack() {
						@Override
						public void onSendResult(boolean isSuccess, long reqId) {
							QRomLog.d(tag, "clickWatchSendMsgForRealTime, send result = " + isSuccess);

						}

						@Override
						public void onLost(int reason, long reqId) {
							QRomLog.e(tag, "clickWatchSendMsgForRealTime, onLost reason = " + reason + ", reqId = " + reqId);
						}
					});	
		}		
	}
	
	
	/**
	 * 通知手表端发送非实时消息
	 */
	private void notifyWatchNonRealtimeSend() {
		if(isSending()) {
			Toast.makeText(this, "有其他发送任务再运行，先点击停止", Toast.LENGTH_SHORT).show();
		} else {
			Device connectedDev = DevMgr.getInstance().connectedDev();
			if (connectedDev == null) {
				QRomLog.e(tag, " handleSyncTimeReq : no connected device");
				return;
			}
			TestNotifyWatchSendMsgReq sta = new TestNotifyWatchSendMsgReq(1);
			MsgSender.getInstance().sendCmd(connectedDev, 9014, sta,
					new MsgSender.MsgSendCallBack() {
						@Override
						public void onSendResult(boolean isSuccess, long reqId) {
							QRomLog.d(tag, "clickWatchSendMsgForNotRealTime, send result = " + isSuccess);
						}

						@Override
						public void onLost(int reason, long reqId) {
							QRomLog.e(tag, "clickWatchSendMsgForNotRealTime, onLost reason = " + reason + ", reqId = " + reqId);
						}
					});		
		}
	}

	/**
	 * True whenever sentCount is nonzero, that is, from the first tick of a phone loop until the
	 * loop ends or stopPhoneSend zeroes the counter.
	 */
	private boolean isSending() {
		return sentCount == 0 ? false : true;
	}
	
	/**
	 * Builds a SyncTimeReq from four values: the phone's default time zone id, its raw offset in
	 * ms without daylight saving, the wall-clock time and the 24-hour setting. It queues the
	 * request as command 28 through the non-realtime path. An empty zone id or no connected device
	 * skips the send, and reqId then stays unchanged.
	 */
	private void syncTimeToWatchNonRealtime() {
		String phoneTimeZoneId = getTimeZoneId();
		int phoneOffset = getTimeZoneRawOffset();
		long currentTimeMillis = getCurrentTimeMillis();
		boolean is24 = DateFormat.is24HourFormat(GlobalObj.g_appContext);
		if (TextUtils.isEmpty(phoneTimeZoneId)) {
			QRomLog.d(tag, "system timeZone is empty");
		} else {
			Device connectedDev = DevMgr.getInstance().connectedDev();
			if (connectedDev == null) {
				QRomLog.e(tag, " handleSyncTimeReq : no connected device");
				return;
			}

			SyncTimeReq sta = new SyncTimeReq(phoneTimeZoneId, currentTimeMillis, phoneOffset, is24);
			long reqIdOfWechat = MsgSender.getInstance().sendCmdNonRealtime(connectedDev,
					28, sta, new MsgSender.MsgSendCallBack() {

						@Override
						public void onSendResult(boolean result, long reqId) {
							QRomLog.d(tag, "handleSyncTimeReqForNonRealTime, send result = " + result);
						}

						@Override
						public void onLost(int reason, long reqId) {
							QRomLog.e(tag, "handleSyncTimeReqForNonRealTime, onLost reason = " + reason + ", reqId = " + reqId);
						}
					}, reqId);
			// The id just used was passed into the call above, so the next send gets the following
			// number.
			reqId++;
			// A negative return is treated as a failed send. It is only logged, and the loop
			// carries on.
			if (reqIdOfWechat < 0) {
				QRomLog.e(tag, "send SyncTimeReq fail, mReqIdOfWechat < 0");
			}
		}
	}

	private String getTimeZoneId() {
		TimeZone tz = TimeZone.getDefault();
		String strTimeZoneId = tz.getID();
		QRomLog.d(tag, "strTimeZoneId = " + strTimeZoneId);
		return strTimeZoneId;
	}

	private int getTimeZoneRawOffset() {
		TimeZone tz = TimeZone.getDefault();
		return tz.getRawOffset();
	}

	private long getCurrentTimeMillis() {
		return System.currentTimeMillis();
	}
	
	/**
	 * Shows the phone's values at once and asks the watch for its own with request type 0. The
	 * answer arrives through the callback registered in onCreate.
	 */
	private void getTestParams() {
		showPhoneParams();
		ModifyParamsModuleTest.getInstance().sendSetParamsReq(0);
	}

	private void showPhoneParams() {
		phoneCanSendValueText.setText(String.valueOf(MsgSenderMgr.LIST_CAN_SEND_SIZE));
		phoneMaxValueText.setText(String.valueOf(MsgSenderMgr.LIST_MAX_SIZE));
		phoneTimeoutText.setText(String.valueOf(MsgSenderMgr.TIMEOUT_PARAMS));
	}

	/**
	 * Empty fields abort silently, and non-numeric text makes Integer.valueOf throw
	 * NumberFormatException. The can-send size must be below the max size: 10 and 20 pass, but 20
	 * and 20 are refused. Valid values overwrite MsgSenderMgr's static fields for the whole
	 * process, and the phone views are refreshed before sendSetParamsReq(1) goes to the watch.
	 */
	private void setParams() {
		String et_canSendValueLocal = canSendValueInput.getText().toString();
		String et_maxValueLocal = maxValueInput.getText().toString();
		String et_timeoutLocal = timeoutInput.getText().toString();
		if (TextUtils.isEmpty(et_canSendValueLocal) || TextUtils.isEmpty(et_maxValueLocal)
				|| TextUtils.isEmpty(et_timeoutLocal)) {
			return;
		}
		int canSendValueLocal = Integer.valueOf(et_canSendValueLocal);
		int maxValueLocal = Integer.valueOf(et_maxValueLocal);
		int timeoutLocal = Integer.valueOf(et_timeoutLocal);
		if (canSendValueLocal >= maxValueLocal) {
			Toast.makeText(NonRealtimeSendMsgTestActivity.this, "最大值必须要大于可发送值", Toast.LENGTH_LONG).show();
			return;
		}
		MsgSenderMgr.LIST_CAN_SEND_SIZE = canSendValueLocal;
		MsgSenderMgr.LIST_MAX_SIZE = maxValueLocal;
		MsgSenderMgr.TIMEOUT_PARAMS = timeoutLocal;
		// The timeout is entered in seconds and stored in ms, so an input of 30 gives TIMEOUT =
		// 30000.
		MsgSenderMgr.TIMEOUT = MsgSenderMgr.TIMEOUT_PARAMS * 1000;
		showPhoneParams();
		ModifyParamsModuleTest.getInstance().sendSetParamsReq(1);
	}
	
	/**
	 * Runs its burst on the worker thread, so the 10 s sleep also delays any periodic phone tick
	 * queued there. Of the 30 messages, i % 3 gives 10 each to 11111, 11112 and 11113.
	 */
	private void timeoutTest() {
	    final Device connectedDev = DevMgr.getInstance().connectedDev();
        if (connectedDev == null) {
            QRomLog.e(tag, " handleSetHandType : no connected device");
            Toast.makeText(this, "未连接", Toast.LENGTH_SHORT).show();
            return;
        }

        Toast.makeText(this, "超时测试:开始发送非实时消息", Toast.LENGTH_SHORT).show();
        
        // One SetHandTypeReq instance is reused for all 30 messages.
        final SetHandTypeReq sta = new SetHandTypeReq(0);
        
        // Thirty messages cycle through commands 11111, 11112 and 11113. Nine are queued (i =
        // 0..8), then the loop sleeps 10 s on the work thread before queuing the other 21.
        workHandler.post(new Runnable() {
        @Override
        public void run() {
        for(int i = 0; i < 30; i++) {
            if(i == 9) {
                QRomLog.w(tag, "wait 10 seconds!");
                try {
                    Thread.sleep(10 * 1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            if (i % 3 == 0) {
                sendTestMsg(connectedDev, 11111, sta, true);
            } else if (i % 3 == 1) {
                sendTestMsg(connectedDev, 11112, sta, false);

            } else {
                sendTestMsg(connectedDev, 11113, sta, false);
            }
        }
        // Posted once all 30 are queued, not when their callbacks arrive.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(NonRealtimeSendMsgTestActivity.this, "超时测试:非实时消息发送完毕", Toast.LENGTH_SHORT).show();
            }
        });
        }
        });
	}
	
	/**
	 * Queues 100 non-realtime messages on the UI thread. i % 3 cycles the commands, so 10001 gets
	 * i = 0, 3, …, 99 (34 messages) and 10002 and 10003 get 33 each. The counters are zeroed first
	 * so the tallies for this batch start from zero. The closing toast shows as soon as all are
	 * queued, before any results arrive.
	 */
	private void sendNonRealtimeBatch() {
        Device connectedDev = DevMgr.getInstance().connectedDev();
        if (connectedDev == null) {
            QRomLog.e(tag, " handleSetHandType : no connected device");
            Toast.makeText(this, "未连接", Toast.LENGTH_SHORT).show();
            return;
        }

        Toast.makeText(this, "开始发送非实时消息", Toast.LENGTH_SHORT).show();
        sendSuccessCount = 0;
        lostFullCount = 0;
        lostMergeCount = 0;
        
        SetHandTypeReq sta = new SetHandTypeReq(0);
        
        for(int i = 0; i < 100; i++) {
        	if (i % 3 == 0) {
        		sendTestMsg(connectedDev, 10001, sta, true);
            } else if (i % 3 == 1) {
            	sendTestMsg(connectedDev, 10002, sta, false);

            } else {
            	sendTestMsg(connectedDev, 10003, sta, false);
            }
        }
        Toast.makeText(this, "非实时消息发送完毕", Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Every test message goes through sendCmdNonRealtime with the current reqId, which is then
	 * bumped. onSendResult bumps sendSuccessCount on each call and logs the result flag as success
	 * or failure. onLost counts reason 1 as a full queue and any other reason as a merge.
	 */
	private void sendTestMsg(Device connectedDev, int cmdId, SetHandTypeReq sta, boolean realTime) {
		MsgSender.getInstance().sendCmdNonRealtime(connectedDev, cmdId, sta, new MsgSender.MsgSendCallBack() {

            @Override
            public void onSendResult(boolean result, long reqId) {
            	sendSuccessCount ++;
                QRomLog.d(tag, "sendTestMsgs, onSendResult, send msg " + (result ? "success!" : "failure!") + " msgId = " + reqId +", sendSucMsgNum = " + sendSuccessCount);
            }

            @Override
            public void onLost(int reason, long reqId) {
                QRomLog.e(tag, "sendTestMsgs, onLost, reason is : " + (reason == 1 ? "msg buffer is full" : "msg is merged") + ", msgId = " + reqId);
                if(reason == 1) {
                	lostFullCount++;
                    QRomLog.e(tag, "sendTestMsgs, reason is full, , msgId = " + reqId + ", lostMsgNumBecauseFull = " + lostFullCount);
                } else {
                	lostMergeCount++;
                    QRomLog.e(tag, "sendTestMsgs, reason is merge, , msgId = " + reqId + ", losgMsgNumBecauseMerge = " + lostMergeCount);
                }
            }
        }, reqId);
        reqId++;
	}
}
