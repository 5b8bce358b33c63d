/*
 * Forwards a screenshot request to the connected device: on a broadcast with the screenshot action
 * it builds an InvokeItem carrying a one-field JSON object and sends it as a command. Broadcasts
 * with other actions are ignored. If no device is connected, it logs the error and returns without
 * sending anything.
 */
package com.tencent.tws.phoneside.screenshot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.proto.InvokeItem;

import org.json.JSONException;
import org.json.JSONObject;

public class ScreenshotReceiver extends BroadcastReceiver{
  private static final String SCREENSHOT_ACTION = "com.tencent.tws.phoneside.screenshot.ACTION_SCREENSHOT"; 
@Override
 public void onReceive(Context context, Intent intent) {
   if (SCREENSHOT_ACTION.equals(intent.getAction())) {
     Device dev = DevMgr.getInstance().connectedDev();
     if (dev == null) {
       Log.e("ScreenshotReceiver","error dev ,should not happen");
       return ;
     }
     InvokeItem ivkItm = new InvokeItem();
     JSONObject json = new JSONObject();
     try {
       // The payload is a JSON object with a single key, serialised to a string into ivkItm.json.
       json.put("screenshot_req", "screen_shot_req");
       ivkItm.json = json.toString();
     } catch (JSONException e) {
       e.printStackTrace();
     }
     Log.d("ScreenshotReceiver","start send screenshot now"); 
     // The command goes out with code 4000 and a null last argument. The next log line runs as
     // soon as sendCmd returns.
     MsgSender.getInstance().sendCmd(dev, 4000, ivkItm , null); 
     Log.d("ScreenshotReceiver","sucess send screenshot now"); 
   }
 }
}
