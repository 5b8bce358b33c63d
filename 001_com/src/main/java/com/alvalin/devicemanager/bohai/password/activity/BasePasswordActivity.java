/*
 * A base activity for password screens that watches the device connection and reports problems in
 * dialogs. onCreate creates a ConnectStatePresenter with this activity as its ConnectStateView and
 * starts it, looks up the Bluetooth adapter, and turns the action-bar close view into a Cancel
 * button. The presenter listens only between onResume and onPause, and onDestroy stops it and
 * dismisses the dialogs held in fields. Errors reach the user in two ways: the check helpers show
 * a plain notify dialog and return false, while the ConnectStateView callbacks show non-cancelable
 * dialogs kept in fields, so that only one of each kind is on screen. A single progress dialog is
 * shared and reused.
 */
package com.alvalin.devicemanager.bohai.password.activity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TwsLottieDialog;

import com.alvalin.devicemanager.bohai.password.lock.ConnectStatePresenter;
import com.alvalin.devicemanager.bohai.password.lock.ConnectStateView;
import com.tencent.tws.assistant.app.AlertDialog;
import com.tencent.tws.assistant.support.v4.app.TwsFragmentActivity;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.util.NetworkUitls;

import qrom.component.log.QRomLog;

public class BasePasswordActivity extends TwsFragmentActivity implements ConnectStateView {
    private static final String TAG = "BasePasswordActivity";
    private Button mCancelBtn;
    private BluetoothAdapter mBluetoothAdapter;
    private AlertDialog mNetErrorDialog;
    private AlertDialog mDisconnectedDialog;
    private AlertDialog mBtClosedDialog;
    /**
     * Created and started in onCreate, listens only while the activity is resumed, stopped in
     * onDestroy.
     */
    private ConnectStatePresenter mPresenter;

    /**
     * The one progress dialog of this screen; null whenever no progress dialog is open.
     */
    private TwsLottieDialog lottieDialog;


    @Override
    protected void onCreate(final Bundle icicle) {
        super.onCreate(icicle);
        // The presenter gets the application context and this activity as its view; the overridden
        // ConnectStateView methods further down are its callbacks.
        mPresenter = new ConnectStatePresenter(getApplicationContext(), this);
        mPresenter.start();
        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        // When no Bluetooth service is available the adapter stays null; checkBtAvalilable then
        // reports Bluetooth as off and openBluetooth does nothing.
        if (bluetoothManager != null) {
            mBluetoothAdapter = bluetoothManager.getAdapter();
        }
        setActionBarCancel();
    }

    protected void setActionBarCancel() {
        // The close view is cast to Button and relabelled Cancel; a click only finishes the
        // activity and sets no result.
        mCancelBtn = (Button) getTwsActionBar().getCloseView(false);
        mCancelBtn.setText(android.R.string.cancel);
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with stopListening in onPause, so connection changes are handled only while the
        // screen is in front.
        mPresenter.startListening();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPresenter.stopListening();
    }

    public void closeProgressDialog() {
        if (lottieDialog != null) {
            lottieDialog.dismiss();
            // Clearing the field lets the next show build a fresh dialog and makes a repeated
            // close a no-op.
            lottieDialog = null;
        }
    }

    public void showProgressDialog() {
        String tempStrTxt = getResources().getString(R.string.password_progress_text);
        // If a progress dialog is already showing, only its message changes, so repeated calls
        // never stack dialogs.
        if (lottieDialog != null && lottieDialog.isShowing()) {
            lottieDialog.setMessage(tempStrTxt);
        } else {
            // Otherwise a new dialog is shown and stored, so closeProgressDialog and onDestroy can
            // dismiss it.
            lottieDialog = TwsLottieDialog.show(this, tempStrTxt, false, null);
        }
    }

    public void showProgressDialog(String tempStrTxt) {
        if (lottieDialog != null && lottieDialog.isShowing()) {
            lottieDialog.setMessage(tempStrTxt);
        } else {
            lottieDialog = TwsLottieDialog.show(this, tempStrTxt, false, null);
        }
    }

    /**
     * Shows the error itself and returns false, so a caller only has to stop when the result is
     * false.
     */
    protected boolean checkNetAvalilable() {
        if (!NetworkUitls.isNetConnected(GlobalObj.g_appContext)) {
            showNetError();
            return false;
        }
        return true;
    }

