/*
 * An activity that turns a tapped notification into navigation and then closes. onStart first asks
 * XGPushManager for a clicked push result and derives a target page from its custom content. If
 * that yields nothing, it falls back to the notification_target_fragment_id extra of the current
 * intent. With a target, handleNotification checks in turn whether to send the user to login, to
 * pairing, to a home activity that carries the target, or to an exception-tips screen. onNewIntent
 * stores each new intent so that a reused instance reads the latest extras. onStop reports to
 * XGPushManager, pairing with the onActivityStarted call in onStart.
 */
package com.alvalin.devicemanager.band.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alvalin.devicemanager.common.SplashScreenActivity;
import com.alvalin.devicemanager.common.push.util.PushUtils;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.account.AccountManager;

import tws.component.log.TwsLog;

public class BandNotificationEntry
  extends Activity
{
  private static final String TAG = "BandNotificationEntry";
  /**
   * The value equals the literal extra name read in onStart and written in dispatchToHome. Both
   * places use the string directly, so changing this constant alone has no effect on them.
   */
  public static final String EXTRA_KEY_FRAGMENT = "notification_target_fragment_id";
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    TwsLog.d("BandNotificationEntry", "[onCreate]");
  }
  
  protected void onNewIntent(Intent intent)
  {
    super.onNewIntent(intent);
    TwsLog.d("BandNotificationEntry", "[onNewIntent]");
    // Without setIntent, getIntent in onStart would keep returning the intent that first created
    // the activity, and a second tap would reuse stale extras.
    setIntent(intent);
  }
  
  protected void onStart()
  {
    super.onStart();
    TwsLog.d("BandNotificationEntry", "[onStart]");
    String targetFragment = null;
    // A null result means no push click is available, so the local intent extra is the only source
    // of a target.
    XGPushClickedResult click = XGPushManager.onActivityStarted(this);
    if (click != null)
    {
      TwsLog.d("BandNotificationEntry", "[onStart] start handle xg push notification");
      targetFragment = parseXgTarget(click);
    }
    // The local extra is also consulted when the push result gives an empty target, so a push
    // whose page cannot be resolved still falls back to it.
    if (TextUtils.isEmpty(targetFragment))
    {
      TwsLog.d("BandNotificationEntry", "[onStart] start handle local push notification");
      Intent intent = getIntent();
      if (intent != null) {
        targetFragment = intent.getStringExtra("notification_target_fragment_id");
      }
    }
    TwsLog.d("BandNotificationEntry", "[onStart] final targetFramment=" + targetFragment);
    // An empty target skips all navigation. finish is still called afterwards, so this activity
    // only routes and is not meant to stay open.
    if (!TextUtils.isEmpty(targetFragment)) {
      handleNotification(targetFragment);
    }
    finish();
  }
  
  protected void onStop()
  {
    super.onStop();
    TwsLog.d("BandNotificationEntry", "[onStop]");
    XGPushManager.onActivityStoped(this);
  }
  
  private String parseXgTarget(XGPushClickedResult click)
  {
    // Both the type and the page are taken from the same custom content string.
    // PushUtils.getMainFragmentPage combines the two into the target that is returned.
    String customContent = click.getCustomContent();
    String jumpType = PushUtils.parseCustomContent(customContent, "type");
    String targetFragment = PushUtils.getMainFragmentPage(PushUtils.parseCustomContent(customContent, "page"), jumpType);
    TwsLog.d("BandNotificationEntry", "customContent=" + customContent);
    TwsLog.d("BandNotificationEntry", "jumpType=" + jumpType);
    TwsLog.d("BandNotificationEntry", "targetFragment=" + targetFragment);
    return targetFragment;
  }
  
  private void handleNotification(String targetFragment)
  {
    int accountType = AccountManager.getInstance().getLoginAccountType();
    TwsLog.d("BandNotificationEntry", "[handleNotifictionIntent] accountType = " + accountType);
    String productID = DeviceModelHelper.getInstance().getDeviceModel(GlobalObj.g_appContext);
    
    TwsLog.d("BandNotificationEntry", "[handleNotifictionIntent] deviceType " + productID);
    // The checks run in a fixed order: account type 2 goes to login before pairing or the device
    // model is looked at, and an unpaired state goes to pairing before the model check.
    if (accountType == 2)
    {
      TwsLog.d("BandNotificationEntry", "[handleNotifictionIntent] DM has not login, now login");
      gotoLogin();
    }
    else if (!SplashScreenActivity.hasPairSuccess())
    {
      TwsLog.d("BandNotificationEntry", "[handleNotifictionIntent] DM has not pair, now pair");
      gotoPairing();
    }
    else if ((!TextUtils.isEmpty(productID)) && ((productID.equals("NORVARIA")) || (productID.equals("PACEBOHAI")) || (productID.equals("PACELANJING"))))
    {
      TwsLog.d("BandNotificationEntry", "[handleNotifictionIntent] dispatch to home activity");
      dispatchToHome(productID, targetFragment);
    }
    else
    {
      TwsLog.d("BandNotificationEntry", "[handleNotifictionIntent] current device is empty or not norvaria");
      showExceptionTips();
    }
  }
  
  private void gotoLogin()
  {
    Intent intent = new Intent("com.tencent.tws.gdevicemanager.action.LOGIN");
    intent.addFlags(268435456);
    
    intent.putExtra("showanimation", true);
    try
    {
      // If no activity handles the login action, the exception is caught and printed, and onStart
      // still calls finish.
      startActivity(intent);
    }
    catch (ActivityNotFoundException e)
    {
      e.printStackTrace();
    }
  }
  
  private void gotoPairing()
  {
    Intent intent = new Intent("com.tencent.tws.gdevicemanager.action.READY_PAIR");
    intent.addFlags(268435456);
    try
    {
      startActivity(intent);
    }
    catch (ActivityNotFoundException e)
    {
      e.printStackTrace();
    }
  }
  
  private void showExceptionTips()
  {
    Intent intent = new Intent();
    // An explicit launch of a class in this package. A launch failure is caught and ignored with
    // no log.
    intent.setClass(this, ShareExceptionTipsActivity.class);
    try
    {
      startActivity(intent);
    }
    catch (ActivityNotFoundException e) {}
  }
  
  private void dispatchToHome(String productID, String targetFragment)
  {
    if (!TextUtils.isEmpty(productID))
    {
      Intent intent;
      // NORVARIA maps to the band HOME action. PACEBOHAI, PACELANJING and any unlisted model all
      // map to the common HOME action.
      if ((productID.equals("ALVALIN_HYPE_1")) || (productID.equals("PACE_HENGSHAN")) || (productID.equals("PACE_PANGU")))
      {
        intent = new Intent("com.tencent.tws.gdevicemanager.action.HOME");
      }
      else
      {
        if (productID.equals("NORVARIA")) {
          intent = new Intent("com.tencent.tws.gdevicemanager.action.band.HOME");
        } else {
          if ((productID.equals("PACEBOHAI")) || (productID.equals("PACELANJING"))) {
            intent = new Intent("com.tencent.tws.gdevicemanager.action.common.HOME");
          } else {
            intent = new Intent("com.tencent.tws.gdevicemanager.action.common.HOME");
          }
        }
      }
      // The target page is forwarded under the same extra name that onStart reads from incoming
      // intents.
      intent.putExtra("notification_target_fragment_id", targetFragment);
      intent.addFlags(268435456);
      startActivity(intent);
    }
  }
}
