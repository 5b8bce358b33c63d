/*
 * Exposes an IWeChatApiService binder that other apps bind to for WeChat messaging. Each working
 * call follows the same path: identify the caller from its info string and binder uid, refuse if
 * WeChatSupport reports no support, wrap the arguments in a request object, and hand it to
 * MsgSender for the local device under that method's own command number. The call returns at once
 * with a WeChatApiResult holding an error type and either the sender's return value or -1. So the
 * result only tells whether the request was handed to the sender.
 */
package com.tencent.tws.phoneside.account.wechat;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import java.io.File;
import java.io.IOException;

import com.tencent.tws.api.IWeChatApiService;
import com.tencent.tws.api.WeChatApiResult;
import com.tencent.tws.api.WeChatHeadIconReq;
import com.tencent.tws.api.WeChatMsgSetReaded;
import com.tencent.tws.api.WeChatTextMsg;
import com.tencent.tws.api.WeChatVoiceMsg;
import com.tencent.tws.framework.common.LocalDevice;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.framework.common.TokenHelper;
import com.tencent.tws.proto.GetCurrentAccountReq;
import com.tencent.tws.proto.GetHeadIconReq;
import com.tencent.tws.proto.MsgSetReadedReq;
import com.tencent.tws.proto.RegRecvMsgReq;
import com.tencent.tws.proto.SendTextMsgReq;
import com.tencent.tws.proto.SendVoiceMsgReq;
import com.tencent.tws.proto.TwsCallerToken;
import com.tencent.tws.proto.UnRegRecvMsgReq;
import com.tencent.tws.util.FileUtils;

import qrom.component.log.QRomLog;

public class WeChatService extends Service {
    final private static String TAG = WeChatService.class.getName();
	 
