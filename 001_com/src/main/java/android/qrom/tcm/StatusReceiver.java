/*
 * Logs each broadcast it receives and adds a specific line for screen-off and screen-on; any other
 * action gets only the generic log line.
 */
package android.qrom.tcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class StatusReceiver extends BroadcastReceiver {

   public static final int SCREEN_OFF = 0;
   public static final int SCREEN_ON = 1;


   @Override
   public void onReceive(Context context, Intent intent) {
      QRTcmLog.d("StatusReceiver", "qrom StatusReceiver receive broadcast is " + intent);
      String action = intent.getAction();
      // Putting the literal first keeps a null action from throwing.
      if("android.intent.action.SCREEN_OFF".equals(action)) {
         QRTcmLog.d("StatusReceiver", "StatusReceiver receive broadcast is SCREEN_OFF");
      } else if("android.intent.action.SCREEN_ON".equals(action)) {
         QRTcmLog.d("StatusReceiver", "StatusReceiver receive broadcast is SCREEN_ON");
      }

   }
}
