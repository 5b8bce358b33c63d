/*
 * Wraps a MusicCommand in a JceStruct subclass so the command can be handled wherever a JceStruct
 * is expected. The command itself is set and read through the accessor pair.
 */
package com.tencent.tws.pipe.ios.media.data;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.tws.music.MusicCommand;

public class MusicCommandMsg extends JceStruct {

    private MusicCommand musicCommand;

    public MusicCommand getMusicCommand() {
        return musicCommand;
    }

    public void setMusicCommand(MusicCommand musicCommand) {
        this.musicCommand = musicCommand;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // 空实现
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // 空实现
    }
}
