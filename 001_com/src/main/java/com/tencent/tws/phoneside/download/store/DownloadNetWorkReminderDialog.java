/*
 * Shows an alert that asks whether to go on with downloads under the current network. The activity
 * registers as a blocked-task observer when created and unregisters when destroyed. A button press
 * only records a choice. The choice takes effect in onDestroy, which sends a resume or drop
 * broadcast. If the manager reports that all blocked tasks have resumed, the activity closes
 * without sending either broadcast.
 */
package com.tencent.tws.phoneside.download.store;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.tws.assistant.app.AlertActivity;
import com.tencent.tws.sharelib.R;

import qrom.component.log.QRomLog;

public class DownloadNetWorkReminderDialog extends AlertActivity
    implements DialogInterface.OnClickListener, QRomDownloadManager.QRomDownloadBlockedTaskObserver {

  public static final String TAG = "DownloadNetWorkReminderDialog";
  private static final int EXIT_ACTION_RESUME = 1;
  private static final int EXIT_ACTION_DROP = 2;
  private static final int EXIT_ACTION_DO_NOTING = 3;
  /**
   * Drop is the default, so closing the dialog without pressing either button leads to the drop
   * broadcast.
   */
  private int mExitAction = EXIT_ACTION_DROP;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    QRomLog.i(TAG, "reminder oncreate , and dm is foreground , display .");
    initListener();
    initViews();
    setupAlert();
  }

  private void initListener() {
    QRomDownloadManager.getInstance(getApplicationContext()).addBlockedTaskObserver(this);
  }

  private void removeListener() {
    QRomDownloadManager.getInstance(getApplicationContext()).removeBlockedTaskObserver(this);
  }

  private void initViews() {
    getWindow().setBackgroundDrawableResource(R.color.transparent);

    mAlertParams.mMessage = getResources().getString(R.string.network_reminder_content);
    mAlertParams.mPositiveButtonText = getResources().getString(R.string.network_reminder_positive);
    mAlertParams.mNegativeButtonText = getResources().getString(R.string.network_reminder_negative);
    mAlertParams.mNegativeButtonListener = this;
    mAlertParams.mPositiveButtonListener = this;
    mAlertParams.mCanceOutWindow = true;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Other button values leave the recorded choice unchanged.
    switch (which) {
      case DialogInterface.BUTTON_POSITIVE:
        mExitAction = EXIT_ACTION_RESUME;
        break;
      case DialogInterface.BUTTON_NEGATIVE:
        mExitAction = EXIT_ACTION_DROP;
        break;
    }
  }

  @Override
  public void onAllBlockedTaskResumed() {
    // This is set before finish so that onDestroy sends neither broadcast.
    mExitAction = EXIT_ACTION_DO_NOTING;
    finish();
  }

  @Override protected void onNewIntent(Intent intent) {
    QRomLog.i(TAG,"onNewIntent");
    super.onNewIntent(intent);
    // Stores the newest intent for later getIntent calls. The alert is not rebuilt.
    setIntent(intent);
  }

  private void sendResumeBroadcast() {
    Intent intent = new Intent();
    intent.setAction("com.tencent.tws.qrom.download.reminder.action.resume");
    sendBroadcast(intent);
  }

  private void sendDropBroadCast() {
    Intent intent = new Intent();
    intent.setAction("com.tencent.tws.qrom.download.reminder.action.drop");
    sendBroadcast(intent);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // EXIT_ACTION_DO_NOTING matches no case, so nothing is broadcast.
    switch (mExitAction) {
      case EXIT_ACTION_RESUME:
        sendResumeBroadcast();
        break;
      case EXIT_ACTION_DROP:
        sendDropBroadCast();
        break;
    }
    // Unregistering here keeps the download manager from calling back into a destroyed activity.
    removeListener();
  }
}
