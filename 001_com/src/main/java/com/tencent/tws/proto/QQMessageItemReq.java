package com.tencent.tws.proto;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * New QQ messages sent to the watch (cmd 100).
 */
public final class QQMessageItemReq extends JceStruct {

    public ArrayList<QQMessageItem> messages = null;

    static ArrayList<QQMessageItem> cache_messages;
    static {
        cache_messages = new ArrayList<QQMessageItem>();
        cache_messages.add(new QQMessageItem());
    }

    public QQMessageItemReq() {
    }

    public void writeTo(JceOutputStream _os) {
        if (null != messages) {
            _os.write(messages, 0);
        }
    }

    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        messages = (ArrayList<QQMessageItem>) _is.read(cache_messages, 0, false);
    }
}
