/*
 * Guide screen shown before the Wi-Fi password screen. The bottom button checks that Wi-Fi is
 * enabled on the phone. If it is off, a dialog offers the system Wi-Fi settings; if it is on,
 * WifiSetActivity starts for a result. An OK result and its data are passed straight back to this
 * activity's caller, and the guide closes. Cancel just finishes without setting a result.
 */
package com.alvalin.devicemanager.common.ota.wifi;

import android.app.TwsActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.tws.assistant.app.ActionBar;
import com.tencent.tws.assistant.app.AlertDialog;
import com.tencent.tws.gdevicemanager.R;

import qrom.component.log.QRomLog;

public class WifiGuideActivity extends TwsActivity implements View.OnClickListener{
    private static final String TAG = "WifiGuideActivity";

    /**
     * Matches the WifiSetActivity result in onActivityResult.
     */
    private static final int REQUEST_CODE_WIFI_SET = 123;
    private Button cancelButton;
    private TextView nextButton;
    private ActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_guide);
        initActionBar();
        initBottomButton();
    }

    private void initBottomButton() {
        nextButton = (TextView) findViewById(R.id.tv_bottom_button);
        nextButton.setOnClickListener(this);
    }

    private void initActionBar() {
        actionBar = getTwsActionBar();
        actionBar.setTitle("");
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.white)));
        initCancelButton();
    }

    private void initCancelButton() {
        // The home area is hidden and the close view is relabelled as a Cancel button, so the
        // action bar shows only Cancel.
        actionBar.getActionBarHome().setVisibility(View.GONE);
        actionBar.setDisplayShowHomeEnabled(false);
        cancelButton = (Button) actionBar.getCloseView(false);
        cancelButton.setText(getString(R.string.cancel_title));
        cancelButton.setVisibility(View.VISIBLE);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the two stored buttons. Clicks from any other view
        // are ignored.
        if (v == cancelButton) {
            finish();
        } else if (v == nextButton) {
            onNextClicked();
        }
    }

    /**
     * 点击下一步
     */
    private void onNextClicked() {
        // Only checks that the Wi-Fi radio is enabled, not that the phone has joined a network.
        if (!isWifiEnabled()) {
            showWifiNotConnectedDialog();
        } else {
            Intent intent = new Intent(this, WifiSetActivity.class);
            startActivityForResult(intent, REQUEST_CODE_WIFI_SET);
        }
    }

    /**
     * 弹出wifi未打开的对话框
     */
    private void showWifiNotConnectedDialog() {
        // The negative button has no listener, so it only closes the dialog.
        AlertDialog.Builder dialg = new AlertDialog.Builder(this);
        dialg.setMessage(getString(R.string.wifi_not_connect_guide_tip));
        dialg.setNegativeButton(getString(com.tencent.tws.sharelib.R.string.cancel), null);
        dialg.setPositiveButton(getString(R.string.go_to_set), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // startActivity can throw when no activity handles ACTION_WIFI_SETTINGS, so the
                // error is logged instead of crashing the guide.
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

    private boolean isWifiEnabled() {
        WifiManager wifiManager=(WifiManager)getApplicationContext().getSystemService(WIFI_SERVICE);
        // A missing WifiManager counts as Wi-Fi off, so the user sees the settings prompt rather
        // than the password screen.
        if(wifiManager == null){
            QRomLog.d(TAG,"WifiManager == null");
            return false;
        }

        return wifiManager.isWifiEnabled();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the password screen is forwarded. If the user cancels there, they
        // return to this guide, which stays open.
        if (requestCode == REQUEST_CODE_WIFI_SET && resultCode == RESULT_OK) {
            // The data holds the "ip" and "port" extras set by WifiSetActivity.onConnectSuccess.
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
