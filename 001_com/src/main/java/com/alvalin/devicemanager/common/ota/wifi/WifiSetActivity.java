/*
 * Screen where the user enters the Wi-Fi password that is sent to the watch. It is the view half
 * of WifiSetContract. EXTRA_TYPE picks an OTA or music presenter, and any other or missing value
 * gets OTA. The presenter drives the screen through the view callbacks: progress, the disconnect
 * and failure dialogs, the 5G notice and the password tip. The connect button hands it the typed
 * password. onConnectSuccess returns RESULT_OK with "ip" and "port" extras and finishes. onDestroy
 * releases the presenter and dismisses any dialogs still held.
 */
package com.alvalin.devicemanager.common.ota.wifi;

import android.app.TwsActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TwsLottieProgressDialog;

import com.tencent.tws.assistant.app.ActionBar;
import com.tencent.tws.assistant.app.AlertDialog;
import com.tencent.tws.assistant.widget.Toast;
import com.tencent.tws.assistant.widget.ToggleButton;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.util.DensityUtils;

import qrom.component.log.QRomLog;

public class WifiSetActivity extends TwsActivity implements View.OnClickListener, WifiSetContract.WifiSetContractView {
    /**
     * Intent extra holding TYPE_OTA or TYPE_MUSIC; it is read once in onCreate.
     */
    public static final String EXTRA_TYPE = "extra_type";
    public static final int TYPE_OTA = 1;
    public static final int TYPE_MUSIC = 2;
    private static final String TAG = "WifiSetActivity";
    private EditText passwordEdit;
    private Button cancelButton;
    private TextView wifiNameView;
    private View passwordToggleView;
    private ToggleButton connectButton;
    private ActionBar actionBar;
    private TwsLottieProgressDialog progressDialog;
    private AlertDialog disconnectDialog;
    /**
     * Presenter type from the intent, read before the presenter is created.
     */
    private int type;
    private AlertDialog connectFailDialog;
    /**
     * Assigned only through setPresenter; onClick and onDestroy both use it.
     */
    private WifiSetContract.WifiSetContractPresenter presenter;
    private TextView passwordTipView;
    private TextView wifiTipView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_set);
        // Must run before createPresenter, because the type chooses the presenter subclass.
        readIntentType();
        initActionBar();
        initViews();
        // Runs after initViews because it uses passwordToggleView and passwordEdit.
        initPasswordWatcher();
        // createPresenter() does not assign the presenter field; only setPresenter does.
        // presenter.registerListeners() therefore relies on setPresenter having been called during
        // construction or start().
        createPresenter().start();
        presenter.registerListeners();
    }

    private void readIntentType() {
        // An intent without the extra falls back to the OTA presenter.
        type = getIntent().getIntExtra(EXTRA_TYPE, TYPE_OTA);
    }

    @NonNull
    private WifiSetPresenter createPresenter() {
        // Type 1 gives OTA and type 2 gives music. Any other value, for example 0, also gets OTA.
        if (type == TYPE_OTA) {
            return new OtaWifiSetPresenter(getApplicationContext(), this);
        } else if (type == TYPE_MUSIC) {
            return new MusicWifiSetPresenter(getApplicationContext(), this);
        }
        return new OtaWifiSetPresenter(getApplicationContext(), this);
    }

    private void initActionBar() {
        actionBar = getTwsActionBar();
        actionBar.setTitle(getString(R.string.set_wifi_title));
        initCancelButton();
        initConnectButton();
    }

    private void initCancelButton() {
        actionBar.getActionBarHome().setVisibility(View.GONE);
        actionBar.setDisplayShowHomeEnabled(false);
        cancelButton = (Button) actionBar.getCloseView(false);
        cancelButton.setText(getString(R.string.cancel_title));
        cancelButton.setVisibility(View.VISIBLE);
        cancelButton.setOnClickListener(this);
    }


    private void initConnectButton() {
        // The action bar's multi-choice view serves as the connect button. All three texts use the
        // same string, so toggling never changes the label.
        connectButton = (ToggleButton) getTwsActionBar().getMultiChoiceView(false);
        // Adds 20 dp of right padding, converted to pixels for this screen's density.
        connectButton.setPadding(0, 0, DensityUtils.dip2px(this, 20.0F), 0);
        connectButton.setTextColor(getResources().getColor(R.color.black));
        connectButton.setText(getString(R.string.connect));
        connectButton.setTextOn(getString(R.string.connect));
        connectButton.setTextOff(getString(R.string.connect));
        connectButton.setOnClickListener(this);
    }

    private void initViews() {
        wifiNameView = (TextView) findViewById(R.id.tv_wifi_name);
        passwordEdit = (EditText) findViewById(R.id.et_wifi_password);
        passwordToggleView = findViewById(R.id.iv_pw_show_toggle);
        passwordTipView = (TextView) findViewById(R.id.tv_password_tip);
        wifiTipView = (TextView) findViewById(R.id.tv_wifi_connect_tip);
        // setPasswordVisible(false) below resets the selected state to false. The field therefore
        // starts masked, and the selected state tracks visibility.
        passwordToggleView.setSelected(true);
        passwordToggleView.setVisibility(View.VISIBLE);
        passwordTipView.setVisibility(View.GONE);
        setPasswordVisible(false);
    }

    private void initPasswordWatcher() {
        passwordToggleView.setOnClickListener(this);
        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit after showPasswordError hides the error tip and brings back the
                // visibility toggle. This undoes what showPasswordError did.
                if (passwordTipView.getVisibility() == View.VISIBLE) {
                    passwordTipView.setVisibility(View.GONE);
                    passwordToggleView.setVisibility(View.VISIBLE);
                }
            }
        });


    }

    @Override
    public void onClick(View v) {
        if (v == cancelButton) {
            finish();
        } else if (v == connectButton) {
            // The whole field text is passed, possibly empty; the presenter decides what to do
            // with it.
            presenter.connectWithPassword(passwordEdit.getText().toString());
        } else if (v == passwordToggleView) {
            // Flips visibility from the toggle's current selected state: selected means visible.
            setPasswordVisible(!passwordToggleView.isSelected());
        }
    }

    private void setPasswordVisible(boolean selected) {
        passwordToggleView.setSelected(selected);
        // The caret position is saved before the input type changes and restored afterwards, so
        // switching masking keeps it in place.
        int passwordSelectionStart = passwordEdit.getSelectionStart();
        if (selected) {
            passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        passwordEdit.setSelection(passwordSelectionStart);
    }


    @Override
    public void setPresenter(WifiSetContract.WifiSetContractPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void updateWifiName(String name) {
        wifiNameView.setText(name);
    }

    @Override
    public void updateWifiPassword(String password) {
        passwordEdit.setText(password);
        // Moves the caret to the end of a password the presenter filled in.
        passwordEdit.setSelection(passwordEdit.length());
    }

    @Override
    public void showDeviceDisconnected() {
        QRomLog.d(TAG, "showDeviceDisconnected");
        // The disconnect dialog is built once and shown again on later calls.
        if (disconnectDialog != null) {
            disconnectDialog.show();
            return;
        }
        AlertDialog.Builder dialg = new AlertDialog.Builder(this);
        disconnectDialog = dialg.setTitle(R.string.ota_disconnect_title)
                .setMessage(R.string.pw_watch_disconnected_dialog_tip)
                .setCancelable(false)
                .setPositiveButton(R.string.my_watch_dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        // Back press cannot dismiss it; only the OK button closes it.
        disconnectDialog.setCancelable(false);
        disconnectDialog.show();

    }

    @Override
    public void showWifiDisable() {
        QRomLog.d(TAG, "showWifiDisable");
        // A new dialog is built on every call, unlike the disconnect and failure dialogs.
        AlertDialog.Builder dialg = new AlertDialog.Builder(this);
        dialg.setMessage(getString(R.string.wifi_not_connect_guide_tip));
        dialg.setNegativeButton(getString(com.tencent.tws.sharelib.R.string.cancel), null);
        dialg.setPositiveButton(getString(R.string.go_to_set), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    Intent stIndent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    startActivity(stIndent);
                } catch (Exception e) {
                    QRomLog.d(TAG, "打开wifi设置界面出错", e);
                }
            }
        });

        dialg.create().show();
    }

    @Override
    public void showWifiChange(String wifiName) {
        wifiNameView.setText(wifiName);
    }

    @Override
    public void onConnectFail() {
        hideProgress();
        // Progress is hidden first. If the failure dialog is already showing, nothing more
        // happens, so repeated failures do not stack dialogs. It is created once and reused.
        if (connectFailDialog != null && connectFailDialog.isShowing()) {
            return;
        }
        if (connectFailDialog == null) {
            AlertDialog.Builder dialg = new AlertDialog.Builder(this);
            dialg.setMessage(getString(R.string.wifi_watch_connect_error_tip));
            dialg.setPositiveButton(getString(R.string.my_watch_dialog_ok), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            connectFailDialog = dialg.create();
        }
        connectFailDialog.show();

    }


    @Override
    public void onConnectSuccess(String wifiName, int port) {
        QRomLog.d(TAG, "onConnectSuccess");
        Intent successIntent = new Intent();
        // The wifiName argument goes under the "ip" key, next to "port". WifiGuideActivity passes
        // this intent on unchanged.
        successIntent.putExtra("ip", wifiName);
        successIntent.putExtra("port", port);
        setResult(RESULT_OK, successIntent);
        finish();
    }

    @Override
    public void showToast(String message) {
        // Posts to the UI thread and skips the toast once the activity is destroyed, so the
        // presenter may call this from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isDestroyed()) {
                    Toast.makeText(WifiSetActivity.this, message, 0).show();
                }
            }
        });
    }

    @Override
    public void showProgress() {
        // The progress dialog is created lazily and reused. hideProgress is a no-op until it
        // exists.
        if (progressDialog == null) {
            progressDialog = new TwsLottieProgressDialog(this);
        }
        progressDialog.setMessage(getString(R.string.connecting_wifi));
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showPasswordError() {
        // Swaps the visibility toggle for the error tip. The text watcher swaps them back on the
        // next edit.
        passwordToggleView.setVisibility(View.GONE);
        passwordTipView.setVisibility(View.VISIBLE);
    }

    @Override
    public void show5GWifiView() {
        wifiTipView.setText(R.string.wifi_5G_tip);
        wifiTipView.setTextColor(getResources().getColor(R.color.pw_error_red));
        // Disables the connect button and greys its text; showNormalView restores both.
        connectButton.setEnabled(false);
        connectButton.setTextColor(getResources().getColor(R.color.common_black_20));
    }

    @Override
    public void showNormalView() {
        wifiTipView.setText(R.string.input_wifi_password_tip);
        wifiTipView.setTextColor(getResources().getColor(R.color.common_black_50));
        connectButton.setEnabled(true);
        connectButton.setTextColor(getResources().getColor(R.color.black));

    }

    @Override
    public void resetView() {
        // Clearing the text also triggers afterTextChanged, which hides any password error tip.
        passwordEdit.getEditableText().clear();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released before the held dialogs are dismissed.
        presenter.release();
        hideProgress();
        if (disconnectDialog != null) {
            disconnectDialog.dismiss();
        }
        if (connectFailDialog != null) {
            connectFailDialog.dismiss();
        }
    }
}
