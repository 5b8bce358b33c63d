/*
 * Connects the phone-side messaging API (qqApi) to a connected watch. New messages are pulled
 * through qqApi, filtered against blocked and already-sent ids, and sent to the last connected
 * device as protocol commands. Replies, read marks, open requests and contact face images are
 * relayed the other way. Connection broadcasts drive registration with qqApi, and a successful
 * registration, or its -18 retry path with uin exchange, updates the owner uin kept in UinDao and
 * tells the watch. Blocked uins, known contact uins and sent message ids are each cached in a list
 * that is loaded from its DAO on first lookup and then appended to after successful inserts.
 */
package com.tencent.tws.phoneside.qq;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.tencent.mobileqq.openapi.sdk.ApiConstants;
import com.tencent.mobileqq.openapi.sdk.MessageItem;
import com.tencent.mobileqq.openapi.sdk.MobileQQApi;
import com.tencent.mobileqq.openapi.sdk.QQResult;
import com.tencent.mobileqq.openapi.sdk.QQStringResult;
import com.tencent.tws.filetransfermanager.FileTransferManager;
import com.tencent.tws.filetransfermanager.listener.FileTransferListener;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.notification.data.AppListDB;
import com.tencent.tws.phoneside.notification.privacy.NotificationPrivacyUtil;
import com.tencent.tws.phoneside.notification.util.AppNotifyRegistry;
import com.tencent.tws.proto.GetQQFaceRes;
import com.tencent.tws.proto.PayCodeMsg;
import com.tencent.tws.proto.QQChangeCurrentUin;
import com.tencent.tws.proto.QQExchangeUinsReq;
import com.tencent.tws.proto.QQMessageItem;
import com.tencent.tws.proto.QQMessageItemReq;
import com.tencent.tws.proto.QQOpenAioRsp;
import com.tencent.tws.proto.SendQQMessageRes;
import com.tencent.tws.proto.SetQQMsgReaded;
import com.tencent.tws.proto.SetQQMsgSender;
import com.tencent.tws.util.FileUtils;
import com.tencent.tws.util.MD5Utils;
import com.tencent.tws.util.SeqGeneratorUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import qrom.component.log.QRomLog;
import qrom.component.statistic.QStatExecutor;

public class QQMsgManager {
    public static final String qqServicePermission = "com.tencent.tws.gdevicemanager.qq_service";
    private static final String TAG = "QQ.PHONE_DM.QQMsgManager";
    private static final String appId = "9987";
    private static QQMsgManager instance;
    /**
     * Holds batches that handleNewMsg kept back because they contained an msgType 2 item. This
     * class only appends to it, and creates the Vector on first use.
     */
    public static Vector<QQMessageItem> pendingMessages;
    /**
     * Maps a file-transfer sequence number to the contacts whose face files were sent under it, so
     * onTransferComplete can trace a finished file back to a uin. It is created on the first
     * sendQQFaceToWatch2 call.
     */
    private static HashMap<Long, ArrayList<ContactInfo2>> faceTransferMap;
    private QQContactDao contactDB;
    /**
     * blockedUins, knownUins and sentMsgIds share one rule: null means not loaded yet. Each is
     * filled from its DAO on the first lookup and nothing in this class resets it to null.
     */
    private ArrayList<String> blockedUins;
    private ArrayList<String> knownUins;
    private BlockListDao blockedUinDB;
    private Context context;
    private QQMsgDao msgIdStore;
    private ArrayList<String> sentMsgIds;
    /**
     * Built on the first registerBlReceiver call and reused on every later call.
     */
    private IntentFilter intentFilter = null;
    private FaceTransferListener fileListener = new FaceTransferListener();
    private MobileQQApi qqApi;

    /**
     * On a connect broadcast, registers with qqApi only if AppNotifyRegistry has notifications
     * enabled for the app package. Any of the three disconnect or failure actions unregisters.
     * Other filtered actions, such as download completion, match neither branch and do nothing.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            QRomLog.d(TAG + ".mReceiver.onReceive()", "action:" + action);

            if (action.equals("Action.Tws.device_connected")) {
                QRomLog.d(TAG + ".mReceiver.onReceive()", "BroadcastDef.DEVICE_CONNECTED");

                if (AppNotifyRegistry
                        .isNotifyEnabled("com.tencent.mobileqq")) {
                    notifyQQApi(true);
                } else {
                    QRomLog.d(TAG + ".mReceiver.onReceive()",
                                    "settingItem==null or not open");
                }

            } else if (action.equals("Action.Tws.device_active_disconnected")
                    || action.equals("Action.Tws.device_connect_fail")
                    || action.equals("Action.Tws.device_passive_disconnected")) {

                QRomLog.d(TAG + ".mReceiver.onReceive()",
                                "BroadcastDef.DEVICE_ACTIVE_DISCONNECTED");
                notifyQQApi(false);
            }
        }
    };

    /**
     * Reached only through getInstance. The context given on the first call is kept for DAO
     * access, receiver registration, content queries and activity launch.
     */
    private QQMsgManager(Context context) {
        this.context = context;
        msgIdStore = QQMsgDao.getInstance(context);
        contactDB = new QQContactDao(context);
        qqApi = MobileQQApi.getInstance(context);
        blockedUinDB = new BlockListDao(context);
    }

    /**
     * Lazily creates the single instance; on every later call the context argument is ignored.
     */
    public static QQMsgManager getInstance(Context context) {
        if (instance == null) {
            instance = new QQMsgManager(context);
        }
        return instance;
    }

