/*
 * Opens a device-linked business profile through the WX API when a device type is stored, and
 * otherwise requests the device QR code from the device-info handler instead.
 */
package com.tencent.tws.phoneside.healthkit.utils;

import com.tencent.mm.sdk.modelbiz.JumpToBizProfile;
import com.tencent.tws.devicemanager.healthkit.datahandler.HealthDeviceInfoHandler;
import com.tencent.tws.devicemanager.healthkit.mgr.HealthSendSvrReceiversManager;
import com.tencent.tws.devicemanager.healthkit.utils.HealthDeviceInfoPreference;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.healthkit.mgr.HealthKitApplication;

import tws.component.log.TwsLog;

public class WXUtils {
	
	private static final String TAG = "WXUtils";
	public static void jumpToWeixin(){
		
		String deviceType = HealthDeviceInfoPreference.getString(HealthKitApplication.g_Context, "health_sp_sdevicetype");
		TwsLog.d(TAG,  "[jumpToWeixin] deviceType="+deviceType);
		
		// With no stored device type and no network connection, the method does nothing.
		if(deviceType==null){
			if (HealthSendSvrReceiversManager.getInstance(HealthKitApplication.g_Context).isNetConnect()) {
				HealthDeviceInfoHandler.getInstance(HealthKitApplication.g_Context).sendGetDeviceQCodeReq();
			}
		}else{
            TwsLog.d(TAG, "mDeviceType :" + deviceType);
            JumpToBizProfile.Req req = new JumpToBizProfile.Req();
            // The stored device-type value is read again and used as the target user name, with
            // the stored QR code string as the extra message.
            req.toUserName = HealthDeviceInfoPreference.getString(HealthKitApplication.g_Context, "health_sp_sdevicetype");
            req.profileType = 1;
            req.extMsg = HealthDeviceInfoPreference.getString(HealthKitApplication.g_Context, "health_sp_qrcode");
            // The send result is only logged; the caller gets no indication of failure.
            boolean wxApiRes = AccountManager.getInstance().getWXApi().sendReq(req);
            TwsLog.d(TAG, "toUserName :" + req.toUserName + ", extMsg:" + req.extMsg+", wxApiRes="+wxApiRes);
        }
	}
	
	

}
