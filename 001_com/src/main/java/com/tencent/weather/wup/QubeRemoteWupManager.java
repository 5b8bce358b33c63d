/*
 * Base for per-module managers that turn a UniPacket request into a task handed to the shared
 * QubeNotifyWupManager, and that cache the GUID and QUA values they fetch on demand.
 * requestWupNoRetry encodes the packet into a Bundle through QubeWupDataFactory, wraps it in a
 * QubeWupReqCacheData and passes it to sendWupRequest. The returned id decides where the entry
 * goes: positive or negative ids go into the id-keyed cache, and id 0 goes into the resend list
 * when resending was asked for. resetUserInfo sets all four refresh flags, and the GUID and QUA
 * getters fetch again while their flag is set. Subclasses supply the reply and error callbacks.
 */
package com.tencent.weather.wup;

import OPT.JoinIPInfo;
import OPT.UserInfo;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;

import com.qq.jce.wup.UniPacket;
import com.tencent.remote.wup.http.QubeWupTaskData;
import com.tencent.tws.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import qrom.component.log.QRomLog;
import qrom.component.wup.QRomWupDataBuilder;
import qrom.component.wup.QRomWupReqExtraData;

public abstract class QubeRemoteWupManager implements IWupInterface
{
    public static final String TAG = "QubeRemoteWupManager";
    /**
     * Id meaning the request has not been sent yet; requests that come back with it are queued for
     * resending instead of cached.
     */
    private static final int REQID_NOT_SEND = 0;
    /**
     * Static, so it is shared by every manager: ids given out when sending throws. It starts at
     * Integer.MIN_VALUE and rises by one per failure, so each failure gets its own negative cache
     * key, e.g. -2147483648 for the first and -2147483647 for the second.
     */
    private static int mErrReqId = Integer.MIN_VALUE;

    protected UserInfo mUserInfo;
    private int mModelType = 1;
    protected String mQua = null;
    protected byte[] mGuid = null;
    protected String mGuidStr = null;
    private byte[] mBackupGuid = null;
    private byte[] mBackupGuidLock = new byte[0];
    /**
     * Sent and failed requests keyed by request id; removeWupCacheData takes an entry back out.
     */
    private SparseArray<QubeWupReqCacheData> mWupOperTypeCache = new SparseArray<QubeWupReqCacheData>();

    /**
     * Requests that came back with REQID_NOT_SEND and asked to be resent; created lazily on the
     * first such request.
     */
    private ArrayList<QubeWupReqCacheData> mWupReSendCache;

    private boolean mIsUserInfoReFresh = true;
    private boolean mIsUserBaseReFresh = true;
    private boolean mIsGuidReFresh = true;
    private boolean mIsQuaReFresh = true;

    protected QubeRemoteWupManager(int modelType){
        mModelType = modelType;
    }

    @Override
    public String getGUIDStr()
    {
        // Fetches again when there is no cached string, when the cached one fails the GUID check,
        // or when a reset set the flag. A null result keeps the old values and leaves the flag
        // set, so the next call retries.
        if(StringUtils.isEmpty(mGuidStr) || !QRomWupDataBuilder.isGuidValidate(mGuidStr) || mIsGuidReFresh)
        {
            byte[] guidBytes = getGUIDBytes();
            if(guidBytes != null){
                mGuid = guidBytes;
                mGuidStr = StringUtils.byteToHexString(guidBytes);
                mIsGuidReFresh = false;
            }
        }
        // When no GUID string has been obtained, the hex form of mBackupGuid is returned instead.
        return StringUtils.isEmpty(mGuidStr) ? StringUtils.byteToHexString(mBackupGuid) : mGuidStr;
    }

    @Override
    public byte[] getGUIDBytes()
    {
        // The GUID always comes from the shared QubeNotifyWupManager rather than from this
        // manager's own state.
        byte[] guidBytes = QubeNotifyWupManager.getInstance().getGUIDBytes();
        Log.v(TAG, "GUID is ::::: " + StringUtils.byteToHexString(guidBytes));
        return guidBytes;
    }

