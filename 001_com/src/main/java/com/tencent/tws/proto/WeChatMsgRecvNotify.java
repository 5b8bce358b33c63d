package com.tencent.tws.proto;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Command 8: WeChat messages received on the phone, with the packages on the watch to tell.
 */
public final class WeChatMsgRecvNotify extends JceStruct implements Cloneable {

    public ArrayList<WeChatMsgInfo> vecWeChatMsgRecved = null;
    public ArrayList<String> vecPkgNameToNotify = null;

    static ArrayList<WeChatMsgInfo> cache_vecWeChatMsgRecved;
    static ArrayList<String> cache_vecPkgNameToNotify;

    public String className() {
        return "proto.WeChatMsgRecvNotify";
    }

    public String fullClassName() {
        return "com.tencent.tws.proto.WeChatMsgRecvNotify";
    }

    public WeChatMsgRecvNotify() {
    }

    public WeChatMsgRecvNotify(ArrayList<WeChatMsgInfo> vecWeChatMsgRecved, ArrayList<String> vecPkgNameToNotify) {
        this.vecWeChatMsgRecved = vecWeChatMsgRecved;
        this.vecPkgNameToNotify = vecPkgNameToNotify;
    }

    public ArrayList<WeChatMsgInfo> getVecWeChatMsgRecved() {
        return vecWeChatMsgRecved;
    }

    public ArrayList<String> getVecPkgNameToNotify() {
        return vecPkgNameToNotify;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(vecWeChatMsgRecved, 0);
        _os.write(vecPkgNameToNotify, 1);
    }

    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        // one element in each template list tells the reader the element type
        if (null == cache_vecWeChatMsgRecved) {
            cache_vecWeChatMsgRecved = new ArrayList<WeChatMsgInfo>();
            cache_vecWeChatMsgRecved.add(new WeChatMsgInfo());
        }
        this.vecWeChatMsgRecved = (ArrayList<WeChatMsgInfo>) _is.read(cache_vecWeChatMsgRecved, 0, true);
        if (null == cache_vecPkgNameToNotify) {
            cache_vecPkgNameToNotify = new ArrayList<String>();
            cache_vecPkgNameToNotify.add("");
        }
        this.vecPkgNameToNotify = (ArrayList<String>) _is.read(cache_vecPkgNameToNotify, 1, true);
    }
}
