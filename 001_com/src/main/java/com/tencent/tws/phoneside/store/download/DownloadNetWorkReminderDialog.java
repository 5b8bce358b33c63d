/*
 * Shows a transparent alert asking whether to go on with downloads that QRomDownloadManager has
 * held back because of the network. A button press only records a choice in mExitAction, and the
 * choice is acted on in onDestroy, which sends a resume or drop broadcast that the manager's
 * reminder receiver handles. While the activity is alive it is registered as a blocked-task
 * observer. If the manager reports that all blocked tasks were resumed, the activity finishes
 * without sending anything.
 */
package com.tencent.tws.phoneside.store.download;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.tws.assistant.app.AlertActivity;
import com.tencent.tws.sharelib.R;

import qrom.component.log.QRomLog;

/**
 *@desc: 网络变化时的弹出框
 */
public class DownloadNetWorkReminderDialog extends AlertActivity implements DialogInterface.OnClickListener,QRomDownloadManager.QRomDownloadBlockedTaskObserver{
    public static final String TAG = "DownloadNetWorkReminderDialog";

    private static final int EXIT_ACTION_RESUME = 1;
    private static final int EXIT_ACTION_DROP = 2;
    private static final int EXIT_ACTION_DO_NOTING = 3;
    /**
     * Defaults to drop, so closing the dialog without pressing a button, for example by touching
     * outside it (allowed by mCanceOutWindow), still ends in a drop broadcast.
     */
    private int mExitAction = EXIT_ACTION_DROP;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QRomLog.i(TAG,"reminder oncreate , and dm is foreground , display .");

        // The observer is registered here and removed in onDestroy, so it only receives callbacks
        // while this activity exists.
        initListener();
        initViews();
        setupAlert();
    }

    private void initListener(){
        QRomDownloadManager.getInstance(getApplicationContext()).addBlockedTaskObserver(this);
    }

    private void removeListener(){
        QRomDownloadManager.getInstance(getApplicationContext()).removeBlockedTaskObserver(this);
    }

    private void initViews() {
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        mAlertParams.mMessage = getResources().getString(R.string.network_reminder_content);
        mAlertParams.mPositiveButtonText = getResources().getString(R.string.network_reminder_positive);
        mAlertParams.mNegativeButtonText = getResources().getString(R.string.network_reminder_negative);
        mAlertParams.mNegativeButtonListener = this;
        mAlertParams.mPositiveButtonListener = this;
        mAlertParams.mCanceOutWindow = true ;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only records the choice. The broadcast is deferred to onDestroy, so however the dialog
        // closes, at most one of resume or drop is sent.
        switch (which) {
            case DialogInterface.BUTTON_NEGATIVE: //drop all task
                mExitAction = EXIT_ACTION_DROP;
                break;
            case DialogInterface.BUTTON_POSITIVE://resume all task
                mExitAction = EXIT_ACTION_RESUME;
                break;
            default:
                break;
        }
    }


    @Override
    public void onAllBlockedTaskResumed() {
        // The manager has already re-created and cleared its blocked tasks, so no broadcast is
        // sent. Without this, the default drop action would fire in onDestroy.
        mExitAction = EXIT_ACTION_DO_NOTING;
        finish(); //cancel window
    }

    @Override
    protected void onNewIntent(Intent intent) {
        QRomLog.i(TAG,"onNewIntent");
        super.onNewIntent(intent);
        // Replaces the stored intent so a later getIntent sees the newest one rather than the one
        // that first created the activity.
        setIntent(intent);
    }

	private void sendResumeBroadcast(){
		Intent intent = new Intent();
        intent.setAction(QRomDownloadManager.QROM_DOWNLOAD_REMINDER_DIALOG_ACTION_RESUME);
        sendBroadcast(intent);
	}
	
	private void sendDropBroadCast(){
		Intent intent = new Intent();
        intent.setAction(QRomDownloadManager.QROM_DOWNLOAD_REMINDER_DIALOG_ACTION_DROP);
        sendBroadcast(intent);
	}
    @Override
    protected void onDestroy() {
        super.onDestroy();
		// Runs after super.onDestroy, so the broadcast goes out as the activity is torn down,
		// whichever way it closed.
		switch (mExitAction) {
		case EXIT_ACTION_RESUME:
			sendResumeBroadcast();
			break;
		case EXIT_ACTION_DROP:
			sendDropBroadCast();
			break;
		default:
			break;
		}
		
        removeListener();
    }
}
