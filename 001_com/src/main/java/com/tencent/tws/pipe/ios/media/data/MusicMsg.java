/*
 * A BleTwsMsg subtype that also carries a MusicCommand, which is set separately from the raw bytes
 * given to the parent constructor.
 */
package com.tencent.tws.pipe.ios.media.data;

import com.tencent.tws.music.MusicCommand;
import com.tencent.tws.pipe.ios.framework.BleTwsMsg;

public class MusicMsg extends BleTwsMsg {
    private MusicCommand musicCommand;

    public MusicMsg(byte[] data) {
        super(data);
    }

    /**
     * Builds a message with no raw bytes by passing null to the parent, and the MusicCommand stays
     * null until it is set.
     */
    public MusicMsg() {
		super(null);
	}

    public MusicCommand getMusicCommand() {
        return musicCommand;
    }

    public void setMusicCommand(MusicCommand musicCommand) {
        this.musicCommand = musicCommand;
    }

}
