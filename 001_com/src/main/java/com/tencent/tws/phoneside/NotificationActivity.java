/*
 * A test screen that fires sample notifications and watch messages from button clicks. onClick
 * dispatches each view id to a helper. Some helpers post local notifications through the platform
 * NotificationManager or the NotificationCompat/NotificationManagerCompat wrappers. Others build
 * proto requests and hand them to MsgSender for the device DevMgr reports as connected, returning
 * -1 when there is none. An LBS service is bound in onCreate and unbound in onDestroy, and the
 * weather and location buttons use the service interface held in lbsApiService only once that
 * field is non-null.
 */
package com.tencent.tws.phoneside;

import TRom.RomAccountInfo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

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
import com.tencent.tws.phoneside.account.wechat.WeChatApiModule;
import com.tencent.tws.phoneside.framework.WatchDeviceInfoHelper;
import com.tencent.tws.phoneside.storage.NotifyDatabaseUtil;
import com.tencent.tws.phoneside.test.NonRealtimeSendMsgTestActivity;
import com.alvalin.devicemanager.common.wechat.WechatDelayTimeSettingTestActivity;
import com.alvalin.devicemanager.common.wechat.WechatSDKSwitcherSettingTestActivity;
import com.tencent.tws.proto.AlarmAlertReq;
import com.tencent.tws.proto.AnimationPost;
import com.tencent.tws.proto.FindMyDevReq;
import com.tencent.tws.proto.IncomingCallReq;
import com.tencent.tws.proto.SmsReceivedInfo;
import com.tencent.tws.proto.SmsReceivedNotify;
import com.tencent.tws.proto.TestNotifyWatchSendMsgReq;
import com.tencent.tws.util.TimeUtils;
import com.tencent.tws.util.SharePreferUtil;

import java.util.ArrayList;

import qrom.component.log.QRomLog;

public class NotificationActivity extends Activity {
    /**
     * Log tag used by most QRomLog calls here; the send helpers log under "SmsObserver" or
     * "CallObserver" instead.
     */
    String logTag = "NotificationActivity";

    // 判断服务是否已经绑定
    private boolean isServiceBound = false;