    /**
     * Hook for subclasses to fetch a value by request type: 2 is used for QUA, 4 and 6 for proxy
     * lists. The base version returns null, so QUA reads as empty and proxy lists as empty unless
     * it is overridden.
     */
    protected byte[] getDataFromRemote(int reqType){
        return null;
    }

    @Override
    public String getQUA()
    {
        // On a null result mQua becomes empty but the flag stays set, so every later call retries
        // the fetch.
        if(StringUtils.isEmpty(mQua) || mIsQuaReFresh){
            QRomLog.i(TAG, "getQUA -> mIsQuaReFresh = " + mIsQuaReFresh);
            byte[] dataFromRemote = getDataFromRemote(2);
            if(dataFromRemote != null){
                mQua = new String(dataFromRemote);
                mIsQuaReFresh = false;
                QRomLog.i(TAG, "getQUA -> mIsQuaReFresh =false ");
            }else{
                mQua = "";
            }
        }
        return mQua;
    }

    @Override
    public List<String> getWupProxyList(int type)
    {
        byte[] dataFromRemote = null;
        // Only types 4 and 6 are fetched; any other type leaves the data null and yields an empty
        // list.
        switch (type)
        {
            case 4:
            case 6:
                dataFromRemote = getDataFromRemote(type);
                break;
            default:
                break;
        }
        JoinIPInfo info = null;
        if(dataFromRemote != null){
            info = new JoinIPInfo();
            // Decodes the fetched bytes into info as a JCE struct, using UTF-8 for strings.
            QubeWupDataFactory.parseBytesToJceStructInUTF_8(dataFromRemote, info);
            QRomLog.v(TAG, "getWupProxyList -> type  = " + type + " info = " + info);
        }else{
            QRomLog.v(TAG, "getWupProxyList -> type  = " + type + "info = null");
        }
        List<String> ips = info == null ? new ArrayList<String>(0) : info.vIPList;
        return ips;
    }

    /**
     * Clears mQua as well as the flags; the GUID fields keep their values until the next
     * getGUIDStr call replaces them.
     */
    public void resetUserInfo(){
        QRomLog.d(TAG, "resetUserInfo");
        mQua = null;
        mIsUserInfoReFresh = true;
        mIsUserBaseReFresh = true;
        mIsGuidReFresh = true;
        mIsQuaReFresh = true;
    }
    
    @Override
    public int requestWupNoRetry(int operType, UniPacket unipack){
        // Short form with timeout 0, resending on, and no extra data.
        return requestWupNoRetry(operType, unipack, 0L, true, null);
    }
    
    public synchronized int requestWupNoRetry(int operType, UniPacket unipkg, long timeout){
        return requestWupNoRetry(operType, unipkg, timeout, true, null);
    }
    
    public synchronized int requestWupNoRetry(int operType, UniPacket unipkg, long timeout, boolean needResend){
        return requestWupNoRetry(operType, unipkg, timeout, needResend, null);
    }
    
    public synchronized int requestWupNoRetry(int operType, UniPacket unipkg, long timeout, 
            boolean needResend, QRomWupReqExtraData extraData){
        // A null packet returns -1 and nothing is sent or cached.
        int reqId = -1;
        if(unipkg == null)
            return reqId;
        
        Bundle datas = null;
        datas = QubeWupDataFactory.getWupSendDatas(operType, unipkg, timeout);
        // The entry starts with REQID_NOT_SEND and gets the real id once sendWupRequest returns.
        QubeWupReqCacheData cacheData = new QubeWupReqCacheData(REQID_NOT_SEND, operType, extraData);
        cacheData.mReqData = datas;
        reqId = sendWupRequest(cacheData);
        cacheData.mReqId = reqId;
        QRomLog.e(TAG,"requestWupNoRetry reqId = " + reqId);
        // A failed send is cached under its negative id with the request Bundle dropped, so only
        // the operation type and extra data remain for that id.
        if(reqId < 0){
            cacheData.mReqData = null;
            addWupCacheData(reqId, cacheData);
        }else if(reqId == REQID_NOT_SEND){
            if(mWupReSendCache == null)
                mWupReSendCache = new ArrayList<QubeWupReqCacheData>();
            QRomLog.e(TAG,"mWupReSendCache");
            // The list is created even when needResend is false, but the entry is queued only when
            // it is true.
            if(needResend)
            	mWupReSendCache.add(cacheData);
        }
        return reqId;
    }

