/*
 * Bridges iOS ANCS notifications arriving over BLE to the app's message handler.
 * Notification-source events (8-byte packets) either queue a pending NotificationData and send an
 * attribute request to the phone, or trigger a removal. Data-source packets carrying the reply are
 * matched by UID to a pending entry and fed to a NotificationPacketProcessor. The finished data is
 * posted to BleInfoManager's command handler as a BleDataPack of type 101 (notification) or 103
 * (incoming call). Posted entries stay in mNowNotifications so later removals can be posted as
 * type 102, and type 102 packs coming the other way become a remove command sent to the phone. A 3
 * s timer discards pending work when replies stop arriving, and add events are ignored until 3 s
 * after connecting.
 */
package com.tencent.tws.pipe.ios.ancs;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.os.Message;

import com.tencent.tws.bluephone.BluePhoneConstants;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.pipe.ios.BleInfoManager;
import com.tencent.tws.pipe.ios.BleTool;
import com.tencent.tws.pipe.ios.IosConstant;
import com.tencent.tws.pipe.ios.ancs.data.IosIncomingCallReqMsg;
import com.tencent.tws.pipe.ios.ancs.data.NotificationMsg;
import com.tencent.tws.pipe.ios.ancs.data.NotificationRemoveMsg;
import com.tencent.tws.pipe.ios.framework.BleDataPack;
import com.tencent.tws.pipe.ios.framework.ClientServiceHandler;
import com.tencent.tws.pipe.ios.framework.Command;
import com.tencent.tws.pipe.ios.framework.IBleClientModule;
import com.tencent.tws.pipe.ios.framework.ScheduledTask;
import com.tencent.tws.util.ByteUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import qrom.component.log.QRomLog;

/**
 * 描述：ANCS Notification Service Handler
 */

public class NotificationServiceHandler extends ClientServiceHandler {

    private static final String TAG = NotificationServiceHandler.class.getSimpleName();

    /**
     * Shortest data-source packet worth matching: one command byte plus the four UID bytes that
     * getNotificationId reads at indices 1 to 4.
     */
    private static final int ANCS_INFO_LEAST_LENGTH = 5;

    /**
     * Notification-source packets are read up to index 7, with the UID at 4..7, so shorter ones
     * are rejected before any indexing.
     */
    private static final int ANCS_NOTIFICATION_SOURCE_LENGTH = 8;

    /**
     * Assembler for the one attribute reply currently being received; null when no reply is in
     * progress, and set back to null on completion, by reset, or by the clear task.
     */
    private NotificationPacketProcessor mPacketProcessor;
    /**
     * Notifications already posted onward, kept so that removal events can be resolved by UID to
     * their package and missed-call status; emptied on lost connection.
     */
    private List<NotificationData> mNowNotifications = new ArrayList<>();
    /**
     * Notifications announced by an add event whose attribute request has been queued but whose
     * reply has not yet started; searched by UID in insertion order.
     */
    private List<NotificationData> mPendingNotifications = new ArrayList<>();
    /**
     * Gate for add events: false until 3 s after onConnected, so adds arriving earlier are dropped
     * without sending a request. Read and written under lock through the accessors.
     */
    private volatile boolean isGetNotification = false;

    /**
     * Created lazily on the first schedule and reused afterwards; it is cancelled and re-armed
     * rather than replaced.
     */
    private ScheduledTask mClearOldNotificationsTask;
    private Object lock = new Object();

    /**
     * Application context from GlobalObj, used only for the main looper of the clear task, so it
     * must be set before the first add or data event arrives.
     */
    private Context context;

    public NotificationServiceHandler(IBleClientModule bleClientModule) {
        super(bleClientModule);
        context = GlobalObj.g_appContext;
    }

    public boolean isGetNotification() {
        synchronized (lock) {
            return isGetNotification;
        }
    }

    public void setGetNotification(boolean getNotification) {
        synchronized (lock) {
            this.isGetNotification = getNotification;
        }
    }

    @Override
    public void close() {
        // Closing only drops in-flight reply state; mNowNotifications and the gate flag are left
        // as they are.
        reset();
    }

