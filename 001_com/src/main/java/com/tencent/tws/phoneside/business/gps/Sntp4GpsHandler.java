/*
 * Answers command 9130 from a connected device by reading a GpsAlignInfo from the message body and
 * starting an SNTP time request. The request carries the message's requestTicks and receiveTime
 * along with the server and timeout. Server and timeout are read once from the global settings
 * "ntp_server" and "ntp_timeout" when the singleton is built, with fallbacks to the defaults
 * below.
 */
package com.tencent.tws.phoneside.business.gps;

import android.content.ContentResolver;
import android.provider.Settings;

import com.alvalin.devicemanager.common.gps.SntpClient;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.ICommandHandler;
import com.tencent.tws.framework.common.TwsMsg;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.proto.GpsAlignInfo;

import qrom.component.log.QRomLog;

public class Sntp4GpsHandler implements ICommandHandler{

    private static final String TAG = Sntp4GpsHandler.class.getSimpleName();
    private static Sntp4GpsHandler instance = null;
    private static Object instanceLock = new Object();
    
    String mServer;
    long mTimeout;
    
    static final String sDefaultServer = "2.android.pool.ntp.org";
    static final long sDefaultTimeout = 20*1000;
    
    /**
     * Method-level synchronization makes the null check and creation atomic, so the first caller
     * builds the single instance and reads the settings once.
     */
    public static synchronized Sntp4GpsHandler getInstance() {
        if (instance == null) {
            synchronized (instanceLock) {
                instance = new Sntp4GpsHandler();
            }
        }

        return instance;
    }
    
    private Sntp4GpsHandler() {
        ContentResolver resolver = GlobalObj.g_appContext.getContentResolver();
        String server = Settings.Global.getString(resolver, "ntp_server");
        // When the setting is absent, getLong returns sDefaultTimeout, which is 20*1000 = 20000.
        long timeout = Settings.Global.getLong(resolver, "ntp_timeout", sDefaultTimeout);
        mServer = server!=null ? server : sDefaultServer;
        mTimeout = timeout;
    }

    @Override
    public boolean doCommand(TwsMsg twsmsg, Device device) {
        boolean bdoCommand = true;
        if(null == twsmsg){
            QRomLog.e(TAG, "doCommand|invalid arg");
            return false;
        }
        
        int cmd = twsmsg.cmd();
        QRomLog.d(TAG, "doCommand|cmd="+cmd);
        switch(cmd){
            case 9130:
                GpsAlignInfo alignInfo = new GpsAlignInfo();
                alignInfo.readFrom(twsmsg.getInputStream());
                // The long timeout is narrowed to int; the default of 20000 fits with no loss.
                new SntpClient().requestTime(mServer, (int)mTimeout, alignInfo.requestTicks, alignInfo.receiveTime);
                break;
        }

        // Any non-null message returns true, including commands other than 9130; only a null
        // message returns false.
        return bdoCommand;
    }

}