    /**
     * Pair this with unregisterBlReceiver. Repeated calls register the same receiver object with
     * the same filter.
     */
    public void registerBlReceiver() {
        QRomLog.d(TAG + ".registerBlBroadcast()", "into registerBlBroadcast");
        if (intentFilter == null) {
            intentFilter = new IntentFilter();
            intentFilter.addAction("Action.Tws.device_connected");
            intentFilter.addAction("Action.Tws.device_active_disconnected");
            intentFilter.addAction("Action.Tws.device_connect_fail");
            intentFilter.addAction("Action.Tws.device_passive_disconnected");
            intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);

        }
        context.registerReceiver(receiver, intentFilter);
    }

    /**
     * Android throws IllegalArgumentException when unregistering a receiver that is not
     * registered. The empty catch lets this call run even if registration never happened.
     */
    public void unregisterBlReceiver() {
        if (null != receiver) {
            try {
                context.unregisterReceiver(receiver);
            } catch (Exception e) {
            }
        }

    }

    /**
     * True only when both conditions hold: the type equals 1073741824 and the nickname equals
     * appId. handleNewMsg still records such items but keeps them off the watch.
     */
    private boolean isMsgSuppressed(String nickName, int msgType) {
        return msgType == 1073741824
                && nickName.equals(appId);
    }

    /**
     * Returns a display name and prefers the cached row in contactDB. For a known uin with a row,
     * the stored nickname is reused unless it is stale; a stale name is fetched again from qqApi
     * and written back. Unknown uins, and known uins without a row, always ask qqApi and store
     * nothing. A null API result leaves the name as "".
     */
    public String getOrUpdateNickName(boolean isKnown, String uin, int uinType) {
        String nickName = "";
        if (isKnown) {
            ContactInfo2 model = contactDB.getContactByUin(uin);
            if (model != null) {
                // Example of the staleness test: a name read 30 minutes after lastGetNickNameTime
                // differs by 1,800,000 ms. That exceeds 1000*60*24 = 1,440,000 ms, so it is
                // refetched; after 10 minutes the cached name is returned.
                long lastTime = model.lastGetNickNameTime;
                // 时间差值 大于 24 分钟
                if ((System.currentTimeMillis() - lastTime) > 1000 * 60 * 24) {
                    QRomLog.d(TAG + ".getOrUpdateNickName()",
                                    "check nickname logic");
                    QQStringResult result = qqApi.getNickName(uin, uinType);
                    if (result != null) {
                        nickName = result.rsString;
                    }
                    // Runs whether or not the API call returned a result, and writes whatever
                    // nickName holds at this point.
                    contactDB.updateContactInfo(uin, nickName, "", "");

                } else {
                    nickName = model.nickname;
                }
            } else {
                QQStringResult result = qqApi.getNickName(uin, uinType);
                if (result != null)
                    nickName = result.rsString;
            }
        } else {
            QQStringResult result = qqApi.getNickName(uin, uinType);
            if (result != null) {
                nickName = result.rsString;
            }
        }
        return  nickName;
    }


    /**
     * Called only after a successful DB insert. If the cache was not loaded yet, loading reads the
     * DB row just inserted and the add puts the uin in a second time; removeBlockUin deletes every
     * copy.
     */
    private void addBlockedUin(String uin) {
        if (blockedUins == null)
            loadBlockedUins();
        blockedUins.add(uin);
    }

    /**
     * Reads the blocked uins stored for the owner uin that UinDao holds at load time.
     */
    private void loadBlockedUins() {
        if (blockedUins == null)
            blockedUins = blockedUinDB.getUinsByOwner(UinDao.getInstance(context).getUin());
    }

    /**
     * Linear scan of the cached list. A null uin never matches, and the loop runs to the end even
     * after a hit.
     */
    private boolean isBlockedUin(String uin) {
        boolean flag = false;
        if (blockedUins == null)
            loadBlockedUins();

        if (blockedUins != null) {
            Iterator iter = blockedUins.iterator();
            while (iter.hasNext()) {
                String tempUin = (String) iter.next();
                if (uin != null && uin.equals(tempUin)) {
                    flag = true;
                }
            }
        }
        return flag;
    }

    /**
     * Records an id as pushed. It is called only after msgIdStore accepted the row, so the cache
     * mirrors the DB.
     */
    private void addSentMsgId(String msgId) {
        if (sentMsgIds == null) {
            loadSentMsgIds();
        }
        sentMsgIds.add(msgId);
    }

    /**
     * Loads every stored message id once. Because the ids live in msgIdStore, deduplication
     * survives a restart of the process.
     */
    private void loadSentMsgIds() {
        if (sentMsgIds == null) {
            sentMsgIds = msgIdStore.getMsgIds();
        }
    }

    /**
     * Linear scan used by handleNewMsg to drop messages already sent; a null msgId is never found.
     */
    private boolean hasSentMsgId(String msgId) {
        boolean flag = false;
        if (sentMsgIds == null)
            loadSentMsgIds();

        if (sentMsgIds != null) {
            Iterator iter = sentMsgIds.iterator();
            while (iter.hasNext()) {
                String tempMsgId = (String) iter.next();
                if (msgId != null && msgId.equals(tempMsgId)) {
                    flag = true;
                }
            }
        }
        return flag;
    }

    /**
     * Adds a sender uin after its contact row was inserted, so later messages from it take the
     * known-contact path.
     */
    private void addKnownUin(String uin) {
        if (knownUins == null) {
            loadKnownUins();
        }
        knownUins.add(uin);
    }

    /**
     * Loads the contact uins stored for the owner uin that UinDao currently holds.
     */
    private void loadKnownUins() {
        if (knownUins == null) {
            knownUins = contactDB
                    .queryUinsByOwnerUin(UinDao.getInstance(context)
                            .getUin());
        }
    }

    /**
     * Compares each cached entry against uin, skipping null entries; an empty or failed load
     * yields false.
     */
    private boolean isKnownUin(String uin) {
        boolean flag = false;
        if (knownUins == null)
            loadKnownUins();

        if (knownUins != null) {
            Iterator iter = knownUins.iterator();
            while (iter.hasNext()) {
                String tempUin = (String) iter.next();
                if (tempUin != null && tempUin.equals(uin)) {
                    flag = true;
                }
            }
        }
        return flag;
    }

    /**
     * Main inbound path. It is skipped when AppListDB has notifications for the app package turned
     * off. Otherwise it fetches up to msgCount recent messages for one conversation and resolves
     * each sender's nickname. It then records new contacts and unseen message ids, and either
     * sends the new items to the watch or parks them in pendingMessages.
     */
    public void handleNewMsg(String uin, int uinType, int msgCount) {

        if (!AppListDB.getInstance(context).isOpenNotify("com.tencent.mobileqq")) {
            QRomLog.i(TAG, "handleNewMsg QQ notification closed. Can not push to watch.");
            return ;
        }

        // The count is only a capacity hint; getLastMessages fills the list in place.
        ArrayList<MessageItem> messageList = new ArrayList<MessageItem>(msgCount);

        qqApi.getLastMessages(uin, uinType, msgCount, messageList);
        ArrayList<QQMessageItem> jceMsgList = new ArrayList<QQMessageItem>();
        int hasVedioMsgCount = 0;
        for (MessageItem item : messageList) {

            // Known status is checked per item uin. The block check and the nickname lookup below
            // use the conversation uin and uinType passed in, so a blocked conversation skips
            // every item.
            boolean isKnownUin = isKnownUin(item.uin);

            if (isBlockedUin(uin)) {
                QRomLog.d(TAG + ".insertNewMsg()", "uin :" + uin + " is block");
                continue;
            }

            String nickName = getOrUpdateNickName(isKnownUin, uin, uinType);

            boolean isSuppressed = isMsgSuppressed(nickName, item.msgType);

            // Creates a contact row the first time a sender is seen. Only a positive row id adds
            // the uin to knownUins, so a failed insert is tried again on the next message.
            if (!isKnownUin) {
                long contactId = contactDB.insertContact(item.uin,
                        item.uinType, nickName, "");
                if (contactId > 0) {
                    addKnownUin(item.uin);
                }
                QRomLog.d(TAG + ".insertNewMsg()", "Contact id :"
                        + contactId);
            }

            // Duplicates are neither stored nor sent, so fetching the same last messages again
            // does not reach the watch twice.
            boolean hasDuplicate = hasSentMsgId(item.msgId);

            QRomLog.d(TAG + ".insertNewMsg()", "msgId:" + item.msgId + "|hasDuplicate:"
                    + hasDuplicate);

            if (!hasDuplicate) {
                // Counts every new msgType 2 item, including suppressed ones, and a single hit
                // diverts the whole batch below.
                if (item.msgType == 2) {
                    hasVedioMsgCount++;
                }
                // The id enters the in-memory cache only when the DB returns a positive row id.
                long msgId = msgIdStore.insertMessage(item);
                if (msgId > 0) {
                    addSentMsgId(item.msgId);
                }
                QQMessageItem jceItem = toQQMessageItem(item);
                jceItem.nickname = nickName;
                jceItem.facePath = "";
                // Suppressed items were already recorded as sent above, so a later fetch will not
                // reconsider them.
                if (!isSuppressed)
                    jceMsgList.add(jceItem);
            }
        }

        // Example: three new items, one with msgType 2, all go to pendingMessages and none is sent
        // now. Three items with no msgType 2 are sent together as one command 100.
        if (jceMsgList.size() > 0) {
            if (hasVedioMsgCount == 0) {
                postNewMsgToWatch(jceMsgList);
            } else {
                addPendingMessages(jceMsgList);
            }
        } else {
            QRomLog.e(TAG + ".insertNewMsg()", "jceMsgList is empty");
        }

    }

    /**
     * Vector methods are synchronized, so appends from different threads do not corrupt the list.
     */
    public void addPendingMessages(ArrayList<QQMessageItem> jceMsgList) {
        if (pendingMessages == null) {
            pendingMessages = new Vector<QQMessageItem>();
        }
        pendingMessages.addAll(jceMsgList);
    }

    /**
     * Wraps all items in one QQMessageItemReq and sends it as command 100 to DevMgr's last
     * connected device. Returns the id MsgSender gives back, or 0 when no device is known, in
     * which case the batch is dropped.
     */
    public long postNewMsgToWatch(ArrayList<QQMessageItem> jceMsgList) {
        // 获取手端设备管理对象
        Device device = DevMgr.getInstance().lastConnectedDev();
        long bMsgId = 0;
        if (device != null) {
            QQMessageItemReq msgListReq = new QQMessageItemReq();
            msgListReq.messages = jceMsgList;
            bMsgId = MsgSender.getInstance().sendCmd(device,
                    100, msgListReq, null);
        } else {
            QRomLog.e(TAG + ".postNewMsgToWatchSide()",
                    "blue tooth pipe unconnect");
        }

        QRomLog.d(TAG + ".postNewMsgToWatchSide()", "bMsgId is :" + bMsgId);
        return bMsgId;
    }

    /**
     * Builds the SDK MessageItem handed to qqApi.sendMessage. Only uin, uinType, msgType,
     * msgContent and mediaPath come from the watch item; the remaining constructor arguments are
     * fixed values.
     */
    public MessageItem toMessageItem(QQMessageItem jceItem) {
        MessageItem item = new MessageItem(jceItem.uin,
                jceItem.uinType, jceItem.uin,
                jceItem.msgType, "", 0,
                true, jceItem.msgContent,
                jceItem.mediaPath, 1007);
        return item;
    }

    /**
     * Copies an SDK message into the protocol item. Null strings become "" and the boolean
     * isSendFromLocal becomes 1 or 0. ownerUin and privacyStatus come from current global state,
     * not from the message.
     */
    public QQMessageItem toQQMessageItem(MessageItem item) {
        QQMessageItem model = new QQMessageItem();

        model.uin = item.uin == null ? "" : item.uin;
        model.uinType = item.uinType;
        model.msgId = item.msgId == null ? "" : item.msgId;
        model.msgType = item.msgType;
        model.isSendFromLocal = item.isSendFromLocal ? 1 : 0;
        model.msgContent = item.msgContent == null ? "" : item.msgContent;
        model.mediaPath = item.mediaPath == null ? "" : item.mediaPath;
        model.mediaStatus = item.mediaStatus;
        model.ownerUin = UinDao.getInstance(context).getUin();
        model.time = item.time;
        model.privacyStatus = NotificationPrivacyUtil.getPrivacyStatus();
        return model;
    }

    /**
     * For a non-null msgItem, always reports an outcome through sendQQMessageRes, keyed by the
     * watch's id. The code is the API code when a result comes back, -1 when the API returns null,
     * and -10000 when no network is connected. Each outcome also fires a statistics event. Returns
     * the API result, which is null when offline or when the API gave none.
     */
    public QQStringResult sendQQMessage(QQMessageItem msgItem) {
        QQStringResult result = null;
        if (null != msgItem) {
            QRomLog.d(TAG + ".sendQQMessage()", "id:" + msgItem.id);
            if (isNetworkConnected()) {
                MessageItem item = toMessageItem(msgItem);
                result = qqApi.sendMessage(msgItem.uin, msgItem.uinType, item);
                if (null != result) {
                    QRomLog.d(TAG + ".sendQQMessage()", "result.rsCode:"
                            + result.rsCode);
                    sendQQMessageRes(msgItem.id, result.rsString, result.rsCode);

                    if (result.rsCode == 0) {
                        QStatExecutor.triggerUserActionCntByWifi("TWS_DM_WIFI_COUNT_25");
                    } else {
                        QStatExecutor.triggerCountContent("TWS_DM_WIFI_COUNT_26", result.rsCode + "");
                    }
                } else {
                    sendQQMessageRes(msgItem.id, "", -1);

                    QStatExecutor.triggerCountContent("TWS_DM_WIFI_COUNT_26", -1 + "");
                }
            } else {
                sendQQMessageRes(msgItem.id, "", -10000);

                QStatExecutor.triggerCountContent("TWS_DM_WIFI_COUNT_26", -10000 + "");
            }

        }
        return result;
    }

    /**
     * Static and based on GlobalObj.g_appContext, so it does not depend on the instance context.
     */
    public static ConnectivityManager getConnectivityManager() {
        return (ConnectivityManager) GlobalObj.g_appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager cm = getConnectivityManager();
        return cm != null ? cm.getActiveNetworkInfo() : null;
    }

    /**
     * True only when an active network exists and reports itself connected; no active network
     * gives false.
     */
    public static boolean isNetworkConnected() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null ? info.isConnected() : false;
    }

    /**
     * Sends a reply outcome as command 105, turning a null msgId into "". Returns 0 when no device
     * is connected.
     */
    public long sendQQMessageRes(long jceId, String msgId, int retCode) {
        // 获取手端设备管理对象
        Device device = DevMgr.getInstance().lastConnectedDev();
        long bMsgId = 0;
        if (device != null) {
            SendQQMessageRes msg = new SendQQMessageRes();
            msg.id = jceId;
            msg.msgId = msgId == null ? "" : msgId;
            msg.result = retCode;
            bMsgId = MsgSender.getInstance().sendCmd(device,
                    105, msg, null);
        }
        QRomLog.d(TAG + ".sendQQMessageRes()", "bMsgId is :" + bMsgId);

        return bMsgId;
    }

    /**
     * Collects the owner's contacts whose face image changed since it was last sent, and passes
     * them to sendQQFaceToWatch2 under a fresh sequence number. Returns 0 in every case, because
     * sendQQFaceToWatch2 always returns 0.
     */
    public int checkFaceUpdateAndSendToWatch() {
        QRomLog.d(TAG + ".checkFaceUpdateAndSendQQFaceToWatch", "into sendQQFaceToWatch");
        ArrayList<ContactInfo2> models = contactDB.getContacts(UinDao.getInstance(context).getUin());
        ArrayList<QQMessageItem> jceContacts = new ArrayList<QQMessageItem>();
        int retCode = 0;
        if (models != null && models.size() > 0) {
            for (ContactInfo2 model : models) {
                if (model != null) {
                    long lastTime = model.lastGetFaceTime;
                    // A contact whose lastGetFaceTime is 0 is skipped. Otherwise its face is
                    // rechecked once the same 1,440,000 ms gap used for nicknames has passed.
                    if (lastTime != 0) {
                        // 时间差值 大于 24 分钟
                        if ((System.currentTimeMillis() - lastTime) > 1000 * 60 * 24) {
                            QRomLog.d(TAG + ".checkFaceUpdateAndSendQQFaceToWatch()",
                                    "check facePath logic");
                            QQStringResult facePathResult = qqApi.getFacePath(model.uin,
                                    model.uinType);
                            if (facePathResult != null && facePathResult.rsCode == 0
                                    && facePathResult.rsString != null) {
                                String filePath = facePathResult.rsString;
                                String md5 = MD5Utils.getMd5ByFile(new File(filePath));
                                // Only images whose current MD5 differs from the stored faceMd5
                                // are resent. A null MD5 also skips the contact.
                                if (md5 != null && !md5.equals(model.faceMd5)) {
                                    QQMessageItem jceModel = new QQMessageItem();
                                    jceModel.uin = model.uin;
                                    jceModel.uinType = model.uinType;
                                    jceContacts.add(jceModel);
                                }
                            }
                        }
                    } else {
                        QRomLog.d(TAG + ".checkFaceUpdateAndSendQQFaceToWatch()",
                                "uin: " + model.uin + " lasttime is 0 ");
                    }
                }
            }
            if (jceContacts.size() > 0) {
                retCode = sendQQFaceToWatch2(jceContacts, SeqGeneratorUtils.getInstance()
                        .genSeq());
            }
        } else {
            QRomLog.d(TAG + ".sendQQFaceToWatch", "models is empty");
        }
        return retCode;
    }

    /**
     * Looks up each contact's face path, stores the path and its MD5 in contactDB, and starts one
     * file send per contact, all sharing seq. The contacts are recorded under seq first, so the
     * listener can match completions back to uins. Always returns 0.
     */
    public int sendQQFaceToWatch2(ArrayList<QQMessageItem> jceContacts, long seq) {
        QRomLog.d(TAG + ".sendQQFaceToWatch()", "into sendQQFaceToWatch()");

        ArrayList<ContactInfo2> models = new ArrayList<ContactInfo2>();

        if (faceTransferMap == null) {
            faceTransferMap = new HashMap<Long, ArrayList<ContactInfo2>>();
        }

        for (QQMessageItem jceModel : jceContacts) {
            ContactInfo2 model = new ContactInfo2();
            model.uin = jceModel.uin;
            QQStringResult result = qqApi.getFacePath(jceModel.uin, jceModel.uinType);
            // Contacts whose lookup returns null or a nonzero code are dropped without a log line.
            if (result != null && result.rsCode == 0) {
                QRomLog.d(TAG + ".sendQQFaceToWatch()", "result.rsString:" + result.rsString);
                model.facePath = result.rsString;
                if (result.rsString == null) {
                    QRomLog.e(TAG + ".sendQQFaceToWatch()", "get path from mobile qq failed");
                    continue;
                } else {
                    String md5 = MD5Utils.getMd5ByFile(new File(result.rsString));
                    if(contactDB != null ){
                        contactDB.updateContactInfo(jceModel.uin, null, model.facePath, md5);
                    }

                    models.add(model);
                }
            }
        }

        // Stored even when models is empty. seq is the requestId that onTransferComplete later
        // receives.
        faceTransferMap.put(seq, models);

        for (ContactInfo2 model : models) {
            FileTransferManager.getInstance().sendFile(seq, model.facePath,
                    "qq_face");
        }

        FileTransferManager.getInstance().setFileTransferListener(fileListener);

        return 0;
    }

    /**
     * Uses DevMgr.connectedDev, unlike the other senders here, which use lastConnectedDev. Sends
     * command 103 with the local path of the completed transfer; nothing is sent without a device.
     */
    public void pushGetFaceRes(String uin, String path) {
        // 获取手端设备管理对象
        Device device = DevMgr.getInstance().connectedDev();
        long bMsgId = 0;
        if (device != null) {
            GetQQFaceRes res = new GetQQFaceRes();
            res.uin = uin;
            res.facePath = path;
            bMsgId = MsgSender.getInstance().sendCmd(device, 103,
                    res, null);
        }
        QRomLog.d(TAG + ".pushGetFaceRes()", "bMsgId is :" + bMsgId);
    }

    public void setQQMsgReaded(String uin, int uinType, String msgId) {
        QRomLog.d(TAG + ".setQQMsgReaded()", "uin:" + uin + "|msgId:" + msgId);
        qqApi.setReaded(uin, uinType, msgId);
    }

    /**
     * Forwards the openAIO result code unchanged as command 113. Without a device, the result is
     * only logged.
     */
    public void openAIO(String uin, int uinType) {
        int result = qqApi.openAIO(uin, uinType);

        QRomLog.d(TAG + ".openAIO", "result:" + result);

        QQOpenAioRsp rsp = new QQOpenAioRsp();
        rsp.result = result;
        Device device = DevMgr.getInstance().lastConnectedDev();
        if (device != null) {
            MsgSender.getInstance().sendCmd(device,
                    113, rsp, null);
        }

    }

    /**
     * Sends command 107 for the uin. A null or empty uin is ignored, and with no device the notice
     * is dropped.
     */
    public void qqMsgReadNotify(String uin, int uinType) {
        QRomLog.d(TAG + ".qqMsgReadNotify()", "uin:" + uin);
        long bMsgId = 0;

        if (uin != null && !uin.equals("")) {

            Device device = DevMgr.getInstance().lastConnectedDev();
            if (null != device) {
                SetQQMsgReaded msg = new SetQQMsgReaded();
                msg.uin = uin;
                msg.uinType = uinType;
                bMsgId = MsgSender.getInstance().sendCmd(device,
                        107, msg, null);
            } else {
                QRomLog.e(TAG + ".qqMsgReadNotify()", "蓝牙断开，任务丢弃");
            }

            QRomLog.d(TAG + ".qqMsgReadNotify()", "bMsgId is :" + bMsgId);

        } else {
            QRomLog.d(TAG + ".qqMsgReadNotify()", "uin is null");

        }

    }

    /**
     * Writes to the DB first. The cache changes only when the insert returns a positive id, so a
     * rejected insert leaves it as it was.
     */
    public void insertBlockUin(String uin) {
        long id = blockedUinDB.insertBlock(uin, UinDao.getInstance(context).getUin());
        if (id > 0) {
            QRomLog.d(TAG + ".insertBlockUin()", "uin:" + uin);
            addBlockedUin(uin);
        }

    }

    /**
     * The DB delete runs regardless of the cache. The cache is touched only if already loaded,
     * since a later load reads the DB anyway. removeAll with a singleton drops every copy of the
     * uin.
     */
    public void removeBlockUin(String uin) {
        blockedUinDB.deleteBlock(uin, UinDao.getInstance(context).getUin());
        if (blockedUins != null) {
            blockedUins.removeAll(Collections.singleton(uin));
        }
    }

    /**
     * Returns the raw code from register or unregister. The receiver ignores it; the log line
     * records it.
     */
    public int notifyQQApi(boolean isConnected) {
        int resultCode = 0;
        if (isConnected) {
            resultCode = registerQQApiWithSession();
        } else {
            resultCode = unregisterQQApi();
        }
        QRomLog.d(TAG + ".notifyQQApi()", "open:" + isConnected+", resultCode= "+ resultCode);
        return resultCode;
    }

    private int unregisterQQApi() {
        return qqApi.unregisterMsgReceiver(context);
    }

    /**
     * sessionId is either the stored last sync time or a new session key from a -18 response. The
     * other numeric arguments are fixed.
     */
    private QQResult.QQRegResult registerQQApi(Context context, long sessionId) {
        return qqApi.registerMsgReceiver(context,
                1, 1073741951,
                sessionId, qqServicePermission);
    }

    /**
     * Runs for code -18. Contact uins are exchanged first, then registration is retried with
     * newSessionKey. The exchange has already rewritten uins in blockedUinDB and contactDB before
     * the second registration, even if that registration fails. On code 0 it persists the new key
     * as last sync time, stores and announces the new owner uin, and then posts the old-to-new
     * mapping. Returns the second registration's code.
     */
    private int handleRegisterRetry(long sessionId, long newSessionKey, String oldUin) {
        ExchangeResult exResult = exchangeUin(sessionId, newSessionKey, oldUin);
        QQResult.QQRegResult result2 = registerQQApi(context, newSessionKey);
        int resultCode = result2.rsCode;
        QRomLog.d(TAG + ".notifyQQApi()", "result2.resultCode:" + result2.rsCode);
        if (result2.rsCode == 0) {
            String newUin = result2.currentUin;
            UinDao.getInstance(context)
                    .setLastSyncTime(newSessionKey);
            UinDao.getInstance(context).setUin(newUin);
            changeCurrentUin(newUin);

            if (exResult != null) {
                postExchangeUinsReq(exResult.oldUins, exResult.newUins, newUin);
            } else {
                QRomLog.d(TAG + ".notifyQQApi()", "obj is null");
            }
        }
        return resultCode;
    }

    /**
     * Registers with the stored last sync time as session id. Code 0 stores currentUin and tells
     * the watch, -18 switches to handleRegisterRetry, and any other code is returned unchanged
     * with no state change.
     */
    private int registerQQApiWithSession() {
        int resultCode;
        long sessionId = UinDao.getInstance(context).getLastSyncTime();
        String oldUin = UinDao.getInstance(context).getUin();
        QRomLog.d(TAG + ".notifyQQApi()", "sessionId:" + sessionId + "|oldUin:" + oldUin);
        QQResult.QQRegResult result = registerQQApi(context, sessionId);
        resultCode = result.rsCode;
        QRomLog.d(TAG + ".notifyQQApi()", "resultCode:" + resultCode);
        switch (result.rsCode) {
            case -18:
                resultCode = handleRegisterRetry(sessionId, result.newSessionKey, oldUin);
                break;
            case 0:
                QRomLog.d(TAG + ".notifyQQApi()", "register first time ok");
                // Stores currentUin even when it is null, but the watch is told only for a
                // non-null value.
                UinDao.getInstance(context).setUin(result.currentUin);
                if (result.currentUin != null) {
                    changeCurrentUin(result.currentUin);
                }
                break;
            default:
                QRomLog.d(TAG + ".notifyQQApi()", "其他注册返回值");
                break;
        }
        return resultCode;
    }

    /**
     * Maps every uin linked to oldUin through qqApi and rewrites them in both DAOs. Results are
     * matched by index: oldUins ["a","b"] with results {0,"x"} and {-1,…} give newUins ["x",""]. A
     * null result slot leaves null at that index. newUins stays null when there were no old uins
     * or no results, and the DAOs are then left untouched.
     */
    public ExchangeResult exchangeUin(long sessionId, long newSessionKey, String oldUin) {
        QRomLog.d(TAG + ".exchangeUin()", "into exchangeUin");
        String[] oldUins = contactDB.queryUinsByUin(oldUin);
        String[] newUins = null;
        if (oldUins != null && oldUins.length > 0) {
            QRomLog.d(TAG + ".exchangeUin()", "oldUins not empty");
            QQStringResult[] results = qqApi.exchangeUins(sessionId, newSessionKey, oldUins);
            if (results != null && results.length > 0) {
                QRomLog.d(TAG + ".exchangeUin()",
                        "newUins not empty results.length:" + results.length);
                newUins = new String[results.length];
                for (int i = 0; i < results.length; i++) {
                    QQStringResult qqStringResult = results[i];
                    if (qqStringResult != null) {
                        if (qqStringResult.rsCode == 0) {
                            newUins[i] = qqStringResult.rsString;
                        } else {
                            newUins[i] = "";
                        }
                    }
                }

                blockedUinDB.updateUins(oldUins, newUins);
                contactDB.updateContactUins(oldUins, newUins);
            }
        }
        return new ExchangeResult(oldUins, newUins);
    }

    /**
     * Returns 0 without sending when either array is null or empty or currentUin is null or empty.
     * Null entries are replaced with "" in the caller's arrays themselves before they are sent as
     * command 112.
     */
    public long postExchangeUinsReq(String[] oldUins, String[] newUins, String currentUin) {
        QRomLog.d(TAG + ".postExchangeUinsReq()", "currentUin:" + currentUin);
        long bMsgId = 0;
        if (oldUins == null || newUins == null || oldUins.length <= 0 || newUins.length <= 0
                || currentUin == null || currentUin.isEmpty()) {
            return bMsgId;
        }

        Device device = DevMgr.getInstance().lastConnectedDev();
        if (device != null) {
            QQExchangeUinsReq msg = new QQExchangeUinsReq();
            for (int i = 0; i < oldUins.length; i++) {
                if (oldUins[i] == null) {
                    oldUins[i] = "";
                }
            }
            for (int i = 0; i < newUins.length; i++) {
                if (newUins[i] == null) {
                    newUins[i] = "";
                }
            }
            msg.oldUins = oldUins;
            msg.newUins = newUins;
            msg.ownerUin = currentUin;
            bMsgId = MsgSender.getInstance().sendCmd(device,
                    112, msg, null);
        } else {
            QRomLog.e(TAG + ".postExchangeUinsReq()", "蓝牙断开，任务丢弃");
        }
        QRomLog.d(TAG + ".postExchangeUinsReq()", "bMsgId is :" + bMsgId);
        return bMsgId;
    }

    /**
     * notify the watch of a message's send result
     */
    public long qqMsgSendedNotify(int result, String msgId) {
        QRomLog.d(TAG + ".qqMsgSendedNofity()", "msgId is :" + msgId);
        long bMsgId = 0;
        // Sends command 110 with msgId passed as given. Returns 0 and drops the notice when no
        // device is known.
        Device device = DevMgr.getInstance().lastConnectedDev();
        if (device != null) {
            SetQQMsgSender msg = new SetQQMsgSender();
            msg.result = result;
            msg.msgId = msgId;
            bMsgId = MsgSender.getInstance().sendCmd(device,
                    110, msg, null);
        } else {
            QRomLog.e(TAG + ".qqMsgSendedNofity()", "蓝牙断开，任务丢弃");
        }

        QRomLog.d(TAG + ".qqMsgSendedNofity()", "bMsgId is :" + bMsgId);
        return bMsgId;
    }

    /**
     * Sends the owner uin as command 111. Any exception while sending is caught and logged, and
     * the method then returns 0.
     */
    public long changeCurrentUin(String uin) {
        QRomLog.d(TAG + ".changeCurrentUin()", "uin is :" + uin);
        long bMsgId = 0;
        Device device = DevMgr.getInstance().lastConnectedDev();
        try {

            if (device != null) {
                QQChangeCurrentUin msg = new QQChangeCurrentUin();
                msg.uin = uin;
                bMsgId = MsgSender.getInstance().sendCmd(device,
                        111, msg, null);
            } else {
                QRomLog.e(TAG + ".changeCurrentUin()", "蓝牙断开，任务丢弃");
            }

            QRomLog.d(TAG + ".changeCurrentUin()", "bMsgId is :" + bMsgId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bMsgId;
    }

    /**
     * Finds the launcher activity belonging to the app package and starts only the first match. If
     * the package has no launcher activity, nothing happens.
     */
    public void launchQQ() {
        final PackageManager packageManager = context.getPackageManager();
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> appList = packageManager
                .queryIntentActivities(mainIntent, 0);
        for (ResolveInfo resolveInfo : appList) {
            if (!"com.tencent.mobileqq"
                    .equals(resolveInfo.activityInfo.packageName)) {
                continue;
            }
            String pkgName = resolveInfo.activityInfo.packageName;
            String className = resolveInfo.activityInfo.name;
            ComponentName cn = new ComponentName(pkgName, className);
            Intent intent = new Intent();
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
            // that is not an Activity, which the stored context may be.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cn);
            context.startActivity(intent);
            break;

        }

    }

    /**
     * Thin wrapper over the content-provider query; it returns an empty list rather than null when
     * nothing comes back.
     */
    public List<PayCodeMsg> queryPayCodeMsg(PayCodeMsg msg) {
        QRomLog.d(TAG, "doPayCodeMsgWithQQ");
        List<PayCodeMsg> list = queryPayCodeMsgFromProvider(msg);
        return list;
    }

    private List<PayCodeMsg> queryPayCodeMsgFromProvider(PayCodeMsg payCodeMsg) {
        List<PayCodeMsg> list = new ArrayList<>();

        ContentResolver contentResolver = context.getContentResolver();

        // The query URI carries the caller's package name, the permission string used at
        // registration, and the owner uin from UinDao. A null uin is sent as the text null,
        // because of the string concatenation.
        String ownerUin = UinDao.getInstance(context).getUin();

        // appid:从TWS申请的应用唯一标示
        // pkgName:调用者包名
        // permission:调用者上报的权限，与上面外设注册时传入的权限对应
        Uri uri = ApiConstants.Provider.URI_PAYCODE_CHANNEL.buildUpon()
                .appendQueryParameter("appid", "YOUR_APP_ID")
                .appendQueryParameter("pkgName", context.getPackageName())
                .appendQueryParameter("permission", qqServicePermission)
                        //外设上报当前要处理哪个用户的登录态
                .appendQueryParameter("uin", ""+ownerUin)
                .build();

        // msg_type and msgSummary are added only when a request object, or its sMsg, is present.
        if (payCodeMsg != null){
            uri = uri.buildUpon().appendQueryParameter("msg_type", String.valueOf(payCodeMsg.iType)).build();
            if (payCodeMsg.sMsg != null) {
                uri = uri.buildUpon().appendQueryParameter("msgSummary", payCodeMsg.sMsg).build();
            }
        }

        Cursor cursor = null;
        try {
            cursor = contentResolver.query(uri, null, null, null, null);
            // Each cursor row becomes one PayCodeMsg. A null cursor or zero rows yields an empty
            // list.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    PayCodeMsg codeMsg = new PayCodeMsg();
                    codeMsg.iRetry = 2;
                    int resultCode = cursor.getInt(cursor
                            .getColumnIndex("rs_code"));
                    // Maps the provider code to the watch code: 0 gives 0, -1 and -1000 give 4,
                    // and any other value gives 7.
                    switch (resultCode) {
                        case 0: {
                            codeMsg.iCode = 0;
                            break;
                        }
                        case -1000:
                        case -1: {
                            codeMsg.iCode = 4;
                            break;
                        }
                        default: {
                            int errorcode = 7;
                            QRomLog.d(TAG, "doPayCodeMsgWithQQ the resultCode:" + resultCode
                                    + " , I set it to PayConstants.RSP_ERROR_UNKNOWN");
                            codeMsg.iCode = errorcode;
                            break;
                        }
                    }
                    //MsgSummary
                    if (cursor.getColumnIndex("msgSummary") != -1) {
                        // msgSummary and msg_type are optional columns. When a column is absent,
                        // the field keeps whatever the new PayCodeMsg has by default.
                        codeMsg.sMsg = cursor.getString(cursor.getColumnIndex("msgSummary"));
                    }
                    //MsgType
                    if (cursor.getColumnIndex("msg_type") != -1) {
                        codeMsg.iType = cursor.getInt(cursor.getColumnIndex("msg_type"));
                    }
                    list.add(codeMsg);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // Rows built before a failure stay in the list, so a partial result can be returned.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return list;
    }

    /**
     * Pairs old and new uins by index. newUins is null when no exchange took place.
     */
    public class ExchangeResult {
        String[] oldUins;
        String[] newUins;

        public ExchangeResult(String[] oldUins, String[] newUins) {
            this.oldUins = oldUins;
            this.newUins = newUins;
        }
    }

    /**
     * Receives file-transfer callbacks for face files. Only completion has an effect; progress,
     * error and cancel only log.
     */
    public class FaceTransferListener implements FileTransferListener {
        @Override
        public void onTransferProgress(long requestId, String filePath, long bytes) {
            QRomLog.d(TAG + "_FileTransferListenerImpl.onTransferProgress()", "fileName:"
                    + filePath + "|progress:" + bytes);
        }

        @Override
        public void onTransferError(long requestId, String filePath, int errorCode) {
            QRomLog.d(TAG + "_FileTransferListenerImpl.onError()", "requestId:" + requestId
                    + "|errorCode:" + errorCode);
        }

        @Override
        public void onTransferComplete(long requestId, String filePath) {
            QRomLog.d(TAG + "_FileTransferListenerImpl.onTransferComplete()", "filePath:"
                    + filePath);
            // requestId is the seq under which sendQQFaceToWatch2 filed the contacts. An unknown
            // id, for example one from a transfer started elsewhere, finds nothing and is ignored.
            ArrayList<ContactInfo2> models = faceTransferMap.get(requestId);
            if (models != null) {
                String responseFileName = FileUtils.getFileName(filePath);
                QRomLog.d(TAG + "_FileTransferListenerImpl.onTransferComplete()",
                        "responseFileName:" + responseFileName);
                // Matches by suffix: a stored facePath ending in face_1.png matches a returned
                // name face_1.png even when the returned name carries a prefix. Every matching
                // contact gets its own command 103.
                for (ContactInfo2 model : models) {
                    // 手端回传的文件名可能带前缀，但都在fileName的末尾
                    if (model.facePath.endsWith(responseFileName)) {
                        QRomLog.d(TAG + "_FileTransferListenerImpl.onTransferComplete()",
                                "responseFileName:" + responseFileName + " is match");
                        pushGetFaceRes(model.uin, filePath);
                    }
                    QRomLog.d(TAG + "_FileTransferListenerImpl.onTransferComplete()",
                            "qq model.facePath:" + model.facePath);
                }
            }
        }

        @Override
        public void onTransferCancel(long requestId, int reason) {
            QRomLog.d(TAG + "_FileTransferListenerImpl.onTransferCancel()", "reason:" + reason);
        }
    }
}