    /**
     * Forwards a request from another module. The Bundle uses the keys that getWupSendDatas
     * writes, and the task carries the caller's model type instead of this manager's. Returns -1
     * when data is null.
     */
    public int sendRemoteRequest(int fromModelType, Bundle data)
    {
        int reqId = -1;
        Log.e(TAG, " IRemoteRequest  sendRemoteRequest （有其他进程发送远程请求）~~~~~~fromModel = " + fromModelType);
        
        if(data != null)
        {
            int reqType = data.getInt("remote_req_type");
            QRomLog.w(TAG, "FLG_PARA_REMOTE_REQTYPE = " + reqType);
            QubeWupTaskData task = new QubeWupTaskData();
            task.mFromModelType = fromModelType;
            task.mData = data.getByteArray("wupdata");
            task.mTimeout = data.getLong("timeout", -1);
            int operType = data.getInt("reqType", -1);
            task.mOperType = operType;
            task.mReqServiceName = data.getString("serviceName");
            QRomLog.e(TAG, "sendRemoteRequest ->  wup请求 fromModel = " + fromModelType + " operType = " + task.mOperType);
            reqId = QubeNotifyWupManager.getInstance().requestWup(task);
        }
        return reqId;
    }

    /**
     * Copies the Bundle into a task and hands it to QubeNotifyWupManager. Any exception, including
     * a null Bundle when nothing could be encoded, is mapped to the next mErrReqId value.
     */
    private synchronized int sendWupRequest(QubeWupReqCacheData cacheData){
        int reqId = -1;
        try{
            QRomLog.i(TAG,"sendWupRequest ");
            if(cacheData != null){
                QubeWupTaskData task = new QubeWupTaskData();
                Bundle datas = cacheData.mReqData;
                task.mFromModelType = mModelType;
                task.mData = datas.getByteArray("wupdata");
                task.mTimeout = datas.getLong("timeout", -1);
                int operType = datas.getInt("reqType", -1);
                task.mOperType = operType;
                task.mReqServiceName = datas.getString("serviceName");
                
                reqId = QubeNotifyWupManager.getInstance().requestWup(task);
                cacheData.mReqId = reqId;
            }   
        }catch(Exception e){
            e.printStackTrace();
            reqId = mErrReqId;
            mErrReqId++;// 每次使用完，自增
        }

        // Only positive ids are cached here; zero and negative ids are handled by the caller.
        if( reqId > 0){
            addWupCacheData(reqId, cacheData);
        }
        QRomLog.w(TAG, "sendWupRequest - reqId = " + reqId);
        return reqId;
    }
    
    private synchronized void addWupCacheData(int reqId, QubeWupReqCacheData cacheData){
        // A later put with the same id replaces the earlier entry.
        if(cacheData != null)
            mWupOperTypeCache.put(reqId, cacheData);
    }
    
    private synchronized QubeWupReqCacheData removeWupCacheData(int reqId){
        // Returns null when no entry exists for reqId.
        QubeWupReqCacheData cacheData = null;
        if(mWupOperTypeCache != null){
            cacheData = mWupOperTypeCache.get(reqId);
            mWupOperTypeCache.remove(reqId);
        }
        return cacheData;
    }

    /** The reply to request reqId of this module. */
    abstract void onReceiveAllData(int reqId, int operType, byte[] data);

    /** Request reqId of this module failed. */
    abstract void onReceiveError(int reqId, int operType, int errorCode);

    /**
     * Only resets the cached user values; the context is not used.
     */
    public void release(Context context){
        resetUserInfo();
    }
}
