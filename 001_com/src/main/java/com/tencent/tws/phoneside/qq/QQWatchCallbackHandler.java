/*
 * Receives command messages from a watch Device and turns each into a QQMsgService start intent.
 * doCommand switches on the command number and calls one handler. That handler decodes the payload
 * with readFrom over getInputStreamUTF8, copies the decoded fields into extras under the matching
 * action, and starts the service through GlobalObj.g_appContext. Decode exceptions are caught and
 * logged, and the intent is still built from the request object as far as it was filled. doCommand
 * reports false for every command.
 */
package com.tencent.tws.phoneside.qq;

import android.content.Intent;

import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.ICommandHandler;
import com.tencent.tws.framework.common.TwsMsg;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.proto.GetQQFaceReq;
import com.tencent.tws.proto.QQBlockNotificationReq;
import com.tencent.tws.proto.QQBlockReq;
import com.tencent.tws.proto.QQMessageItem;
import com.tencent.tws.proto.QQOpenAioReq;
import com.tencent.tws.proto.SetQQMsgReaded;
import com.tencent.tws.qq.QQList;

import java.util.ArrayList;

import qrom.component.log.QRomLog;

public class QQWatchCallbackHandler implements ICommandHandler{
    private static final String TAG = "QQ.PHONE_DM.QQWatchCallbackHandler";

    @Override
    public boolean doCommand(TwsMsg msg, Device device) {
        int nCmd = msg.cmd();
        QRomLog.d(TAG+".doCommand()", "into doCommand() cmd :" + nCmd);
        // Only 101, 102, 104, 106, 108 and 109 are handled. Any other command falls to default and
        // is ignored.
        switch(nCmd){
            case 101://send message
                handleSendMsg(msg);
                break;
            case 102://get face
                handleGetFace(msg);
                break;
            case 104://set message read
                handleSetMsgReaded(msg);
                break;
            case 106://open AIO
                handleOpenQQAIO(msg);
                break;
            case 108://block uin
                handleBlockUin(msg);
                break;
            case 109://block QQ notification
                handleBlockQQNotification(msg);
                break;
            default:
                break;
        }
        // Returns false whether or not a handler ran.
        return false;
    }
    /**
     * The decoded messages are wrapped in a QQList to travel as one serializable extra. The TwsMsg
     * id is sent as "req_id", which equals QQMsgService.KEY_REQ_ID.
     */
    void handleGetFace(TwsMsg msg){
        GetQQFaceReq getQQFaceReq = null;
        try{
            getQQFaceReq = new GetQQFaceReq();
            getQQFaceReq.readFrom(msg.getInputStreamUTF8());
        }catch(Exception ex){
            QRomLog.e(TAG + "doCommand()", ex.getMessage());
        }
        if(getQQFaceReq != null){
            ArrayList<QQMessageItem> items = getQQFaceReq.messages;
            QQList list = new QQList(items);
            Intent intent = new Intent(GlobalObj.g_appContext,QQMsgService.class);
            intent.setAction(QQMsgService.ACTION_GET_FACE);
            // This literal key must match the one the service reads for ACTION_GET_FACE.
            intent.putExtra("qq_msg_list",list);
            //add req id
            intent.putExtra("req_id", msg.msgId());
            GlobalObj.g_appContext.startService(intent);
        }else{
            QRomLog.e(TAG + "doCommand()","(msg is null");
        }
    }

    /**
     * The decoded QQMessageItem travels under the literal "qq_msg" that the ACTION_SEND_NEW_MSG
     * branch reads. The intent is sent even when decoding threw.
     */
    void handleSendMsg(TwsMsg msg){
        QRomLog.d(TAG + ".handleSendMsg()", "into handleSendMsg");
        QQMessageItem qqMsg = null;
        try{
            qqMsg = new QQMessageItem();
            qqMsg.readFrom(msg.getInputStreamUTF8());
        }catch(Exception ex){
            QRomLog.e(TAG+"doCommand()", ex.getMessage());
        }
        if(qqMsg == null){
            QRomLog.e(TAG + "doCommand()", "msg is null");
        }
        Intent intent = new Intent(GlobalObj.g_appContext, QQMsgService.class);
        intent.setAction(QQMsgService.ACTION_SEND_NEW_MSG);
        intent.putExtra("qq_msg", qqMsg);
        intent.putExtra(QQMsgService.KEY_REQ_ID, msg.msgId());
        GlobalObj.g_appContext.startService(intent);
    }

