package com.tencent.tws.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One WeChat message handed to a watch app (Action.Tws.WeChatMsgReceived). For voice messages the
 * content is the path of the saved voice file.
 */
public class WeChatMsgReceived implements Parcelable {

    private String m_strMsgId;
    private String m_strFromUserId;
    private String m_strFromUserNickName;
    private int m_nMsgType;
    private int m_nContentType;
    private String m_strContent;
    private int m_nReadState;
    private long m_lCreateTime;
    private String m_strSelfOpenId;
    private int m_nAlarmType;
    private int m_nMsgFromType;
    private int m_nPrivacyStatus;
    private int m_nMsgSenderType;
    private byte[] m_msgSenderIconBytes;
    private int mVoiceType;
    private WeChatPcmVoiceData mWeChatPcmVoiceData;

    public WeChatMsgReceived(String msgId, String fromUserId, String fromUserNickName, int msgType,
            int contentType, String content, int readState, long createTime, String selfOpenId,
            int alarmType, int msgFromType, int privacyStatus, int msgSenderType, byte[] msgSenderIconBytes) {
        m_strMsgId = msgId;
        m_strFromUserId = fromUserId;
        m_strFromUserNickName = fromUserNickName;
        m_nMsgType = msgType;
        m_nContentType = contentType;
        m_strContent = content;
        m_nReadState = readState;
        m_lCreateTime = createTime;
        m_strSelfOpenId = selfOpenId;
        m_nAlarmType = alarmType;
        m_nMsgFromType = msgFromType;
        m_nPrivacyStatus = privacyStatus;
        m_nMsgSenderType = msgSenderType;
        m_msgSenderIconBytes = msgSenderIconBytes;
    }

    public String msgId() {
        return m_strMsgId;
    }

    public void setM_strContent(String content) {
        m_strContent = content;
    }

    public void setVoiceType(int voiceType) {
        mVoiceType = voiceType;
    }

    public void setmWeChatPcmVoiceData(WeChatPcmVoiceData weChatPcmVoiceData) {
        mWeChatPcmVoiceData = weChatPcmVoiceData;
    }

    public String msgDescription() {
        return "msgId: " + m_strMsgId + ", from: " + m_strFromUserId + " (" + m_strFromUserNickName + ")"
                + ", msgType: " + m_nMsgType + ", contentType: " + m_nContentType + ", content: " + m_strContent
                + ", readState: " + m_nReadState + ", createTime: " + m_lCreateTime + ", selfOpenId: " + m_strSelfOpenId
                + ", voiceType: " + mVoiceType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(m_strMsgId);
        dest.writeString(m_strFromUserId);
        dest.writeString(m_strFromUserNickName);
        dest.writeInt(m_nMsgType);
        dest.writeInt(m_nContentType);
        dest.writeString(m_strContent);
        dest.writeInt(m_nReadState);
        dest.writeLong(m_lCreateTime);
        dest.writeString(m_strSelfOpenId);
        dest.writeInt(m_nAlarmType);
        dest.writeInt(m_nMsgFromType);
        dest.writeInt(m_nPrivacyStatus);
        dest.writeInt(m_nMsgSenderType);
        dest.writeByteArray(m_msgSenderIconBytes);
        dest.writeInt(mVoiceType);
        dest.writeParcelable(mWeChatPcmVoiceData, flags);
    }

    public static final Creator<WeChatMsgReceived> CREATOR = new Creator<WeChatMsgReceived>() {
        @Override
        public WeChatMsgReceived createFromParcel(Parcel source) {
            WeChatMsgReceived msg = new WeChatMsgReceived(source.readString(), source.readString(),
                    source.readString(), source.readInt(), source.readInt(), source.readString(),
                    source.readInt(), source.readLong(), source.readString(), source.readInt(),
                    source.readInt(), source.readInt(), source.readInt(), source.createByteArray());
            msg.mVoiceType = source.readInt();
            msg.mWeChatPcmVoiceData = source.readParcelable(WeChatPcmVoiceData.class.getClassLoader());
            return msg;
        }

        @Override
        public WeChatMsgReceived[] newArray(int size) {
            return new WeChatMsgReceived[size];
        }
    };
}
