package com.tencent.weather.wup;

import OPT.UserInfo;

import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.weather.WeatherManager;

import qrom.component.log.QRomLog;

/**
 * The wear module's WUP manager (model type 1): sends the weather requests and hands their
 * replies to WeatherManager.
 */
public class QWearWupManager extends QubeRemoteWupManager
{
    private static final String TAG = "QWearWupManager";
    /** operType of the weather requests */
    private static final int OPER_TYPE_WEATHER = 100;

    QWearWupManager()
    {
        super(1);
    }

    public static QWearWupManager getInstance()
    {
        return WupManagerFactory.getWearWupManager();
    }

    /** This device's user info, built once. */
    public synchronized UserInfo getUserInfo()
    {
        if (mUserInfo == null) {
            mUserInfo = UserInfo.createUserInfo(GlobalObj.g_appContext);
        }
        return mUserInfo;
    }

    @Override
    void onReceiveAllData(int reqId, int operType, byte[] data)
    {
        QRomLog.d(TAG, "onReceiveAllData reqId = " + reqId + " operType = " + operType);
        if (operType == OPER_TYPE_WEATHER) {
            WeatherManager.getInstance().onDispatchWupEndData(operType, data);
        }
    }

    @Override
    void onReceiveError(int reqId, int operType, int errorCode)
    {
        QRomLog.w(TAG, "onReceiveError reqId = " + reqId + " operType = " + operType + " err = " + errorCode);
        if (operType == OPER_TYPE_WEATHER) {
            WeatherManager.getInstance().onDispatchWupErr(operType);
        }
    }
}
