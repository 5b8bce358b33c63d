/*
 * Forwards phone notifications to a connected watch and relays media control between the watch
 * side and the phone's RemoteController. System callbacks for posted and removed notifications are
 * queued on a private handler thread. There they are filtered by per-app settings, flags and
 * content rules, turned into protocol objects and sent through MsgSender to the connected device.
 * Each forwarded notification is recorded in NotificationItemManager, which the removal and
 * watch-trigger paths consult. A broadcast receiver handles dismiss and action-trigger requests by
 * cancelling the phone notification and updating that manager, while the media half registers with
 * AudioManager, sends key presses with one retry and passes client updates to a single listener.
 */
package com.alvalin.devicemanager.hype.notification;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.RemoteController;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.support.v4.app.NotificationCompat;
import android.view.KeyEvent;

import com.alvalin.devicemanager.common.notification.NotificationActionIdGenerator;
import com.alvalin.devicemanager.common.notification.NotificationItemEntry;
import com.alvalin.devicemanager.common.notification.NotificationItemEntryId;
import com.alvalin.devicemanager.common.notification.NotificationItemManager;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.framework.common.WatchDeviceInfo;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.AppConstants;
import com.tencent.tws.phoneside.account.WatchDeviceInfoHelper;
import com.tencent.tws.phoneside.notification.NotificationListenerServiceCallback;
import com.tencent.tws.phoneside.notification.RemoteControlListener;
import com.tencent.tws.phoneside.notification.util.NotificationUtils;
import com.tencent.tws.phoneside.notification.data.AppListDB;
import com.tencent.tws.proto.NotificationPostedNotify;
import com.tencent.tws.proto.NotificationRemovedNotify;
import com.tencent.tws.proto.SAction;
import com.tencent.tws.proto.SNotificationPostedNotify;
import com.tencent.tws.util.BitmapUtils;
import com.tencent.tws.util.RemoteViewExtractor;
import com.tencent.tws.util.SharedPreferencesUtils;
import com.tencent.tws.util.StringUtils;
import com.tencent.tws.util.TextUtils;
import com.tencent.tws.util.TosUtils;

import java.util.ArrayList;
import java.util.List;

import qrom.component.log.QRomLog;

/**
 * One shared instance serves both callback interfaces. Its constructor runs onCreate, so the
 * handler thread and receiver exist as soon as getInstance first returns.
 */
@SuppressLint("NewApi")
public class HypeNotificationListener implements NotificationListenerServiceCallback, RemoteControlListener {
    public static final int STATE_ON = 1;
    public static final int STATE_OFF = 0;
    public static final int MODE_ON = 1;
    public static final int MODE_OFF = 0;
    /**
     * FLAG_TRUE is the 1 value for both needRemoved and hasContentIntent, and MODE_OFF doubles as
     * the 0 value for hasContentIntent.
     */
    public static final int FLAG_TRUE = 1;

    public String logTag = "HypeNotificationListenerServiceCallback";
    private static HypeNotificationListener instance;

    /**
     * Guards onCreate so a second call neither starts another thread nor registers the receiver
     * twice. onDestroy resets it to false.
     */
    private boolean created = false;
    private HandlerThread handlerThread;
    /**
     * Bound to handlerThread's looper, so all posted and removed notification work runs there one
     * message at a time, off the caller's thread.
     */
    private Handler handler;
    /**
     * Static, so the service most recently passed to getInstance is the one
     * cancelNotificationDirect uses. While it is null, only the local item record is removed.
     */
    private static NotificationListenerService notificationService;
    public NotificationReceiver receiver;

    /**
     * Artwork size requested from the RemoteController, and only after registration in setActive
     * succeeds.
     */
    private static final int ARTWORK_WIDTH = 1024;
    private static final int ARTWORK_HEIGHT = 1024;
    /**
     * Supplied by onBind and used by setActive and sendKeyEvent, so onBind has to run before any
     * media call.
     */
    private RemoteController remoteController;
    private RemoteController.OnClientUpdateListener clientUpdateListener;

    private HypeNotificationListener() {
        onCreate();
    }

    /**
     * Creates the single instance lazily without locking. Every call replaces the stored service,
     * even when the instance already exists.
     */
    public static NotificationListenerServiceCallback getInstance(NotificationListenerService notificationService) {
        if (instance == null) {
            instance = new HypeNotificationListener();
        }
        HypeNotificationListener.notificationService = notificationService;
        return instance;
    }

    @Override
    public void onCreate() {
        if (created) {
            QRomLog.d(logTag, "has been onCreate!!!");
        } else {
            QRomLog.d(logTag, "====== onCreate!!!");

            // The thread is started before the Handler is built because getLooper returns null for
            // a thread that is not yet alive.
            handlerThread = new HandlerThread(logTag);
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("Action.Tws.NotificationRemoved");
            intentFilter.addAction("Action.Tws.NotificationTrigger");
            receiver = new NotificationReceiver();
            // Registered with a broadcast permission, so only senders holding
            // AppConstants.Permissions.TWS_BROADCAST reach NotificationReceiver.
            GlobalObj.g_appContext.registerReceiver(receiver, intentFilter, AppConstants.Permissions.TWS_BROADCAST, null);
            created = true;
        }
    }

