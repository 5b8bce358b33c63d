package com.tencent.weather.wup;

import OPT.UserInfo;

import com.tencent.remote.wup.QubeWupBaseManager;
import com.tencent.remote.wup.model.QubeWupReqExtraData;
import com.tencent.remote.wup.model.QubeWupRspExtraData;
import com.tencent.remote.wup.utils.QubeWupConstants;
import com.tencent.tws.framework.global.GlobalObj;

import java.util.List;

import qrom.component.log.QRomLog;

/**
 * The process's one WUP sender: 006's QubeWupBaseManager, answering each reply to the requesting
 * module's manager (WupManagerFactory by model type).
 */
public class QubeNotifyWupManager extends QubeWupBaseManager
{
    private static final String TAG = "QubeNotifyWupManager";
    private static QubeNotifyWupManager sInstance;

    /** Started on first use for sending with the application context. */
    public static synchronized QubeNotifyWupManager getInstance()
    {
        if (sInstance == null) {
            sInstance = new QubeNotifyWupManager();
            sInstance.startupForSend(GlobalObj.g_appContext);
        }
        return sInstance;
    }

    private QubeNotifyWupManager()
    {
        super(new NotifyCallback());
    }

    /** The GUID held by the manager; the default (all zero) GUID while none is held. */
    @Override
    public byte[] getGUIDBytes()
    {
        byte[] guid = super.getGUIDBytes();
        return guid != null ? guid : QubeWupConstants.DEFAULT_GUID_BYTES;
    }

    /** Hands replies and errors to the module manager of the request's model type. */
    private static class NotifyCallback implements QubeWupBaseManager.IQubeWupNotifyCallback
    {

        @Override
        public void onReceiveAllData(int modelType, int reqId, int operType, QubeWupReqExtraData reqExtraData,
                QubeWupRspExtraData repExtraData, String servantName, byte[] data)
        {
            QRomLog.d(TAG, "onReceiveAllData model = " + modelType + " reqId = " + reqId + " operType = " + operType);
            QubeRemoteWupManager manager = WupManagerFactory.createRemoteWupManager(modelType);
            if (manager != null) {
                manager.onReceiveAllData(reqId, operType, data);
            }
        }

        @Override
        public void onReceiveError(int modelType, int reqId, int operType, QubeWupReqExtraData reqExtraData,
                QubeWupRspExtraData repExtraData, String servantName, int errorCode, String description)
        {
            QRomLog.w(TAG, "onReceiveError model = " + modelType + " reqId = " + reqId + " err = " + errorCode + " " + description);
            QubeRemoteWupManager manager = WupManagerFactory.createRemoteWupManager(modelType);
            if (manager != null) {
                manager.onReceiveError(reqId, operType, errorCode);
            }
        }

        @Override
        public void onLoginRsp(int reqId, byte[] value, QubeWupReqExtraData extraData) {}

        @Override
        public void synUserInfo(byte[] guid) {}

        @Override
        public UserInfo getUserInfo()
        {
            return QWearWupManager.getInstance().getUserInfo();
        }

        @Override
        public void onWupErrCatched(int type, Throwable e, String desInfo)
        {
            QRomLog.w(TAG, "onWupErrCatched " + type + " " + desInfo);
        }

        @Override
        public void sendWupDataChangeMsg(int type, List<String> list) {}
    }
}