    @Override
    public void onConnected() {
        super.onConnected();
        QRomLog.e(TAG, "onConnected");
        // Enable notification handling only after a short delay
        new Timer().schedule(new TimerTask() {

            @Override
            public void run() {
                QRomLog.e(TAG, "onConnected schedule");
                // Runs on the Timer's background thread 3000 ms after connecting; each connection
                // creates a new Timer.
                setGetNotification(true);
            }
        }, 3000);
    }

    /**
     * Opens the gate immediately, unlike the delayed path in onConnected.
     */
    private void initNotificationSwitch() {
        QRomLog.d(TAG, "initNotificationSwitch");
        setGetNotification(true);
    }

    @Override
    public void onLostConnected() {
        QRomLog.d(TAG, "onLostConnected");
        super.onLostConnected();
        // Entries from the lost link are dropped; pending requests and the packet processor are
        // left for reset or the clear task to discard.
        mNowNotifications.clear();
        // Nothing in this class sets the flag back to false, so after the first loss add events
        // are accepted from the start of every later connection.
        initNotificationSwitch();
    }

    @Override
    public void reset() {
        mPacketProcessor = null;
        mPendingNotifications.clear();
        // Cancelling the timer keeps it from firing later against the already cleared state.
        cancelClearOldNotificationsTask();
    }

    @Override
    public UUID getServiceUUID() {
        return ANCSConstants.SERVICE_UUID;
    }

    @Override
    public List<String> getCharacteristicsToSubscribe() {
        // Subscribes to the data-source and notification-source characteristics; a new list is
        // built on every call.
        List<String> characteristics = new ArrayList<>();
        characteristics.add("22eac6e9-24d6-4bb5-be44-b36ace7c7bfb");
        characteristics.add("9fbf120d-6301-42d9-8c58-25e699a21dbd");
        return characteristics;
    }

    @Override
    public boolean canHandleCharacteristic(BluetoothGattCharacteristic characteristic) {
        // The UUID string is lowercased so it compares equal to the lowercase literals.
        String uuid = characteristic.getUuid().toString().toLowerCase();
        return (uuid.equals("22eac6e9-24d6-4bb5-be44-b36ace7c7bfb")
                || uuid.equals("9fbf120d-6301-42d9-8c58-25e699a21dbd"));
    }

    @Override
    public void handleCharacteristic(BluetoothGattCharacteristic characteristic) {
        byte[] packet = characteristic.getValue();
        if (packet == null || packet.length == 0) {
            QRomLog.w(TAG, "handleCharacteristic:empty packet");
            return;
        }
        QRomLog.d(TAG, "handleCharacteristic:packet:" + Thread.currentThread().getId() + BleTool.getString(packet));
        String uuid = characteristic.getUuid().toString().toLowerCase();
        if (uuid.equals("22eac6e9-24d6-4bb5-be44-b36ace7c7bfb")) {
            QRomLog.d(TAG, "handleCharacteristic:CHARACTERISTIC_DATA_SOURCE:" + packet[0]);
            onGetCharDataSource(packet);
        } else if (uuid.equals("9fbf120d-6301-42d9-8c58-25e699a21dbd")) {
            QRomLog.d(TAG, "handleCharacteristic:CHARACTERISTIC_NOTIFICATION_SOURCE");
            // Add and remove handling read bytes up to index 7, so a short packet would otherwise
            // throw ArrayIndexOutOfBoundsException.
            if (packet.length < ANCS_NOTIFICATION_SOURCE_LENGTH) {
                QRomLog.w(TAG, "handleCharacteristic:notification source packet too short:" + packet.length);
                return;
            }
            // Byte 0 is the event id. Values 0 and 1 both take the add path, so a repeated UID is
            // queued again and a new request is sent. Value 2 is removal; any other value is
            // ignored.
            switch (packet[0]) {
                case 0:
                case 1:
                    onNotificationSourceAdd(packet);
                    break;
                case 2:
                    QRomLog.d(TAG, "handleCharacteristic:EventIDNotificationRemoved");
                    onNotificationSourceRemove(packet);
                    break;
            }
        }
    }