    @Override
    public void onDestroy() {
        // The log only tells whether onCreate ran first; the teardown below runs in both cases.
        if (!created) {
            QRomLog.d(logTag, "has not been onCreate!!!");
        } else {
            QRomLog.d(logTag, "====== onDestroy!!!");
        }

        // Teardown order: stop receiving requests, unregister the remote controller through
        // onPlay, then drop queued work and stop the thread. Once the looper has quit,
        // notifications handed to the handler are dropped until onCreate runs again.
        GlobalObj.g_appContext.unregisterReceiver(receiver);
        onPlay();
        releaseHandler();
        created = false;
    }

    @Override
    public void onNotificationPosted(final StatusBarNotification notification) {
        QRomLog.d(logTag, "onNotificationPosted : id = " + notification.getId() + " ,"
                + "Package Name = " + notification.getPackageName() + " ,"
                + "Post time = " + notification.getPostTime() + " ,"
                + "Tag = " + notification.getTag() + " , "
                + "Noatifcaiton = " + notification.getNotification());
        // Filtering, icon loading and sending run on the handler thread rather than on the
        // listener callback's thread. The notification is captured as final for the Runnable.
        handler.post(new Runnable() {
            @Override
            public void run() {
                QRomLog.d(logTag, "post handlerNotificationPosted");
                handlerNotificationPosted(notification);
            }
        });
    }

