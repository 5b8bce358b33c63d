/*
 * Opens a WeChat business profile page by sending the WeChat SDK's JumpToBizProfile request,
 * addressed to the health device type and carrying the stored QR code as its extra message. The
 * device type comes from the health shared-preferences store. When it is absent, the code falls
 * back to the last connected watch's device id and, if the network is up, first asks for the
 * device QR code. In that case the jump request is sent one second later, reading the QR code from
 * the store only at that point.
 */
package com.tencent.tws.phoneside.healthkit.utils;

import android.os.Handler;

import com.tencent.mm.sdk.modelbiz.JumpToBizProfile;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.account.WatchDeviceInfoHelper;
import com.tencent.tws.phoneside.healthkit.mgr.HealthDeviceInfoHandler2;
import com.tencent.tws.phoneside.healthkit.mgr.HealthKitApplication;
import com.tencent.tws.phoneside.healthkit.mgr.HealthSendReceiversManager;
import com.tencent.tws.phoneside.healthkit.mgr.HealthSpStore;

import tws.component.log.TwsLog;

public class WeChatProfileUtils {

	private static final String TAG = "WXUtils" + LogConfig.TAG_SUFFIX;
	public static void openWeChatProfile() {
		boolean isReq = false;
		String mDeviceType = HealthSpStore.getString(HealthKitApplication.appContext, "health_sp_sdevicetype");
		if (null == mDeviceType) {
			String deviceTypeLast = WatchDeviceInfoHelper.getInstance().getLastConnectedWatchDeviceInfo().m_strDevId;
			TwsLog.d(TAG, "WXUtilsdeviceType is null, and deviceTypeLast = " + deviceTypeLast);
			mDeviceType = deviceTypeLast;
			if (HealthSendReceiversManager.getInstance(HealthKitApplication.appContext).isNetworkConnected()) {
				HealthDeviceInfoHandler2.getInstance(HealthKitApplication.appContext).sendGetDeviceQCodeReq();
				isReq = true;
			}
		}
		// If neither the store nor the last watch gives a device type, the method returns without
		// sending any request.
		if (null == mDeviceType) {
			return;
		}
    	TwsLog.d(TAG, "mDeviceType :" + mDeviceType +", isReq = "+ isReq);
    	if (isReq) {
    		// new Handler() binds to the calling thread's looper, so this path needs a caller on a
    		// thread with a looper, such as the main thread.
    		new Handler().postDelayed(new Runnable() {
    			@Override
    			public void run() {
    				JumpToBizProfile.Req req = new JumpToBizProfile.Req();
    		    	// The delayed request reads the last watch's id again when it runs instead of
    		    	// using mDeviceType captured above.
    		    	req.toUserName = WatchDeviceInfoHelper.getInstance().getLastConnectedWatchDeviceInfo().m_strDevId;
    		    	req.profileType = 1;
    				req.extMsg = HealthSpStore.getString(HealthKitApplication.appContext, "health_sp_qrcode");
    				AccountManager.getInstance().getWXApi().sendReq(req);
    				TwsLog.d(TAG, "toUserName1 :" + req.toUserName + " extMsg:" + req.extMsg);
    			}
			}, 1 * 1000);
		} else {
			JumpToBizProfile.Req req = new JumpToBizProfile.Req();
			req.toUserName = mDeviceType;
			req.profileType = 1;
			req.extMsg = HealthSpStore.getString(HealthKitApplication.appContext, "health_sp_qrcode");
			AccountManager.getInstance().getWXApi().sendReq(req);
			TwsLog.d(TAG, "toUserName2 :" + req.toUserName + " extMsg:" + req.extMsg);
		}
	}
}
