package com.tencent.tws.proto;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * One WeChat message sent to the watch (inside WeChatMsgRecvNotify, command 8): sender, content,
 * state, and for voice messages the voice bytes, voice type and PCM format.
 */
public final class WeChatMsgInfo extends JceStruct implements Cloneable {

    public String strMsgId = "";
    public String strFromUserId = "";
    public String strFromUserNickName = "";
    public int nMsgType = 0;
    /** 1 text, 2 voice */
    public int nContentType = 0;
    public String strContent = "";
    public int nReadState = 0;
    public long lCreateTime = 0;
    public String strSelfOpenId = "";
    public int nAlarmType = 0;
    /** 0 from the WeChat SDK, 1 from a notification */
    public int nMsgFromType = 0;
    public int nPrivacyStatus = 0;
    public int nMsgSenderType = 0;
    public byte[] nMsgSenderIconBytes = null;
    public byte[] vecContentBytes = null;
    /** 1 amr, 2 pcm */
    public int nVoiceType = 0;
    public PcmVoiceData oPcmVoiceData = null;

    static byte[] cache_bytes = new byte[] { 0 };
    static PcmVoiceData cache_oPcmVoiceData = new PcmVoiceData();

    public String className() {
        return "proto.WeChatMsgInfo";
    }

    public String fullClassName() {
        return "com.tencent.tws.proto.WeChatMsgInfo";
    }

    public WeChatMsgInfo() {
    }

    public String getStrMsgId() { return strMsgId; }
    public void setStrMsgId(String strMsgId) { this.strMsgId = strMsgId; }
    public String getStrFromUserId() { return strFromUserId; }
    public void setStrFromUserId(String strFromUserId) { this.strFromUserId = strFromUserId; }
    public String getStrFromUserNickName() { return strFromUserNickName; }
    public void setStrFromUserNickName(String strFromUserNickName) { this.strFromUserNickName = strFromUserNickName; }
    public int getNMsgType() { return nMsgType; }
    public void setNMsgType(int nMsgType) { this.nMsgType = nMsgType; }
    public int getNContentType() { return nContentType; }
    public void setNContentType(int nContentType) { this.nContentType = nContentType; }
    public String getStrContent() { return strContent; }
    public void setStrContent(String strContent) { this.strContent = strContent; }
    public int getNReadState() { return nReadState; }
    public void setNReadState(int nReadState) { this.nReadState = nReadState; }
    public long getLCreateTime() { return lCreateTime; }
    public void setLCreateTime(long lCreateTime) { this.lCreateTime = lCreateTime; }
    public String getStrSelfOpenId() { return strSelfOpenId; }
    public void setStrSelfOpenId(String strSelfOpenId) { this.strSelfOpenId = strSelfOpenId; }
    public int getNAlarmType() { return nAlarmType; }
    public void setNAlarmType(int nAlarmType) { this.nAlarmType = nAlarmType; }
    public int getNMsgFromType() { return nMsgFromType; }
    public void setNMsgFromType(int nMsgFromType) { this.nMsgFromType = nMsgFromType; }
    public int getNPrivacyStatus() { return nPrivacyStatus; }
    public void setNPrivacyStatus(int nPrivacyStatus) { this.nPrivacyStatus = nPrivacyStatus; }
    public int getNMsgSenderType() { return nMsgSenderType; }
    public void setNMsgSenderType(int nMsgSenderType) { this.nMsgSenderType = nMsgSenderType; }
    public byte[] getNMsgSenderIconBytes() { return nMsgSenderIconBytes; }
    public void setNMsgSenderIconBytes(byte[] nMsgSenderIconBytes) { this.nMsgSenderIconBytes = nMsgSenderIconBytes; }
    public byte[] getVecContentBytes() { return vecContentBytes; }
    public int getNVoiceType() { return nVoiceType; }
    public PcmVoiceData getOPcmVoiceData() { return oPcmVoiceData; }

    public void writeTo(JceOutputStream _os) {
        _os.write(strMsgId, 0);
        _os.write(strFromUserId, 1);
        _os.write(strFromUserNickName, 2);
        _os.write(nMsgType, 3);
        _os.write(nContentType, 4);
        _os.write(strContent, 5);
        _os.write(nReadState, 6);
        _os.write(lCreateTime, 7);
        _os.write(strSelfOpenId, 8);
        _os.write(nAlarmType, 9);
        _os.write(nMsgFromType, 10);
        _os.write(nPrivacyStatus, 11);
        _os.write(nMsgSenderType, 12);
        // the optional fields are left out while null
        if (null != nMsgSenderIconBytes) {
            _os.write(nMsgSenderIconBytes, 13);
        }
        if (null != vecContentBytes) {
            _os.write(vecContentBytes, 14);
        }
        _os.write(nVoiceType, 15);
        if (null != oPcmVoiceData) {
            _os.write(oPcmVoiceData, 16);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.strMsgId = _is.readString(0, true);
        this.strFromUserId = _is.readString(1, true);
        this.strFromUserNickName = _is.readString(2, true);
        this.nMsgType = _is.read(nMsgType, 3, true);
        this.nContentType = _is.read(nContentType, 4, true);
        this.strContent = _is.readString(5, true);
        this.nReadState = _is.read(nReadState, 6, true);
        this.lCreateTime = _is.read(lCreateTime, 7, true);
        this.strSelfOpenId = _is.readString(8, true);
        this.nAlarmType = _is.read(nAlarmType, 9, false);
        this.nMsgFromType = _is.read(nMsgFromType, 10, false);
        this.nPrivacyStatus = _is.read(nPrivacyStatus, 11, false);
        this.nMsgSenderType = _is.read(nMsgSenderType, 12, false);
        this.nMsgSenderIconBytes = _is.read(cache_bytes, 13, false);
        this.vecContentBytes = _is.read(cache_bytes, 14, false);
        this.nVoiceType = _is.read(nVoiceType, 15, false);
        this.oPcmVoiceData = (PcmVoiceData) _is.read(cache_oPcmVoiceData, 16, false);
    }
}
