/*
 * Starts and stops one background service of this application by action name, and remembers
 * whether it was started so that repeated start or stop calls do nothing. stopMusicService reuses
 * the intent kept by startMusicService to stop the same service.
 */
package com.alvalin.devicemanager.common.music;

import android.content.Intent;

import com.tencent.tws.phoneside.TheApplication;

import qrom.component.log.QRomLog;

/**
 * 管理音乐播放服务
 */
public class MusicServiceManager {
	private static final String SERVICE_ACTION = "com.alvalin.devicemanager.common.music.service";
	// 以下两个变量是为了产生单例模式准备的.
	private static final byte[] LOCK = new byte[0];
	private volatile static MusicServiceManager instance = null;
	
	private static final String TAG = MusicServiceManager.class.getSimpleName();
		
	// intent 用于开启音乐播放服务
	private Intent serviceIntent = null;
	/**
	 * Becomes true only after startService returns without throwing, so a failed start can be
	 * retried by calling startMusicService again.
	 */
	private boolean initialized = false;

	// 获取单例的方法
	public static MusicServiceManager getInstance() {
		if (instance == null) {
			synchronized (LOCK) {
				if(instance == null) {
					instance = new MusicServiceManager();
				}
			}
		}
		
		return instance;		
	}
		
	 // 开启后台音乐播放服务
     public void startMusicService() {
    	 QRomLog.e(TAG, "startMusicService");
    	 QRomLog.d(TAG, "MusicManager startMusicService mIsInit = " + initialized);
    	 if (!initialized) {
    		 try {
    			 serviceIntent = new Intent();
                 serviceIntent.setAction(SERVICE_ACTION);
                 // Restricting the intent to the app's own package makes it explicit, so only this
                 // app's service can match the action.
                 serviceIntent.setPackage(TheApplication.getInstance().getPackageName());
                 TheApplication.getInstance().startService(serviceIntent);
                 initialized = true;
    		 } catch (Exception e) {
    			 QRomLog.e(TAG, "startMusicService Exception", e);
    		 }
    	 }
     } 
     
     // 停止服务
     public void stopMusicService() {
    	 QRomLog.d(TAG, "MusicManager stopMusicService mIsInit = " + initialized);
    	 if (initialized) {
    		 QRomLog.e(TAG, "stopMusicService");
    		 if (serviceIntent != null) {
    			 TheApplication.getInstance().stopService(serviceIntent);
    			 serviceIntent = null;
    		 }
    		 // Cleared even when the intent is already null, so the next start builds a new
    		 // intent.
    		 initialized = false;
    	 }
     }
}
