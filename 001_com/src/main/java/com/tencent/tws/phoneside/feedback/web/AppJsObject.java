/*
 * Exposes device info, network state and config to JavaScript in a WebView, and returns chosen
 * images to that page. The three getters marked for JavaScript access return a JSON string of
 * device and build identifiers, an int network state, and a JSON config string. As the image
 * callback, it builds a javascript: URL that calls appCallback.setImages with the image count and
 * three tokens. It then preloads the first token and loads that URL into the same WebView.
 */
package com.tencent.tws.phoneside.feedback.web;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;
import com.tencent.tws.devicemanager.healthkit.utils.NetUtil;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.feedback.config.Config;
import com.tencent.tws.phoneside.feedback.model.SysInfo;
import com.tencent.tws.phoneside.wup.WupMgr;

import org.json.JSONException;

import qrom.component.log.QRomLog;
import qrom.component.wup.QRomQuaFactory;

public class AppJsObject implements IImageUploader.ImageCallback {

    private Handler mHandler;
    private WebView mWebView;
    private IImageUploader mImageUploader;
    private boolean mIsInImageUploading;
    private IJsActionSupport mActionSupport;

    private String TAG = "AppJsObject";

    public AppJsObject(WebView webView, IImageUploader imageUploader, IJsActionSupport actionSupport)
    {
        mHandler = new Handler();
        mWebView = webView;
        mImageUploader = imageUploader;
        mIsInImageUploading = false;
        mActionSupport = actionSupport;
    }

    @JavascriptInterface
    public String getSysInfo()
    {
        SysInfo sys = new SysInfo();
        Log.v(TAG,"getGUIDStr : " + WupMgr.getInstance().getGUIDStr() + " , QRomId : " + WupMgr.getInstance().getQRomId());
        sys.setGuid(WupMgr.getInstance().getGUIDStr());
        sys.setmQRomId(WupMgr.getInstance().getQRomId());
        TelephonyManager tm = (TelephonyManager) GlobalObj.g_appContext.getSystemService(Context.TELEPHONY_SERVICE);
        sys.setImei(tm.getDeviceId());
        sys.setImsi(tm.getSubscriberId());
        sys.setBuildModel(android.os.Build.MODEL);
        sys.setPhoneNum(tm.getLine1Number());
        sys.setBuildVersion(android.os.Build.VERSION.RELEASE);
        sys.setBuildBrand(android.os.Build.BRAND);
        sys.setQua(QRomQuaFactory.buildQua(GlobalObj.g_appContext));

        String jsonStr;
        // If serializing throws JSONException, the page gets "{}" instead of null, so its JSON
        // parse still succeeds.
        try {
            jsonStr = sys.toJson();
        } catch (JSONException e) {
            e.printStackTrace();
            jsonStr = "{}";
        }

        return jsonStr;
    }

    @JavascriptInterface
    public int getNetState()
    {
        // The page gets the int value of the state, not the state object.
        return NetUtil.getNetState().getValue();
    }

    @JavascriptInterface
    public String getConfig()
    {
        return Config.getInstance().getConfigJson();
    }

    @Override
    public void onImagesChoosed(int numImages, String imageTokenStr1, String imageTokenStr2, String imageTokenStr3)
    {
        QRomLog.d("AppJsObject","onImagesChoosed");
        try {
            // Example: numImages 2 with tokens "a", "b", "c" gives
            // javascript:appCallback.setImages(2,"a","b","c"). A null token is concatenated as the
            // text null inside its quotes.
            final StringBuilder builder = new StringBuilder();
            builder.append("javascript:appCallback.setImages(");
            builder.append(numImages);
            builder.append(",\"" + imageTokenStr1 + "\",\"" + imageTokenStr2);
            builder.append("\",\"" + imageTokenStr3 + "\")");
            QRomLog.d("jdoe", builder.toString());
            // Only the first token is preloaded, and this happens before the page is called back.
            ImageUploadPreLoader.getInstance().Preload(imageTokenStr1);
            mWebView.loadUrl(builder.toString());
        }
        finally
        {
            // The uploading flag is cleared even if preloading or loadUrl throws.
            mIsInImageUploading = false;
        }
    }
}
