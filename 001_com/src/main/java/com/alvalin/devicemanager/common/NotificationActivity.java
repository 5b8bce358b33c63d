/*
 * A test screen that posts sample notifications and sends sample messages to a connected watch,
 * one per button click. onCreate registers this app's package with AppNotifyRegistry and binds the
 * LBS service. The connection callback stores lbsService, which the weather and location requests
 * check for null before use, and onDestroy unbinds it. onClick routes each view id to a helper.
 * Some helpers post local notifications through NotificationManager or NotificationManagerCompat.
 * Others build a request object and send it with MsgSender to DevMgr.connectedDev(), returning -1
 * when no device is connected. The SMS helpers read the target number that showInputPhoneNumber
 * saves through SharedPreferencesUtils.
 */
package com.alvalin.devicemanager.common;

import TRom.RomAccountInfo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alvalin.devicemanager.common.test.NonRealtimeSendMsgTestActivity;
import com.alvalin.devicemanager.common.wechat.WechatDelayTimeSettingTestActivity;
import com.alvalin.devicemanager.common.wechat.WechatSDKSwitcherSettingTestActivity;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.tws.api.ILbsApiService;
import com.tencent.tws.api.notification.NotificationCompat;
import com.tencent.tws.api.notification.NotificationManagerCompat;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.account.WatchDeviceInfoHelper;
import com.tencent.tws.phoneside.account.wechat.WeChatApiModule;
import com.tencent.tws.phoneside.notification.util.AppNotifyRegistry;
import com.tencent.tws.proto.AlarmAlertReq;
import com.tencent.tws.proto.AnimationPost;
import com.tencent.tws.proto.FindMyDevReq;
import com.tencent.tws.proto.IncomingCallReq;
import com.tencent.tws.proto.SmsReceivedInfo;
import com.tencent.tws.proto.SmsReceivedNotify;
import com.tencent.tws.proto.TestNotifyWatchSendMsgReq;
import com.tencent.tws.util.SharedPreferencesUtils;
import com.tencent.tws.util.TimeUtils;

import java.util.ArrayList;

import qrom.component.log.QRomLog;

public class NotificationActivity extends Activity{
	
	/**
	 * Every text notification from showLegacyNotification is posted under this one ID, so a new
	 * one replaces the previous one instead of stacking.
	 */
	public static final int TEST_NOTIFICATION_ID = 42182;
	
	private String logTag = "NotificationActivity";
	private boolean isReady = false;
	private Handler handler = new MessageHandler();

	private ILbsApiService lbsService = null;
	/**
	 * Shared by bindLbsService and unbindLbsService, so the same instance must be used for both
	 * calls.
	 */
	private ServiceConnection lbsConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			QRomLog.d(logTag,
					"onServiceConnected ::::::::::::::::: bind_lbs_service_result!");
			// lbsService is set only when the connected component's class name matches the LBS
			// service, compared case-insensitively; any other component leaves it as it was.
			// onServiceDisconnected only logs, so the field keeps the last binder it was given.
			if (name.getClassName()
					.equalsIgnoreCase(
							"com.tencent.tws.phoneside.business.LBSService")) {
				QRomLog.d(
						logTag,
						"onServiceConnected ::::::::::::::::: bind_lbs_service_success!");
				lbsService = ILbsApiService.Stub.asInterface(service);
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			QRomLog.d(logTag, "onServiceDisconnected");
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notify_main);
		((TextView) findViewById(com.tencent.tws.sharelib.R.id.textview_title)).setText("推送通知测试");
		// Runs before any button can be pressed, so the package is already registered when the
		// first notification is posted.
		registerNotificationPackage();
		
