/*
 * Keeps a downloaded picture of the last connected watch on the phone. On request, it asks the
 * server for device info, keyed by the watch's vendor, product and model. The reply comes back
 * through onDeviceInfoReceived, which queues its face icon URL for download and passes the URL to
 * the registered listener. Vendor, product and model are read once in the private constructor, and
 * both the server request and the saved file name are built from them. All work runs on one
 * HandlerThread, so pulls and downloads are handled in the order their messages were sent.
 */
package com.tencent.tws.phoneside.account;

import TRom.DeviceInfo;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.tws.framework.common.CommonDefine;
import com.tencent.tws.framework.common.WatchDeviceInfo;
import com.tencent.tws.phoneside.wup.device.DeviceInfoResponseListener;
import com.tencent.tws.phoneside.wup.device.DeviceInfoWupDataFactory;
import com.tencent.tws.phoneside.wup.device.DeviceWupManager;
import com.tencent.tws.util.BitmapUtils;

import qrom.component.log.QRomLog;

public class CustomServiceBiz implements DeviceInfoResponseListener{
    private final String TAG = "CustomServiceBiz";
    /**
     * Published through the double-checked lock in getInstance; volatile makes the fully built
     * object visible to other threads.
     */
    private static volatile CustomServiceBiz instance = null;
	private static Object lockObject = new Object();
    private WatchDeviceInfo mWatchDeviceInfo;
    private String mDeviceImgPath;
    
    private HandlerThread mHandlerThread;
    private Handler mWorkHandler;
    /**
     * Message codes for the worker handler; any other code falls to the default branch and is
     * ignored.
     */
    private final static int MSG_ASYNC_GET_DEVICE_IMG = 1;
    private final static int MSG_ASYNC_PULL_DEVICE_INFO_FROM_SERVER = 4;
    private String strVendorName = "";  //对应WatchDeviceInfo中的m_strVendorName
    private String strProductName = ""; //对应WatchDeviceInfo中的m_strProductName
    private int iModelId = 0;        //对应WatchDeviceInfo中的m_nModelId
    /**
     * May be null, which handleDeviceFaceIcon checks before calling it; each set replaces the
     * previous listener rather than adding one.
     */
    private CustomServiceListener mCustomServiceListener;
    
    public static interface CustomServiceListener {
    	void onDeviceImgUrlGet(String deviceImgUrl);
    }

    public static CustomServiceBiz getInstance(){
        if (instance == null){
        	synchronized (lockObject){
        		if (instance == null){
        			instance = new CustomServiceBiz();
        		}
        	}
        }
        return instance;
    }
    
    public void setCustomServiceListener(CustomServiceListener customServiceListener){
    	mCustomServiceListener = customServiceListener;
    }
    
    /**
     * Returns the path the image is or will be saved to, fixed at construction; it does not show
     * that the file exists yet.
     */
    public String getDeviceImg(){
    	return mDeviceImgPath;
    }

    private CustomServiceBiz(){
        // The worker must exist before this object is registered as response listener, because a
        // response queues a download message on mWorkHandler.
        initWorkHanlder();
        
        DeviceWupManager.getInstance().setDeviceInfoResponseListener(this);
        
        // The watch record is read only here, so vendor, product and model stay fixed for the
        // singleton's lifetime even if another watch connects later; the record must not be null,
        // as its fields are read directly.
        mWatchDeviceInfo = WatchDeviceInfoHelper.getInstance().getLastConnectedWatchDeviceInfo();
        printWatchDeviceInfo(mWatchDeviceInfo);
        strVendorName = TextUtils.isEmpty(mWatchDeviceInfo.m_strVendorName) ? "" : mWatchDeviceInfo.m_strVendorName;
        strProductName = TextUtils.isEmpty(mWatchDeviceInfo.m_strProductName) ? "" : mWatchDeviceInfo.m_strProductName;
        iModelId = mWatchDeviceInfo.m_nModelId;
        
        // For example, vendor "V", product "P" and model 3 give the folder constant followed by
        // deviceImg_VP3; an empty vendor or product simply drops out of the name.
        mDeviceImgPath = CommonDefine.DEVICE_IMG_FOLDER + "deviceImg_" + strVendorName + strProductName + iModelId;
    }
    
    /**
     * Returns at once; the request is made on the worker thread, and its answer comes back through
     * onDeviceInfoReceived.
     */
    public void asyncPullDeviceInfoFromServer(){
        mWorkHandler.sendEmptyMessage(MSG_ASYNC_PULL_DEVICE_INFO_FROM_SERVER);
    }
    
