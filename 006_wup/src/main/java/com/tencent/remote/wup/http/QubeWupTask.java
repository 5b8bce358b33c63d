package com.tencent.remote.wup.http;

import android.content.Context;

import com.tencent.remote.wup.utils.QubeWupLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * wup 短连接任务：将请求数据 POST 到代理地址，读取全部返回数据
 */
public class QubeWupTask implements Runnable {

    public static final String TAG = "QubeWupTask";
    /** 默认超时 */
    protected static final int DEFAULT_TIMEOUT = 20000;

    protected final Context mContext;
    protected final QubeWupTaskData mTaskData;
    protected final IWupTaskCallBack mCallBack;
    protected final String mProxyAddress;
    protected volatile boolean mIsClosed = false;
    private volatile HttpURLConnection mConnection;

    public QubeWupTask(Context context, QubeWupTaskData taskData, IWupTaskCallBack callBack, String proxyAddress) {
        mContext = context;
        mTaskData = taskData;
        mCallBack = callBack;
        mProxyAddress = proxyAddress;
    }

    public boolean isIsLongLink() {
        return false;
    }

    public QubeWupTaskData getWupTaskData() {
        return mTaskData;
    }

    /**
     * 短连接不能追加数据
     */
    public boolean sendData(QubeWupTaskData params) {
        return false;
    }

    /**
     * 关闭当前连接
     * @return 是否有连接被关闭
     */
    public boolean closeConnect() {
        mIsClosed = true;
        HttpURLConnection conn = mConnection;
        if (conn != null) {
            conn.disconnect();
            return true;
        }
        return false;
    }

    protected int getTimeout() {
        return mTaskData.mTimeout > 0 ? (int) mTaskData.mTimeout : DEFAULT_TIMEOUT;
    }

    @Override
    public void run() {
        mCallBack.onWupTaskStartTimeOut(isIsLongLink(), mTaskData);
        int errorCode = 0;
        String description = null;
        // 失败后按 mRetryTime 重试
        for (int i = 0; i <= mTaskData.mRetryTime && !mIsClosed; i++) {
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(mProxyAddress).openConnection();
                mConnection = conn;
                conn.setConnectTimeout(getTimeout());
                conn.setReadTimeout(getTimeout());
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/multipart-formdata");
                OutputStream os = conn.getOutputStream();
                os.write(mTaskData.mData);
                os.close();
                int code = conn.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK) {
                    errorCode = -3;
                    description = "http response code " + code;
                    continue;
                }
                InputStream is = conn.getInputStream();
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] buf = new byte[1024];
                for (int len; (len = is.read(buf)) != -1; ) {
                    bos.write(buf, 0, len);
                }
                is.close();
                byte[] data = bos.toByteArray();
                mCallBack.onWupReceivedAllDataEnd(false, mTaskData, data.length == 0 ? null : data);
                return;
            } catch (Exception e) {
                QubeWupLog.w(TAG, e);
                errorCode = -5;
                description = "" + e;
            } finally {
                mConnection = null;
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
        mCallBack.onWupTaskReceivedError(false, mTaskData, errorCode == 0 ? -4 : errorCode, description);
    }

    /**
     * 任务执行回调
     */
    public interface IWupTaskCallBack {
        /** 任务开始，调用者据此开始计时 */
        void onWupTaskStartTimeOut(boolean isLongLink, QubeWupTaskData params);

        void onWupTaskReceivedError(boolean isLongLink, QubeWupTaskData params, int errorCode, String description);

        void onWupReceivedAllDataEnd(boolean isLongLink, QubeWupTaskData params, byte[] returnData);
    }
}
