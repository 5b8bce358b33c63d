/*
 * Single callback receiving an id, biz string, byte payload and timestamp.
 */
package com.tencent.tws.phoneside.push;

public interface PushDataListener {
    boolean onPushData(int id, String biz, byte[] data, long timestamp);
}
