package com.tencent.tws.phoneside.stat;

import com.qq.taf.jce.JceInputStream;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.TwsMsg;
import com.tencent.tws.stat.CrashData;
import com.tencent.tws.stat.StatData;

import qrom.component.statistic.QStatExecutor;

public class StatRecvController {
	private final String TAG = getClass().getName();
	private static volatile StatRecvController g_Instance = null;
	private static final byte[] sync_music = new byte[0];
	
	
	/**
	 * Double-checked locking. The volatile field means other threads never see a half-built
	 * instance.
	 */
	public static StatRecvController getInstance(){
	    if (null == g_Instance) {
	    	synchronized (sync_music) {
		        if (null == g_Instance) {
		        		g_Instance = new StatRecvController();
		        }
	    	}
	    }
	    return g_Instance;
	}
	
	public void dealCommStatData(TwsMsg twsMsg,Device device){
		// The payload is read as UTF-8 JCE into StatData. Only its mCommStatData is forwarded.
		JceInputStream  jis = twsMsg.getInputStreamUTF8();
		StatData stat = new StatData();
		stat.readFrom(jis);
		QStatExecutor.translateOtherDeviceStatData(stat.mCommStatData);
	}
	
	public void dealCrashStatData(TwsMsg twsMsg,Device device){
		JceInputStream jis = twsMsg.getInputStreamUTF8();
		CrashData crashData = new CrashData();
		// Only mCrashStatData from the decoded struct is forwarded.
		crashData.readFrom(jis);
		QStatExecutor.translateOtherDeviceCrashData(crashData.mCrashStatData);
	}
}