    protected boolean checkBtAvalilable() {
        // A missing adapter counts as Bluetooth being off.
        if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
            showBtDisconnect();
            return false;
        }
        return true;
    }

    public void showNetError() {
        // A dialog cannot be shown on a destroyed activity, so in that case the call only logs.
        if (isDestroyed()) {
            QRomLog.d(TAG, "activity  destroyed");
            return;
        }
        String tempStrTxt = getResources().getString(R.string.password_net_error_msg);
        showNotifyDialog(this, tempStrTxt);
    }

    public void showBtDisconnect() {
        if (isDestroyed()) {
            QRomLog.d(TAG, "activity  destroyed");
            return;
        }
        String tempStrTxt = getResources().getString(R.string.password_bt_error_msg);
        showNotifyDialog(this, tempStrTxt);
    }

    /**
     * Static so that any activity can show the message. Each call builds a new dialog that is not
     * stored, so onDestroy does not dismiss it; the button's listener does nothing of its own.
     */
    public static void showNotifyDialog(Activity activity, String tempStrTxt) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setMessage(tempStrTxt);
        dialog.setPositiveButton(R.string.Cancel, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the presenter before dismissing the dialogs, so its callbacks stop coming in while
        // the screen closes.
        mPresenter.stop();
        closeDialog(mNetErrorDialog);
        closeDialog(mDisconnectedDialog);
        closeDialog(mBtClosedDialog);
        closeProgressDialog();
    }

    private void closeDialog(AlertDialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void showNetErrorDialog() {
        // A new dialog is built only when none is showing; a dismissed one is replaced by a fresh
        // instance on the next call.
        if (mNetErrorDialog == null || !mNetErrorDialog.isShowing()) {
            mNetErrorDialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.net_error_check_again)
                    .setCancelable(false)
                    .setPositiveButton(R.string.my_watch_dialog_ok
                            , new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                    .create();
            // Cancelable is off on both the builder and the dialog, so Back and outside touches
            // cannot close it; only the OK button dismisses it.
            mNetErrorDialog.setCancelable(false);
            mNetErrorDialog.show();
        }
    }

    @Override
    public void showBtDisconnectDialog() {
        if (mDisconnectedDialog == null || !mDisconnectedDialog.isShowing()) {
            String title;
            String msg;
            // The device model picks the strings: a watch gets the watch texts, any other device
            // the band texts.
            if(DeviceModelHelper.getInstance().isWatch()){
                title = getString(R.string.ota_disconnect_title);
                msg = getString(R.string.pw_watch_disconnected_dialog_tip);
            }else{
                title = getString(R.string.dfu_disconnect_title);
                msg = getString(R.string.password_bt_error_msg_band);
            }
            mDisconnectedDialog = new AlertDialog.Builder(this)
                    .setTitle(title)
                    .setMessage(msg)
                    .setCancelable(false)
                    .setPositiveButton(R.string.my_watch_dialog_ok
                            , new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                    .create();
            mDisconnectedDialog.setCancelable(false);
            mDisconnectedDialog.show();
        }
    }

    @Override
    public void showBtNotOpen() {
        // The same one-at-a-time rule as the other connection dialogs; here Cancel only dismisses,
        // while the positive button also tries to turn Bluetooth on.
        if (mBtClosedDialog == null || !mBtClosedDialog.isShowing()) {
            mBtClosedDialog = new AlertDialog.Builder(this)
                    .setTitle(DeviceModelHelper.getInstance().isWatch() ?
                            getString(R.string.pw_watch_bt_close_dialog_tip) :
                            getString(R.string.dfu_bt_close_msg))
                    .setCancelable(false)
                    .setNegativeButton(R.string.cancel_text, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton(R.string.open_bluetooth_title, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // BluetoothAdapter.enable starts turning the radio on asynchronously;
                            // the dialog closes at once without waiting for the result.
                            openBluetooth();
                            dialog.dismiss();
                        }
                    })
                    .create();
            mBtClosedDialog.setCancelable(false);
            mBtClosedDialog.show();
        }
    }

    private void openBluetooth() {
        // enable is called only when an adapter exists and is currently off.
        if (mBluetoothAdapter != null && !mBluetoothAdapter.isEnabled()) {
            mBluetoothAdapter.enable();
        }
    }
}
