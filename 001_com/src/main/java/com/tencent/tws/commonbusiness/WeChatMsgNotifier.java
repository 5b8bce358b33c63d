/*
 * Handles WeChat commands from a connected device. Command 8 decodes a WeChatMsgRecvNotify and
 * turns each WeChatMsgInfo into a parcelable WeChatMsgReceived, writing voice payloads to files
 * under external storage. It then logs them, acknowledges with command 20 and result 0, and
 * broadcasts the list to each target package. Command 9020 stores the WeChat SDK enable flag in
 * system settings and acknowledges with command 9021. Both acknowledgements echo the incoming
 * message id in an InternalRespondHead, so the peer can pair reply and request.
 */
package com.tencent.tws.commonbusiness;

import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;

import com.tencent.tws.api.WeChatMsgReceived;
import com.tencent.tws.api.WeChatPcmVoiceData;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.ICommandHandler;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.framework.common.TwsMsg;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.proto.InternalRespondHead;
import com.tencent.tws.proto.NotifyMsgResult;
import com.tencent.tws.proto.PcmVoiceData;
import com.tencent.tws.proto.WeChatMsgInfo;
import com.tencent.tws.proto.WeChatMsgRecvNotify;
import com.tencent.tws.proto.WechatSwitcherData;
import com.tencent.tws.util.FileUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import qrom.component.log.QRomLog;

public class WeChatMsgNotifier implements ICommandHandler{

    private static final String TAG = WeChatMsgNotifier.class.getName();

    //单例---------------------------------------
    private static WeChatMsgNotifier g_instance = null;
    private static Object g_instancelock = new Object();

    /**
     * Because the method is synchronized, the null check and the creation run as one step, so
     * getInstance hands every caller the same instance.
     */
    public static synchronized WeChatMsgNotifier getInstance() {
        if (g_instance == null) {
            synchronized (g_instancelock) {
                g_instance = new WeChatMsgNotifier();
            }
        }

        return g_instance;
    }


    @Override
    public boolean doCommand(TwsMsg msg, Device device) {
        switch(msg.cmd()) {
            case 8:
                notifyRecvMsg(msg,device);
                break;
            case 9020:
                notifySyncMsg(msg,device);
                break;
            default:
                break;

        }
        // Returns false for every command, whether it was handled or not.
        return false;
    }

    private void notifySyncMsg(TwsMsg msg, Device device){
        WechatSwitcherData wechatSwitcherData = new WechatSwitcherData();
        wechatSwitcherData.readFrom(msg.getInputStreamUTF8());
        long reqId = msg.msgId();
        int wechatEnable = wechatSwitcherData.getWechatSdkEnable();
        QRomLog.d(TAG, "notifySyncMsg, reqId : " + reqId + ", wechatEnable :" + wechatEnable);
        QRomLog.i(TAG, "begin put wechat_enable data into setting...");
        // Writing Settings.System needs the WRITE_SETTINGS permission. The flag is stored under
        // "Wechat_Enable" exactly as received, with no range check.
        Settings.System.putInt(GlobalObj.g_appContext.getContentResolver(), "Wechat_Enable", wechatEnable);
        QRomLog.i(TAG, "end put wechat_enable data into setting...");

        InternalRespondHead internalHead = new InternalRespondHead(reqId);
        // The result code sent back is always 0, whatever happened during the settings write.
        NotifyMsgResult result = new NotifyMsgResult(internalHead,0);
        MsgSender.getInstance().sendCmd(device,
                9021,result, null);

    }

    /**
     * 通知手机，手表接收到了微信消息
     * @param msg 收到的微信消息通知
     */
    private void notifyRecvMsg(TwsMsg msg, Device device) {
        WeChatMsgRecvNotify obj = new WeChatMsgRecvNotify();
        obj.readFrom(msg.getInputStreamUTF8());
        long reqId = msg.msgId();
        QRomLog.d(TAG, "notifyRecvMsg, reqId : " + reqId);
        ArrayList<String> vecPkgName = obj.getVecPkgNameToNotify();
        ArrayList<WeChatMsgReceived> arrayOfMsgRecved =
                createArrOfMsgReceived(obj.getVecWeChatMsgRecved());
        printWeChatMsgReceived(arrayOfMsgRecved);
        QRomLog.i(TAG, "notify phone that watch recv msg");
        // The acknowledgement goes out before any broadcast, so it says nothing about delivery to
        // the target packages.
        notifySendMsgResult(
                device, reqId, 0);
        // Each package gets its own explicit broadcast carrying the same list. If
        // createArrOfMsgReceived returned null, the extra is null.
        int pkgCount = vecPkgName.size();
        for (int i = 0; i < pkgCount; i++) {
            Intent intent = new Intent();
            intent.setAction("Action.Tws.WeChatMsgReceived");
            intent.setPackage(vecPkgName.get(i));
            intent.putParcelableArrayListExtra("MsgReceivedArr", arrayOfMsgRecved);
            GlobalObj.g_appContext.sendBroadcast(intent);
        }
    }

    /**
     * 打印接收到的微信消息
     */
    private void printWeChatMsgReceived(
            ArrayList<WeChatMsgReceived> arrayOfMsgRecved) {
        // A null list and an empty list are logged apart, because createArrOfMsgReceived returns
        // null for both failure cases.
        if (arrayOfMsgRecved != null && arrayOfMsgRecved.size() != 0) {
            int size = arrayOfMsgRecved.size();
            WeChatMsgReceived msg = null;
            for (int i = 0; i < size; i++) {
                msg = arrayOfMsgRecved.get(i);
                QRomLog.d(TAG, "WeChatMsgReceived: \n" + msg.msgDescription());
            }
        } else {
            QRomLog.w(TAG, " WeChatMsgReceived,but null content , cause " +
                    (arrayOfMsgRecved == null ? "is null " : "is empty"));
        }


    }

