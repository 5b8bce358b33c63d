/*
 * Sends music data objects to the device that DevMgr currently reports as connected, with one
 * method per payload type. Each method passes its own fixed numeric code to MsgSender. When no
 * device is connected, every method returns without sending or reporting anything. Apart from the
 * lazily created single instance the class keeps no state, so its methods can be called in any
 * order.
 */
package com.alvalin.devicemanager.common.music;

import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.music.MusicAttribute;
import com.tencent.tws.music.MusicCommand;
import com.tencent.tws.music.MusicPath;
import com.tencent.tws.music.MusicPathName;
import com.tencent.tws.music.MusicTrackInfo;
import com.tencent.tws.music.VolumeInfo;

public class MusicCommandSender {
	
	private static final byte[] LOCK = new byte[0];
	private volatile static MusicCommandSender instance = null;
	
	/**
	 * Uses the same double-checked locking as the other singletons: LOCK guards creation and the
	 * volatile field publishes the instance.
	 */
	public static MusicCommandSender getInstance() {
		if(instance == null) {
			synchronized (LOCK) {
				if(instance == null) {
					instance = new MusicCommandSender();
				}
			}
		}
		
		return instance;
	}
	
	public void sendMusicAttribute(MusicAttribute attr) {
		// The connected device is looked up on each call rather than cached, so a reconnect
		// between calls is picked up.
		Device conDev = DevMgr.getInstance().connectedDev();
		if (null != conDev) {
			MsgSender.getInstance().sendCmd(conDev, 32, attr, null);
		}
	}
	
	public void sendTrackInfo(MusicTrackInfo trackInfo) {
		Device conDev = DevMgr.getInstance().connectedDev();
		if (null != conDev) {
			MsgSender.getInstance().sendCmd(conDev, 40, trackInfo, null);
		}
	}
	
	public void sendMusicPath(MusicPath path) {
		Device conDev = DevMgr.getInstance().connectedDev();
		if (null != conDev) {
			MsgSender.getInstance().sendCmd(conDev, 38, path, null);
		}
	}
	
	public void sendMusicPathName(MusicPathName name) {
		Device conDev = DevMgr.getInstance().connectedDev();
		if (null != conDev) {
			MsgSender.getInstance().sendCmd(conDev, 41, name, null);
		}
	}
	
	public void sendMusicCommand(MusicCommand command) {
		Device conDev = DevMgr.getInstance().connectedDev();
		if (null != conDev) {
			MsgSender.getInstance().sendCmd(conDev, 7052, command, null);
		}
	}
	
	public void sendVolumeLevel(int level) {
		VolumeInfo volumeInfo = new VolumeInfo();
		// The level is passed on unchanged, and the object is built even when no device is
		// connected.
		volumeInfo.setLevel(level);
		
		Device conDev = DevMgr.getInstance().connectedDev();
		if (null != conDev) {
			MsgSender.getInstance().sendCmd(conDev, 33, volumeInfo, null);
		}
	}
}
