/*
 * A test screen that stores two values in the private "mac_sp" preferences file: a MAC address
 * string and an OTA interval. Each button saves its own field with a synchronous commit and closes
 * the activity. The static getters let other code read the values without the activity running,
 * and they fall back to an empty string and 30 when nothing has been saved.
 */
package com.alvalin.devicemanager.common.test;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.tencent.tws.gdevicemanager.R;

import qrom.component.log.QRomLog;

public class TestBandConncetActivity extends Activity {
    private static final String PREFS_NAME = "mac_sp";
    private static final String KEY_MAC_ADDR = "mac_addr";
    /**
     * Kept in the same preferences file as the MAC address.
     */
    private static final String KEY_OTA_INTERVAL = "KEY_BAND_OTA_INTERVAL";

    private Button commitButton;
    private EditText macEdit;
    private EditText otaIntervalEdit;
    private Context activityContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_band_test_connect);

        activityContext = this;
        macEdit  = (EditText) findViewById(R.id.mac_edit);
        otaIntervalEdit  = (EditText) findViewById(R.id.ota_interval_edit);

        commitButton = (Button)findViewById(R.id.commite_btn);
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saved exactly as typed, with no format check, so an empty field stores an empty
                // string.
                String mac_addr = macEdit.getText().toString();
                QRomLog.d("TestBandConncetActivity","mac addrs is : "+mac_addr);
                saveMacAddress(activityContext,mac_addr);
                finish();
            }
        });


        findViewById(R.id.ota_commite_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int interval;
                try {
                    // Non-numeric or empty input throws NumberFormatException. The handler logs it
                    // and returns without saving, so the activity stays open. Example: "45" saves
                    // 45, while "abc" saves nothing.
                    interval = Integer.valueOf(otaIntervalEdit.getText().toString());
                } catch (NumberFormatException e) {
                    QRomLog.d("TestBandConncetActivity","invalid interval input");
                    return;
                }
                QRomLog.d("TestBandConncetActivity","save interval is : "+interval);
                saveBandOtaInterval(activityContext,interval);
                finish();
            }
        });
    }

    private static void saveMacAddress(Context context, String mac_addr) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(KEY_MAC_ADDR, mac_addr);
        // commit writes synchronously, so the value is persisted before finish runs.
        editor.commit();
    }


    public static String getMac(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE);
        // Returns an empty string when no address has been saved.
        String mac_addr = settings.getString(KEY_MAC_ADDR, "");
        return mac_addr;
    }

    private static void saveBandOtaInterval(Context context, int interval) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(KEY_OTA_INTERVAL, interval);
        editor.commit();
    }

    public static int getBandOtaInterval(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE);
        // Returns 30 when no interval has ever been saved from this screen.
        int interval = settings.getInt(KEY_OTA_INTERVAL, 30);
        return interval;
    }



}
