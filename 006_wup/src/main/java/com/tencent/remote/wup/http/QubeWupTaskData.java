package com.tencent.remote.wup.http;

import com.tencent.remote.wup.model.QubeWupReqExtraData;
import com.tencent.remote.wup.model.QubeWupRspExtraData;

/**
 * 一条wup请求的参数和状态
 */
public class QubeWupTaskData {
    /** 请求id */
    public int mReqId;
    /** 请求来自于哪个模块 */
    public int mFromModelType;
    /** 请求类型 */
    public int mOperType;
    /** 请求数据（UniPacket encode 结果） */
    public byte[] mData;
    /** 超时时间（毫秒），<=0 使用默认 */
    public long mTimeout;
    /** 请求服务名称 */
    public String mReqServiceName;
    /** 失败后重试次数 */
    public int mRetryTime;
    public byte[] vGuid;
    public boolean mIsEncrpt;
    public QubeWupReqExtraData mReqExtraData;
    public QubeWupRspExtraData mRspExtraData;

    public QubeWupReqExtraData getWupReqExtraData() {
        return mReqExtraData;
    }

    public void setWupReqExtraData(QubeWupReqExtraData extraData) {
        mReqExtraData = extraData;
    }
}
