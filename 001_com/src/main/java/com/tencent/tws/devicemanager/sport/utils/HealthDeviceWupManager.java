/*
 * Sends a device bind-status query, built from an open id and a device id, to the "paceweardevice"
 * WUP service through an asynchronous stub, and passes the outcome to a caller-supplied callback.
 * getInstance creates the single manager on its first call, and its constructor builds the stub
 * and a normal-request async option that every query then reuses. getRomBaseInfo builds a
 * RomBaseInfo lazily and caches it. Two private helpers copy the logged-in account's fields into
 * an aidl AccountInfo and then back into a new RomAccountInfo.
 */
package com.tencent.tws.devicemanager.sport.utils;

import TRom.DeviceStubAndroid;
import TRom.QueryDeviceBindStatusReq;
import TRom.QueryDeviceBindStatusRsp;
import TRom.RomAccountInfo;
import TRom.RomBaseInfo;

import com.tencent.tws.phoneside.account.AccountManager;

import qrom.component.log.QRomLog;
import qrom.component.wup.apiv2.AsyncWupOption;
import qrom.component.wup.apiv2.RomBaseInfoBuilder;
import qrom.component.wup.apiv2.WupException;
import qrom.component.wup.apiv2.WupOption;

import tws.component.log.TwsLog;

public class HealthDeviceWupManager
{

    /**
     * Log tag used by both QRomLog and TwsLog calls, including those inside the response callback.
     */
    protected String TAG = "HealthDeviceWupManager";
    /**
     * Set only by getInstance, on the first call that finds it null.
     */
    private static HealthDeviceWupManager gInstance = null; //单例
    /**
     * Created in the constructor and passed unchanged with every bind-status request.
     */
    private AsyncWupOption mAsyncWupOption;
    private static final boolean IS_TEST = false;

    private static final String SERVER_NAME_RUN = "paceweardevice";
    private DeviceStubAndroid mDeviceStubAndroid;
    /**
     * Null until the first getRomBaseInfo call, which fills and caches it.
     */
    private RomBaseInfo mInfo;//通用信息

    /**
     * Exactly one method is called per query: success carries the response only when both error
     * code and ret are zero.
     */
    public static interface QueryDeviceBindStatusCallBack
    {
        public void onGetMessageSuc(QueryDeviceBindStatusRsp queryDeviceBindStatusRsp);

        public void onGetMessageFail(int errorCode, String errorMsg);
    }

    private HealthDeviceWupManager()
    {
        mDeviceStubAndroid = new DeviceStubAndroid(SERVER_NAME_RUN);//使用api生成代理对象

        mAsyncWupOption = new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST, null);
    }

    public static HealthDeviceWupManager getInstance()
    {
        // The first call constructs the manager; later calls return that same object, so the stub
        // and option are shared by all callers.
        if (gInstance == null)
        {
            gInstance = new HealthDeviceWupManager();
        }
        return gInstance;
    }

    /**
     * One callback method runs per response. If the async call throws WupException, a log
     * entry is written and onGetMessageFail is called.
     */
    public void queryDeviceBindStatus(String qqOpenId, String deviceId, final QueryDeviceBindStatusCallBack queryDeviceBindStatusCallBack)
    {
        QueryDeviceBindStatusReq message = new QueryDeviceBindStatusReq(qqOpenId, deviceId);

        try
        {
            // The anonymous callback runs when the stub delivers the response, not before this
            // call returns.
            mDeviceStubAndroid.asyncQueryDeviceBindStatus(message,
                    new DeviceStubAndroid.IQueryDeviceBindStatusCallback()
                    {
                        @Override
                        public void onQueryDeviceBindStatusCallback(DeviceStubAndroid.QueryDeviceBindStatusResult queryDeviceBindStatusResult)
                        {
                            int errorCode = queryDeviceBindStatusResult.getErrorCode();
                            int ret = queryDeviceBindStatusResult.getRet();

                            QRomLog.d(TAG, "queryDeviceBindStatus errorCode:" + errorCode + " ret:" + ret);
                            // Both the transport error code and the service ret must be zero; for
                            // example errorCode 0 with ret 1 is routed to onGetMessageFail.
                            if (errorCode == 0 && ret == 0)
                            {
                                QueryDeviceBindStatusRsp queryDeviceBindStatusRsp = queryDeviceBindStatusResult.getRsp();

                                queryDeviceBindStatusCallBack.onGetMessageSuc(queryDeviceBindStatusRsp);
                            }
                            else
                            {
                                String errorMsg = queryDeviceBindStatusResult.getErrorMsg();
                                // The failure reports errorCode, not ret, so a service-side
                                // failure with errorCode 0 reaches the caller as code 0.
                                queryDeviceBindStatusCallBack.onGetMessageFail(errorCode, errorMsg);
                                TwsLog.d(TAG, "queryDeviceBindStatus errorCode:" + errorCode + " errorMsg:" + errorMsg);
                            }
                        }
                    }, mAsyncWupOption);
        }
        catch (WupException e)
        {
            TwsLog.d(TAG, "queryDeviceBindStatus:");
            e.printStackTrace();
            // An exception thrown while sending is reported as code -1 with the exception's
            // message.
            queryDeviceBindStatusCallBack.onGetMessageFail(-1, e.getMessage());
        }
    }

    public RomBaseInfo getRomBaseInfo()
    {
        // Built on the first call only; every later call returns the cached object.
        if (mInfo == null)
        {
            RomBaseInfoBuilder builder = new RomBaseInfoBuilder();
            mInfo = builder.build();
        }
        return mInfo;
    }

    /**
     * Returns null when AccountManager has no logged-in account; otherwise copies six fields.
     */
    private com.tencent.running.aidl.AccountInfo getAccountInfo()
    {
        com.tencent.running.aidl.AccountInfo aidlAccountInfo = null;
        RomAccountInfo accountInfo = AccountManager.getInstance().getLoginAccountIdInfo();

        if (null != accountInfo)
        {
            aidlAccountInfo = new com.tencent.running.aidl.AccountInfo();

            aidlAccountInfo.seteRomAccountType(accountInfo.getERomAccountType());
            aidlAccountInfo.seteRomTokenType(accountInfo.getERomTokenType());
            aidlAccountInfo.setiTokenAppId(accountInfo.getITokenAppId());
            aidlAccountInfo.setsAccount(accountInfo.getSAccount());
            aidlAccountInfo.setsUnionId(accountInfo.getSUnionId());
            aidlAccountInfo.setsAccountToken(accountInfo.getSAccountToken());
        }
        return aidlAccountInfo;
    }

    private RomAccountInfo getRomAccountInfo()
    {
        RomAccountInfo romAccountInfo = null;
        // Round-trips through the aidl type, so the result carries the same six fields as the
        // login info, or is null.
        com.tencent.running.aidl.AccountInfo aidlAccountInfo = getAccountInfo();

        if (null == aidlAccountInfo)
        {
            QRomLog.d(TAG, "AccountInfo is null");
        }
        else
        {
            romAccountInfo = new RomAccountInfo();
            romAccountInfo.setERomAccountType(aidlAccountInfo.geteRomAccountType());
            romAccountInfo.setERomTokenType(aidlAccountInfo.geteRomTokenType());
            romAccountInfo.setSAccount(aidlAccountInfo.getsAccount());
            romAccountInfo.setSUnionId(aidlAccountInfo.getsUnionId());
            romAccountInfo.setITokenAppId(aidlAccountInfo.getiTokenAppId());
            romAccountInfo.setSAccountToken(aidlAccountInfo.getsAccountToken());
        }
        return romAccountInfo;
    }
}