    /**
     * Assembles one attribute reply at a time. When no reply is in progress, a packet of at least
     * 5 bytes is treated as the start of a reply. Its UID (bytes 1..4) is looked up in
     * mPendingNotifications, and the first match seeds a new processor and leaves the pending
     * list. Later packets go to that processor without any UID check until it reports completion.
     * A starting packet with no matching UID, or shorter than 5 bytes, is dropped.
     */
    private void onGetCharDataSource(byte[] packet) {
        if (mPacketProcessor == null && packet.length >= ANCS_INFO_LEAST_LENGTH) {
            byte[] uid = getNotificationId(packet);
            int i;
            for (i = 0; i < mPendingNotifications.size(); ++i) {
                if (mPendingNotifications.get(i).compareUID(uid)) {
                    break;
                }
            }

            // Running off the end means no match; -1 marks that case so no processor is created.
            if (i == mPendingNotifications.size()) {
                i = -1;
            }

            if (i != -1) {
                mPacketProcessor = new NotificationPacketProcessor(mPendingNotifications.get(i));
                // Removed so the same pending entry cannot seed a second processor.
                mPendingNotifications.remove(i);
            }
        }

        if (mPacketProcessor != null) {
            // The timeout is suspended while a packet is processed and re-armed below only if work
            // remains, so it measures 3 s without progress.
            cancelClearOldNotificationsTask();
            mPacketProcessor.process(packet);
            if (mPacketProcessor.hasFinishedProcessing()) {
                NotificationData notificationData = mPacketProcessor.getNotificationData();
                if (notificationData != null) {
                    // Finished data is routed by isIncomingCall: calls become type 103 packs, and
                    // everything else goes through the expiry and missed-call checks.
                    if (notificationData.isIncomingCall()) {
                        onIncomingCall(notificationData);
                    } else {
                        onNotificationReceived(notificationData);
                    }
                }

                // Cleared even when the processor yields null data, so the next packet is treated
                // as the start of a new reply.
                mPacketProcessor = null;
            }
        }

        // Example: two adds are queued and the first reply completes. One entry is still pending,
        // so the 3 s timeout restarts; if nothing remained, the timer would stay cancelled.
        if (mPendingNotifications.size() > 0 || mPacketProcessor != null) {
            scheduleClearOldNotificationsTask();
        }
    }

    /**
     * Removal of an incoming-call category only logs through onCallEnded; other categories are
     * looked up among posted notifications.
     */
    private void onNotificationSourceRemove(byte[] packet) {
        if (packet[2] == 1) {  // Category: Incoming Phone Call
            onCallEnded();
        } else {
            onNotificationCanceled(packet);
        }
    }

    /**
     * Only while the gate is open: queues the announced notification as pending and sends an
     * attribute request for its UID through the client module's command queue. It then restarts
     * the 3 s timeout so an unanswered request is eventually discarded.
     */
    private void onNotificationSourceAdd(byte[] packet) {
        QRomLog.d(TAG, "onNotificationSourceAdd isGetNotification:" + isGetNotification());
        if (isGetNotification()) {
            byte[] attributesPacket = getAttributesPacket(packet);
            // NotificationData parses the add packet itself; its UID is what onGetCharDataSource
            // later compares against.
            NotificationData notificationData = new NotificationData(packet);
            mPendingNotifications.add(notificationData);

            // Attribute id 6 is appended after the date attribute only when the notification
            // reports a positive action, and id 7 only for a negative action.
            if (notificationData.hasPositiveAction()) {
                attributesPacket = NotificationPacketProcessor.concat(attributesPacket, new byte[] {6});
            }

            if (notificationData.hasNegativeAction()) {
                attributesPacket = NotificationPacketProcessor.concat(attributesPacket, new byte[]{7});
            }

            // Attribute requests and remove commands are both written to this same characteristic.
            Command command = new Command(ANCSConstants.SERVICE_UUID, "69d1d8f3-45e1-49a8-9821-9bbdfdaad9d9", attributesPacket);
            QRomLog.d(TAG, "onNotificationSourceAdd");
            bleClientModule.addCommandToQueue(command);
            scheduleClearOldNotificationsTask();

        }
    }