    private void initWorkHanlder() {
        mHandlerThread = new HandlerThread("CustomServiceBiz");
        mHandlerThread.start();
        mWorkHandler = new Handler(mHandlerThread.getLooper(), new Handler.Callback(){
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_ASYNC_GET_DEVICE_IMG:
                        handleDownloadDeviceImg(msg);
                        break;
                    case MSG_ASYNC_PULL_DEVICE_INFO_FROM_SERVER:
                        handlePullDeviceInfoFromServer();
                        break;
                    default:
                        break;
                }
                // Returning false lets the Handler's own handleMessage run as well, which does
                // nothing here.
                return false;
            }
        });
    }
    
    /**
     * 向服务器拉取设备信息
     */
    private void handlePullDeviceInfoFromServer(){
    	// Both names are needed for the server request; a watch record without them never triggers
    	// a pull, so no image is ever fetched for it.
    	if (TextUtils.isEmpty(strVendorName) || TextUtils.isEmpty(strProductName)){
    		QRomLog.v(TAG, "strVendorName or strProductName is empty, do not to request device img from server!");
    		return;
    	}
    	int result = DeviceInfoWupDataFactory.getInstance().requestDeviceInfo(strVendorName, strProductName, iModelId);
    	// A negative result is only logged and not retried, so asyncPullDeviceInfoFromServer has
    	// to be called again to get another try.
    	if (result < 0) {
    		QRomLog.v(TAG, "requestDeviceInfo fail, network maybe is not valid!");
    	}
    }

    private void handleDownloadDeviceImg(Message msg) {
        String deviceImgUrl = (String) msg.obj;
        QRomLog.d(TAG, "handleDownLoadDeviceImg, deviceImgUrl = " + deviceImgUrl + ", local path = " + mDeviceImgPath);
        
		// Passes the same folder and name used to build mDeviceImgPath, so that getDeviceImg names
		// the file written here.
		BitmapUtils.saveImgFileFromUrl(deviceImgUrl, CommonDefine.DEVICE_IMG_FOLDER, "deviceImg_"+strVendorName+strProductName+iModelId);
    }

    @Override
    public void onDeviceInfoReceived(DeviceInfo deviceInfo) {
    	if (deviceInfo == null){
    		QRomLog.e(TAG, "deviceInfoReceived, device info is null");
    		return;
    	}
    	handleDeviceFaceIcon(deviceInfo);
    }

    private void handleDeviceFaceIcon(DeviceInfo deviceInfo){
        String sFaceIConUrl = deviceInfo.sFaceIConUrl;
        if (TextUtils.isEmpty(sFaceIConUrl)){
        	QRomLog.e(TAG, "handleDeviceFaceIcon, sFaceIConUrl is empty");
        	return;
        }
        
        // The download is only queued, so the listener below can be told the URL before the file
        // has been written.
        asyncDownLoadImage(sFaceIConUrl);
		QRomLog.d(TAG, "handleDeviceFaceIcon, sFaceIConUrl = " + sFaceIConUrl);
		if (mCustomServiceListener != null){
			mCustomServiceListener.onDeviceImgUrlGet(sFaceIConUrl);
		}
    }

    private void asyncDownLoadImage(String deviceImgUrl){
        Message msg = Message.obtain(mWorkHandler, MSG_ASYNC_GET_DEVICE_IMG, deviceImgUrl);
        msg.sendToTarget();
    }

    /**
     * Logs each field of the watch record, writing "not geted" in place of a null string.
     */
    private void printWatchDeviceInfo(WatchDeviceInfo info) {
        StringBuilder builder = new StringBuilder();
        builder.append(" qua = ").append((info.m_strQua != null ? info.m_strQua : "not geted" + ","));
        builder.append(", AndroidOsVer = ").append((info.m_strAndroidOsVer != null ? info.m_strAndroidOsVer : "not geted" + ","));
        builder.append(", DevId = ").append((info.m_strDevId != null ? info.m_strDevId : "not geted" + ","));
        builder.append(", TosVer = ").append((info.m_strTosVer != null ? info.m_strTosVer : "not geted"));
        builder.append(", BuildNo = ").append((info.m_strBuildNo != null ? info.m_strBuildNo : "not geted"));
        builder.append(", LC = ").append((info.m_strLC != null ? info.m_strLC : "not geted"));
        builder.append(", LCID = ").append(info.m_strLCID != null ? info.m_strLCID : "not geted");
        builder.append(", VendorName = ").append(info.m_strVendorName != null ? info.m_strVendorName : "not geted");
        builder.append(", ProductName = ").append(info.m_strProductName != null ? info.m_strProductName : "not geted");
        builder.append(", CHID = ").append(info.m_strCHID != null ? info.m_strCHID : "not geted");
        builder.append(", Sn = ").append(info.m_strSn != null ? info.m_strSn : "not geted");
        builder.append(", WatchModel = ").append(info.m_strWatchModel != null ? info.m_strWatchModel : "not geted");
        builder.append(", TosBuildType = ").append(info.m_strTosBuildType != null ? info.m_strTosBuildType : "not geted");
        builder.append(", m_nModelId = ").append(info.m_nModelId);
        QRomLog.i(TAG, "printWatchDeviceInfo : " + builder.toString());
    }
}
