/*
 * Parcelable that carries the result code of a WeChat message notification and the id of the
 * request it answers. writeToParcel writes the int code and then the long id. The private Parcel
 * constructor reads them in that same order, so the two must change together. The constants give 0
 * for success, 1 for a media-file save failure and 2 for an unknown failure.
 */
package com.tencent.tws.commonbusiness;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Tws微信消息接收结果类
 */

public class WeChatNotifyMsgResultInfo implements Parcelable {

    /**
     * 通知成功
     */
    public static final int NOTIFY_MSG_SUC = 0;

    /**
     * 保存媒体文件出错
     */
    public static final int FAIL_WITH_SAVE_MEDIA_FILE = 1;

    /**
     * 未知原因,通知失败
     */
    public static final int FAIL_WITH_UNKNOW_REASON = 2;

    /**
     * 成员变量
     */
    private int nofityMsgResultErrCode;

    private long reqIdRespondsTo;

    /**
     * getter
     */
    public int getNofityMsgResultErrCode() {
        return nofityMsgResultErrCode;
    }

    public long getReqIdRespondsTo() {
        return reqIdRespondsTo;
    }

    /**
     * Neither value is checked, so any int is accepted as a code.
     */
    public WeChatNotifyMsgResultInfo(int errCode, long req) {
        nofityMsgResultErrCode = errCode;
        reqIdRespondsTo = req;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(nofityMsgResultErrCode);
        dest.writeLong(reqIdRespondsTo);
    }

    private WeChatNotifyMsgResultInfo(Parcel src) {
        nofityMsgResultErrCode = src.readInt();
        reqIdRespondsTo = src.readLong();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel and to
     * allocate typed arrays.
     */
    public static final Creator<WeChatNotifyMsgResultInfo> CREATOR = new Creator<WeChatNotifyMsgResultInfo>() {

        @Override
        public WeChatNotifyMsgResultInfo createFromParcel(final Parcel source) {
            WeChatNotifyMsgResultInfo v = new WeChatNotifyMsgResultInfo(source);
            return v;
        }

        @Override
        public WeChatNotifyMsgResultInfo[] newArray(final int size) {
            return new WeChatNotifyMsgResultInfo[size];
        }
    };

}
