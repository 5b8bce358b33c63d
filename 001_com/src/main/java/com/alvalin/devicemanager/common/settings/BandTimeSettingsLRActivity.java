/*
 * Band time mode selector that waits for the device to confirm a switch before saving it; the
 * saved mode defaults to complex here. Clicking the mode that is not saved locks both layouts,
 * sends the mode, shows it as selected with a switching label, and arms a 15 second timeout
 * message. The device's answer arrives in onSettingsResult, registered as a settings callback in
 * onCreate and removed in onDestroy. That method cancels the timeout, stores pendingMode on
 * success, and in every case redraws from the saved preference and unlocks. handleMessage treats
 * an expired timeout as a failure; state, pendingMode and the queued handler messages are shared
 * by the click, reply and timeout paths.
 */
package com.alvalin.devicemanager.common.settings;

import android.app.TwsActivity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.controller.BDeviceManager;
import com.tencent.tws.phoneside.controller.ShakeBindHands;
import com.tencent.tws.util.SharedPreferencesUtils;
import com.tencent.tws.util.ToastUtils;

import norvaria.BandMainInterface;
import norvaria.SettingsReturnValue;

import qrom.component.log.QRomLog;

public class BandTimeSettingsLRActivity extends TwsActivity implements Handler.Callback,
        View.OnClickListener, BDeviceManager.ISettingsCallback {

    private static final String TAG = BandTimeSettingsLRActivity.class.getSimpleName();

    private static final String BAND_TIME_MODE_KEY = "band_time_mode";
    private static final int MODE_SIMPLE = 0;
    private static final int MODE_COMPLEX = 1;
    private View simpleModeLayout;
    private View complexModeLayout;
    private TextView simpleTimeLabel;
    private TextView complexTimeLabel;
    private ImageView simpleCheck;
    private ImageView complexCheck;
    /**
     * 15000 ms, so the UI waits 15 seconds for a reply before reverting.
     */
    private static final long TIMEOUT_MS = 15000;
    /**
     * What-code of the simple-switch timeout. The complex switch uses MODE_COMPLEX as its
     * what-code, so the two timeouts are 0 and 1.
     */
    private static final int MSG_SIMPLE_TIMEOUT = 0;

    /**
     * Built with this activity as its Callback, so its messages are delivered to handleMessage on
     * the looper of the thread that created the activity.
     */
    public Handler mHandler = new Handler(this);
    private final int STATE_INIT = 1;
    private final int STATE_SWITCHING = 2;
    /**
     * STATE_INIT allows clicks and makes handleMessage ignore timeouts. lockModeClicks sets
     * STATE_SWITCHING and restoreModeAndEnable clears it.
     */
    private int state = STATE_INIT;//start from init (click able)
    /**
     * The value onSwitchSucceeded writes to the preferences. onCreate seeds it with the saved
     * mode.
     */
    private int pendingMode = -1;//saving new mode when switching mode

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupActionBar();
        setContentView(R.layout.activity_band_time_lf_settings);

        initViews();
        BDeviceManager.getInstance().registerSettingsCallback(this);

        int bandTimeMode = SharedPreferencesUtils.getHealthBandSP(BandTimeSettingsLRActivity.this).getInt(BAND_TIME_MODE_KEY, MODE_COMPLEX);
        // On open, the saved mode is sent without locking or arming a timeout. The view is only
        // redrawn from the same saved value.
        pendingMode = bandTimeMode;
        sendBandTimeMode(bandTimeMode);
        restoreModeUi(bandTimeMode);
    }

    /**
     * Redraws from the stored preference, not from pendingMode. After a failure the previous mode
     * reappears; after a success, which stores first, the new one does.
     */
    private void restoreModeAndEnable() {
        int bandTimeMode = SharedPreferencesUtils.getHealthBandSP(BandTimeSettingsLRActivity.this).getInt(BAND_TIME_MODE_KEY, MODE_COMPLEX);
        restoreModeUi(bandTimeMode);
        state = STATE_INIT;
        simpleModeLayout.setClickable(true);
        complexModeLayout.setClickable(true);
    }

    private void lockModeClicks() {
        state = STATE_SWITCHING;
        simpleModeLayout.setClickable(false);
        complexModeLayout.setClickable(false);
    }

    private void setupActionBar() {
        getTwsActionBar().setTitle(getResources().getString(R.string.band_time_settings));
    }

    /**
     * Registers disconnectReceiver on the application context for connection, shake-hands,
     * Bluetooth state, date and time broadcasts.
     */
    private void registerReceivers() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("Action.Tws.device_connected");
        filter.addAction("Action.Tws.device_active_disconnected");
        filter.addAction("Action.Tws.device_passive_disconnected");
        filter.addAction("Action.Tws.device_connect_fail");
        filter.addAction(ShakeBindHands.getInstance().ACTION_SHAKE_HANDS_WAIT);
        filter.addAction(ShakeBindHands.getInstance().ACTION_SHAKE_HANDS_WAIT_TIMEOUT);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        GlobalObj.g_appContext.registerReceiver(disconnectReceiver, filter);
    }
    BroadcastReceiver disconnectReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Of all the actions in that filter, only the passive-disconnect action produces
            // anything, a log line. Every other action is ignored.
            if ("Action.Tws.device_passive_disconnected".equals(intent.getAction())) {
                QRomLog.d(TAG, "action =BroadcastDef.DEVICE_PASSIVE_DISCONNECTED");
            }
        }
    };

    private void initViews() {
        simpleModeLayout = findViewById(R.id.band_simple_mode_layout);
        complexModeLayout = findViewById(R.id.band_complex_mode_layout);
        simpleModeLayout.setOnClickListener(this);
        complexModeLayout.setOnClickListener(this);

        simpleTimeLabel = (TextView)findViewById(R.id.band_simple_time_1);
        complexTimeLabel = (TextView)findViewById(R.id.band_simple_time_2);
        simpleCheck = (ImageView)findViewById(R.id.band_tiemsetting_check_1);
        complexCheck = (ImageView)findViewById(R.id.band_tiemsetting_check_2);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.band_simple_mode_layout:
                if (!ToastUtils.showDisconnectedToast(
                        BDeviceManager.getInstance().ismConnectStatus(),
                        DeviceModelHelper.getInstance().isWatch())) {
                    onSimpleModeClick();
                }
                break;
            case R.id.band_complex_mode_layout:
                if (!ToastUtils.showDisconnectedToast(
                        BDeviceManager.getInstance().ismConnectStatus(),
                        DeviceModelHelper.getInstance().isWatch())) {
                    onComplexModeClick();
                }
                break;
        }
    }

    private void onSimpleModeClick() {
        QRomLog.d(TAG, "handleSimpleModeLayoutClick");
        // pendingMode is set before the check. So a click on an already saved simple mode still
        // overwrites it, and a later type-15 success would store simple.
        pendingMode = MODE_SIMPLE;
        int bandTimeMode = SharedPreferencesUtils.getHealthBandSP(BandTimeSettingsLRActivity.this).getInt(BAND_TIME_MODE_KEY, MODE_COMPLEX);
        // Example: saved mode 1 (complex) goes ahead with the switch; saved mode 0 only updates
        // pendingMode.
        if(bandTimeMode != MODE_SIMPLE){
            // Locking comes first so a second click cannot start another switch. The UI shows the
            // new mode with a switching label before any reply arrives.
            lockModeClicks();
            setBandTimeMode(MODE_SIMPLE);
            showSimpleModeUi();
            showSimpleSwitching();
            // Both possible timeouts are cleared before arming this one, so only one 15 second
            // timeout is ever queued. Here MODE_COMPLEX is the complex timeout's what-code.
            mHandler.removeMessages(MSG_SIMPLE_TIMEOUT);
            mHandler.removeMessages(MODE_COMPLEX);
            mHandler.sendEmptyMessageDelayed(MSG_SIMPLE_TIMEOUT, TIMEOUT_MS);
        }

    }

    private void onComplexModeClick() {
        QRomLog.d(TAG, "handleComplexModeLayoutClick");
        int bandTimeMode = SharedPreferencesUtils.getHealthBandSP(BandTimeSettingsLRActivity.this).getInt(BAND_TIME_MODE_KEY, MODE_COMPLEX);
        if(bandTimeMode != MODE_COMPLEX){
            // Unlike the simple click, pendingMode changes only when a switch actually starts.
            pendingMode = MODE_COMPLEX;
            lockModeClicks();
            setBandTimeMode(MODE_COMPLEX);
            showComplexModeUi();
            showComplexSwitching();
            mHandler.removeMessages(MSG_SIMPLE_TIMEOUT);
            mHandler.removeMessages(MODE_COMPLEX);
            // The complex timeout is posted under what-code MODE_COMPLEX (1). handleMessage
            // handles it in the same way as the simple one.
            mHandler.sendEmptyMessageDelayed(MODE_COMPLEX, TIMEOUT_MS);
        }
    }

    /**
     * The switching text stays until restoreModeUi replaces it with the in-use text after a reply
     * or a timeout.
     */
    private void showSimpleSwitching(){
        QRomLog.d(TAG, "setSimpleSwithing");
        simpleTimeLabel.setText(R.string.band_time_settings_status_switching);
    }

    private void showComplexSwitching(){
        QRomLog.d(TAG, "setConplexSwithing");
        complexTimeLabel.setText(R.string.band_time_settings_status_switching);
    }

    private void showSimpleUsed(){
        QRomLog.d(TAG, "setSimpleUsed");
        simpleTimeLabel.setText(getString(R.string.band_time_settings_status_use));
        QRomLog.d(TAG, "setSimpleUsed after");
    }

    private void showComplexUsed(){
        QRomLog.d(TAG, "setConplexUsed");
        complexTimeLabel.setText(R.string.band_time_settings_status_use);
        QRomLog.d(TAG, "setConplexUsed after");
    }

    private void setBandTimeMode(int mode) {
        QRomLog.d(TAG, "setBandTimeMode");
        sendBandTimeMode(mode);
    }

    /**
     * Unlike the other mode screen, nothing is stored here; the preference changes only in
     * onSwitchSucceeded. If not connected nothing is sent, but a click has already locked the
     * layouts, so they unlock when the 15 second timeout fires.
     */
    private void sendBandTimeMode(int mode) {
        if (!BDeviceManager.getInstance().ismConnectStatus()) {
            QRomLog.e(TAG, "[effectiveBandTimeMode]  connectedDev is null");
            return;
        }
        QRomLog.e(TAG, "[effectiveBandTimeMode] mode = " + mode);

        BandMainInterface cmd = new BandMainInterface(mode);
        MsgSender.getInstance().sendObjectWithoutJce(10047, cmd, null);
    }

    /**
     * Only the selected mode's label is visible, and the check icons mark the selection.
     */
    private void showSimpleModeUi() {
        QRomLog.d(TAG, "setSimpleModeUI");
        simpleTimeLabel.setVisibility(View.VISIBLE);
        complexTimeLabel.setVisibility(View.INVISIBLE);
        simpleCheck.setImageResource(R.drawable.checkbox_on);
        complexCheck.setImageResource(R.drawable.checkbox_off);
    }

    private void showComplexModeUi() {
        QRomLog.d(TAG, "setCompleModeUI");
        simpleTimeLabel.setVisibility(View.INVISIBLE);
        complexTimeLabel.setVisibility(View.VISIBLE);
        simpleCheck.setImageResource(R.drawable.checkbox_off);
        complexCheck.setImageResource(R.drawable.checkbox_on);
    }

    /**
     * A mode value other than 0 or 1 leaves the UI as it was.
     */
    private void restoreModeUi(int mode) {
        switch (mode) {
            case MODE_SIMPLE:
                showSimpleModeUi();
                showSimpleUsed();
                break;
            case MODE_COMPLEX:
                showComplexModeUi();
                showComplexUsed();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, settings results no longer reach this activity. Messages already queued on
        // mHandler are not removed here.
        BDeviceManager.getInstance().unRegisterSettingsCallback(this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        QRomLog.d(TAG, "handleMessage:"+msg.what);
        // In STATE_INIT a timeout is dropped, for example one that fires after a reply has already
        // unlocked the screen.
        if (state == STATE_INIT) {
            QRomLog.d(TAG, "handleMessage now state is init");
            return false;
        }
        // Both what-codes lead to the same restore. Returning false lets Handler also run its own
        // handleMessage.
        switch (msg.what) {
            case MSG_SIMPLE_TIMEOUT://error handle
                restoreModeAndEnable();
                break;
            case MODE_COMPLEX://error handle
                restoreModeAndEnable();
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onSettingsResult(SettingsReturnValue settingsReturnValue) {
        QRomLog.d(TAG, "onSettingsResult");
        // Only setting type 15 or a null result is handled, and other results are ignored. The check does not look
        // at state, so a type-15 result also persists pendingMode when no switch is pending.
        if(settingsReturnValue == null || settingsReturnValue.getSettingType() == 15){
            // Both timeouts are cancelled for every handled result, null included, so the timeout
            // cannot fire a second restore.
            mHandler.removeMessages(MSG_SIMPLE_TIMEOUT);
            mHandler.removeMessages(MODE_COMPLEX);
            if (settingsReturnValue == null) {       //表盘设置失败
                QRomLog.d(TAG, "onSwitchTimeResult settingsReturnValue==null ");
                onSwitchFailed();
            } else {
                QRomLog.d(TAG, "onSwitchTimeResult settingsReturnValue:" + settingsReturnValue.getRet() + "," + settingsReturnValue.getSettingType());
                // A ret of 0 counts as success; any other value reverts to the saved mode.
                if (settingsReturnValue.getRet() == 0) {    //设置成功
                    onSwitchSucceeded();
                } else {            //表盘设置失败
                    onSwitchFailed();
                }
            }
        }
    }

    private void onSwitchFailed(){
        restoreModeAndEnable();
    }

    private void onSwitchSucceeded(){
        // The value stored is pendingMode, not anything taken from the reply, which is read here
        // only for ret and type.
        SharedPreferencesUtils.putIntWithApply(this, "health_band", BAND_TIME_MODE_KEY, pendingMode);
        restoreModeAndEnable();
    }
}