    /**
     * Shows a toast for message codes 1, 2, 5, 6 and 7 and ignores every other code.
     */
    private Handler handler = new MessageHandler();
    /**
     * Stays null until something assigns it, so requestWeather and requestDeviceLocation both
     * check it and return early while it is null.
     */
    ILbsApiService lbsApiService = null;
    // 定义服务连接管理器
    private ServiceConnection lbsServiceConnection = new LbsServiceConnection(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notify_main);
        ((TextView) findViewById(R.id.textview_title)).setText("推送通知测试");
        // First records the switch for this package as on in the notify database, then starts
        // binding the LBS service; the binding is released again in onDestroy.
        bindLbsServiceHelper();
        bindLbsService();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the connection bound in onCreate through the same lbsServiceConnection object.
        unbindLbsService();
    }

    private void bindLbsServiceHelper() {
        // Stores an enabled switch keyed by this app's package name; it does not bind anything
        // itself.
        NotifyDatabaseUtil.updateSwitch(getPackageName(), true);
    }

    public void startLocationUpdates() {
        // 创建定位请求
        TencentLocationManager mgr = TencentLocationManager.getInstance(NotificationActivity.this);
        // Asks the location SDK for geo-level updates delivered to a LocationCallback bound to
        // this activity.
        TencentLocationRequest request = TencentLocationRequest.create();

        request.setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_GEO);
        // The interval is in milliseconds: 1000 * 60 * 60 * 12 = 43,200,000 ms, which is one
        // update every 12 hours.
        request.setInterval(1000 * 60 * 60 * 12);

        int error = mgr.requestLocationUpdates(request, new LocationCallback(NotificationActivity.this));

        // The request result is logged at error level even on success, so it is always visible in
        // the log.
        QRomLog.e(logTag, "requestLocationUpdates return " + error);
        // Any non-zero return is treated as failure and shown to the user as a local notification
        // that includes the error code.
        if (error != 0) {
            showForumNotification("获取LBS失败, error " + error);
        }
    }

    /**
     * onClick事件监听器
     */
    public void onClick(View v) {
        // Each case maps one button id in the notify_main layout to one action; ids with no case
        // do nothing.
        switch (v.getId()) {
            case R.id.button_back:
                finish();
                break;

            case R.id.watch2phone_item:
                // These entries only show a toast and do not open any screen.
                Toast.makeText(this, "can not start Watch2PhoneHistoryActivity. Wait plugin...", Toast.LENGTH_SHORT)
                        .show();
                break;

            case R.id.phone2server_item:
                Toast.makeText(this, "can not start Phone2ServerHistoryActivity. Wait plugin...", Toast.LENGTH_SHORT)
                        .show();
                break;

            case R.id.notify:
                startLocationUpdates();
                break;

            case R.id.notify2:
                // The three notify buttons reuse showForumNotification with progressively longer
                // bodies of the same text, for checking how the body is laid out.
                showForumNotification("才能知道这件事情能推推起来，因为之后所");
                break;

            case R.id.notify3:
                showForumNotification("才能知道这件事情能推推起来，因为之后所费的时间需要等到");
                break;

            case R.id.notify4:
                showForumNotification("才能知道这件事情能推推起来，因为之后所费的时间需要等到之后在说吧");
                break;

            case R.id.notifycancelall:
                cancelAllNotifications();
                break;

            case R.id.nav1:
                showWearableNotification("在表盘界面说“Hi 小鲸”\n激活语音助手",
                        R.drawable.twatch_oobe_info_icon_voice_assistant);
                break;

            case R.id.nav2:
                showWearableNotification("摇一摇手表回到\n表盘界面", R.drawable.twatch_oobe_info_icon_shake);
                break;

            case R.id.pic1:
                showPictureNotification();
                break;

            case R.id.remove:
                clearSystemNotifications();
                break;

            case R.id.set_push_msg_number:
                showSetNumberDialog();
                break;

            case R.id.push_msg:
                pushSmsMsg();
                break;

            case R.id.push_msg2:
                pushSmsMsgLong();
                break;

            case R.id.push_msg3:
                pushSmsMsgLonger();
                break;

            case R.id.push_msg4:
                pushSmsMsgLongest();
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
                pushStockAlert();
                break;

            case R.id.push_eat:
                pushFoodReminder();
                break;

            case R.id.push_flight:
                pushFlightDelay();
                break;

            case R.id.push_battery:
                // Each animation button passes a single number that sendAnimationPost uses both as
                // the command id and as the AnimationPost payload.
                sendAnimationPost(2300);
                break;

            case R.id.push_tables:
                sendAnimationPost(2302);
                break;

            case R.id.push_alarm_anim:
                sendAnimationPost(2301);
                break;

            case R.id.push_schedule:
                sendAnimationPost(2303);
                break;

            case R.id.push_healthdata:
                WeChatApiModule.getInstance().sendHealthDataMsg();
                break;
            case R.id.get_location:
                requestDeviceLocation();
                break;
            case R.id.get_wether:
                requestWeather();
                break;
            case R.id.find_my_watch:
                findMyWatch();
                break;

            case R.id.checkout_accountInfo:
                // Shows a toast only when both the logged-in account info and the last watch's
                // device id are non-null; otherwise the click does nothing visible.
                RomAccountInfo romAccountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
                String deviceId = WatchDeviceInfoHelper.getInstance().getLastConnectedWatchDeviceInfo().m_strDevId;
                if (deviceId != null && romAccountInfo != null) {
                    Toast.makeText(this, "unionId:" + romAccountInfo.getSUnionId() + " deviceId:" + deviceId,
                            Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.didi_test:
                Toast.makeText(this, "can not start DidiTaxiTestActivity. Wait plugin...", Toast.LENGTH_SHORT).show();
                break;
            case R.id.wechat_group_test:
                startTestActivity(WechatDelayTimeSettingTestActivity.class);
                break;
            case R.id.wechat_sdk_switcher_test:
                startTestActivity(WechatSDKSwitcherSettingTestActivity.class);
                break;
            case R.id.scense_sms_test:
                Toast.makeText(this, "can not start ScenseSmsTest. Wait plugin...", Toast.LENGTH_SHORT).show();
                break;
            case R.id.send_msg_buffer_test:
                startTestActivity(NonRealtimeSendMsgTestActivity.class);
                break;
            case R.id.sendBtMsg:
                // With no connected device this logs and returns from onClick right away, so
                // nothing is sent.
                Device con = DevMgr.getInstance().connectedDev();
                if (con == null) {
                    QRomLog.e(logTag, " sendBtMsg : no connected device");
                    return;
                }
                TestNotifyWatchSendMsgReq req = new TestNotifyWatchSendMsgReq(0);
                // Unlike the other send helpers, this passes a SendMsgCallback bound to this
                // activity, so the send result is reported back through it.
                MsgSender.getInstance().sendCmd(con, 9999, req, new SendMsgCallback(this));
                break;
            case R.id.make_exception:
                String a = null;
                a = a.toLowerCase();
                QRomLog.d(logTag + ".onClick()", "a:" + a);
                break;

            case R.id.notify_new:
                // Posts the birthday card through the same wrapper and id as the stock alert.
                pushBirthdayAlert();
                break;
        }
    }

    private void startTestActivity(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        // setFlags replaces any existing flags with SINGLE_TOP alone, so a test screen already at
        // the top of the task is reused rather than stacked again.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    // 推送日历推送
    private void pushCalendarAlert() {

    }

    // 推送闹钟
    private void pushAlarm() {
        // Action 0 is forwarded unchanged into the AlarmAlertReq; the meaning of the value is
        // decided by the receiver.
        sendAlarmAlertReq(0);
    }

    // 推送短信
    private void pushSmsMsg() {
        // Each SMS variant sends exactly one message, and the count set below matches that single
        // list entry.
        ArrayList<SmsReceivedInfo> vec = new ArrayList<SmsReceivedInfo>();
        // The sender number is read from shared preferences.
        String number = SharePreferUtil.getMsgNumber(this);

        // The message date is the current time formatted by TimeUtils, so every press carries a
        // fresh timestamp.
        String date = TimeUtils.getDateFormatFromLong2String(System.currentTimeMillis());
        SmsReceivedInfo msg = new SmsReceivedInfo(123456, number, "testuser", "才能知道这件事情能推", date);
        vec.add(msg);

        SmsReceivedNotify req = new SmsReceivedNotify();
        req.setIntNewSmsCount(1);
        req.setVecSmsReceivedList(vec);
        // The alarm type comes from shared preferences read through the global app context rather
        // than this activity.
        req.setIntAlarmType(SharePreferUtil.getAlarmType(GlobalObj.g_appContext));

        // Nothing is sent when no device is connected; the -1 result is ignored here.
        sendSmsReceivedNotify(req);
    }

    /**
     * Same as pushSmsMsg but with a longer body; the four variants differ only in text length.
     */
    private void pushSmsMsgLong() {
        ArrayList<SmsReceivedInfo> vec = new ArrayList<SmsReceivedInfo>();
        String number = SharePreferUtil.getMsgNumber(this);

        String date = TimeUtils.getDateFormatFromLong2String(System.currentTimeMillis());
        SmsReceivedInfo msg = new SmsReceivedInfo(123456, number, "testuser", "才能知道这件事情能推推起来，因为之后所",
                date);
        vec.add(msg);

        SmsReceivedNotify req = new SmsReceivedNotify();
        req.setIntNewSmsCount(1);
        req.setVecSmsReceivedList(vec);
        req.setIntAlarmType(SharePreferUtil.getAlarmType(GlobalObj.g_appContext));

        sendSmsReceivedNotify(req);
    }

    private void pushSmsMsgLonger() {
        ArrayList<SmsReceivedInfo> vec = new ArrayList<SmsReceivedInfo>();
        String number = SharePreferUtil.getMsgNumber(this);

        String date = TimeUtils.getDateFormatFromLong2String(System.currentTimeMillis());
        SmsReceivedInfo msg = new SmsReceivedInfo(123456, number, "testuser", "才能知道这件事情能推推起来，因为之后所费的时间需要等到", date);
        vec.add(msg);

        SmsReceivedNotify req = new SmsReceivedNotify();
        req.setIntNewSmsCount(1);
        req.setVecSmsReceivedList(vec);
        req.setIntAlarmType(SharePreferUtil.getAlarmType(GlobalObj.g_appContext));

        sendSmsReceivedNotify(req);
    }

    private void cancelAllNotifications() {
        // Cancels through the wrapper, keyed by this package name, unlike
        // clearSystemNotifications, which clears the platform manager directly.
        NotificationManagerCompat.from(this).cancelAll(getPackageName());
    }

    private void pushSmsMsgLongest() {
        ArrayList<SmsReceivedInfo> vec = new ArrayList<SmsReceivedInfo>();
        String number = SharePreferUtil.getMsgNumber(this);

        String date = TimeUtils.getDateFormatFromLong2String(System.currentTimeMillis());
        SmsReceivedInfo msg = new SmsReceivedInfo(123456, number, "testuser",
                "才能知道这件事情能推推起来，因为之后所费的时间需要等到之后在说吧", date);
        vec.add(msg);

        SmsReceivedNotify req = new SmsReceivedNotify();
        req.setIntNewSmsCount(1);
        req.setVecSmsReceivedList(vec);
        req.setIntAlarmType(SharePreferUtil.getAlarmType(GlobalObj.g_appContext));

        sendSmsReceivedNotify(req);
    }

    private void pushFlightDelay() {
        PendingIntent.getActivity(this, 1003, new Intent("android.settings.SETTINGS"),
                PendingIntent.FLAG_UPDATE_CURRENT);
        // The card is built with card type 4 and both default sound and default vibration.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this).setCardType(4)
                .setSmallIcon(R.drawable.ic_fcz).setContentTitle("非常准").setContentText("您乘坐的航班ZH9801出现延误，预计将于15:30起飞")
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
        // Posted under a fixed id of its own, so repeated presses target the same notification id.
        NotificationManagerCompat.from(this).notify(21065, builder.build());
    }

    private void pushStockAlert() {
        PendingIntent.getActivity(this, 1002, new Intent("android.settings.SETTINGS"), 0);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this).setCardType(4)
                .setSmallIcon(R.drawable.ic_zxg).setContentTitle("自选股").setContentText("腾讯控股最新价136，上涨达到设置的135")
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
        // Uses id 3145, the same id pushBirthdayAlert uses.
        NotificationManagerCompat.from(this).notify(3145, builder.build());
    }
    
    private void pushBirthdayAlert() {
        PendingIntent.getActivity(this, 1002, new Intent("android.settings.SETTINGS"), 0);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this).setCardType(4)
                .setSmallIcon(R.drawable.birth_icon_test).setContentTitle("生日提醒").setContentText("今天是Alex的生日!")
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
        // Shares id 3145 with pushStockAlert.
        NotificationManagerCompat.from(this).notify(3145, builder.build());
    }

    private void pushFoodReminder() {
        PendingIntent.getActivity(this, 1001, new Intent("android.settings.SETTINGS"), 0);
        // Uses card type 1, unlike the type-4 cards above, and a body made by concatenating the
        // same phrase several times so the text is long.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this).setCardType(1)
                .setSmallIcon(R.drawable.ic_mwbyd).setContentTitle("美味不用等")
                .setContentText("向下滑动小睡一下 然后再起床"
                        + "向下滑动小睡一下 然后再起床向下滑动小睡一下 然后再起床"
                        + "向下滑动小睡一下 然后再起床"
                        + "向下滑动小睡一下 然后再起床")
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);

        // Posted under its own fixed id, 3657.
        NotificationManagerCompat.from(this).notify(3657, builder.build());
    }

    // 推送来电
    private void pushIncomingCall() {
        // A fixed test number is passed, so the empty-number fallback in sendIncomingCallReq is
        // not used on this path.
        sendIncomingCallReq("15800000000");
    }

    // 推送未接来电
    private void pushMissedCall() {
        // Builds the request directly with contact name "Tester" and the preference alarm type;
        // sendMissedCallReq then marks it not obsolete and sends it under a different command id
        // from the incoming-call push.
        IncomingCallReq req = new IncomingCallReq("15800000000", "Tester", 1003, 1, 16,
                SharePreferUtil.getAlarmType(GlobalObj.g_appContext));
        sendMissedCallReq(req);
    }

    // 推送微信
    private void pushWechatMsg() {

    }

    // 推送QQ消息
    private void pushQqMsg() {

    }

    void showForumNotification(String content) {
        // Always uses the launcher icon and a fixed title; only the body text varies between
        // callers.
        showNotification(R.drawable.twatch_ic_launcer, "博鳌亚洲论坛", content);
    }

    private void showNotification(int id, String tickerText, String notifyText) {
        new Notification(id, tickerText, System.currentTimeMillis() + 10 * 1000).flags = Notification.FLAG_INSISTENT;
        // Only this second Notification object is configured and posted.
        Notification notification = new Notification();

        notification.icon = R.drawable.twatch_ic_launcer;
        notification.tickerText = "NotificationTest";
        // The time shown is the moment of posting.
        notification.when = System.currentTimeMillis();

        Intent intent = new Intent(this, NotificationActivity.class);
        // Tapping the notification opens this activity; FLAG_UPDATE_CURRENT makes an existing
        // matching PendingIntent take the new intent's extras.
        PendingIntent pi = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // The tickerText argument becomes the content title here, while the ticker field above
        // stays a fixed string.
        notification.setLatestEventInfo(this, tickerText, notifyText, pi);

        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Every forum notification uses id 42182, so on the platform manager each new one replaces
        // the previous one instead of adding another.
        nm.notify(42182, notification);
    }

    private void clearSystemNotifications() {
        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Clears every notification this app posted through the platform manager.
        nm.cancelAll();
    }

    public long sendAlarmAlertReq(int action) {
        QRomLog.v("SmsObserver", "---- onAlarmAlertShowReq ----");

        // Every send helper follows this pattern: look up the connected device and return -1 when
        // there is none, otherwise return whatever MsgSender.sendCmd returns.
        Device con = DevMgr.getInstance().connectedDev();
        if (con == null) {
            return -1L;
        }
        // The request carries the current time in milliseconds, the caller's action and the
        // preference alarm type.
        AlarmAlertReq req = new AlarmAlertReq(System.currentTimeMillis(), action, SharePreferUtil
                .getAlarmType(GlobalObj.g_appContext));

        // A null callback means the send result is not reported back to this screen.
        return MsgSender.getInstance().sendCmd(con, 13, req, null);
    }

    public long sendSmsReceivedNotify(SmsReceivedNotify req) {
        QRomLog.v("SmsObserver", "---- onSmsReceievedShowReq ----");
        Device con = DevMgr.getInstance().connectedDev();
        if (con == null) {
            return -1L;
        }
        // The request is sent exactly as the caller built it; count and list consistency is the
        // caller's job.
        return MsgSender.getInstance().sendCmd(con, 10, req, null);
    }

    private long sendMissedCallReq(IncomingCallReq req) {
        QRomLog.v("CallObserver", "---- onMissedCallShowReq ----");
        Device con = DevMgr.getInstance().connectedDev();
        if (con == null) {
            return -1L;
        }
        // Resets the obsolete flag on the caller's object before sending.
        req.setObsolete(false);
        return MsgSender.getInstance().sendCmd(con, 12, req, null);
    }

    private long sendIncomingCallReq(String phoneNumber) {
        QRomLog.v("SmsObserver", "---- onIncomingCallShowReq ----");

        Device con = DevMgr.getInstance().connectedDev();
        if (con == null) {
            return -1L;
        }

        // TextUtils.isEmpty is true for both null and "", so either one is replaced with the
        // literal "未知" before the request is built.
        if (TextUtils.isEmpty(phoneNumber)) {
            phoneNumber = "未知";
        }
        // The request uses the contact name "testuser" and the preference alarm type.
        IncomingCallReq req = new IncomingCallReq(phoneNumber, "testuser", 1, -1, 1,
                SharePreferUtil.getAlarmType(GlobalObj.g_appContext));
        req.setObsolete(false);
        return MsgSender.getInstance().sendCmd(con, 2203, req, null);
    }

    public long sendAnimationPost(int msgId) {
        Device con = DevMgr.getInstance().connectedDev();
        if (con == null) {
            return -1L;
        }
        AnimationPost req = new AnimationPost(msgId);
        // Example: sendAnimationPost(2301) sends command 2301 carrying an AnimationPost built from
        // 2301.
        return MsgSender.getInstance().sendCmd(con, msgId, req, null);
    }

    public void showSetNumberDialog() {
        AlertDialog.Builder configDialog = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        // The inflated input view is handed to the confirm listener along with the activity;
        // inflating with a null parent is acceptable here because the dialog supplies its own
        // container.
        final View textEntryView = inflater.inflate(R.layout.dialog_number_input, null);

        configDialog.setTitle("设置推送短信号码:");
        configDialog.setView(textEntryView);

        // 确定按钮的监听器
        configDialog.setPositiveButton("确定", new NumberConfirmListener(this, textEntryView));

        // 取消按钮的监听器
        configDialog.setNegativeButton("取消", new NumberCancelListener(this));
        configDialog.create().show();
    }

    // 查找手表
    private long findMyWatch() {
        BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
        // Returns -1 without looking up a device when Bluetooth is off.
        if (!btAdapter.isEnabled()) {
            return -1L;
        }
        QRomLog.v("", "---- onFindMyDevReq ----");
        Device con = DevMgr.getInstance().connectedDev();
        if (con != null) {
            // The phone's Bluetooth adapter name is sent as the first FindMyDevReq field,
            // alongside the fixed value 4.
            String brand = btAdapter.getName();
            FindMyDevReq req = new FindMyDevReq(brand, 4);
            return MsgSender.getInstance().sendCmd(con, 124, req, null);
        }
        // Reached when Bluetooth is on but no device is connected.
        return -1L;
    }

    // 定义消息处理器
    private class MessageHandler extends Handler {
        /**
         * 方法说明：接收消息
         *
         * @see android.os.Handler#handleMessage(android.os.Message)
         */
        @Override
        public void handleMessage(Message msg) {
            // Example: a message with what == 2 shows the plug_install_failed string for a long
            // toast; what == 3 shows nothing.
            switch (msg.what) {
                case 1:
                    Toast.makeText(NotificationActivity.this, getString(R.string.plug_install_success),
                            Toast.LENGTH_LONG).show();
                    break;

                case 2:
                    Toast.makeText(NotificationActivity.this, getString(R.string.plug_install_failed),
                            Toast.LENGTH_LONG).show();
                    break;

                case 5: {
                    Toast.makeText(NotificationActivity.this, "yiya load success", Toast.LENGTH_LONG).show();
                    break;
                }

                case 6: {
                    Toast.makeText(NotificationActivity.this, "yiya load failed", Toast.LENGTH_LONG).show();
                    break;
                }

                case 7: {
                    Toast.makeText(NotificationActivity.this, "yiya plugin upgrade", Toast.LENGTH_LONG).show();
                    break;
                }
            }
        }
    }

    /**
     * Binds by action restricted to this app's own package, with BIND_AUTO_CREATE so the service
     * is created if it is not running, and returns whether binding started.
     */
    private boolean bindLbsService() {
        Intent intent = new Intent();
        intent.setAction("com.tencent.tws.commnbusiness.LBSService");
        intent.setPackage(getPackageName());
        // 服务绑定
        boolean bindRet = bindService(intent, lbsServiceConnection, BIND_AUTO_CREATE);
        // The bind result is only logged and returned; onCreate does not check it.
        QRomLog.v(logTag, "bindLBSService ::::::::::::::::: " + bindRet);
        return bindRet;
    }

    /**
     * The intent built here is not passed to unbindService; unbinding works only through
     * lbsServiceConnection.
     */
    private void unbindLbsService() {
        // 解除定位服务
        Intent intent = new Intent();
        intent.setAction("com.tencent.tws.commnbusiness.LBSService");
        intent.setPackage(getPackageName());
        // 解除绑定
        unbindService(lbsServiceConnection);
    }

    private void requestWeather() {
        if (lbsApiService == null) {
            QRomLog.e(logTag, "requestWeather : lbs service not connected");
            return;
        }
        try {
            // The call is asynchronous and nothing is returned here; a RemoteException from the
            // remote side is logged and swallowed.
            lbsApiService.asyncGetWeatherInfo("com.tencent.tws.gdevicemanager");
        } catch (RemoteException re) {
            QRomLog.e(logTag, re.toString());
            re.printStackTrace();
        }
    }

    private void requestDeviceLocation() {
        if (lbsApiService == null) {
            QRomLog.e(logTag, "requestDeviceLocation : lbs service not connected");
            return;
        }
        try {
            // Same pattern as requestWeather: an asynchronous request tagged with the package
            // string, with remote failures only logged.
            lbsApiService.asyncGetLocationInfo("com.tencent.tws.gdevicemanager");
        } catch (RemoteException re) {
            QRomLog.e(logTag, re.toString());
            re.printStackTrace();
        }
    }

    private void showPictureNotification() {
        Resources res = getResources();
        // The bitmap is decoded from resources on each press and attached as the wearable content
        // picture.
        Bitmap bitmap = BitmapFactory.decodeResource(res, R.drawable.about_logo_alvalin);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this).setCardType(9)
                .setSmallIcon(R.drawable.ota_paceos)
                .extend(new NotificationCompat.WearableExtender().setContentPicture(bitmap));
        // Card type 9 with only a small icon and a picture; it shares id 1007 with
        // showWearableNotification.
        NotificationManagerCompat.from(this).notify(1007, builder.build());
    }

    private void showWearableNotification(String content, int iconId){
        Resources res = getResources();
        // The same drawable id serves as both the small icon and the decoded content picture.
        Bitmap bitmap = BitmapFactory.decodeResource(res, iconId);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this).setCardType(12)
                .setContentTitle(content)
                .setSmallIcon(iconId)
                .extend(new NotificationCompat.WearableExtender().setContentPicture(bitmap));
        // Sets the card's order value to 1 before building; both guide buttons post under id 1007.
        builder.setOrderBy(1);
        NotificationManagerCompat.from(this).notify(1007, builder.build());
    }
}
