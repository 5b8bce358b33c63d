/*
 * Holds a VolumeInfo inside a JceStruct subclass so a volume command can go where a JceStruct is
 * accepted. The value is set and read only through its getter and setter.
 */
package com.tencent.tws.pipe.ios.media.data;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.tws.music.VolumeInfo;

public class VolumeCommandMsg extends JceStruct{

    private VolumeInfo volumeInfo;

    @Override
    public void readFrom(JceInputStream jceInputStream) {

    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {

    }

    public VolumeInfo getVolumeInfo() {
        return volumeInfo;
    }

    public void setVolumeInfo(VolumeInfo volumeInfo) {
        this.volumeInfo = volumeInfo;
    }
}
