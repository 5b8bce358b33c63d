/*
 * Sends the phone's stored medals to the watch whenever a device connects, either on first
 * connection by scan or on a reconnect broadcast. The medal query is asynchronous. The result
 * arrives through a listener registered on the shared MedalPuller, and only a non-empty list is
 * forwarded to SportController. Lists that arrive while either of the two checked device types is
 * connected are logged but not sent.
 */
package com.tencent.tws.devicemanager.sports;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alvalin.tws.sports.DeviceTypeController;
import com.tencent.running.data.Medal;
import com.tencent.tws.devicemanager.medal.MedalListener;
import com.tencent.tws.devicemanager.medal.MedalPuller;
import com.tencent.tws.devicemanager.sports.controller.SportController;

import java.util.ArrayList;

import tws.component.log.TwsLog;

public class AlvaLinReconnectReceiver extends BroadcastReceiver {
    private final String TAG = "AlvaLinReconnectReceiver";
    private final String ACTION_SETTING = "action_first_connect_by_scan";
    private final String ACTION_RECONNECT = "Action.Tws.device_connected";

    @Override
    public void onReceive(final Context context, Intent intent) {
        String action = intent.getAction();
        TwsLog.d("lyj", "action:" + action);
        // Both the first-scan connection and an ordinary reconnect lead to the same medal sync,
        // and any other action is ignored.
        if(action.equals(ACTION_SETTING) || action.equals(ACTION_RECONNECT)){
            sendMedalInfo(context);
        }
    }

    private void sendMedalInfo(Context context) {
        // The listener is set on the shared singleton, so it replaces any listener set earlier. It
        // must be in place before queryAllMedalData below starts the query, or the result would
        // have no receiver.
        MedalPuller.getInstance().setQueryMedalDataListener(new MedalListener.OnQueryMedalListener() {
            @Override
            public void onQueryMedal(ArrayList<Medal> list) {
                if(list != null && list.size() > 0){
                    TwsLog.d("lyj", "sendMedalInfo ArrayList begin---------------");
                    for(int i = 0; i < list.size(); i++){
                        Medal medal = list.get(i);
                        TwsLog.d("lyj", "sendMedalInfo medal:" + medal.toString());
                    }
                    TwsLog.d("lyj", "sendMedalInfo ArrayList end---------------");
                    boolean isBoHaiDevice = DeviceTypeController.getInstance().isBohaiDevice();
                    boolean isLanJingDevice = DeviceTypeController.getInstance().isLanjingDevice();
                    // For either of these two device types the medals are still logged but never
                    // forwarded.
                    if(!(isBoHaiDevice || isLanJingDevice)){
                        SportController.getInstance().sendMedalInfo(list);
                    }

                }else{
                    TwsLog.d("lyj", "sendMedalInfo local medal is null");
                }

            }
        });
        MedalPuller.getInstance().queryAllMedalData();
    }

}