    /**
     * 发送通知结果
     * @param device 手机设备信息
     * @param reqId 请求id
     * @param result 通知结果
     */
    private void notifySendMsgResult(
            Device device, long reqId, int result) {
        InternalRespondHead internalHead = new InternalRespondHead(reqId);
        NotifyMsgResult obj = new NotifyMsgResult(internalHead, result);
        MsgSender.getInstance().sendCmd(device,
                20, obj, null);
    }

    /**
     * 生成接收到的微信消息
     * @param oArrMsgInfo 接收到的微信消息发送者信息等
     * @return java.util.ArrayList<WeChatMsgReceived> 微信消息列表
     */
    private ArrayList<WeChatMsgReceived> createArrOfMsgReceived(
            ArrayList<WeChatMsgInfo> oArrMsgInfo) {

        // Assertions are normally disabled on Android, so the if check below is what actually
        // handles a null input.
        assert (oArrMsgInfo != null);
        if (oArrMsgInfo == null) {
            Log.e(TAG, "CreateArrOfMsgReceived, param oArrMsgInfo is null, err ");
            return null;
        }

        int count = oArrMsgInfo.size();
        // An empty input yields null rather than an empty list, so callers see the same result for
        // null and for empty.
        if (count <= 0) {
            Log.e(TAG, "CreateArrOfMsgReceived, param oArrMsgInfo size is 0, err");
            return null;
        }

        ArrayList<WeChatMsgReceived> arrMsgReceived = new ArrayList<WeChatMsgReceived>();

        WeChatMsgInfo oWeChatMsgInfo = null;

        for (int i = 0; i < count; i++) {
            oWeChatMsgInfo = oArrMsgInfo.get(i);
            WeChatMsgReceived oMsgRecv = new WeChatMsgReceived(
                    oWeChatMsgInfo.getStrMsgId(), oWeChatMsgInfo.getStrFromUserId(),
                    oWeChatMsgInfo.getStrFromUserNickName(), oWeChatMsgInfo.getNMsgType(),
                    oWeChatMsgInfo.getNContentType(), oWeChatMsgInfo.getStrContent(),
                    oWeChatMsgInfo.getNReadState(), oWeChatMsgInfo.getLCreateTime(),
                    oWeChatMsgInfo.getStrSelfOpenId(), oWeChatMsgInfo.getNAlarmType(),
                    oWeChatMsgInfo.getNMsgFromType(), oWeChatMsgInfo.getNPrivacyStatus(),
                    oWeChatMsgInfo.getNMsgSenderType(), oWeChatMsgInfo.getNMsgSenderIconBytes());
            // For voice messages (content type 2), the payload bytes go to a file, and the message
            // content becomes that file's path.
            if(oWeChatMsgInfo.getNContentType() == 2){//语音类型
                String voiceDirPath = Environment.getExternalStorageDirectory().getAbsolutePath()
                        + File.separator + "voiceFile";
                // The file name is the message id plus an extension. For example, id "abc" with
                // voice type 1 gives <external storage>/voiceFile/abc.arm.
                String filePath =  voiceDirPath + File.separator + oMsgRecv.msgId();
                int voiceType = oWeChatMsgInfo.getNVoiceType();
                oMsgRecv.setVoiceType(voiceType);
                if(voiceType ==  1){
                    filePath +=  ".arm" ;
                }else{
                    filePath += ".pcm";
                    // For any voice type other than 1, the PCM sample rate, channel config and
                    // audio format are copied, so receivers can play the raw data.
                    PcmVoiceData oVoiceData = oWeChatMsgInfo.getOPcmVoiceData();
                    WeChatPcmVoiceData obj = new WeChatPcmVoiceData(oVoiceData.getSampleRateInHz(),
                            oVoiceData.getChannelConfig(),oVoiceData.getAudioFormat());
                    oMsgRecv.setmWeChatPcmVoiceData(obj);
                }
                File mediaFile = new File(filePath);
                try {
                    // The message id comes from the peer and forms part of the path. A value such
                    // as "../x" would resolve outside voiceFile, so the canonical-path check
                    // throws and the catch leaves the content empty.
                    if (!isInsideDir(new File(voiceDirPath), mediaFile)) {
                        throw new IOException("voice file path is outside voice folder");
                    }
                    FileUtils.writeFile(mediaFile, new ByteArrayInputStream(oWeChatMsgInfo.getVecContentBytes()));
                    oMsgRecv.setM_strContent(filePath);
                } catch (Exception e) {
                    e.printStackTrace();
                    QRomLog.i(TAG,"save voice message file failed , set voice file path blank .");
                    // If saving fails for any reason, the content is set to an empty string rather
                    // than to a path that may not exist.
                    oMsgRecv.setM_strContent("");
                }

            }
            arrMsgReceived.add(oMsgRecv);
        }

        return arrMsgReceived;
    }

    private static boolean isInsideDir(File dir, File file) throws IOException {
        // The trailing separator keeps a sibling such as "voiceFileX/a" from matching the prefix
        // "voiceFile/". It also rejects the directory itself.
        String base = dir.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(base);
    }

}
