/*
 * A started service that dispatches on the intent action. Each branch reads extras under the KEY_
 * constants or literal names and passes them to the QQMsgManager singleton, or to
 * QQMediaMsgManager for media files. QQWatchCallbackHandler sends many of these intents, so action
 * and key strings must match on both sides. Binding is not supported because onBind returns null.
 * Every path ends with the superclass result. For login, registration can be delayed through a
 * Handler.
 */
package com.tencent.tws.phoneside.qq;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.tencent.tws.phoneside.notification.util.AppNotifyRegistry;
import com.tencent.tws.proto.QQMessageItem;
import com.tencent.tws.qq.QQList;

import java.io.Serializable;

import qrom.component.log.QRomLog;
import qrom.component.statistic.QStatExecutor;

public class QQMsgService extends Service{

    /**
     * Created when the service is constructed and tied to that thread's looper. It is used only
     * for the delayed login registration.
     */
    private Handler handler = new Handler();
    /**
     * Action strings that start the service. Senders such as QQWatchCallbackHandler must use these
     * exact constants.
     */
    public static final String ACTION_NEW_MSG = "action_new_msg";
    public static final String ACTION_SEND_NEW_MSG = "action_send_text_msg";
    public static final String ACTION_GET_FACE = "action_get_face";
    public static final String ACTION_SET_MSG_READ = "action_set_msg_read";
    public static final String ACTION_OPEN_AIO = "action_open_aio";
    public static final String ACTION_QQ_MSG_READED_NOTIFY = "action_qq_msg_readed_notify";
    public static final String ACTION_QQ_MEDIA_FILE_CREATED_FINISHED = "action_qq_media_file_created_finished";
    public static final String ACTION_BLOCK_UIN = "action_block_uin";
    public static final String ACTION_BLOCK_QQ_NOTIFICATION = "action_block_qq_notification";
    public static final String ACTION_QQ_MSG_SENDED_NOTIFY = "action_qq_msg_sended_notify";
    public static final String ACTION_QQ_ACCOUNT_LOGOUT = "action_qq_account_logout";
    public static final String ACTION_QQ_ACCOUNT_LOGIN = "action_qq_account_login";

    /**
     * Extra keys shared with senders. The "qq_msg" and "qq_msg_list" payload extras are written as
     * literals at both ends instead.
     */
    public static final String KEY_REQ_ID = "req_id";
    public static final String KEY_UIN = "uin";
    public static final String KEY_UIN_TYPE = "uin_type";
    public static final String KEY_UNREAD_COUNT = "unread_count";
    public static final String KEY_SUMMARY = "summary";
    public static final String KEY_MSG_ID = "msg_id";
    public static final String KEY_MEDIA_PATH = "media_path";
    public static final String KEY_MEDIA_STATUS = "media_status";
    public static final String KEY_IS_BLOCK = "is_block";
    public static final String KEY_RESULT = "result";
    public static final String KEY_IS_REG_IMMEDIATE = "is_reg_immediate";
    private static final String TAG = "QQ.PHONE_DM.QQMsgService";

