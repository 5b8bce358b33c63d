/*
 * Carries a MusicTrackInfo on a BleTwsMsg. The byte-array constructor hands the received bytes to
 * the superclass, while the no-argument constructor passes null for a message built locally.
 */
package com.tencent.tws.pipe.ios.media.data;

import com.tencent.tws.music.MusicTrackInfo;
import com.tencent.tws.pipe.ios.framework.BleTwsMsg;

public class TrackInfoMsg extends BleTwsMsg {

    private MusicTrackInfo musicTrackInfo;

    public TrackInfoMsg(byte[] recvData) {
        super(recvData);
    }

    public TrackInfoMsg() {
        super(null);
    }

    public MusicTrackInfo getMusicTrackInfo() {
        return musicTrackInfo;
    }

    public void setMusicTrackInfo(MusicTrackInfo musicTrackInfo) {
        this.musicTrackInfo = musicTrackInfo;
    }
}
