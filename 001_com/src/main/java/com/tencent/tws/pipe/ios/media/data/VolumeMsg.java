/*
 * Attaches a VolumeInfo to a BleTwsMsg. It is built either from received bytes or, for a locally
 * created message, with null passed to the superclass.
 */
package com.tencent.tws.pipe.ios.media.data;

import com.tencent.tws.music.VolumeInfo;
import com.tencent.tws.pipe.ios.framework.BleTwsMsg;

public class VolumeMsg extends BleTwsMsg {

    private VolumeInfo volumeInfo;

    public VolumeMsg(byte[] recvData) {
        super(recvData);
    }

    public VolumeMsg() {
        super(null);
    }

    public VolumeInfo getVolumeInfo() {
        return volumeInfo;
    }

    public void setVolumeInfo(VolumeInfo volumeInfo) {
        this.volumeInfo = volumeInfo;
    }
}