    /**
     * Request layout: command byte 0, then the four UID bytes copied from notification-source
     * indices 4..7, then attribute ids. Title and message each carry a two-byte length limit of
     * 0xffff; app identifier and date carry none.
     */
    private byte[] getAttributesPacket(byte[] packet) {
        byte[] newData = new byte[] {
                0, packet[4], packet[5], packet[6], packet[7],  // Notification UID
                0, // App identifier
                1, (byte) 0xff, (byte) 0xff, // Title
                3, (byte) 0xff, (byte) 0xff, // Message
                5 }; // Date

        return newData;
    }

    /**
     * Data-source replies carry the UID at indices 1..4, one command byte after the start, while
     * notification-source packets carry it at 4..7.
     */
    private byte[] getNotificationId(byte[] packet) {
        return new byte[] { packet[1], packet[2], packet[3], packet[4] };
    }

    /**
     * Incoming calls are kept in mNowNotifications and posted immediately, bypassing the expiry
     * check. The title is passed as the remote name, with the new-call state.
     */
    private void onIncomingCall(NotificationData notificationData) {
        QRomLog.d(TAG, "Incoming call");
        if (notificationData != null) {
            mNowNotifications.add(notificationData);
            Message msg = new Message();
            msg.what = IosConstant.C_ON_GET_DATA;
            // arg1 and the pack's what both repeat this handler's id 10 from getHandleId.
            msg.arg1 = 10;

            BleDataPack bleDataPack = new BleDataPack();
            bleDataPack.setWhat(10);
            bleDataPack.setType(103);
            IosIncomingCallReqMsg incomingCallReqMsg = new IosIncomingCallReqMsg();
            incomingCallReqMsg.setRemoteName(notificationData.getTitle());// 来电号码
            incomingCallReqMsg.setState(BluePhoneConstants.BLUEPHONE_STATE_NEW_CALL);// 电话状态
            incomingCallReqMsg.setCmd(2270);
            bleDataPack.setBleTwsMsg(incomingCallReqMsg);
            msg.obj = bleDataPack;
            BleInfoManager.getInstance().getCommandHandler().sendMessage(msg);
        }
    }

    private void onCallEnded() {
        QRomLog.d(TAG, "Call ended");
    }

    /**
     * Drops expired data unless IosConstant.isShowExpiredNotification is set; otherwise it records
     * the data in mNowNotifications and posts a type 101 pack. Missed calls get command 12 and a
     * 1000 ms delay; all others get command 1004 with no delay.
     */
    private void onNotificationReceived(NotificationData notificationData) {
        QRomLog.d(TAG, "onNotificationReceived:" + notificationData);
        if (notificationData != null) {
            if (BleInfoManager.getInstance().isExpired(notificationData)
                    && !IosConstant.isShowExpiredNotification) {
                QRomLog.w(TAG, "notificationData is Expired!");
            } else {
                mNowNotifications.add(notificationData);
                if (isCallMiss(notificationData)) {
                    QRomLog.d(TAG, "onNotificationReceived isCallMiss");
                    Message msg = new Message();
                    msg.what = IosConstant.C_ON_GET_DATA;
                    msg.arg1 = 10;

                    BleDataPack bleDataPack = new BleDataPack();
                    bleDataPack.setWhat(10);
                    bleDataPack.setType(101);
                    NotificationMsg bodyMsg = new NotificationMsg();
                    bodyMsg.setNotificationData(notificationData);
                    bodyMsg.setCmd(12);
                    bleDataPack.setBleTwsMsg(bodyMsg);
                    msg.obj = bleDataPack;
                    BleInfoManager.getInstance().getCommandHandler()
                    .sendMessageDelayed(msg, 1000);
                } else {
                    Message msg = new Message();
                    msg.what = IosConstant.C_ON_GET_DATA;
                    msg.arg1 = 10;

                    BleDataPack bleDataPack = new BleDataPack();
                    bleDataPack.setWhat(10);
                    bleDataPack.setType(101);
                    NotificationMsg notiMsg = new NotificationMsg();
                    notiMsg.setNotificationData(notificationData);
                    notiMsg.setCmd(1004);
                    bleDataPack.setBleTwsMsg(notiMsg);
                    msg.obj = bleDataPack;
                    BleInfoManager.getInstance().getCommandHandler().sendMessage(msg);
                }
            }
        }
    }

