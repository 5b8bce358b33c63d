package com.tencent.tws.proto;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * One QQ message (or a contact whose face is wanted) as it crosses the pipe to and from the watch.
 */
public final class QQMessageItem extends JceStruct {

    public long id = 0;
    public String uin = "";
    public int uinType = 0;
    public String msgId = "";
    public int msgType = 0;
    public int isSendFromLocal = 0;
    public String msgContent = "";
    public String mediaPath = "";
    public int mediaStatus = 0;
    public String ownerUin = "";
    public long time = 0;
    public String nickname = "";
    public String facePath = "";
    public int sampleRate = 0;
    public int privacyStatus = 0;

    public QQMessageItem() {
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(id, 0);
        if (null != uin) {
            _os.write(uin, 1);
        }
        _os.write(uinType, 2);
        if (null != msgId) {
            _os.write(msgId, 3);
        }
        _os.write(msgType, 4);
        _os.write(isSendFromLocal, 5);
        if (null != msgContent) {
            _os.write(msgContent, 6);
        }
        if (null != mediaPath) {
            _os.write(mediaPath, 7);
        }
        _os.write(mediaStatus, 8);
        if (null != ownerUin) {
            _os.write(ownerUin, 9);
        }
        _os.write(time, 10);
        if (null != nickname) {
            _os.write(nickname, 11);
        }
        if (null != facePath) {
            _os.write(facePath, 12);
        }
        _os.write(sampleRate, 13);
        _os.write(privacyStatus, 14);
    }

    public void readFrom(JceInputStream _is) {
        id = _is.read(id, 0, false);
        uin = _is.readString(1, false);
        uinType = _is.read(uinType, 2, false);
        msgId = _is.readString(3, false);
        msgType = _is.read(msgType, 4, false);
        isSendFromLocal = _is.read(isSendFromLocal, 5, false);
        msgContent = _is.readString(6, false);
        mediaPath = _is.readString(7, false);
        mediaStatus = _is.read(mediaStatus, 8, false);
        ownerUin = _is.readString(9, false);
        time = _is.read(time, 10, false);
        nickname = _is.readString(11, false);
        facePath = _is.readString(12, false);
        sampleRate = _is.read(sampleRate, 13, false);
        privacyStatus = _is.read(privacyStatus, 14, false);
    }
}
