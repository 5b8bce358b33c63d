/*
 * Sends the phone's current network kind to the connected device when the system reports a
 * connectivity change or a device-connected action arrives. onReceive looks up the connected
 * device from DevMgr and maps the active network through getNetworkType to a small number. It
 * wraps that number in PhoneNetworkStatusData and sends it as command 1018. getNetworkType is
 * static so PhoneNetworkStatusChangedHandler can reuse it to answer explicit requests.
 */
package com.tencent.tws.phoneside.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.proto.PhoneNetworkStatusData;

import qrom.component.log.QRomLog;

public class NetworkStatusReceiver extends BroadcastReceiver {
    private static String TAG = "NetworkStatusReceiver";
    @Override
    public void onReceive(Context context, Intent intent) {
        String strAction = intent.getAction();
        // Any other action delivered to this receiver is ignored; the device-connected action lets
        // a newly connected device get the status straight away.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(strAction) || "Action.Tws.device_connected".equals(strAction)) {
            Device dev = DevMgr.getInstance().connectedDev();
            // With no connected device nothing is sent, only logged.
            if (dev == null) {
                QRomLog.e(TAG, " handler On networkStatus Changed : no connected device");
                return;
            }
            int iconId =  getNetworkType(context);
            PhoneNetworkStatusData onPhoneNetworkStatusChanged = new PhoneNetworkStatusData(iconId);
            // 1018: phone network status notification
            long lMsgId = MsgSender.getInstance().sendCmd(dev, 1018, onPhoneNetworkStatusChanged, null);
            QRomLog.d(TAG, "send PhoneNetworkStatusData");
            // A negative id from sendCmd marks a failed send; it is logged but not retried.
            if (lMsgId < 0) {
                QRomLog.e(TAG, "send PhoneNetworkStatusData fail, lMsgId < 0");
            }
        }
    }

    public static int getNetworkType(Context context){
        ConnectivityManager conman = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netinfo = conman.getActiveNetworkInfo();
        // A null active network gives 0, the same as any type that is neither wifi (1) nor mobile
        // (2).
        if(netinfo != null){
            if(netinfo.getType() == ConnectivityManager.TYPE_WIFI)
                return 1;
            else if(netinfo.getType() == ConnectivityManager.TYPE_MOBILE)
                return 2;
            else
                return 0;
        }
        return 0;

    }
}
