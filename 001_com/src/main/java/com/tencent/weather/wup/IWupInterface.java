package com.tencent.weather.wup;

import com.qq.jce.wup.UniPacket;

import java.util.List;

/**
 * What a module's WUP manager offers its callers: the GUID, the QUA, the proxy list and sending.
 */
public interface IWupInterface
{
    String getGUIDStr();

    byte[] getGUIDBytes();

    String getQUA();

    List<String> getWupProxyList(int type);

    int requestWupNoRetry(int operType, UniPacket unipack);
}
