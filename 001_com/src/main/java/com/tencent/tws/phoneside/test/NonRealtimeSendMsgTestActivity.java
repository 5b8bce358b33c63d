/*
 * Drives manual tests of the phone-to-watch message sender from buttons on one screen. Two
 * phone-side loops run on a background HandlerThread: each tick sends one time-sync message and
 * schedules the next tick 5 s later, up to 240 sends, while progress and completion are posted to
 * the UI thread through uiHandler. Other buttons send fixed commands telling the connected watch
 * to start or stop its own sending or to take or drop a wake lock. Further buttons edit the static
 * queue-size and timeout settings in MsgSenderMgr, or fire bursts of non-realtime messages.
 * sentCount, stopRequested and reqId are shared by every path.
 */
package com.tencent.tws.phoneside.test;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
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
	final String logTag = "NonRealtimeSendMsgTestActivity";


	/**
	 * Cleared before each merge-and-full batch and not otherwise changed by the methods here;
	 * package-visible so other classes can reach them.
	 */
	int typeOneCount;
	int typeTwoCount;
	int typeThreeCount;
	/** 测试合并增加正常发送和选择策略的消息 **/
	private Button btnMergeAndFull;
	
	/** 测试超时机制增加正常发送和选择策略的消息 **/
	private Button btnTimeout;
	/** 传输策略参数：设置参数 */
	private Button btnSetParams;
	/** 传输策略参数：获取参数 */
	private Button btnGetParams;
	/** 手机：开始发送实时消息 */
	private Button btnPhoneRealtimeSend;
	/** 手机：开始发送非实时消息 */
	private Button btnPhoneNonRealtimeSend;
	/** 手机：通知手表发送实时消息 */
	private Button btnPhoneNotifyWatchRealtime;
	/** 手机：通知手表发送非实时消息 */
	private Button btnPhoneNotifyWatchNonRealtime;
	/** 手机：停止发送消息 */
	private Button btnStopPhoneSend;
	/** 手表：停止发送消息 */
	private Button btnStopWatchSend;
	/** 手机：持锁测试 */
	private Button btnPhoneWakeLockAcquire, btnPhoneWakeLockRelease;
	/** 手機：告诉手表持锁 */
	private Button btnWatchWakeLockAcquire, btnWatchWakeLockRelease;
	
	/**
	 * The system service is looked up through the application context, and the partial wake lock
	 * keeps the CPU running while the screen is off.
	 */
	private PowerManager powerManager;
	private PowerManager.WakeLock wakeLock;

	private EditText canSendInput;
	private EditText maxValueInput;
	private EditText timeoutInput;
	
	private TextView tvPhoneCanSendValue;
	private TextView tvPhoneMaxValue;
	private TextView tvPhoneTimeout;
	TextView tvWatchCanSendValue;
	TextView tvWatchMaxValue;
	TextView tvWatchTimeout;
	
	
	/**
	 * Message codes for the two phone-side loops; each tick re-queues its own code, and any tick
	 * handling these codes calls the matching tick method.
	 */
	static final int MSG_PHONE_SEND_REALTIME = 0x01;
	static final int MSG_PHONE_SEND_NOT_REALTIME = 0x02;
	/**
	 * All delayed ticks and the timeout test run on this thread, so the 10 s sleep in the timeout
	 * test also holds back any pending tick.
	 */
	private HandlerThread workThread ;
	private Handler workHandler;
	/**
	 * Created in onCreate on the main thread, so posted tasks touch views on the UI thread.
	 */
	Handler uiHandler;
	
	/**
	 * Request id passed with every non-realtime send and increased after each one; the time-sync
	 * loop and both burst tests share it, so ids keep rising across tests.
	 */
	private int reqId = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_non_realtime_send_msgs_test);
		
		findViews();
		
		bindEvents();
		
		fillDefaultParams();

		registerModifyCallback();
		
		// Must exist before initWorkThread, because any tick may post to it.
		uiHandler = new Handler();
		
		initWorkThread();

		powerManager = (PowerManager)GlobalObj.g_appContext.getSystemService(Context.POWER_SERVICE);
		
		wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, logTag);//休眠时，能保证CPU处于工作状态
	}
	
	private void initWorkThread() {
		workThread = new HandlerThread(logTag);
		workThread.start();
		// Messages for this looper go to a HandlerCallback built with this activity.
		workHandler = new Handler(workThread.getLooper(), new HandlerCallback(this));
	}
	
	// 间隔5s循环发送消息状态变量
	private int sentCount = 0;
	/**
	 * Set by the stop button and read only at the next tick, so stopping takes up to 5 s to show
	 * on screen.
	 */
	private boolean stopRequested = false;

	/**
	 * One tick of the non-realtime loop. Ticks 1 to 240 each send one sync-time request; tick 241
	 * resets the state and reports completion without sending. Progress goes out at 10, 20, …,
	 * 240, which is 24 updates, and with a 5 s gap the run lasts about 20 minutes.
	 */
	final void handleNotRealtimeTick() {
		if(stopRequested) {
			QRomLog.d(logTag, "handlePhoneSendMsgForNotRealtime, stop send msg!");
			
			// On stop, the loop ends by not re-queueing a message, and both state fields are reset
			// so a new run can start.
			uiHandler.post(new NotRealtimeStoppedTask(this));
			
			sentCount = 0;
			stopRequested = false;
		}else {
			sentCount ++;
			//发送240个就停下来
			if(sentCount>240) {
				
				// Clearing the count makes isSendBusy false again, so the start buttons work once
				// more.
				sentCount = 0;
				stopRequested = false;
				uiHandler.post(new NotRealtimeDoneTask(this));
				
				
			} else {
				
				// Updates the screen only every tenth send to limit UI posts.
				if(sentCount % 10 == 0){
					QRomLog.d(logTag, "handlePhoneSendMsgForNotRealtime, send msg num = " + sentCount);
					
					uiHandler.post(new NotRealtimeProgressTask(this));
				}
				
				// A send with no watch connected or an empty zone id sends nothing, yet the tick
				// is still counted toward the 240.
				sendSyncTimeReq();
				// Re-queueing after the send keeps the loop running; a stop or the 241st tick
				// skips this line and the loop ends.
				workHandler.sendEmptyMessageDelayed(MSG_PHONE_SEND_NOT_REALTIME, 5000);
				
			}
			
		}
		
	}

	/**
	 * Same counting as the non-realtime loop, but each message goes through SyncLogic's own time
	 * sync rather than the non-realtime sender.
	 */
	final void handleRealtimeTick() {

		if(stopRequested) {
			QRomLog.d(logTag, "handlePhoneSendMsgForRealtime, stop send msg!");
			
			uiHandler.post(new RealtimeStoppedTask(this));
			
			sentCount = 0;
			stopRequested = false;
		}else {
			
			sentCount ++;
			
			if(sentCount>240) {
				sentCount = 0;
				stopRequested = false;
				
				QRomLog.d(logTag, "handlePhoneSendMsgForRealtime, all msgs send!!!");
				
				uiHandler.post(new RealtimeDoneTask(this));
				
			} else {
				if(sentCount%10==0){
					QRomLog.d(logTag, "handlePhoneSendMsgForRealtime, send msg num = " + sentCount);
					uiHandler.post(new RealtimeProgressTask(this));
				}

				SyncLogic.getInstance().syncTimeToWatch();
				workHandler.sendEmptyMessageDelayed(MSG_PHONE_SEND_REALTIME, 5000);
			}
		}
	}

	/**
	 * Hands the test module a callback bound to this activity, presumably so watch replies can
	 * reach the tvWatch views that stay package-visible.
	 */
	private void registerModifyCallback() {
		ModifyParamsModuleTest.getInstance().setModifyParamsCallback(new ModifyParamsCallback(this));
	}
	/**
	 * Pre-fills the edit boxes with the sender's current static settings, so pressing set right
	 * away keeps them.
	 */
	private void fillDefaultParams() {
		canSendInput.setText(String.valueOf(MsgSenderMgr.LIST_CAN_SEND_SIZE));
		maxValueInput.setText(String.valueOf(MsgSenderMgr.LIST_MAX_SIZE));
		timeoutInput.setText(String.valueOf(MsgSenderMgr.TIMEOUT_PARAMS));
	}
	private void bindEvents() {
		
		btnMergeAndFull.setOnClickListener(this);
		btnTimeout.setOnClickListener(this);
			
		btnSetParams.setOnClickListener(this);
		
		btnGetParams.setOnClickListener(this);
		
		btnPhoneRealtimeSend.setOnClickListener(this);
		
		btnPhoneNonRealtimeSend.setOnClickListener(this);
		
		btnPhoneNotifyWatchRealtime.setOnClickListener(this);
		
		btnPhoneNotifyWatchNonRealtime.setOnClickListener(this);

		btnStopPhoneSend.setOnClickListener(this);

		btnStopWatchSend.setOnClickListener(this);

		btnPhoneWakeLockAcquire.setOnClickListener(this);
		btnPhoneWakeLockRelease.setOnClickListener(this);
		btnWatchWakeLockAcquire.setOnClickListener(this);
		btnWatchWakeLockRelease.setOnClickListener(this);
	}

	private void findViews() {
		
		btnMergeAndFull = (Button) findViewById(R.id.btn_merge_and_full);
		btnTimeout = (Button) findViewById(R.id.btn_timeout);
		
		btnSetParams = (Button) findViewById(R.id.btn_set_params);
		
		btnGetParams = (Button) findViewById(R.id.btn_get_params);
		
		btnPhoneRealtimeSend = (Button) findViewById(R.id.btn_phone_send_msg_for_real_time);
		
		btnPhoneNonRealtimeSend = (Button) findViewById(R.id.btn_phone_send_msg_for_not_real_time);
		
		btnPhoneNotifyWatchRealtime = (Button) findViewById(R.id.btn_phone_notify_watch_to_send_msg_for_real_time);
		
		btnPhoneNotifyWatchNonRealtime = (Button) findViewById(R.id.btn_phone_notify_watch_to_send_msg_for_not_real_time);
		
		btnStopPhoneSend = (Button) findViewById(R.id.btn_stop_phone_send_msg);
		btnStopWatchSend = (Button) findViewById(R.id.btn_stop_watch_send_msg);
		
		btnPhoneWakeLockAcquire = (Button) findViewById(R.id.btn_phone_wacklock_aquire);
		btnPhoneWakeLockRelease = (Button) findViewById(R.id.btn_phone_wacklock_release);
		
		btnWatchWakeLockAcquire = (Button) findViewById(R.id.btn_watch_wacklock_aquire);
		btnWatchWakeLockRelease = (Button) findViewById(R.id.btn_watch_wacklock_release);

		
		canSendInput = (EditText) findViewById(R.id.et_modify_can_send_value);
		maxValueInput = (EditText) findViewById(R.id.et_modify_max_value);
		timeoutInput = (EditText) findViewById(R.id.et_modify_timeout);
		
		tvPhoneCanSendValue = (TextView) findViewById(R.id.tv_phone_can_send_value);
		tvPhoneMaxValue = (TextView) findViewById(R.id.tv_phone_max_value);
		tvPhoneTimeout = (TextView) findViewById(R.id.tv_phone_timeout);
	
		tvWatchCanSendValue = (TextView) findViewById(R.id.tv_watch_can_send_value);
		tvWatchMaxValue = (TextView) findViewById(R.id.tv_watch_max_value);
		tvWatchTimeout = (TextView) findViewById(R.id.tv_watch_timeout);
	
	}

	/**
	 * Routes each button id to its handler; an id with no case does nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {			
		case R.id.btn_set_params:
			clickSetParams();
			break;
			
		case R.id.btn_get_params:
			clickGetParams();
			break;
			
		case R.id.btn_phone_send_msg_for_real_time:
			clickStartPhoneRealtime();
			break;
			
		case R.id.btn_phone_send_msg_for_not_real_time:
			clickStartPhoneNonRealtime();
			break;
			
		case R.id.btn_stop_phone_send_msg:
			clickStopPhoneSend();
			break;
			
		case R.id.btn_phone_notify_watch_to_send_msg_for_real_time:
			clickNotifyWatchRealtime();
			break;
			
		case R.id.btn_phone_notify_watch_to_send_msg_for_not_real_time:
			clickNotifyWatchNonRealtime();
			break;
			
			case R.id.btn_stop_watch_send_msg:
				clickStopWatchSend();
				break;
			case R.id.btn_phone_wacklock_aquire :
				acquirePhoneWakeLock();
			break;
			
			case R.id.btn_phone_wacklock_release :
				releasePhoneWakeLock();
			break;
			
			case R.id.btn_watch_wacklock_aquire :
				clickAcquireWatchWakeLock();
			break;
			
			case R.id.btn_watch_wacklock_release :
				clickReleaseWatchWakeLock();
			break;
			
			case R.id.btn_merge_and_full:
				clickMergeAndFullTest();
			break;
			
			case R.id.btn_timeout:
				clickTimeoutTest();
			break;

		}
	}
	/**
	 * Sends command 9016 with state 1 to the connected watch, the same command the acquire path
	 * sends with state 0; with no watch it only logs.
	 */
	private void clickReleaseWatchWakeLock() {
		Device watch = DevMgr.getInstance().connectedDev();
		if(watch == null) {
			QRomLog.e(logTag, " clickStopWatchSendMsg : no connected device");
			return;
		}
		
		byte state = 1;
		TestWacklockReq req = new TestWacklockReq(state);
		MsgSender.getInstance().sendCmd(watch, 9016, req , new WatchWakeLockReleaseCallback(this));
		
	}
	
	private void clickAcquireWatchWakeLock() {
		Device watch = DevMgr.getInstance().connectedDev();
		if(watch == null) {
			QRomLog.e(logTag, " clickStopWatchSendMsg : no connected device");
			return;
		}
		
		byte state = 0;
		TestWacklockReq req = new TestWacklockReq(state);
		
		MsgSender.getInstance().sendCmd(watch, 9016, req, new WatchWakeLockAcquireCallback(this));
	}
	
	
	private void releasePhoneWakeLock() {
		// Wake locks are reference counted by default, so each release matches an earlier
		// acquire; with none held there is nothing to release.
		if(wakeLock.isHeld()) {
			// Releasing a reference-counted lock that is not held throws a RuntimeException, which
			// the isHeld check avoids.
			wakeLock.release();
		}
		Toast.makeText(this, "手机释放锁成功", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Each acquire adds one hold, since the lock is reference counted, and it has no timeout, so
	 * the lock stays until released as many times.
	 */
	private void acquirePhoneWakeLock() {
		wakeLock.acquire();
		Toast.makeText(this, "手机持锁成功", Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Command 9014 carries state 0, 1 or 2 for the watch's realtime, non-realtime and stop
	 * requests in this class; this one sends 2.
	 */
	private void clickStopWatchSend() {
		Device watch = DevMgr.getInstance().connectedDev();
		if(watch == null) {
			QRomLog.e(logTag, " clickStopWatchSendMsg : no connected device");
			return;
		}
		
		byte state = 2;
		TestNotifyWatchSendMsgReq req = new TestNotifyWatchSendMsgReq(state);
		MsgSender.getInstance().sendCmd(watch, 9014, req , new StopWatchSendCallback(this));
	}

	/**
	 * Only flags the stop and resets the count; the pending tick sees the flag and ends the loop.
	 */
	private void clickStopPhoneSend() {
		stopRequested = true;
		sentCount = 0;
	}

	/**
	 * The busy check relies on sentCount, which stays 0 until the first tick runs.
	 */
	private void clickStartPhoneRealtime() {
		if(isSendBusy()) {
			Toast.makeText(this, "有其他发送任务再运行，先点击停止", Toast.LENGTH_SHORT).show();
			return;
		}
		
		Toast.makeText(this, "开始发送实时消息", Toast.LENGTH_SHORT).show();
		// The first message goes out after a 5 s delay, not at once.
		workHandler.sendEmptyMessageDelayed(MSG_PHONE_SEND_REALTIME, 5000);
	}

	private void clickStartPhoneNonRealtime() {
		if(isSendBusy()) {
			Toast.makeText(this, "有其他发送任务再运行，先点击停止", Toast.LENGTH_SHORT).show();
			return;
		}
		
		Toast.makeText(this, "开始发送非实时消息", Toast.LENGTH_SHORT).show();
		workHandler.sendEmptyMessageDelayed(MSG_PHONE_SEND_NOT_REALTIME, 5000);
	}

	/**
	 * The busy check covers only the phone-side loops; the watch runs its own sending after
	 * receiving state 0.
	 */
	private void clickNotifyWatchRealtime() {
		if(isSendBusy()) {
			Toast.makeText(this, "有其他发送任务再运行，先点击停止", Toast.LENGTH_SHORT).show();
			return;
		}
		
		
		Device watch = DevMgr.getInstance().connectedDev();
		if(watch == null) {
			QRomLog.e(logTag, " clickWatchSendMsgForRealTime : no connected device");
			return;
		}
		
		byte state = 0;
		TestNotifyWatchSendMsgReq req = new TestNotifyWatchSendMsgReq(state);
		MsgSender.getInstance().sendCmd(watch, 9014, req , new NotifyWatchRealtimeCallback(this));
	}

	private void clickNotifyWatchNonRealtime() {
		if(isSendBusy()) {
			Toast.makeText(this, "有其他发送任务再运行，先点击停止", Toast.LENGTH_SHORT).show();
			return;
		}
		
		Device watch = DevMgr.getInstance().connectedDev();
		if(watch == null) {
			QRomLog.e(logTag, " handleSyncTimeReq : no connected device");
			return;
		}
		
		
		byte state = 1;
		TestNotifyWatchSendMsgReq req = new TestNotifyWatchSendMsgReq(state);
		MsgSender.getInstance().sendCmd(watch, 9014, req , new NotifyWatchNonRealtimeCallback(this));
	}


	// 循环发送进行中时计数不为0
	private boolean isSendBusy() {
		// A non-zero count means a phone loop has sent at least one tick and has not ended or been
		// stopped.
		return sentCount != 0;
	}
	
	/**
	 * Builds a time-sync request from the default zone id, its raw offset, the wall clock and the
	 * 24-hour setting, then queues it as a non-realtime command of type 28.
	 */
	private void sendSyncTimeReq() {

		String strTimeZoneId = getTimeZoneId();
		int offset = getTimeZoneOffset();
		long curTimeMillis = getCurrentTimeMillis();
		boolean is24HourFormat = DateFormat.is24HourFormat(GlobalObj.g_appContext);

		// An empty zone id sends nothing and only logs, and reqId stays the same.
		if (TextUtils.isEmpty(strTimeZoneId)) {
			QRomLog.d(logTag, "system timeZone is empty");
		} else {
			Device watch = DevMgr.getInstance().connectedDev();
			if(watch == null) {
				QRomLog.e(logTag, " handleSyncTimeReq : no connected device");
				return;
			}
			
			SyncTimeReq request = new SyncTimeReq(strTimeZoneId, curTimeMillis,
					offset, is24HourFormat);


			long sn = MsgSender.getInstance().sendCmdNonRealtime(watch, 28, request,
					new SyncTimeReqCallback(this), reqId);

			// reqId rises even when the send reports failure, so ids are never reused.
			reqId ++ ;
			
			// A negative sequence number from the sender means the request was not queued; it is
			// only logged.
			if (sn < 0) {
				QRomLog.e(logTag, "send SyncTimeReq fail, mReqIdOfWechat < 0");
			}
			
			
		}
	}
	
	private String getTimeZoneId() {
		String id = TimeZone.getDefault().getID();
		QRomLog.d(logTag, "strTimeZoneId = " + id);
		return id;
	}

	private int getTimeZoneOffset() {

		// Raw offset in milliseconds, which leaves out daylight saving; for example UTC+8 gives
		// 28800000.
		return TimeZone.getDefault().getRawOffset();
	}

	private long getCurrentTimeMillis() {
		return System.currentTimeMillis();
	}
	private void clickGetParams() {
		//得到手机端参数并显示
		refreshParamViews();
		//得到手表端参数
		int getParamsFlag = 0;
		// Flag 0 asks the watch side for its current settings rather than changing them.
		ModifyParamsModuleTest.getInstance().sendSetParamsReq(getParamsFlag);
	}

	/**
	 * Shows the phone-side values as they are now in MsgSenderMgr's static fields.
	 */
	private void refreshParamViews() {
		tvPhoneCanSendValue.setText(String.valueOf(MsgSenderMgr.LIST_CAN_SEND_SIZE));
		tvPhoneMaxValue.setText(String.valueOf(MsgSenderMgr.LIST_MAX_SIZE));
		tvPhoneTimeout.setText(String.valueOf(MsgSenderMgr.TIMEOUT_PARAMS));
	}
	
	/**
	 * Reads three numbers, checks them and writes them into MsgSenderMgr, then asks the watch to
	 * apply the same values with flag 1.
	 */
	private void clickSetParams() {
		String canSend = canSendInput.getText().toString();
		String max = maxValueInput.getText().toString();
		String timeout = timeoutInput.getText().toString();

		// If any box is empty, it returns with no message and changes nothing.
		if(TextUtils.isEmpty(canSend) || TextUtils.isEmpty(max) || TextUtils.isEmpty(timeout)){
			return;
		}

		// Integer.valueOf throws NumberFormatException on text that is not a whole number.
		int canSendNum = Integer.valueOf(canSend);
		int maxNum = Integer.valueOf(max);
		int timeoutNum = Integer.valueOf(timeout);
		// The can-send size must be below the maximum: 5 and 10 pass, 10 and 10 are refused with a
		// toast and nothing changes.
		if(canSendNum >= maxNum ){
			Toast.makeText(this, "最大值必须要大于可发送值", Toast.LENGTH_LONG).show();
			return;
		}
		MsgSenderMgr.LIST_CAN_SEND_SIZE = canSendNum;
		MsgSenderMgr.LIST_MAX_SIZE = maxNum;
		MsgSenderMgr.TIMEOUT_PARAMS = timeoutNum;
		// The timeout is entered in seconds and stored in milliseconds too: entering 3 sets
		// TIMEOUT to 3000.
		MsgSenderMgr.TIMEOUT = MsgSenderMgr.TIMEOUT_PARAMS * 1000;

		refreshParamViews();

		int setParamsFlag = 1;
		ModifyParamsModuleTest.getInstance().sendSetParamsReq(setParamsFlag);
	
	}
	
	/**
	 * Queues 30 non-realtime messages on the work thread, cycling types 11111, 11112 and 11113 for
	 * ten of each, with a 10 s pause after the first nine.
	 */
	private void clickTimeoutTest() {
		Device watch = DevMgr.getInstance().connectedDev();
		if(watch == null) {
			QRomLog.e(logTag, " handleSetHandType : no connected device");
			Toast.makeText(this, "未连接", Toast.LENGTH_SHORT).show();
			return;
		}
		
		Toast.makeText(this, "超时测试:开始发送非实时消息", Toast.LENGTH_SHORT).show();
		
		// One request object is reused for every message in the burst.
		SetHandTypeReq req = new SetHandTypeReq(0);
		
		workHandler.post(new Runnable() {
		@Override
		public void run() {
		for(int index=0;index<30;index++){
			// The 10 s pause comes after indices 0 to 8 have been queued, so the next messages
			// arrive after that gap. It blocks the work thread.
			if(index == 9){
				QRomLog.w(logTag, "wait 10 seconds!");
				
				try {
					Thread.sleep(10000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			
			// Index modulo 3 picks the type: 0 to 11111, 1 to 11112 and 2 to 11113.
			if(index%3 == 0){
				sendNonRealtimeCmd(watch, 11111, req,true);
			}else if(index%3 == 1){
				sendNonRealtimeCmd(watch, 11112, req,false);
			}else {
				sendNonRealtimeCmd(watch, 11113, req,false);
			}
		} 
		
		// The completion toast is posted to the UI thread because this code runs on the work
		// thread.
		uiHandler.post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(NonRealtimeSendMsgTestActivity.this, "超时测试:非实时消息发送完毕", Toast.LENGTH_SHORT).show();
			}
		});
		}
		});

	}
	/**
	 * Sends 100 non-realtime messages right away on the UI thread, with no pause, so the sender's
	 * merge and full-queue handling sees them all at once.
	 */
	private void clickMergeAndFullTest() {
		Device watch = DevMgr.getInstance().connectedDev();
		if(watch == null) {
			QRomLog.e(logTag, " handleSetHandType : no connected device");
			Toast.makeText(this, "未连接", Toast.LENGTH_SHORT).show();
			return;
		}
		
		Toast.makeText(this, "开始发送非实时消息", Toast.LENGTH_SHORT).show();
		
		// With index modulo 3 choosing the type, 100 messages give 34 of type 10001 (indices 0, 3,
		// …, 99) and 33 each of 10002 and 10003.
		int totalNum = 100;

		typeOneCount = 0;
		typeTwoCount = 0;
		typeThreeCount = 0;
		SetHandTypeReq req = new SetHandTypeReq(0);
		for(int index=0;index<totalNum;index++){
			if(index%3 == 0){
				sendNonRealtimeCmd(watch, 10001, req,true);
			}else if(index%3 == 1){
				sendNonRealtimeCmd(watch, 10002, req,false);
			}else {
				sendNonRealtimeCmd(watch, 10003, req,false);
			}
		} 
		
		// Shown as soon as the loop has handed every message to the sender, not when the watch has
		// received them.
		Toast.makeText(this, "非实时消息发送完毕", Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Queues one non-realtime command of type t with the current reqId and a callback bound to
	 * this activity, then advances reqId.
	 */
	private void sendNonRealtimeCmd(Device watch, int t,SetHandTypeReq req , boolean orderFirst){
		MsgSender.getInstance().sendCmdNonRealtime(watch, t, req ,
				new NonRealtimeSendCallback(this),reqId);

		// The id rises whatever the sender returns, so each message in a burst gets its own id.
		reqId ++;
	}
}