    /**
     * True only when the app id, the message text and the positive action label all equal fixed
     * values; any other app or wording counts as an ordinary notification.
     */
    private boolean isCallMiss(NotificationData notificationData) {
        if (notificationData.getAppId().equals("com.apple.mobilephone")
                && notificationData.getMessage().equals("\u672a\u63a5\u6765\u7535")
                && notificationData.getPositiveAction().equals("\u62e8\u53f7")) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * 删除当前通知
     */
    private void onNotificationCanceled(byte[] packet) {
        // UID bytes 4..7 of the remove event. Its integer form travels in the remove message and
        // can come back through sendBleDataPack.
        byte[] notificationId = Arrays.copyOfRange(packet, 4, 8);
        int integerId = ByteUtils.getInt(notificationId);
        QRomLog.d(TAG, "Notification canceled " + integerId);
        NotificationData notificaitonById = getNowNotificaitonById(notificationId);
        // Unknown UIDs produce no remove message: those never posted, dropped as expired, or
        // cleared on lost connection.
        if (notificaitonById == null) {
            QRomLog.d(TAG, "Notification canceled notificationIdRemove=null return! ");
            return;
        }
        mNowNotifications.remove(notificaitonById);

        Message msg = new Message();
        msg.what = IosConstant.C_ON_GET_DATA;
        msg.arg1 = 10;
        BleDataPack bleDataPack = new BleDataPack();
        bleDataPack.setWhat(10);
        bleDataPack.setType(102);
        NotificationRemoveMsg removeMsg = new NotificationRemoveMsg();
        removeMsg.setNotificationId(integerId);
        if (notificaitonById != null) {
            // Missed calls are removed under a fixed dialer package and missed-call tag; other
            // notifications use their app id with tag ble.
            if (!isCallMiss(notificaitonById)) {
                removeMsg.setPkgName(notificaitonById.getAppId());
                removeMsg.setTag("ble");
            } else {
                removeMsg.setPkgName("com.tencent.dialer");
                removeMsg.setTag("com.tencent.tws.bluephone.missed_call");
            }
        }
        removeMsg.setCmd(1005);
        bleDataPack.setBleTwsMsg(removeMsg);
        msg.obj = bleDataPack;
        BleInfoManager.getInstance().getCommandHandler().sendMessage(msg);
    }

    /**
     * Linear search by UID bytes; returns the first match or null.
     */
    private NotificationData getNowNotificaitonById(byte[] notificationIdArray) {
        QRomLog.d(TAG, "getNowNotificaitonById " + BleTool.getString(notificationIdArray));
        NotificationData notificationData = null;
        for (int i = 0; i < mNowNotifications.size(); i++) {
            if (BleTool.isPackEqual(mNowNotifications.get(i).getUID(), notificationIdArray)) {
                notificationData = mNowNotifications.get(i);
                break;
            }
        }
        QRomLog.d(TAG, "getNowNotificaitonById:" + notificationData);
        return notificationData;
    }

    /**
     * Restarts a single 3 s countdown on the main looper. When it fires, the in-progress processor
     * and all pending entries are discarded, so a stalled or missing reply cannot keep later
     * replies from being matched.
     */
    private void scheduleClearOldNotificationsTask() {
        if (mClearOldNotificationsTask == null) {
            mClearOldNotificationsTask = new ScheduledTask(3000L, context.getMainLooper(),
                    new Runnable() {

                        @Override
                        public void run() {
                            QRomLog.i(TAG, "Clear old notifications");
                            // Dropping the processor lets the next data-source packet start a
                            // fresh UID match.
                            mPacketProcessor = null;
                            mPendingNotifications.clear();
                        }
                    });
        } else {
            // An existing task is cancelled first so that schedule starts the full 3000 ms again.
            mClearOldNotificationsTask.cancel();
        }

        mClearOldNotificationsTask.schedule();
    }

    private void cancelClearOldNotificationsTask() {
        if (mClearOldNotificationsTask != null) {
            mClearOldNotificationsTask.cancel();
        }
    }

    @Override
    public int getHandleId() {
        // Same id used as arg1 and as the pack's what on every message this class posts.
        return 10;
    }

    @Override
    public void sendBleDataPack(BleDataPack bleDataPack) {
        // Only type 102 packs are acted on: the carried notification id is sent back to the phone
        // as a remove command; other types are ignored.
        switch (bleDataPack.getType()) {
            case 102:
                NotificationRemoveMsg notificationRemoveMsg = (NotificationRemoveMsg) bleDataPack
                        .getBleTwsMsg();
                if (notificationRemoveMsg != null) {
                    sendRemoveCommand(notificationRemoveMsg.getNotificationId());
                    QRomLog.d(TAG, "handleBleDataPack notificationRemoveMsg:"
                            + notificationRemoveMsg.getNotificationId());
                } else {
                    QRomLog.e(TAG, "handleBleDataPack notificationRemoveMsg==null");
                }
                break;
        }
    }

    private void sendRemoveCommand(int notificationId) {
        // The phone receives the original UID only if ByteUtils.getBytes reverses the
        // ByteUtils.getInt conversion done in onNotificationCanceled.
        byte[] notiIds = ByteUtils.getBytes(notificationId);
        sendRemoveCommand(notiIds);
    }

    private void sendRemoveCommand(byte[] packet) {
        QRomLog.e(TAG, "sendRemoveCommand:" + BleTool.getString(packet));
        // Command byte 2, the four UID bytes and action byte 1; the input array needs at least 4
        // bytes.
        byte[] command = new byte[] {
                2,
                packet[0], packet[1], packet[2], packet[3],
                1
        };
        Command removeCommand = new Command(ANCSConstants.SERVICE_UUID,
                "69d1d8f3-45e1-49a8-9821-9bbdfdaad9d9", command);
        bleClientModule.addCommandToQueue(removeCommand);
    }

    /**
     * 测试各种通知图标的显示
     */
    private void testNotificationIcon() {
        // Feeds synthetic notifications through onNotificationReceived from a Timer thread, one
        // map entry every 500 ms after a 500 ms start. Each is built from a running id, the key,
        // the value, and key plus ":" plus id.
        QRomLog.d(TAG, "testNotificationIcon");
        Map<String, String> map = new HashMap<String, String>();
        map.put("com.example.demo.tabview", "testdemo");
        map.put("com.taofang.iphone", "58tongcheng");
        map.put("com.360.yunpan", "360yunpan");
        map.put("com.gotokeep.keep", "keep");
        map.put("com.tencent.mqq", "qq");
        map.put("com.tencent.portfolio", "zixuangu");
        map.put("com.tencent.mttlite", "qqliulanqi");
        map.put("com.tencent.QQPim", "qqtongbuzhushou");
        map.put("com.tencent.QQMusic", "qqyinyue");
        map.put("com.tencent.qqmail", "qqyouxiang");
        map.put("com.tencent.qqreaderiphone", "qqyuedu");
        map.put("com.tencent.", "qqkongjian");
        map.put("com.ucweb.iphone.lowversion", "ucliulanqi");
        map.put("com.lantern.wifikey.mobile", "wifiwannengyaoshi");
        map.put("com.taobao.travel", "alilvxing");
        map.put("com.qiyi.iphone", "aiqiyi");
        map.put("com.anjuke.anjuke", "anjuke");
        map.put("com.baidu.map", "baiduditu");
        map.put("com.renren-inc.nuomi", "baidunuomi");
        map.put("com.baidu.BaiduVideoiPad", "baidushipin");
        map.put("com.baidu.waimai", "baiduwaimai");
        map.put("com.baidu.yuedu", "baiduyuedu");
        map.put("com.baidu.netdisk", "baiduyun");
        map.put("cn.fengge.AppDmmy3", "damameiyi");
        map.put("com.dianping.dpscope", "dazhongdianping");
        map.put("com.xiaojukeji.didi", "dididache");
        map.put("me.ele.ios.eleme", "eleme");
        map.put("com.51fanli.fanli", "fanliwang");
        map.put("com.autonavi.amap", "gaodeditu");
        map.put("com.codoon.gps", "gudong");
        map.put("me.fitzero.public.hotbody", "huolajianshen");
        map.put("com.ss.iphone.article.News", "jinritoutiao");
        map.put("com.360buy.jdmobile", "jingdong");
        map.put("com.kugou.kugou1002", "kugouyinyue");
        map.put("com.yeelion.kwplayer", "kuwoyinyue");
        map.put("cn.rednovo.meibo", "meibo");
        map.put("com.meitu.mtmv", "meipai");
        map.put("com.meitu.mtxx", "meituxiuxiu");
        map.put("com.meituan.imeituan", "meituan");
        map.put("com.meitu.myxj", "meiyanxiangji");
        map.put("com.linggan.xiyou", "meiyou");
        map.put("com.wemomo.momoappdemo1", "momo");
        map.put("com.autohome", "qichezhijia");
        map.put("com.qunar.gonglue", "qunaergonglve");
        map.put("com.qunar.iphoneclient8", "qunaerlvxing");
        map.put("com.tencent.QQKSong", "quanminkge");
        map.put("com.rong360.victor", "rong360");
        map.put("com.baidu.BaiduMobile", "shoujibaidu");
        map.put("com.taobao.taobao4iphone", "taobao");
        map.put("cn.10086.app", "yidong");
        map.put("com.chinaunicom.mobilebusiness", "shoujiliantong");
        map.put("com.soufun.SoufunBasic", "soufangwang");
        map.put("com.tencent.live4iphone", "tengxunshipin");
        map.put("com.tencent.info", "tengxunxinwen");
        map.put("com.taobao.tmall", "tianmao");
        map.put("cn.12306.rails12306", "tielu12306");
        map.put("com.tongcheng.iphone", "tongchenglvyou");
        map.put("com.tuniu.app", "tuniulvyou");
        map.put("com.netease.news", "wangyixinwen");
        map.put("com.netease.cloudmusic", "wangyiyunyinyue");
        map.put("com.sina.weibo", "weibo");
        map.put("com.tencent.xin", "weixin");
        map.put("com.vipshop.iphone", "weipinhui");
        map.put("com.gemd.iting", "ximalaya");
        map.put("com.xiami.spark", "xiamiyinyue");
        map.put("ctrip.com", "xiecheng");
        map.put("com.sina.sinanews", "xinlangxinwen");
        map.put("com.xueqiu", "xueqiu");
        map.put("com.creditease.yidingying", "yirendailicai");
        map.put("com.ubercab.UberClient", "uber");
        map.put("com.youku.YouKu", "youku");
        map.put("com.netease.mailmaster", "youxiangdashi");
        map.put("com.cmbchina.cmblife", "zhangshangshenghuo");
        map.put("com.cmbchina.MPBBank", "zhaoshangyinhang");
        map.put("com.alipay.iphoneclient", "zhifubao");
        map.put("com.icbc.iphoneclient", "gongshangyinhang");
        map.put("com.boc.BOCMBCI", "zhongguoyinhang");
        map.put("com.tencent.rtx", "rtx");
        map.put("com.apple.MobileSMS", "duanxin");
        map.put("com.blinnnk.live", "meibo");
        // HashMap iteration order is unspecified, so entries are delivered in no fixed order;
        // after the last entry the task keeps firing but does nothing.
        new Timer().schedule(new TimerTask() {
            final Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();

            // Ids start at 100 and rise by one for each delivered entry.
            int i = 100;
            NotificationData notificationData = null;

            @Override
            public void run() {
                if (iterator.hasNext()) {
                    Map.Entry<String, String> entry = iterator.next();
                    notificationData = new NotificationData(i,
                            entry.getKey(),
                            entry.getValue(),
                            entry.getKey() + ":" + i);
                    onNotificationReceived(notificationData);
                    i++;
                }
            }
        }, 500, 500);

    }
}