    /**
     * Created once per service instance and returned from every onBind, so all bound clients share
     * this stub; its methods run on binder threads.
     */
    final private IWeChatApiService.Stub m_oBinder = new IWeChatApiService.Stub() {

        @Override
        public WeChatApiResult registRecvMsg(String i_strCallerInfo) {
            // Binder.getCallingUid is only meaningful while this incoming call is being handled,
            // so the token is built first. A null token means the caller could not be identified.
            TwsCallerToken oCallerToken = TokenHelper.getToken(i_strCallerInfo, Binder.getCallingUid());
            
            // The caller check comes before the support check, so an unidentified caller gets type
            // 1 even when WeChat is also unsupported, which would otherwise give type 7.
            if( oCallerToken == null ) {
                QRomLog.e(TAG,"RegistRecvMsg, cant get caller info, fail");
                return genCantGetCallerInfoResult();
            }
            else if(!WeChatSupport.isSupportWeChat()){
            	QRomLog.e(TAG,"RegistRecvMsg, wx version not support");
            	return genWXNotSupport();
            }
            else {
                RegRecvMsgReq oReq = new RegRecvMsgReq(oCallerToken);
                // Every method here sends to the same local-device target with a null last
                // argument; only the command number and request object change.
                long lSendMsgRet = MsgSender.getInstance().sendCmd(
                        LocalDevice.getInstance(),
                        4,
                        oReq,
                        null);
                
                // A sender return of -1 becomes (2, -1); any other value, for example 57, becomes
                // (0, 57) and is passed through to the caller.
                return genCommonResult(lSendMsgRet);
            }
        }

        @Override
        public WeChatApiResult unRegistRecvMsg(String i_strCallerInfo) {
            TwsCallerToken oCallerToken = TokenHelper.getToken(i_strCallerInfo, Binder.getCallingUid());
            
            if( oCallerToken == null ) {
                Log.e(TAG,"UnRegistRecvMsg, cant get caller info, fail");
                return genCantGetCallerInfoResult();
            }
            else if (!WeChatSupport.isSupportWeChat()){
            	QRomLog.e(TAG,"unRegistRecvMsg, wx version not support");
            	return genWXNotSupport();
            } else{
                UnRegRecvMsgReq oReq = new UnRegRecvMsgReq(oCallerToken);
                long lSendMsgRet = MsgSender.getInstance().sendCmd(
                        LocalDevice.getInstance(),
                        6,
                        oReq,
                        null);
                
                return genCommonResult(lSendMsgRet);
            }
        }
        
       
        @Override
        public WeChatApiResult asyncGetCurrentAccount(String i_strCallerInfo) {
            TwsCallerToken oCallerToken = TokenHelper.getToken(i_strCallerInfo, Binder.getCallingUid());
            
            if( oCallerToken == null ) {
                Log.e(TAG,"UnRegistRecvMsg, cant get caller info, fail");
                return genCantGetCallerInfoResult();
            }
            else if (!WeChatSupport.isSupportWeChat()){
            	QRomLog.e(TAG,"asyncGetCurrentAccount, wx version not support");
            	return genWXNotSupport();
            }
            else {
                GetCurrentAccountReq oOautoReq = new GetCurrentAccountReq(oCallerToken);
                long lSendMsgRet = MsgSender.getInstance().sendCmd(
                        LocalDevice.getInstance(),
                        26,
                        oOautoReq,
                        null);
                
                return genCommonResult(lSendMsgRet);
            }
        }


        @Override 
        public WeChatApiResult sendTextMsg(String i_strCallerInfo, WeChatTextMsg i_oWeChatTextMsg) {
            TwsCallerToken oCallerToken = TokenHelper.getToken(i_strCallerInfo, Binder.getCallingUid());
            
            if( oCallerToken == null ) {
                Log.e(TAG,"SendTextMsg, cant get caller info, fail");
                return genCantGetCallerInfoResult();
            }
            else if (!WeChatSupport.isSupportWeChat()){
            	QRomLog.e(TAG,"sendTextMsg, wx version not support");
            	return genWXNotSupport();
            }
            else {
               // i_oWeChatTextMsg is dereferenced without a null check, so callers must pass a
               // message.
               SendTextMsgReq oReq = new SendTextMsgReq(oCallerToken, 
                                                       i_oWeChatTextMsg.toUser(),
                                                       i_oWeChatTextMsg.text());
               
               long lSendMsgRet = MsgSender.getInstance().sendCmd(
                       LocalDevice.getInstance(),
                       7,
                       oReq,
                       null);
               
               return genCommonResult(lSendMsgRet);
            }
            
        }


        @Override 
        public WeChatApiResult sendNotificationIconSyncStatus(String i_sInfo,String deviceId, int status) {
            return null;
        }


        @Override 
        public WeChatApiResult isBluetoothConnected(String i_sInfo) {
            return null;
        }


        @Override 
        public WeChatApiResult sendVoiceMsg(String i_strCallerInfo, WeChatVoiceMsg i_oWeChatVoiceMsg) {
            TwsCallerToken oCallerToken = TokenHelper.getToken(i_strCallerInfo, Binder.getCallingUid());
            
            if( oCallerToken == null ) {
                Log.e(TAG,"SendVoiceMsg, cant get caller info, fail");
                return genCantGetCallerInfoResult();
            }
            else if (!WeChatSupport.isSupportWeChat()){
            	QRomLog.e(TAG,"sendVoiceMsg, wx version not support");
            	return genWXNotSupport();
            }
            else {
                // The limit is 256 * 1000 = 256000 bytes. The test below is strict, so a file of
                // exactly 256000 bytes passes and one of 256001 returns type 3.
                final int c_nMaxVoiceFileSize = 256 * 1000;
                // Paths resolving inside this app's own data directory are refused with the same
                // type 4 as an unreadable file. This happens before the size is read or any bytes
                // are loaded.
                if( isInsideAppDataDir(i_oWeChatVoiceMsg.voiceFileFullPath()) ) {
                    Log.e(TAG,"SendVoiceMsg, cant read from voice file: " + i_oWeChatVoiceMsg.voiceFileFullPath());
                    // voice file could not be read
                    return new WeChatApiResult(4,-1);
                }
                long lFileSize =  FileUtils.getFileSize(i_oWeChatVoiceMsg.voiceFileFullPath());
                
                if( lFileSize > c_nMaxVoiceFileSize ) {
                    Log.e(TAG,"SendVoiceMsg, voice file is bigger than size " + String.valueOf(c_nMaxVoiceFileSize));
                    // voice file too large
                    return new WeChatApiResult(3,-1);
                }
                
                // The whole file is read into memory and carried in the request, so the size check
                // above bounds this buffer.
                byte[] oBuffer = FileUtils.getBytes(i_oWeChatVoiceMsg.voiceFileFullPath());
                if( oBuffer == null ) {
                    Log.e(TAG,"SendVoiceMsg, cant read from voice file: " + i_oWeChatVoiceMsg.voiceFileFullPath());
                    // voice file could not be read
                    return new WeChatApiResult(4,-1);
                }
            
                SendVoiceMsgReq oReq = new SendVoiceMsgReq(oCallerToken, i_oWeChatVoiceMsg.toUserId(), i_oWeChatVoiceMsg.voiceType(), oBuffer);
                long lSendMsgRet = MsgSender.getInstance().sendCmd(LocalDevice.getInstance(),
                        19,
                        oReq,
                        null);
                return genCommonResult(lSendMsgRet);
            }
        }
        
        @Override
        public WeChatApiResult asyncGetHeadIcon(String i_sCallerInfo, WeChatHeadIconReq i_oWeChatGetHeadIconReq) {
            TwsCallerToken oCallerToken = TokenHelper.getToken(i_sCallerInfo, Binder.getCallingUid());
            
            if( oCallerToken == null ) {
                Log.e(TAG,"asyncGetHeadIcon, cant get caller info, fail");
                return genCantGetCallerInfoResult();
            }
            else if (!WeChatSupport.isSupportWeChat()){
            	QRomLog.e(TAG,"asyncGetHeadIcon, wx version not support");
            	return genWXNotSupport();
            }
            else {
                // Ids and icon dimensions are passed through as given; no range check is made
                // here.
                GetHeadIconReq gdheadreq = new GetHeadIconReq(oCallerToken,
                        i_oWeChatGetHeadIconReq.getVecOpenIds(),
                        i_oWeChatGetHeadIconReq.getStrSelfOpenId(),
                        i_oWeChatGetHeadIconReq.getnIconSize(),
                        i_oWeChatGetHeadIconReq.getnIconHeight(),
                        i_oWeChatGetHeadIconReq.getnIconWidth());

                long lSendMsgRet = MsgSender.getInstance().sendCmd(LocalDevice.getInstance(),
                        21,
                        gdheadreq,
                        null);
                return genCommonResult(lSendMsgRet);
            }
        }
        
        @Override
        public WeChatApiResult asyncMsgSetReaded(String i_sCallerInfo, WeChatMsgSetReaded i_oWeChatMsgSetReadedReq) {
            TwsCallerToken oCallerToken = TokenHelper.getToken(i_sCallerInfo, Binder.getCallingUid());
            
            if(oCallerToken == null) {
                QRomLog.d(TAG,"asyncMsgSetReaded, cant get caller info, fail");
                return genCantGetCallerInfoResult();
            }
            else if (!WeChatSupport.isSupportWeChat()){
            	QRomLog.e(TAG,"asyncMsgSetReaded, wx version not support");
            	return genWXNotSupport();
            }
            else {
                MsgSetReadedReq oMsgSetReadedReq = new MsgSetReadedReq(oCallerToken,
                        i_oWeChatMsgSetReadedReq.getMsgIds());
                // The read-state request goes out under its own command number. Like the others,
                // it reports only the hand-off result.
                long lSendMsgRet = MsgSender.getInstance().sendCmd(LocalDevice.getInstance(),
                        25,
                        oMsgSetReadedReq,
                        null);
                        
                return genCommonResult(lSendMsgRet);
            }
        }
        
        @Override
        public WeChatApiResult NotifyUserGetAuthOnPhone(String i_sCallerInfo) {
            return null;
        }

        private WeChatApiResult genWXNotSupport(){
        	return new WeChatApiResult(7,-1);
        }
        
        // -1 from the sender means the send failed (2), otherwise ok (0)
        private WeChatApiResult genCommonResult(long lSendRet) {
            int nErrType = (-1 == lSendRet) ? 2 : 0;
            return new WeChatApiResult(nErrType,lSendRet);
        }
        
        private WeChatApiResult genCantGetCallerInfoResult(){
            return new WeChatApiResult(1,-1);
        }
        
    };
    
    
    @Override
    public IBinder onBind(Intent intent) {
        return m_oBinder;
    }

    /**
     * Decides whether strPath names the app data directory or anything beneath it. It compares
     * canonical paths, so ".." segments and symbolic links are resolved before the prefix test.
     */
    private boolean isInsideAppDataDir(String strPath) {
        // A null path counts as outside, and sendVoiceMsg then continues to the size check with
        // it.
        if( strPath == null ) {
            return false;
        }
        try {
            String strDataDir = new File(getApplicationInfo().dataDir).getCanonicalPath();
            String strFilePath = new File(strPath).getCanonicalPath();
            // Appending the separator stops a sibling from matching by prefix alone. For example,
            // with dataDir /d/app, the path /d/app/x gives true but /d/appx gives false.
            return strFilePath.equals(strDataDir) || strFilePath.startsWith(strDataDir + File.separator);
        } catch (IOException e) {
            // If either path cannot be canonicalized the answer is true, so sendVoiceMsg returns
            // type 4 for that file.
            return true;
        }
    }
}
