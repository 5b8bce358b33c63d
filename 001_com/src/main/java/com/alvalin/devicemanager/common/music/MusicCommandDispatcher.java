/*
 * Receives three kinds of incoming device messages, decodes each payload into a MusicCommand,
 * WatchInfo or VolumeInfo, and hands it to a single registered MusicViewListener. The dispatcher
 * is reached through getInstance. setViewListener must be called before messages arrive, or the
 * decoded objects are dropped. No handler reads the Device argument.
 */
package com.alvalin.devicemanager.common.music;

import com.qq.taf.jce.JceInputStream;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.TwsMsg;
import com.tencent.tws.music.MusicCommand;
import com.tencent.tws.music.VolumeInfo;
import com.tencent.tws.music.WatchInfo;

public class MusicCommandDispatcher {
	private MusicViewListener viewListener = null;
	
	// 以下两个变量是为了产生单例模式准备的.
	private static final byte[] LOCK = new byte[0];	
	private volatile static MusicCommandDispatcher instance = null;
	
	public void setViewListener(MusicViewListener viewListener) {
		this.viewListener = viewListener;
	}
	
	/**
	 * Double-checked locking on LOCK; the volatile field makes a fully built instance visible to
	 * threads that skip the lock.
	 */
	public static MusicCommandDispatcher getInstance() {
		if (instance == null) {
			synchronized (LOCK) {
				if(instance == null) {
					instance = new MusicCommandDispatcher();
				}
			}
		}
		
		return instance;
	}
	
	// 音乐播放服务消息回调
	public boolean onMusicCommand(TwsMsg msg, Device dev) {
		// Each call reads the payload as a UTF-8 Jce stream into a fresh object.
		JceInputStream jisUtf8 = msg.getInputStreamUTF8();
		
		MusicCommand musicCommand = new MusicCommand();
		musicCommand.readFrom(jisUtf8);
		if (null != viewListener) {
			viewListener.updateView(musicCommand);
		}
		// Returns false whether or not a listener received the data.
		return false;
	}
	
	// 手表当前状态消息回调
	public boolean onWatchInfo(TwsMsg msg, Device dev) {
		JceInputStream jisUtf8 = msg.getInputStreamUTF8();
		
		WatchInfo watchInfo = new WatchInfo();
		watchInfo.readFrom(jisUtf8);
		if (null != viewListener) {
			viewListener.getWatchInfo(watchInfo);
		}
		return false;
	}
	
	// 手表音量数据消息回调
	public boolean onVolumeInfo(TwsMsg msg, Device dev) {
		JceInputStream jisUtf8 = msg.getInputStreamUTF8();
		
		VolumeInfo data = new VolumeInfo();
		data.readFrom(jisUtf8);
		
		if (null != viewListener) {
			viewListener.updateVolumeSetting(data);
		}
		return false;
	}
	
	public interface MusicViewListener {
		void updateView(MusicCommand watchCommand);
		void getWatchInfo(WatchInfo watchInfo);
		void updateVolumeSetting(VolumeInfo volInfo);
	}
}
