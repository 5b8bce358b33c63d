/*
 * Exposes device, network and configuration data to JavaScript in a web view through
 * bridge-annotated methods. getSysInfo collects identifiers from the WUP manager, the telephony
 * service and the build constants into a SysInfo and returns it as JSON. If serialization fails it
 * returns an empty JSON object instead. getNetState and getConfig pass through values from their
 * helpers.
 */
package android.webview.util;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.feedback.config.Config;
import com.tencent.tws.phoneside.feedback.model.SysInfo;
import com.tencent.tws.phoneside.wup.WupMgr;
import com.tencent.tws.util.NetworkUitls;

import org.json.JSONException;

import qrom.component.wup.QRomQuaFactory;

public class AppJsObject {
	private String TAG =AppJsObject.class.getSimpleName();
	private IJsActionSupport mActionSupport;
	private WebView mWebView;
	/**
	 * new Handler() binds to the looper of the thread that constructs this object.
	 */
	private Handler mHandler = new Handler();

	public AppJsObject(WebView mWebView, IJsActionSupport mSupport) {
		this.mWebView = mWebView;
		mActionSupport = mSupport;
	}

	@JavascriptInterface
	public String getSysInfo() {	
		SysInfo sysInfo = new SysInfo();
		
		Log.v(TAG, "getGUIDStr : "+ WupMgr.getInstance().getGUIDStr()+" , QRomId : "+WupMgr.getInstance().getQRomId());
		sysInfo.setGuid(WupMgr.getInstance().getGUIDStr());
		sysInfo.setmQRomId(WupMgr.getInstance().getQRomId());
		
		// Uses the global application context instead of the web view's; telephony getters may
		// return null when a value is unavailable, and that null goes into SysInfo as is.
		TelephonyManager telManager = (TelephonyManager) GlobalObj.g_appContext.getSystemService(Context.TELEPHONY_SERVICE);
		sysInfo.setImei(telManager.getDeviceId());
		sysInfo.setImsi(telManager.getSubscriberId());
		sysInfo.setBuildModel(Build.MODEL);
		sysInfo.setPhoneNum(telManager.getLine1Number());
		sysInfo.setBuildVersion(Build.VERSION.RELEASE);
		sysInfo.setBuildBrand(Build.BRAND);
	    sysInfo.setQua(QRomQuaFactory.buildQua(GlobalObj.g_appContext));
	    
		try {
			return sysInfo.toJson();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Reached only when toJson throws, so the page still receives parseable JSON.
		return "{}";
	}	
	
	@JavascriptInterface
	public int getNetState() {			
       // Returns the state's numeric code so it crosses the bridge as a primitive.
       return NetworkUitls.getNetState().getValue();
	}		
	

    @JavascriptInterface
    public String getConfig() {
        return Config.getInstance().getConfigJson();
    }
	
}
