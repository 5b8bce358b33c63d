/*
 * An activity that forwards the data URI of the intent that opened it to SplashScreenActivity and
 * then finishes. The forwarding happens only in onCreate, and this activity displays nothing of
 * its own.
 */
package com.alvalin.devicemanager.band.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;

import com.alvalin.devicemanager.common.SplashScreenActivity;
import com.tencent.tws.framework.global.GlobalObj;

import tws.component.log.TwsLog;

public class H5ShareEntry
  extends Activity
{
  private static final String TAG = H5ShareEntry.class.getSimpleName();
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    TwsLog.d(TAG, "[onCreate]");
    gotoSplashActivity();
  }
  
  private void gotoSplashActivity()
  {
    Intent intent = getIntent();
    Intent splashIntent = new Intent(GlobalObj.g_appContext, SplashScreenActivity.class);
    // Only the data URI is copied over, so extras on the incoming intent are not passed to the
    // splash screen.
    splashIntent.setData(intent.getData());
    try
    {
      TwsLog.d(TAG, "gotoSplashActivity begin");
      startActivity(splashIntent);
      TwsLog.d(TAG, "gotoSplashActivity after");
    }
    catch (ActivityNotFoundException e)
    {
      e.printStackTrace();
    }
    // finish runs whether or not the splash launch succeeded, so this activity closes in both
    // cases.
    finish();
  }
}