    /**
     * Copies uin, uinType and msgId into the extras that the ACTION_SET_MSG_READ branch reads.
     */
    void handleSetMsgReaded(TwsMsg msg){
        QRomLog.d(TAG + ".handleSetMsgReaded()", "into handleSetMsgReaded");
        SetQQMsgReaded qqMsg = new SetQQMsgReaded();
        try{
            qqMsg.readFrom(msg.getInputStreamUTF8());
        }catch(Exception ex){
            QRomLog.e(TAG + "handleSetMsgReaded()", ex.getMessage());
        }
        Intent intent = new Intent(GlobalObj.g_appContext, QQMsgService.class);
        intent.setAction(QQMsgService.ACTION_SET_MSG_READ);
        intent.putExtra(QQMsgService.KEY_UIN, qqMsg.uin);
        intent.putExtra(QQMsgService.KEY_UIN_TYPE, qqMsg.uinType);
        intent.putExtra(QQMsgService.KEY_MSG_ID, qqMsg.msgId);
        GlobalObj.g_appContext.startService(intent);
    }
    
    /**
     * Forwards uin and uinType. The service passes them to openAIO.
     */
    void handleOpenQQAIO(TwsMsg msg){
        QQOpenAioReq qqMsg = new QQOpenAioReq();
        try{
            qqMsg.readFrom(msg.getInputStreamUTF8());
        }catch(Exception ex){
            QRomLog.e(TAG + "handleSetMsgReaded()", ex.getMessage());
        }
        Intent intent = new Intent(GlobalObj.g_appContext, QQMsgService.class);
        intent.setAction(QQMsgService.ACTION_OPEN_AIO);
        intent.putExtra(QQMsgService.KEY_UIN, qqMsg.uin);
        intent.putExtra(QQMsgService.KEY_UIN_TYPE, qqMsg.uinType);
        GlobalObj.g_appContext.startService(intent);
    }
    
    /**
     * isBlock becomes KEY_IS_BLOCK. The service inserts on 1, removes on 0 and ignores other
     * values.
     */
    void handleBlockUin(TwsMsg msg){
        QQBlockReq qqMsg = new QQBlockReq();
        try{
            qqMsg.readFrom(msg.getInputStreamUTF8());
        }catch(Exception ex){
            QRomLog.e(TAG + "handleBlockUin()", ex.getMessage());
        }
        Intent intent = new Intent(GlobalObj.g_appContext, QQMsgService.class);
        intent.setAction(QQMsgService.ACTION_BLOCK_UIN);
        intent.putExtra(QQMsgService.KEY_UIN, qqMsg.uin);
        intent.putExtra(QQMsgService.KEY_IS_BLOCK, qqMsg.isBlock);
        GlobalObj.g_appContext.startService(intent);
    }
    /**
     * The payload is decoded, but none of its fields is forwarded. The intent carries only the
     * action, and the service answers with notifyQQApi(false).
     */
    void handleBlockQQNotification(TwsMsg msg){
        QQBlockNotificationReq blockReq = new QQBlockNotificationReq();
        try{
            blockReq.readFrom(msg.getInputStreamUTF8());
        }catch(Exception ex){
            QRomLog.e(TAG + "handleBlockQQNotification()", ex.getMessage());
        }
        if(blockReq != null){
            QRomLog.d(TAG + "handleBlockQQNotification()","req not null");
            Intent intent = new Intent(GlobalObj.g_appContext, QQMsgService.class);
            intent.setAction(QQMsgService.ACTION_BLOCK_QQ_NOTIFICATION);
            GlobalObj.g_appContext.startService(intent);
        }
    }
}
