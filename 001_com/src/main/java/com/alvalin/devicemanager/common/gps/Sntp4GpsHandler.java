/*
 * Answers a watch message by running an SNTP exchange on its behalf. A single lazily built handler
 * reads the NTP server and timeout from global settings once, at construction. For command 9130 it
 * decodes a GpsAlignInfo from the message and passes its two times to SntpClient, which queries
 * the server and sends the result to the connected device as command 9131.
 */
package com.alvalin.devicemanager.common.gps;

import android.content.ContentResolver;
import android.provider.Settings;

import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.ICommandHandler;
import com.tencent.tws.framework.common.TwsMsg;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.proto.GpsAlignInfo;

import qrom.component.log.QRomLog;

public class Sntp4GpsHandler implements ICommandHandler {
    private static final String TAG = Sntp4GpsHandler.class.getSimpleName();
    private static Sntp4GpsHandler g_instance = null;
    static final String sDefaultServer = "2.android.pool.ntp.org";
    static final long sDefaultTimeout = 20*1000L;
    private static Object g_instancelock = new Object();
    String mServer;
    long mTimeout;
    /**
     * Static synchronized, so concurrent first calls build only one handler;
     * GlobalObj.g_appContext must already be set, because the constructor reads settings through
     * it.
     */
    public static synchronized Sntp4GpsHandler getInstance() {
        if (null == g_instance) {
            synchronized (g_instancelock) {
                g_instance = new Sntp4GpsHandler();
            }
        }

        return g_instance;
    }


    private Sntp4GpsHandler() {
        ContentResolver resolver = GlobalObj.g_appContext.getContentResolver();
        String server = Settings.Global.getString(resolver, "ntp_server");
        long timeout = Settings.Global.getLong(resolver, "ntp_timeout", sDefaultTimeout);
        // A missing ntp_server setting falls back to the pool host.
        mServer = server != null ? server : sDefaultServer;
        // The timeout defaults to 20000 ms and is cast to int when passed to requestTime.
        mTimeout = timeout;
    }
    /**
     * 处理 Watch 发送的消息
     */
    @Override
    public boolean doCommand(TwsMsg twsMsg, Device device) {
        boolean ret = true;
        if (null == twsMsg) {
            QRomLog.e(TAG, "doCommand|invalid arg");
            ret = false;
            return ret;
        }
        QRomLog.d(TAG, "doCommand|cmd=" + twsMsg.cmd());

        switch (twsMsg.cmd()) {
            case 9130: {
                GpsAlignInfo info = new GpsAlignInfo();
                info.readFrom(twsMsg.getInputStream());
                SntpClient client = new SntpClient();
                client.requestTime(mServer, (int) mTimeout,info.requestTicks, info.receiveTime);
                break;
            }
            default:
                break;
        }
        // True for any non-null message, whatever the command or the outcome of the request.
        return ret;
    }


}