    @Override
    public void onNotificationRemoved(final StatusBarNotification notification) {
        QRomLog.d(logTag, "onNotificationRemoved : id = " + notification.getId() + " ,"
                + "Package Name = " + notification.getPackageName() + " ,"
                + "Post time = " + notification.getPostTime() + " ,"
                + "Tag = " + notification.getTag());
        // Removal runs 1000 ms later on the same thread, after any posted work queued before it.
        // releaseHandler discards it if teardown happens within that delay.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handlerNotificationRemoved(notification);
            }
        }, 1000);
    }

    /**
     * Sends the wrapped form, with actions and pages, as command 1004 to the currently connected
     * device. Returns -1 without sending when no device is connected, otherwise the sequence
     * number from MsgSender.
     */
    private long sendPostedNotify(SNotificationPostedNotify postedNotify) {
        QRomLog.v(logTag, "---- postedNotification ----");
        Device device = DevMgr.getInstance().connectedDev();
        long seq;
        if (device == null) {
            QRomLog.e(logTag, " Error : postedNotification : INVALID_SEQ");
            seq = -1;
        } else {
            seq = MsgSender.getInstance().sendCmd(device, 1004, postedNotify, null);
        }
       return seq;
    }

    /**
     * Same command 1004 carrying the plain notify object; used when isOldGaTosRom reports an old
     * watch build.
     */
    private long sendPostedNotify(NotificationPostedNotify postedNotify) {
        QRomLog.v(logTag, "---- postedNotification ----");
        Device device = DevMgr.getInstance().connectedDev();
        long seq;
        if (device == null) {
            QRomLog.e(logTag, " Error : postedNotification : INVALID_SEQ");
            seq = -1;
        } else {
            seq = MsgSender.getInstance().sendCmd(device, 1004, postedNotify, null);
        }
        return seq;
    }

    /**
     * Forwards a removal as command 1005, or returns -1 when no device is connected.
     */
    private long sendRemovedNotify(NotificationRemovedNotify removedNotify) {
        QRomLog.v(logTag, "---- removedNotification ----");
        Device device = DevMgr.getInstance().connectedDev();
        long seq;
        if (device == null) {
            QRomLog.e(logTag, " Error : postedNotification : INVALID_SEQ");
            seq = -1;
        } else {
            seq = MsgSender.getInstance().sendCmd(device, 1005, removedNotify, null);
        }
        return seq;
    }

    /**
     * Each request arrives as a broadcast carrying a NotificationRemovedNotify under the extra key
     * Result. An intent without that extra is ignored for both actions.
     */
    class NotificationReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            QRomLog.v("NotificationReceiver", "---- " + intent.getAction() + " ----");

            NotificationRemovedNotify notify = (NotificationRemovedNotify) intent.getSerializableExtra("Result");
            if (notify != null) {
                if (intent.getAction().equals("Action.Tws.NotificationRemoved")) {
                    cancelNotificationDirect(notify);
                } else if (intent.getAction().equals("Action.Tws.NotificationTrigger")) {
                    // Builds the entry id with a null tag, so only package and id come from the
                    // request. The action index goes to triggerAction, and the notification is
                    // then cancelled exactly as for a removal.
                    NotificationItemEntryId entryId = new NotificationItemEntryId(notify.getStrPackageName(), null, notify.getIntId());
                    NotificationItemManager.getInstance().triggerAction(entryId, notify.getIntTriggerActionIndex());
                    cancelNotificationDirect(notify);
                }
            }
        }
    }

    /**
     * Dismisses the notification on the phone and drops its record. The system cancel passes a
     * null tag, while the record removal uses the notify's own tag. A SecurityException from the
     * service is logged instead of propagated.
     */
    private void cancelNotificationDirect(NotificationRemovedNotify removedNotify){
        if (removedNotify == null) {
            QRomLog.v("cancelNotificationDirect", "notify is null , do nothing !!");
            return;
        }

        try {
            QRomLog.v("cancelNotificationDirect", "notify: " +
                    "pkgname = " + removedNotify.getStrPackageName()
                    + " , "
                    + "id = " + removedNotify.getIntId()
                    + " , "
                    + "tag = " + removedNotify.getStrTag());
            // With no service stored yet, the system cancel is skipped but the record below is
            // still removed.
            if (notificationService != null) {
                notificationService.cancelNotification(removedNotify.getStrPackageName(), null, removedNotify.getIntId());
            }
            NotificationItemEntryId entryId = new NotificationItemEntryId(removedNotify.getStrPackageName(), removedNotify.getStrTag(), removedNotify.getIntId());
            NotificationItemManager.getInstance().removeItem(entryId);
        } catch (SecurityException e) {
            QRomLog.e("cancelNotificationDirect", "Failed to dismiss notification.");
            e.printStackTrace();
        }
    }

    /**
     * Tags travel as the literal text null when absent; for example, a notification with no tag is
     * sent with tag "null".
     */
    private String nullToString(String str){
         return  str == null?"null":str;
    }

    /**
     * Keeps null as null, unlike nullToString, so later TextUtils.isEmpty checks still treat a
     * missing value as empty.
     */
    private String charSequenceToString(CharSequence cs) {
        return cs == null ? null : cs.toString();
    }

    /**
     * Joins with newlines and no trailing separator: {a, b, c} yields a, b and c separated by two
     * newline characters. An empty array yields an empty string, and a null element is appended as
     * the text null.
     */
    private String joinLines(CharSequence lines[]) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < lines.length; i++) {
            sb.append(lines[i]);
            if (i != lines.length - 1) {
                sb.append("\n");
            }
        }
        return sb.toString();
    }

    /**
     * Builds the notify for one wearable page using the same field mapping as
     * handlerNotificationPosted, with some differences. It takes the post time from
     * notification.when, has no remote-view fallback, and returns null when the page has no extras
     * or no text at all (bigText counts here).
     */
    public NotificationPostedNotify buildPostedNotify(int id, String tag, String packageName, Notification  notification) {
        NotificationPostedNotify postedNotify = new NotificationPostedNotify();
        Bundle extras = NotificationCompat.getExtras(notification);
        if (extras == null) {
            QRomLog.v(logTag, "onNotificationPosted , bundle is null , do nothing next !!!");
            return null;
        }

        CharSequence title = extras.getCharSequence(Notification.EXTRA_TITLE);
        CharSequence content = extras.getCharSequence(Notification.EXTRA_TEXT);
        CharSequence bigTitle = extras.getCharSequence(Notification.EXTRA_TITLE_BIG);
        CharSequence[] textLines = extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES);
        CharSequence bigText = extras.getCharSequence(Notification.EXTRA_BIG_TEXT);

        String notificationGroup = NotificationUtils.getNotificationGroup(notification);

        QRomLog.v(logTag, "Notification title = " + title
                + " , content = " + content);

        boolean isEmptyNotify = (TextUtils.isEmpty(title) && TextUtils.isEmpty(bigTitle) && TextUtils.isEmpty(content)
                && TextUtils.isEmpty(bigText) && (textLines == null)) ;
        if (isEmptyNotify) {
            return null;
        }

        Bitmap bmp = BitmapUtils.getAppIconBitmap(GlobalObj.g_appContext, packageName, notification.icon, extras, "com.google.android.wearable.stream.ACTION_ICON_BITMAP");
        if (bmp != null) {
            QRomLog.v(logTag, "bmp  size ::::::: " + bmp.getRowBytes());
        } else {
            QRomLog.v(logTag, "bmp is null, can not get from notification");
        }

        postedNotify.setIntId(id);
        postedNotify.setStrPackageName(packageName);
        postedNotify.setStrTag(nullToString(tag));
        postedNotify.setStrTitle(!TextUtils.isEmpty(title) ? title.toString() : "");
        postedNotify.setStrContent(!TextUtils.isEmpty(content) ? content.toString() : "");
        postedNotify.setLPostTime(notification.when);
        postedNotify.setByteSmallIcon(BitmapUtils.Bitmap2Bytes(bmp));
        postedNotify.setIntAlarmType(SharedPreferencesUtils.getAlarmType(GlobalObj.g_appContext));
        postedNotify.setIntNeedRemoved(HypeNotificationListener.FLAG_TRUE);

        // The group key stays unset when the notification has none.
        if (!TextUtils.isEmpty(notificationGroup)) {
            postedNotify.setStrGroupKey(notificationGroup);
        }

        if ( notification.contentIntent != null) {
            postedNotify.setHasContentIntent(HypeNotificationListener.FLAG_TRUE);
        } else {
            postedNotify.setHasContentIntent(HypeNotificationListener.MODE_OFF);
        }

        // Content precedence: plain text first, then the joined text lines with bigTitle as title
        // when both are present, then bigText, which wins over both. E.g. text X, lines {L1, L2},
        // bigTitle T and no bigText give title T and content L1 and L2 on two lines.
        if (!TextUtils.isEmpty(bigTitle) && textLines != null && textLines.length > 0) {
            postedNotify.setStrTitle(bigTitle.toString());
            postedNotify.setStrContent(joinLines(textLines));
        }

        if (!TextUtils.isEmpty(bigText)) {
            postedNotify.setStrContent(bigText.toString());
        }

        Bitmap picture;
        // A big picture marks the notify as card type 3 and is scaled to 350 by 350 before
        // encoding. The scaled copy is recycled only after its bytes are taken.
        picture = (Bitmap) extras.getParcelable(Notification.EXTRA_PICTURE);
        if (picture != null) {
            picture = BitmapUtils.getResizedBitmap(picture, 350, 350);
            postedNotify.setIntCardType(3);
            postedNotify.setByteContentPicture(BitmapUtils.Bitmap2Bytes(picture));
            if (picture != null && !picture.isRecycled()) {
                picture.recycle();
            }
        }

        return postedNotify;
    }

    /**
     * True if either FLAG_NO_CLEAR or FLAG_ONGOING_EVENT is set. For example, flags holding only
     * FLAG_AUTO_CANCEL give false.
     */
    private boolean isOngoing(Notification n) {
        return (n.flags & (Notification.FLAG_NO_CLEAR | Notification.FLAG_ONGOING_EVENT)) != 0;
    }

    /**
     * Filters and forwards one posted notification. Each check returns early, in this order: app
     * switched off in AppListDB, excluded packages and ids, ongoing or no-clear flags, missing
     * extras, a progress bar, no text, package content rules, then the final title and content
     * test. Only notifications that pass every check are sent and recorded.
     */
    private void handlerNotificationPosted(StatusBarNotification statusBarNotification) {
        NotificationPostedNotify postedNotify = new NotificationPostedNotify();
        QRomLog.d(logTag, "=== handlerNotificationPosted ====");

        if(!AppListDB.getInstance(GlobalObj.g_appContext).isOpenNotify(statusBarNotification.getPackageName())){
            QRomLog.d(logTag, "It is not allow to push notification!!");
            return;
        }

        // This app's own notifications are only forwarded for id 42182; QQ is never forwarded
        if ((GlobalObj.g_appContext.getPackageName().equals(statusBarNotification.getPackageName())
                && statusBarNotification.getId() != 42182)
                || ("com.tencent.mobileqq").equals(statusBarNotification.getPackageName())) {
            return;
        }

        Notification notification = statusBarNotification.getNotification();
        if (isOngoing(notification)) {
            QRomLog.v(logTag, "handlerNotificationPosted isNotificationOnGoing notification: " + notification.toString());
            return;
        }

        Bundle extras = NotificationCompat.getExtras(notification);
        if (extras == null) {
            QRomLog.v(logTag, "onNotificationPosted , bundle is null , do nothing next !!!");
            return;
        }
        // A positive progress maximum marks a progress notification. getInt returns 0 when the key
        // is absent, so ordinary notifications pass.
        if (extras.getInt(Notification.EXTRA_PROGRESS_MAX) > 0) {
            QRomLog.v(logTag, "onNotificationPosted , progressMax > 0, do nothing next !!!");
            return;
        }

        // These four values are read from a fresh getExtras call on the same notification. Only
        // title and content may be replaced by the fallback below.
        String title = charSequenceToString(NotificationCompat.getExtras(notification).getCharSequence(Notification.EXTRA_TITLE));
        String content = charSequenceToString(NotificationCompat.getExtras(notification).getCharSequence(Notification.EXTRA_TEXT));
        String bigTitle = charSequenceToString(NotificationCompat.getExtras(notification).getCharSequence(Notification.EXTRA_TITLE_BIG));
        String bigText = charSequenceToString(NotificationCompat.getExtras(notification).getCharSequence(Notification.EXTRA_BIG_TEXT));
        CharSequence[] textLines = extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES);

        // Text pulled from the notification's remote views; index 0 is used as title and index 1
        // as content.
        CharSequence[] titleCSs = RemoteViewExtractor.extractRemoteViewText(GlobalObj.g_appContext, notification);

        // Used only when both the title and text extras are empty. The remote-view pair replaces
        // them unless it is empty too; in that case a non-empty ticker of acceptable length
        // becomes the content and the title stays empty.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(content) && titleCSs != null) {
            CharSequence contentCS = titleCSs[1];
            CharSequence titleCS = titleCSs[0];
            if (TextUtils.isEmpty(titleCS) && TextUtils.isEmpty(contentCS) && !TextUtils.isEmpty(statusBarNotification.getNotification().tickerText)) {
                if (RemoteViewExtractor.isTitleAppropriateLength(notification.tickerText)) {
                    content = notification.tickerText.toString();
                }
            } else {
                title = charSequenceToString(titleCS);
                content = charSequenceToString(contentCS);
            }
        }

        String notificationGroup = NotificationUtils.getNotificationGroup(notification);

        QRomLog.v(logTag, "Notification title = " + title
                + " , content = " + content
                + " , bigTitle = " + bigTitle
                + " , bigText = " + bigText
                + " ,  textLines = " + textLines);

        QRomLog.v(logTag, "Notification title = " + TextUtils.isEmpty(title)
                + " , content = " + TextUtils.isEmpty(content)
                + " , bigText = " + TextUtils.isEmpty(bigText)
                + " ,  textLines = " + (textLines == null));

        // Dropped here only when title, content and bigTitle are empty and there are no text
        // lines. bigText is not part of this test.
        boolean isEmptyNotify = (TextUtils.isEmpty(title) && TextUtils.isEmpty(content) && TextUtils.isEmpty(bigTitle) &&(textLines == null)) ;
        QRomLog.v(logTag, "isEmptyNotify = " + isEmptyNotify);
        if (isEmptyNotify) {
            QRomLog.d(logTag, "title && bigTitle &&\u3000content\u3000&& bigText && textLines are all null!!!!!");
            return;
        }

        // Package-specific content rule, applied only when package, title and content are all
        // non-blank.
        if (isDidiTaxiFiltered(statusBarNotification.getPackageName(), title, content)) {
            QRomLog.w(logTag, "A notification from DiDi to be shielded , will not send to watch .");
            return;
        }

        // The notification tag is passed as the category, so only a tag exactly equal to DOWNLOAD
        // from the listed packages is dropped here.
        if (isAlipayDownloadShielded(statusBarNotification.getPackageName(), statusBarNotification.getTag())) {
            return;
        }

        // Notifications from this one package are not sent to the watch. Title, content and large
        // icon go out as a broadcast restricted to this app's package by setPackage, and the
        // method returns before any record is added.
        if (("com.tencent.mm").equals(statusBarNotification.getPackageName())) {
            QRomLog.v(logTag, "WechatMessage : [ From : " + title + ",Content :" + content + "]");
            Intent intent = new Intent();
            intent.setAction("com.tencent.tws.notification.wechat");
            intent.setPackage(GlobalObj.g_appContext.getPackageName());
            intent.putExtra("TAG_WECHAT_TITLE", title);
            intent.putExtra("TAG_WECHAT_CONTENT", content);
            intent.putExtra("TAG_WECHAT_ICON", notification.largeIcon);// Bitmap
            GlobalObj.g_appContext.sendBroadcast(intent);
            return;
        }

        Bitmap bmp = BitmapUtils.getAppIconBitmap(GlobalObj.g_appContext, statusBarNotification.getPackageName(), notification.icon, extras, "com.google.android.wearable.stream.ACTION_ICON_BITMAP");
        if (bmp != null) {
            QRomLog.v(logTag, "bmp  size ::::::: " + bmp.getRowBytes());
        } else {
            QRomLog.v(logTag, "bmp is null, can not get from notification");
        }

        postedNotify.setIntId(statusBarNotification.getId());
        postedNotify.setStrPackageName(statusBarNotification.getPackageName());
        postedNotify.setStrTag(nullToString(statusBarNotification.getTag()));
        postedNotify.setStrTitle(!TextUtils.isEmpty(title) ? title.toString() : "");
        postedNotify.setStrContent(!TextUtils.isEmpty(content) ? content.toString() : "");
        // The status bar post time is used here, while pages built by buildPostedNotify use
        // notification.when.
        postedNotify.setLPostTime(statusBarNotification.getPostTime());
        postedNotify.setByteSmallIcon(BitmapUtils.Bitmap2Bytes(bmp));
        postedNotify.setIntAlarmType(SharedPreferencesUtils.getAlarmType(GlobalObj.g_appContext));
        postedNotify.setIntNeedRemoved(HypeNotificationListener.FLAG_TRUE);

        if (!TextUtils.isEmpty(notificationGroup)) {
            postedNotify.setStrGroupKey(notificationGroup);
        }

        // hasContentIntent is 1 when contentIntent is set, else 0.
        if ( notification.contentIntent != null) {
            postedNotify.setHasContentIntent(HypeNotificationListener.FLAG_TRUE);
        } else {
            postedNotify.setHasContentIntent(HypeNotificationListener.MODE_OFF);
        }

        // Same content precedence as in buildPostedNotify: bigText overrides the joined text
        // lines, which override the plain or fallback content.
        if (!TextUtils.isEmpty(bigTitle) && textLines != null && textLines.length > 0) {
            postedNotify.setStrTitle(bigTitle.toString());
            postedNotify.setStrContent(joinLines(textLines));
        }

        if (!TextUtils.isEmpty(bigText)) {
            postedNotify.setStrContent(bigText.toString());
        }

        Bitmap picture;
        picture = (Bitmap) extras.getParcelable(Notification.EXTRA_PICTURE);
        if (picture != null) {
            picture = BitmapUtils.getResizedBitmap(picture, 350, 350);
            postedNotify.setIntCardType(3);
            postedNotify.setByteContentPicture(BitmapUtils.Bitmap2Bytes(picture));
        }

        // Both bitmaps are recycled only after Bitmap2Bytes has turned them into bytes on the
        // notify. Moving these lines above the encoding would hand recycled bitmaps to it.
        if (bmp!= null) {
            bmp.recycle();
        }
        if (picture != null) {
            picture.recycle();
        }

        // Final gate: title and content must both be non-empty after all overrides, and either one
        // missing drops the notification. For example, text lines with no title and no bigTitle
        // pass the earlier test but stop here.
        if (TextUtils.isEmpty(postedNotify.getStrTitle()) || TextUtils.isEmpty(postedNotify.getStrContent())) {
            QRomLog.d(logTag, "getStrTitle && getStrContent  are all null!!!!!");
            return;
        }

        QRomLog.v(logTag, "notify.getStrTitle() = " + postedNotify.getStrTitle() + " , notify.getStrContent() = " + postedNotify.getStrContent());

        // An old watch build gets the plain notify; newer builds, or watches with no usable info,
        // get the wrapped form with actions and pages.
        if (isOldGaTosRom()) {
            sendPostedNotify(postedNotify);
        } else {
            SNotificationPostedNotify sNotificationPostedNotify = new SNotificationPostedNotify();
            ArrayList<SAction> sActionList = new ArrayList<SAction>();

            // The extender is read once and supplies both the wearable actions and the extra
            // pages.
            NotificationCompat.WearableExtender wearableExtender = NotificationUtils.buildWearableExtender(notification);
            List<NotificationCompat.Action> actionList  = wearableExtender.getActions();
            // Standard actions are copied by index from 0 to the count minus one; with a count of
            // 0 the list stays empty.
            int actionSize = NotificationCompat.getActionCount(notification);
            ArrayList<NotificationCompat.Action> notificationCompatActions = new ArrayList<NotificationCompat.Action>(actionSize);
            if (actionSize > 0) {
                for (int i =0; i < actionSize; i++) {
                      notificationCompatActions.add( NotificationCompat.getAction(notification, i));
                }
            }

            // Extender actions take priority and carry 1 as the last SAction argument. The
            // notification's own actions are used only when the extender has none and carry 0.
            // Each action gets a fresh id from NotificationActionIdGenerator.
            if (actionList != null && actionList.size() > 0) {
                for (int i = 0; i < actionList.size(); i++) {
                    SAction sAction = new SAction(NotificationActionIdGenerator.getInstance().nextActionId(), actionList.get(i).title.toString(),
                            BitmapUtils.Bitmap2Bytes(BitmapUtils.getIconBitmap(GlobalObj.g_appContext, statusBarNotification.getPackageName(), actionList.get(i).icon, null, null)), 1);
                    sActionList.add(sAction);

                }
            } else if (notificationCompatActions != null && notificationCompatActions.size() > 0) {
                for (int i = 0; i < notificationCompatActions.size(); i++) {
                    SAction sAction = new SAction(NotificationActionIdGenerator.getInstance().nextActionId(), (notificationCompatActions.get(i)).title.toString(),
                            BitmapUtils.Bitmap2Bytes(BitmapUtils.getIconBitmap(GlobalObj.g_appContext, statusBarNotification.getPackageName(), (notificationCompatActions.get(i)).icon, null, null)), 0);
                    sActionList.add(sAction);
                }
            }

            ArrayList<NotificationPostedNotify> postedNotifyList = new ArrayList<NotificationPostedNotify>();
            // Each wearable page becomes its own notify built with this notification's id, tag and
            // package. buildPostedNotify returns null for a page without extras or text, and that
            // value is added to the list as returned.
            List<Notification> pageList = wearableExtender.getPages();
            if (pageList != null && pageList.size() >0 ) {
                for (int i = 0; i< pageList.size(); i++) {
                  postedNotifyList.add(   buildPostedNotify(statusBarNotification.getId(), statusBarNotification.getTag(),statusBarNotification.getPackageName(), pageList.get(i)));
                }
            }
            sNotificationPostedNotify.setNotify(postedNotify);
            sNotificationPostedNotify.setVecSAction(sActionList);
            sNotificationPostedNotify.setVecPages(postedNotifyList);
            sendPostedNotify(sNotificationPostedNotify);
        }

        // Recorded after either send path, with the raw tag (which may be null) and the current
        // time. The removal path checks NotificationItemManager before forwarding anything.
        NotificationItemEntryId entryId = new NotificationItemEntryId(statusBarNotification.getPackageName(), statusBarNotification.getTag(), statusBarNotification.getId());
        NotificationItemEntry notification_entry = new NotificationItemEntry(entryId, notification, System.currentTimeMillis(), statusBarNotification.getPackageName());
        NotificationItemManager.getInstance().addItem(notification_entry);
    }

    /**
     * Two fixed packages are skipped outright. For the rest, a removal is forwarded only when the
     * item manager reports the notification as already pushed; the phone notification is then
     * cancelled and its record dropped through cancelNotificationDirect.
     */
    private void handlerNotificationRemoved(StatusBarNotification statusBarNotification) {
        if (("com.tencent.mm").equals(statusBarNotification.getPackageName()) || ("com.tencent.mobileqq").equals(statusBarNotification.getPackageName())) {
            return;
        }

        NotificationRemovedNotify removedNotify = new NotificationRemovedNotify();
        removedNotify.setIntId(statusBarNotification.getId());
        removedNotify.setStrPackageName(statusBarNotification.getPackageName());
        // A null tag is sent as the text null, matching how posted notifies encode it.
        removedNotify.setStrTag( nullToString(statusBarNotification.getTag()));
        removedNotify.setIntAlarmType(SharedPreferencesUtils.getAlarmType(GlobalObj.g_appContext));
        if (!NotificationItemManager.getInstance().isAlreadyPushed(removedNotify)) {
            QRomLog.d(logTag, "Notification Item is not Already Push To Wear!!!!!!!");
            return;
        }

        sendRemovedNotify(removedNotify);
        cancelNotificationDirect(removedNotify);
    }

    /**
     * Chooses the send format from the last connected watch's info. Returns true only for build
     * type exactly GA with a version of at most 1150918: 1150918 gives true, 1150919 gives false.
     * Missing info, another build type or an empty version give false, and a non-numeric version
     * leaves curVersion at 0 and so gives true.
     */
    private boolean isOldGaTosRom() {
        WatchDeviceInfo watchDeviceInfo = WatchDeviceInfoHelper.getInstance().getLastConnectedWatchDeviceInfo();
        if (watchDeviceInfo == null) {
            QRomLog.d(logTag, "TOS Rom WatchDeviceInfo is null!!!!!");
            return false;
        } else if (!"GA".equals(watchDeviceInfo.m_strTosBuildType)) {
            QRomLog.d(logTag, "TOS Rom  is not GA version!");
            return false;
        } else {
            String tosVer = watchDeviceInfo.m_strTosVer;
            long curVersion = 0;
            if (!TextUtils.isEmpty(tosVer)) {
                try {
                    curVersion = Long.valueOf(tosVer);
                } catch(Exception e) {
                    QRomLog.e(logTag, "Error TosVer is not a long value!" + " " + e.toString());
                }

                if (curVersion <= 1150918L) {
                    QRomLog.v(logTag, "TOS Rom is old GA version!");
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
    }

    @Override
    public void setActive(final boolean isActive) {
        // The RuntimeException is only handed to the log so the call stack is recorded; it is
        // never thrown.
        QRomLog.d(logTag, "setRemoteControllerEnabled ", new RuntimeException());
        // Checks the bind permission for a fixed package name and only logs the result;
        // registration below is attempted either way.
        boolean hasPermission = GlobalObj.g_appContext.getPackageManager().checkPermission(android.Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE,
                "com.tencent.tws.gdevicemanager") == PackageManager.PERMISSION_GRANTED;
        QRomLog.e(logTag, "setRemoteControllerEnabled permission: " + hasPermission);
        boolean result = false;
        // Any exception from registration, including a missing permission, leaves result false.
        try {
            AudioManager am = (AudioManager) GlobalObj.g_appContext.getSystemService(Context.AUDIO_SERVICE);
            result = am.registerRemoteController(remoteController);
        } catch (Exception e) {
            QRomLog.e(logTag, "setRemoteControllerEnabled no permission: detailMessage:" + e.getMessage() + "," + e);
            e.printStackTrace();
        }
        if (result) {
            QRomLog.d(logTag, "DM-Music - NotificationCollectorService, registerRemoteController success.");
            // The artwork size is applied only after a successful registration.
            remoteController.setArtworkConfiguration(ARTWORK_WIDTH, ARTWORK_HEIGHT);
        } else {
            QRomLog.e(logTag, "DM-Music - NotificationCollectorService, registerRemoteController failed.");
        }
    }

    @Override
    public void onPlay() {
        // Unregisters the controller whenever TosUtils.lessKitKat is false. onDestroy calls this
        // too, so teardown also releases the controller.
        if (!TosUtils.lessKitKat()) {
            AudioManager am = (AudioManager) GlobalObj.g_appContext.getSystemService(Context.AUDIO_SERVICE);
            am.unregisterRemoteController(remoteController);
        }
    }

    /**
     * Only one listener is kept: a later call replaces it, and passing null stops the forwarding.
     */
    @Override
    public void registerClientUpdateListener(RemoteController.OnClientUpdateListener listener) {
        clientUpdateListener = listener;
    }

    @Override
    public void onStop() {
        // Sends a media-next key press. If the controller rejects it, the method re-registers
        // through setActive and tries exactly once more.
        if (!sendKeyEvent(KeyEvent.KEYCODE_MEDIA_NEXT)) {
            setActive(true);
            sendKeyEvent(KeyEvent.KEYCODE_MEDIA_NEXT);
        }
    }

    @Override
    public void onPause() {
        // Same pattern with a media-previous key press.
        if (!sendKeyEvent(KeyEvent.KEYCODE_MEDIA_PREVIOUS)) {
            setActive(true);
            sendKeyEvent(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        }
    }

    @Override
    public void onResume() {
        // Sends media-pause and re-registers on failure. If the retry also fails, it falls back to
        // the play/pause toggle.
        if (!sendKeyEvent(KeyEvent.KEYCODE_MEDIA_PAUSE)) {
            setActive(true);
            if (!sendKeyEvent(KeyEvent.KEYCODE_MEDIA_PAUSE)) {
                sendKeyEvent(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
            }
        }
    }

    @Override
    public void release() {
        // Same pattern with media-play, again falling back to the play/pause toggle.
        if (!sendKeyEvent(KeyEvent.KEYCODE_MEDIA_PLAY)) {
            setActive(true);
            if (!sendKeyEvent(KeyEvent.KEYCODE_MEDIA_PLAY)) {
                sendKeyEvent(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
            }
        }
    }

    /**
     * Sends a down event and then an up event for the key; both are sent even if the first fails.
     * The result is true only when both are accepted.
     */
    private boolean sendKeyEvent(int keyCode) {
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, keyCode);
        boolean result0 = remoteController.sendMediaKeyEvent(down);
        KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, keyCode);
        boolean result1 = remoteController.sendMediaKeyEvent(up);
        boolean result = result0 && result1;
        QRomLog.e(logTag, "DM_Music- sendKeyEvent keyCode=" + keyCode + ", first= " + result0 + ", second=" + result1 + ", result=" + result);
        return result;
    }

    @Override
    public IBinder onBind(Intent intent, RemoteController remoteController) {
        this.remoteController = remoteController;
        return null;
    }

    @Override
    public void onClientChange(boolean clearing) {
        QRomLog.d(logTag, "onClientMetadataUpdate");
        if (clientUpdateListener != null) {
            clientUpdateListener.onClientChange(clearing);
        }
    }

    @Override
    public void onClientMetadataUpdate(RemoteController.MetadataEditor metadataEditor) {
        QRomLog.d(logTag, "onClientMetadataUpdate");
        if (clientUpdateListener != null) {
            clientUpdateListener.onClientMetadataUpdate(metadataEditor);
        }
    }

    @Override
    public void onClientPlaybackStateUpdate(int state) {
        QRomLog.d(logTag, "onClientPlaybackStateUpdate " + state);
        if (clientUpdateListener != null) {
            clientUpdateListener.onClientPlaybackStateUpdate(state);
        }
    }

    @Override
    public void onClientPlaybackStateUpdate(int state, long stateChangeTimeMs, long currentPosMs, float speed) {
        QRomLog.d(logTag, "onClientPlaybackStateUpdate");
        if (clientUpdateListener != null) {
            clientUpdateListener.onClientPlaybackStateUpdate(state, stateChangeTimeMs, currentPosMs, speed);
        }
    }

    @Override
    public void onClientTransportControlUpdate(int transportControlFlags) {
        if (clientUpdateListener != null) {
            clientUpdateListener.onClientTransportControlUpdate(transportControlFlags);
        }
    }

    /**
     * Clears every queued message, including removals waiting out their 1000 ms delay, and then
     * quits the looper. handlerThread.quit afterwards acts on that same looper.
     */
    private void releaseHandler() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            if (handler.getLooper() != null) {
                handler.getLooper().quit();
            }
        }
        if (handlerThread != null) {
            handlerThread.quit();
        }
    }

    /**
     * Returns true for notifications from one fixed package, matched ignoring case, whose content
     * contains either of two fixed phrases or whose title contains a third. A blank package, title
     * or content returns false before the package test.
     */
    private boolean isDidiTaxiFiltered(String pkgName,String title,String content) {
        if (StringUtils.isBlank(pkgName) || StringUtils.isBlank(title) || StringUtils.isBlank(content)) {
            return false;
        }

        if (!("com.sdu.didi.psnger".equalsIgnoreCase(pkgName))) {
            QRomLog.i(logTag,"a notification not from didi taxi .");
            return false;
        }

        QRomLog.i(logTag,"a notification from didi taxi to be filtered, title :" + title + " , content : " + content);

        if (content.contains("产生车费")) {
            return true;
        }else if (content.contains("目的地")) {
            return true;
        }else if (title.contains("正在开往")) {
            return true;
        }

        return false;
    }

    /**
     * 以下是支付宝下载类消息屏蔽相关设置及其方法
     */
    private String[] alipayPackages = new String[]{"com.alipay.android.app", "com.eg.android.AlipayGphone"};
    /**
     * Compared case-sensitively against the notification tag.
     */
    private static String downloadCategory = "DOWNLOAD";

    /**
     * Package names match ignoring case, but the category must equal DOWNLOAD exactly. A tag of
     * download from a listed package returns false, and a blank package returns false at once.
     */
    private boolean isAlipayDownloadShielded(String pkgName, String category) {
        if (StringUtils.isBlank(pkgName)) {
            return false;
        }

        boolean isAlipayNotify = false;
        for (String packageName : alipayPackages) {
            if (packageName.equalsIgnoreCase(pkgName)) {
                isAlipayNotify = true;
                break;
            }
        }

        if (isAlipayNotify && downloadCategory.equals(category)) {
            QRomLog.i(logTag, "cancel dispatch alipay download notification");
            return true;
        }

        return false;
    }
}