    /**
     * Fetched lazily on the first intent that carries an action. faceFileHandler is fetched only
     * when a media-file action arrives.
     */
    private QQMsgManager msgHandler;
    private QQMediaMsgManager faceFileHandler;
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        QRomLog.d(TAG + ".onStartCommand()","into onStartCommand()");
        // A null intent, as when the system restarts the service without one, skips all dispatch.
        if(null != intent){
            String tAction = intent.getAction();
            // An intent with no action returns before msgHandler is fetched.
            if(null == tAction){
                return super.onStartCommand(intent, flags, startId);
            }
            if(msgHandler == null){
                msgHandler = QQMsgManager.getInstance(this);
            }
            QRomLog.d(TAG + ".onStartCommand()", "action:" + tAction);
            if(tAction.equals(ACTION_NEW_MSG)){
                String uin = intent.getStringExtra(KEY_UIN);
                // Missing int extras default to 0.
                int uinType = intent.getIntExtra(KEY_UIN_TYPE, 0);
                int unreadCount = intent.getIntExtra(KEY_UNREAD_COUNT, 0);
                msgHandler.handleNewMsg(uin,uinType,unreadCount);
            }else if(tAction.equals(ACTION_SEND_NEW_MSG)){
                // The statistic is counted before the payload is checked, so an empty request
                // still counts.
                QStatExecutor.triggerUserActionCntByWifi("TWS_DM_WIFI_COUNT_24");
                Object obj = intent.getSerializableExtra("qq_msg");
                // The item comes from handleSendMsg under "qq_msg". If it is absent, the error is
                // logged and nothing is sent.
                if(null != obj && obj instanceof Serializable){
                    QQMessageItem item = (QQMessageItem)obj;
                    if(null != item){
                        msgHandler.sendQQMessage(item);
                    }
                }
                else{
                    QRomLog.e(TAG + ".onStartCommand() ACTION_SEND_NEW_MSG", "QQMessageItem is empty");
                }
            }
            else if(ACTION_GET_FACE.equals(tAction)){
                QQList msgList;
                Object listObj = intent.getSerializableExtra("qq_msg_list");
                if(null != listObj){
                    msgList =  (QQList)listObj;
                    // handleGetFace stores the originating TwsMsg id here, and it is forwarded to
                    // sendQQFaceToWatch2. A missing id becomes 0.
                    long reqId =intent.getLongExtra(KEY_REQ_ID , 0);
                    if(null != msgList && msgList.items != null){
                        msgHandler.sendQQFaceToWatch2(msgList.items,reqId);
                    }
                }else{
                    QRomLog.d(TAG + ".onStartCommand() ACTION_GET_FACE", "QQList is null");
                }
            }
            else if(ACTION_SET_MSG_READ.equals(tAction)){
                String uin = intent.getStringExtra(KEY_UIN);
                int uinType = intent.getIntExtra(KEY_UIN_TYPE, 0);
                String msgId = intent.getStringExtra(KEY_MSG_ID);
                msgHandler.setQQMsgReaded(uin,uinType,msgId);
            }
            else if(ACTION_OPEN_AIO.equals(tAction)){
                String uin = intent.getStringExtra(KEY_UIN);
                int uinType = intent.getIntExtra(KEY_UIN_TYPE, 0);
                msgHandler.openAIO(uin,uinType);
            }
            else if(ACTION_QQ_MSG_READED_NOTIFY.equals(tAction)){
                String uin = intent.getStringExtra(KEY_UIN);
                int uinType = intent.getIntExtra(KEY_UIN_TYPE, 0);
                msgHandler.qqMsgReadNotify(uin, uinType);
            }
            else if(ACTION_QQ_MEDIA_FILE_CREATED_FINISHED.equals(tAction)){
                // A missing status defaults to 0.
                int status = intent.getIntExtra(KEY_MEDIA_STATUS, 0);
                String msgId = intent.getStringExtra(KEY_MSG_ID);
                String mediaPath = intent.getStringExtra(KEY_MEDIA_PATH);
                if (null == this.faceFileHandler)
                {
                    this.faceFileHandler = QQMediaMsgManager.getInstance(this);
                }
                this.faceFileHandler.sendMediaMsgFile(msgId, status, mediaPath);
            }else if(ACTION_BLOCK_UIN.equals(tAction)){
                String uin = intent.getStringExtra(KEY_UIN);
                // A missing KEY_IS_BLOCK defaults to 1, so it counts as a block. 1 inserts the
                // uin, 0 removes it, and any other value does nothing.
                int status = intent.getIntExtra(KEY_IS_BLOCK, 1);
                QRomLog.d(TAG+".onStartCommand() ACTION_BLOCK_UIN","uin:" + uin + "|isBlock:" + status);
                if(status == 1){
                    msgHandler.insertBlockUin(uin);
                }else if(status == 0){
                    msgHandler.removeBlockUin(uin);
                }
            }else if(ACTION_BLOCK_QQ_NOTIFICATION.equals(tAction)){
                // This path passes false, while the login path passes true.
                msgHandler.notifyQQApi(false);
            }
            else if(ACTION_QQ_MSG_SENDED_NOTIFY.equals(tAction)){
                int result = intent.getIntExtra(KEY_RESULT, 0);
                String msgId = intent.getStringExtra(KEY_MSG_ID);
                // A null or empty message id is logged and the intent is dropped before reaching
                // the manager.
                if(msgId == null || msgId.equals("")){
                    QRomLog.e(TAG+".onStartCommand","msgId is error");
                    return super.onStartCommand(intent, flags, startId);
                }
                msgHandler.qqMsgSendedNotify(result,msgId);
            }
            else if(ACTION_QQ_ACCOUNT_LOGOUT.equals(tAction)){
                // Logout passes the literal "empty_uin" as the current uin.
                msgHandler.changeCurrentUin("empty_uin");
            }
            else if(ACTION_QQ_ACCOUNT_LOGIN.equals(tAction)){
                // Runs only when AppNotifyRegistry reports push enabled. notifyQQApi(true) is
                // called at once, then once more either immediately when KEY_IS_REG_IMMEDIATE is
                // true, or 10000 ms (10 s) later through the handler.
                if(AppNotifyRegistry.isOpenPush("com.tencent.mobileqq")){
                    Log.d(TAG + ".onStartCommand() ACTION_QQ_ACCOUNT_LOGIN", "QQ is isOpenPush");
                    QQMsgManager.getInstance(this).notifyQQApi(true);
                    if (intent.getBooleanExtra(KEY_IS_REG_IMMEDIATE, false)){
                        QQMsgManager.getInstance(this).notifyQQApi(true);
                    }else {
                        // The runnable looks up the manager again with the service as context when
                        // it fires.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Log.d(TAG + ".onStartCommand() ACTION_QQ_ACCOUNT_LOGIN", "delay notifyQQApi");
                                QQMsgManager.getInstance(QQMsgService.this).notifyQQApi(true);
                            }
                        }, 10000L);
                    }
                }else {
                    Log.d(TAG + ".onStartCommand() ACTION_QQ_ACCOUNT_LOGIN", "QQ not OpenPush");
                }

            }
        }

        // Every branch that reaches here returns the superclass value.
        return super.onStartCommand(intent, flags, startId);
    }
}