		// Binding is asynchronous: lbsService stays null until onServiceConnected runs, so
		// pressing get_location or get_wether right after launch only logs an error.
		bindLbsService();
	}
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
		// Pairs with the bind in onCreate, using the same connection object.
		unbindLbsService();
	}
	
	private void registerNotificationPackage(){
		AppNotifyRegistry.registerPackage(getPackageName(), true);
	}
	/**
	 * 启动LBS服务
	 * 
	 */
	public void startLocation() {
		// Requests repeated fixes from the location manager. Each fix is shown as a text
		// notification, and a failure code from the request call is shown the same way.
		TencentLocationManager locationManager = TencentLocationManager
				.getInstance(this);
		// 创建定位请求
		TencentLocationRequest locRequest = TencentLocationRequest.create();
		// 修改定位请求参数
		locRequest.setRequestLevel(0);
		// The interval is in milliseconds: 43200000 = 12 × 60 × 60 × 1000, that is, twelve hours
		// between updates.
		locRequest.setInterval(43200000);
		
		int uiRet = locationManager.requestLocationUpdates(locRequest,
				new TencentLocationListener() {
					@Override
					public void onStatusUpdate(String name, int status,
							String desc) {
						QRomLog.e(logTag, "onStatusUpdate return " + name);
					}

					@Override
					public void onLocationChanged(TencentLocation location,
							int error, String reason) {
						// Fixes go through showTextNotification, so each new fix replaces the last
						// one under TEST_NOTIFICATION_ID instead of adding a card.
						showTextNotification("获取LBS成功 " + location);
						QRomLog.e(logTag, "onLocationChanged return "
								+ location);
					}
				});
		QRomLog.e(logTag, "requestLocationUpdates return " + uiRet);
		
		// Zero means the request was accepted; any other return value is put into the failure
		// text.
		if (uiRet != 0) {
			showTextNotification("获取LBS失败, error " + uiRet);
		}
	}
	
	/**
	 * Dispatches on the clicked view's id. The history, Didi and scene-SMS items show a toast
	 * instead of starting an activity.
	 */
	public void onClick(View v){
		switch (v.getId()) {
		case com.tencent.tws.sharelib.R.id.button_back:
			NotificationActivity.this.finish();
			break;
		case R.id.watch2phone_item://watch2phone history.
			Toast.makeText(this, 
					"can not start Watch2PhoneHistoryActivity. Wait plugin...", Toast.LENGTH_SHORT).show();
			break;
		case R.id.phone2server_item:
			Toast.makeText(this, 
					"can not start Phone2ServerHistoryActivity. Wait plugin...", Toast.LENGTH_SHORT).show();
			break;
		case R.id.notify:
			startLocation();
			break;
		case R.id.notify2:
			// These three buttons post the same sentence cut to three increasing lengths, all
			// under the same notification ID.
			showTextNotification("才能知道这件事情能推推起来，因为之后所");
			break;
		case R.id.notify3:
			showTextNotification("才能知道这件事情能推推起来，因为之后所费的时间需要等到");
			break;
		case R.id.notify4:
			showTextNotification("才能知道这件事情能推推起来，因为之后所费的时间需要等到之后在说吧");
			break;
		case R.id.notifycancelall:
			cancelAllNotifications();
			break;
		case R.id.nav1:
			showPictureNotificationWithTitle("在表盘界面说“Hi 小鲸”\n激活语音助手", R.drawable.twatch_oobe_info_icon_voice_assistant);
			break;
		case R.id.nav2:
			showPictureNotificationWithTitle("摇一摇手表回到\n表盘界面", R.drawable.twatch_oobe_info_icon_shake);
			break;
		case R.id.pic1:
			showPictureNotification();
			break;
		case R.id.remove:
			cancelAllSystemNotifications();
			break;
		case R.id.set_push_msg_number:
			showInputPhoneNumber();
			break;
		case R.id.push_msg:
			pushSms();
			break;
		case R.id.push_msg2:
			pushSmsLongText();
			break;
		case R.id.push_msg3:
			pushSmsLongerText();
			break;
		case R.id.push_msg4:
			pushSmsLongestText();
			break;
		case R.id.push_alarm:
			pushAlarm();
			break;
		case R.id.push_calendar_alert:
			pushCalendarAlert();
			break;
		case R.id.push_income_call:
			pushIncomingCall();
			break;
		case R.id.push_misssed_call:
			pushMissedCall();
			break;
		case R.id.push_wechat_msg:
			pushWechatMsg();
			break;
		case R.id.push_qq_msg:
			pushQqMsg();
			break;
		case R.id.push_stock:
			pushStockNotification();
			break;
		case R.id.push_eat:
			pushFoodNotification();
			break;
		case R.id.push_flight:
			pushFlightNotification();
			break;
		case R.id.push_battery:
			// These four cases go to showNotification, which uses the same number both as the
			// AnimationPost payload and as the MsgSender command id.
			showNotification(2300);
			break;
		case R.id.push_tables:
			showNotification(2302);
			break;
		case R.id.push_alarm_anim:
			showNotification(2301);
			break;
		case R.id.push_schedule:
			showNotification(2303);
			break;
		case R.id.push_healthdata:
			WeChatApiModule.getInstance().sendHealthDataMsg();
			break;
		case R.id.get_location:
			requestLocationInfo();
			break;
		case R.id.get_wether:
			requestWeatherInfo();
			break;
		case R.id.find_my_watch:
			sendFindMyDevReq();
			break;
		case R.id.checkout_accountInfo:
			// The toast is shown only when both the account info and the device id are non-null;
			// otherwise the click does nothing visible.
			RomAccountInfo accountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
			String deviceId = WatchDeviceInfoHelper.getInstance().getLastConnectedWatchDeviceInfo().m_strDevId;
			if (deviceId!= null && accountInfo != null ) {
				Toast.makeText(this, "unionId:" + accountInfo.getSUnionId() + " deviceId:" + deviceId, Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.didi_test:
			Toast.makeText(this, 
					"can not start DidiTaxiTestActivity. Wait plugin...", Toast.LENGTH_SHORT).show();
			break;
		case R.id.wechat_group_test:
			launchActivity(WechatDelayTimeSettingTestActivity.class);
			break;
		case R.id.wechat_sdk_switcher_test:
			launchActivity(WechatSDKSwitcherSettingTestActivity.class);
			break;
		case R.id.scense_sms_test:
			Toast.makeText(this, 
					"can not start ScenseSmsTest. Wait plugin...", Toast.LENGTH_SHORT).show();
			break;
		case R.id.send_msg_buffer_test:
			launchActivity(NonRealtimeSendMsgTestActivity.class);
			break;
		case R.id.sendBtMsg:
			Device toDevice = DevMgr.getInstance().connectedDev();
			// Uses return instead of break, leaving onClick as soon as no device is connected,
			// with only a log line.
			if(null== toDevice){     
				QRomLog.e(logTag, " sendBtMsg : no connected device");
				return;
			}

			// Command 9999 is sent with a callback, unlike the other senders in this class, so
			// both the send result and any loss code are logged.
			TestNotifyWatchSendMsgReq sendMsgReq = new TestNotifyWatchSendMsgReq(0);
			MsgSender.getInstance().sendCmd(toDevice,
			    9999, // cmdId
			    sendMsgReq,
			    new MsgSender.MsgSendCallBack() {    
			        public void onSendResult(boolean bSuccess, long nSeqId) {     
			            QRomLog.d(logTag, 
			                "clickWatchSendMsgForRealTime, send result = " + bSuccess);
			        }     
			  
			        public void onLost(int nErrCode, long nSeqId) {
			            QRomLog.e(logTag, "clickWatchSendMsgForRealTime, onLost reason = " + nErrCode
			                + ", reqId = " + nSeqId);     
			        }     
			    });
			break;
		case R.id.make_exception:
			String a = null;
			// Calling toLowerCase on the null reference throws NullPointerException, so the log
			// line after it is never reached.
			String b = a.toLowerCase();
			QRomLog.d(logTag + ".onClick()", "a:" + a);
			break;
		case R.id.notify_new:
			// Without a break this falls into default, which only breaks, so the behavior is the
			// same as with one.
			pushBirthdayNotification();
		default:
			break;
		}
	}
	
	private void launchActivity(Class<?> className) {
		Intent intent = new Intent(this, className);
		// With FLAG_ACTIVITY_SINGLE_TOP, if the target is already at the top of the stack, the
		// existing instance receives the intent through onNewIntent instead of a new copy being
		// created.
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}
	
	private void pushCalendarAlert() {
	}
	
	private void pushAlarm() {
		// Always sends alarm id 0; the return value of onAlarmAlertShowReq is ignored, so a
		// missing device goes unreported.
		onAlarmAlertShowReq(0);
	}
	
	/**
	 * Builds one SmsReceivedInfo (id 123456, receiver taken from the number saved in the dialog,
	 * sender "testsender", current time formatted) with a new-count of 1 and the saved alarm type.
	 * The four pushSms variants differ only in body length.
	 */
	private void pushSms() {
		 ArrayList<SmsReceivedInfo> smsReceivedList = new ArrayList<SmsReceivedInfo>();
		 // If no number has been set through showInputPhoneNumber, the receiver is whatever
		 // SharedPreferencesUtils returns by default.
		 String  receiver = SharedPreferencesUtils.getMsgNumber(this);
		 String sendDate = TimeUtils.getDateFormatFromLong2String(System.currentTimeMillis());
		 smsReceivedList.add(new SmsReceivedInfo(123456, receiver, "testsender", 
				 "才能知道这件事情能推", sendDate));
		 SmsReceivedNotify smsReceivedNotify = new SmsReceivedNotify();
		 smsReceivedNotify.setIntNewSmsCount(1);
		 smsReceivedNotify.setVecSmsReceivedList(smsReceivedList);
		 smsReceivedNotify.setIntAlarmType(SharedPreferencesUtils.getAlarmType(GlobalObj.g_appContext));
		 onSmsReceievedShowReq(smsReceivedNotify);
	}
	
	private void pushSmsLongText() {
		 ArrayList<SmsReceivedInfo> smsReceivedList = new ArrayList<SmsReceivedInfo>();
		 String  receiver = SharedPreferencesUtils.getMsgNumber(this);
		 String sendDate = TimeUtils.getDateFormatFromLong2String(System.currentTimeMillis());
		 smsReceivedList.add(new SmsReceivedInfo(123456, receiver, "testsender", 
				 "才能知道这件事情能推推起来，因为之后所", sendDate));
		 SmsReceivedNotify smsReceivedNotify = new SmsReceivedNotify();
		 smsReceivedNotify.setIntNewSmsCount(1);
		 smsReceivedNotify.setVecSmsReceivedList(smsReceivedList);
		 smsReceivedNotify.setIntAlarmType(SharedPreferencesUtils.getAlarmType(GlobalObj.g_appContext));
		 onSmsReceievedShowReq(smsReceivedNotify);
	}
	
	private void pushSmsLongerText() {
		 ArrayList<SmsReceivedInfo> smsReceivedList = new ArrayList<SmsReceivedInfo>();
		 String  receiver = SharedPreferencesUtils.getMsgNumber(this);
		 String sendDate = TimeUtils.getDateFormatFromLong2String(System.currentTimeMillis());
		 smsReceivedList.add(new SmsReceivedInfo(123456, receiver, "testsender", 
				 "才能知道这件事情能推推起来，因为之后所费的时间需要等到", sendDate));
		 SmsReceivedNotify smsReceivedNotify = new SmsReceivedNotify();
		 smsReceivedNotify.setIntNewSmsCount(1);
		 smsReceivedNotify.setVecSmsReceivedList(smsReceivedList);
		 smsReceivedNotify.setIntAlarmType(SharedPreferencesUtils.getAlarmType(GlobalObj.g_appContext));
		 onSmsReceievedShowReq(smsReceivedNotify);
	}
	
	private void cancelAllNotifications() {
		NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);  
		// Clears notifications posted through the compat manager for this package.
		// cancelAllSystemNotifications goes through the platform manager instead.
		notificationManager.cancelAll(getPackageName());
	}

	private void pushSmsLongestText() {
		 ArrayList<SmsReceivedInfo> smsReceivedList = new ArrayList<SmsReceivedInfo>();
		 String  receiver = SharedPreferencesUtils.getMsgNumber(this);
		 String sendDate = TimeUtils.getDateFormatFromLong2String(System.currentTimeMillis());
		 smsReceivedList.add(new SmsReceivedInfo(123456, receiver, "testsender", 
				 "才能知道这件事情能推推起来，因为之后所费的时间需要等到之后在说吧", sendDate));
		 SmsReceivedNotify smsReceivedNotify = new SmsReceivedNotify();
		 smsReceivedNotify.setIntNewSmsCount(1);
		 smsReceivedNotify.setVecSmsReceivedList(smsReceivedList);
		 smsReceivedNotify.setIntAlarmType(SharedPreferencesUtils.getAlarmType(GlobalObj.g_appContext));
		 onSmsReceievedShowReq(smsReceivedNotify);
	}
	
	/**
	 * 航班信息提醒
	 */
	private void pushFlightNotification() {
		final String mContent = "您乘坐的航班ZH9801出现延误，预计将于15:30起飞";
		
		Intent settingsIntent = new Intent(android.provider.Settings.ACTION_SETTINGS);
		PendingIntent settingIntent = PendingIntent.getActivity(this, 1003, settingsIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		
		// Card type 4 is shared with the stock, birthday and dining cards; setDefaults ORs the
		// sound and vibrate bits, so both play.
		NotificationCompat.Builder wearBuilder = new NotificationCompat.Builder(this)
		.setCardType(4)
		.setSmallIcon(R.drawable.ic_fcz)
		.setContentTitle("非常准")
		.setContentText(mContent)
		.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
		// ID 21065 is not used by any other helper here, so this card sits beside the others
		// rather than replacing them.
		NotificationManagerCompat.from(this).notify(
				21065, wearBuilder.build());
	}

	private void pushStockNotification() {
		final String mTitle = "自选股";
		final String mContent = "腾讯控股最新价136，上涨达到设置的135";
		
		Intent settingsIntent = new Intent(android.provider.Settings.ACTION_SETTINGS);
		PendingIntent settingIntent = PendingIntent.getActivity(this, 1002, settingsIntent, 0);
		
		NotificationCompat.Builder wearBuilder = new NotificationCompat.Builder(this)
		.setCardType(4)
		.setSmallIcon(R.drawable.ic_zxg)
		.setContentTitle(mTitle)
		.setContentText(mContent)
		.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
		// Stock and birthday both post under ID 3145, so posting one replaces the other.
		NotificationManagerCompat.from(this).notify(
				3145, wearBuilder.build());
	}
	
	private void pushBirthdayNotification() {
		String mTitle = "生日提醒";
		String mContent = "今天是Chris的生日!";
		
		Intent settingsIntent = new Intent(android.provider.Settings.ACTION_SETTINGS);
		PendingIntent settingIntent = PendingIntent.getActivity(this, 1002, settingsIntent, 0);
		
		NotificationCompat.Builder wearBuilder = new NotificationCompat.Builder(this)
		.setCardType(4)
		.setSmallIcon(R.drawable.birth_icon_test)
		.setContentTitle(mTitle)
		.setContentText(mContent)
		.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
		// Same ID as pushStockNotification, so this replaces a visible stock card.
		NotificationManagerCompat.from(this).notify(
				3145, wearBuilder.build());
	}
	
	
	private void pushFoodNotification() {
		final String mTitle = "美味不用等";
		
		Intent settingsIntent = new Intent(android.provider.Settings.ACTION_SETTINGS);
		PendingIntent settingIntent = PendingIntent.getActivity(this, 1001, settingsIntent, 0);
		
		String text = "向下滑动小睡一下 然后再起床向下滑动小睡一下 然后再起床向下滑动小睡一下 然后再起床向下滑动小睡一下 然后再起床向下滑动小睡一下 然后再起床";
		
		// Uses card type 1 with a long repeated text, unlike the type-4 cards around it.
		NotificationCompat.Builder wearBuilder = new NotificationCompat.Builder(this)
		.setCardType(1)
		.setSmallIcon(R.drawable.ic_mwbyd)
		.setContentTitle(mTitle)
		.setContentText(text)
		.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
		// Food and dining share ID 3657, so each replaces the other.
		NotificationManagerCompat.from(this).notify(
				3657, wearBuilder.build());
	}
	
	private void pushDiningNotification() {
		final String mTitle = "美味不用等";
		final String mContent = "您在“探鱼”订位仅需等待一桌，请及时到店就餐";
		
		Intent settingsIntent = new Intent(android.provider.Settings.ACTION_SETTINGS);
		PendingIntent settingIntent = PendingIntent.getActivity(this, 1001, settingsIntent, 0);
		
		NotificationCompat.Builder wearBuilder = new NotificationCompat.Builder(this)
		.setCardType(4)
		.setSmallIcon(R.drawable.ic_mwbyd)
		.setContentTitle(mTitle)
		.setContentText(mContent)
		.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
		NotificationManagerCompat.from(this).notify(
				3657, wearBuilder.build());
	}
	
	private void pushIncomingCall() {
		 // Always sends a fixed number; sendIncomingCallReq substitutes its placeholder only for
		 // null or empty input.
		 sendIncomingCallReq("13800000000");
	}
	
	private void pushMissedCall() {
		// The request is built here with the name "Tester" and the saved alarm type;
		// sendMissedCallReq then sets it not obsolete and sends it as command 12.
		IncomingCallReq incomingCallReq = new IncomingCallReq("13800000000", "Tester",
	             1003, 1, 16, 
	             SharedPreferencesUtils.getAlarmType(GlobalObj.g_appContext));
		sendMissedCallReq(incomingCallReq);
	}
	
    private void pushWechatMsg() {
    }
    
    private void pushQqMsg() {
    }


	/**
	 * Every call uses the launcher icon and the same fixed title; only the content text varies.
	 */
	private void showTextNotification(String text) {// 设置图标、提示内容
		showLegacyNotification(R.drawable.twatch_ic_launcer, "博鳌亚洲论坛",
				text);
	}

	private void showLegacyNotification(int icon, String title, String content) {
		Notification notification = new Notification(icon, title,
				System.currentTimeMillis() + 10000);
		notification.flags = Notification.FLAG_INSISTENT;

		// n is the notification that gets posted: fixed icon, ticker "NotificationTest" and
		// current time, with the title and content passed in.
		Notification n = new Notification();
		n.icon = R.drawable.twatch_ic_launcer;
		n.tickerText = "NotificationTest";
		n.when = System.currentTimeMillis();
		// Tapping reopens this activity. FLAG_UPDATE_CURRENT with request code 0 makes repeated
		// calls reuse one PendingIntent instead of creating a new one each time.
		n.setLatestEventInfo(this, title, content, PendingIntent.getActivity(
				this, 0, new Intent(this, NotificationActivity.class),
				PendingIntent.FLAG_UPDATE_CURRENT));

		NotificationManager mgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		mgr.notify(TEST_NOTIFICATION_ID, n);
	}
	
	private void cancelAllSystemNotifications(){
		NotificationManager mgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// Removes every notification this app has posted through the platform NotificationManager,
		// including the legacy text notification.
		mgr.cancelAll();
	}
	
    /**
     * Returns -1 when no watch is connected, otherwise the value from sendCmd. It sends command 13
     * with a null callback, so the send outcome is not reported here.
     */
    public long onAlarmAlertShowReq(int intAlarmId) {
        QRomLog.v("SmsObserver", "---- onAlarmAlertShowReq ----");
        Device toDevice = DevMgr.getInstance().connectedDev();
        if(null== toDevice){
        	return -1;
        }
        AlarmAlertReq alarmAlertReq = new AlarmAlertReq(
        		System.currentTimeMillis(), 
        		intAlarmId, 
        		SharedPreferencesUtils.getAlarmType(GlobalObj.g_appContext));
        return MsgSender.getInstance().sendCmd(toDevice,
            13,
            alarmAlertReq, null);
    }
    
    /**
     * Same pattern as onAlarmAlertShowReq, but with command 10 and the notify object passed in
     * unchanged.
     */
    public long onSmsReceievedShowReq(SmsReceivedNotify smsReceived) {
      QRomLog.v("SmsObserver", "---- onSmsReceievedShowReq ----"); 
      Device toDevice = DevMgr.getInstance().connectedDev();
      if(null== toDevice){
      	return -1;
      }
      return MsgSender.getInstance().sendCmd(toDevice,
          10,
          smsReceived, null);
    }
    
    private long sendMissedCallReq(IncomingCallReq incomingCall) {
        QRomLog.v("CallObserver", "---- onMissedCallShowReq ----");
        Device toDevice = DevMgr.getInstance().connectedDev();
        if(null== toDevice){
            return -1;
        }
        // Sets the obsolete flag to false on the caller's object before sending it as command 12.
        incomingCall.setObsolete(false);
        return MsgSender.getInstance().sendCmd(toDevice,
            12,
            incomingCall, null);
      }
    
    private long sendIncomingCallReq(String strTelNum) {
        QRomLog.v("SmsObserver", "---- onIncomingCallShowReq ----");
        Device toDevice = DevMgr.getInstance().connectedDev();
        // The device check comes first, so with no connection the result is -1 whatever number was
        // given.
        if(null== toDevice){
            return -1;
        }
        // Both null and "" count as empty here, so either is replaced by the placeholder text
        // before the request is built.
        if(TextUtils.isEmpty(strTelNum)){
            strTelNum = "未知";
        }
        IncomingCallReq incomingCall = new IncomingCallReq(strTelNum, 
        		"testsender", 1, -1, 1, 
	             SharedPreferencesUtils.getAlarmType(GlobalObj.g_appContext));
        incomingCall.setObsolete(false);
        return MsgSender.getInstance().sendCmd(toDevice,
            2203,
            incomingCall, null);
      }
    
    /**
     * Example: 2300 builds AnimationPost(2300) and sends it with command id 2300; -1 means no
     * device was connected.
     */
    public long showNotification(int intAlarmId) {
        Device toDevice = DevMgr.getInstance().connectedDev();
        if(null== toDevice){
        	return -1;
        }
        AnimationPost animPost = new AnimationPost(intAlarmId);
		return MsgSender.getInstance().sendCmd(toDevice, intAlarmId,
				animPost, null);
    }

     
    /**
     * The positive button saves the entered text as the SMS target number, even when it is empty.
     * The negative button does nothing, and AlertDialog closes the dialog on either button.
     */
    public void showInputPhoneNumber() {
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
    	
        LayoutInflater inflater = LayoutInflater.from(this);
        final View dialogView = inflater.inflate(R.layout.dialog_number_input, null);
 
        builder.setTitle("设置推送短信号码:");
        builder.setView(dialogView);         
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            
            public void onClick(DialogInterface dialog, int which)
            {         
            	EditText text = (EditText)dialogView.findViewById(R.id.editPhone);
            	SharedPreferencesUtils.setMsgNumber(NotificationActivity.this, text.getText().toString());
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which)
            {             
                 
            }
        });
        builder.create().show();
    }
    
    private long sendFindMyDevReq() {
      //get BluetoothAdapter
      BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
      // Returns -1 when Bluetooth is off; this is checked before the device lookup, so that case
      // returns before any log line.
      if(!adapter.isEnabled()){
          return -1;
      }
      QRomLog.v("", "---- onFindMyDevReq ----");
      Device toDevice = DevMgr.getInstance().connectedDev();
      if(null== toDevice){
          return -1;
      }
      // The request carries the phone adapter's local Bluetooth name and the value 4, and is sent
      // as command 124 without a callback.
      FindMyDevReq findMyDevReq = new FindMyDevReq(
              adapter.getName(),
              4);
      return MsgSender.getInstance().sendCmd(toDevice,
          124,
          findMyDevReq, null);
  }
    
	private boolean bindLbsService() {
		Intent lbsIntent = new Intent();
		lbsIntent.setAction("com.tencent.tws.commnbusiness.LBSService");
		// Limiting the intent to this app's own package means only a service in this package can
		// match the action.
		lbsIntent.setPackage(getPackageName());
		boolean ret = bindService(lbsIntent, this.lbsConnection,
				Context.BIND_AUTO_CREATE);
		QRomLog.v(logTag, "bindLBSService ::::::::::::::::: " + ret);
		// Returns bindService's result, which only says whether the bind was started; lbsService
		// is set later in onServiceConnected.
		return ret;
	}
	
	private void unbindLbsService() {
		Intent lbsIntent = new Intent();
		lbsIntent.setAction("com.tencent.tws.commnbusiness.LBSService");
		lbsIntent.setPackage(getPackageName());
		// Uses the connection passed to bindService in onCreate; the intent built above is not
		// passed to unbindService.
		unbindService(this.lbsConnection);
	}
	
	private void requestWeatherInfo() {
		if (lbsService == null) {
			QRomLog.e(logTag, "requestWeatherInfo: lbsService not connected");
			return;
		}
		try {
			// The call passes a fixed package name and reads nothing back here; a RemoteException
			// is only logged and printed.
			lbsService
					.asyncGetWeatherInfo("com.tencent.tws.gdevicemanager");
		} catch (RemoteException e) {
			QRomLog.e(logTag, e.toString());
			e.printStackTrace();
		}
	}
	
	private void requestLocationInfo() {
		if (lbsService == null) {
			QRomLog.e(logTag, "requestLocationInfo: lbsService not connected");
			return;
		}
		try {
			// Same pattern as requestWeatherInfo, calling the location method instead.
			lbsService
					.asyncGetLocationInfo("com.tencent.tws.gdevicemanager");
		} catch (RemoteException e) {
			QRomLog.e(logTag, e.toString());
			e.printStackTrace();
		}
	}
	
	private void showPictureNotification(){
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.about_logo_alvalin);
		// Card type 9 shows only the decoded bitmap as the content picture, with no title or text.
		NotificationCompat.Builder wearBuilder = new NotificationCompat.Builder(this)
				.setCardType(9)
				.setSmallIcon(R.drawable.ota_paceos)
				.extend(new NotificationCompat.WearableExtender().setContentPicture(bitmap));
		// Shares ID 1007 with showPictureNotificationWithTitle, so the two picture cards replace
		// each other.
		NotificationManagerCompat.from(this).notify(
				1007, wearBuilder.build());
	}
	
	private void showPictureNotificationWithTitle(String title, int iconId) {
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
				iconId);
		// The same drawable is used as both the small icon and the content picture, and the title
		// may contain a line break.
		NotificationCompat.Builder wearBuilder = new NotificationCompat.Builder(
				this)
				.setCardType(12)
				.setContentTitle(title)
				.setSmallIcon(iconId)
				.extend(new NotificationCompat.WearableExtender()
						.setContentPicture(bitmap));
		// Sets an order value of 1 on the card before it is built; the other builders here do not
		// set one.
		wearBuilder.setOrderBy(1);
		NotificationManagerCompat.from(this).notify(
				1007, wearBuilder.build());
	}
	/**
	 * Created when the activity's fields are initialized, so it runs on that thread's Looper. It
	 * turns message codes 1 and 2 into string-resource toasts and codes 5 to 7 into fixed-text
	 * toasts, and ignores any other code.
	 */
	private class MessageHandler extends Handler{

    	@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				Toast.makeText(NotificationActivity.this, getString(R.string.plug_install_success), Toast.LENGTH_LONG).show();
				break;
			case 2:
				Toast.makeText(NotificationActivity.this, getString(R.string.plug_install_failed), Toast.LENGTH_LONG).show();
				break;
			case 5:
				Toast.makeText(NotificationActivity.this, "yiya load success", Toast.LENGTH_LONG).show();
				break;
			case 6:
				Toast.makeText(NotificationActivity.this, "yiya load failed", Toast.LENGTH_LONG).show();
				break;
			case 7:
				Toast.makeText(NotificationActivity.this, "yiya plugin upgrade", Toast.LENGTH_LONG).show();
				break;
			default:
				break;
			}
		}
    }
}
