/*
 * Settings screen for the paired band. It shows the device picture and band version status, and
 * has entries for band time settings, the version screen (DFUActivity) and unpairing. onResume
 * reloads the picture for the chosen device model, trying the image path from DeviceImageUtil
 * first and falling back to a bundled asset. It then queries the band version through
 * BDeviceManager when connected, and otherwise shows a not-connected tip. Unpairing is confirmed
 * in a dialog: its first button, or an Enter or center key on it, calls unpairBand, which unpairs
 * through BDeviceManager, opens the ready-pair screen as a new task, broadcasts the unpair action
 * and finishes. onStop calls unRegister on OTAUpgradeManager.
 */
package com.tencent.tws.phoneside.devicesettings;

import android.app.TwsActivity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvalin.devicemanager.common.devicechoose.model.DeviceModelInfo;
import com.alvalin.devicemanager.common.devicechoose.presenter.DeviceChoosePresenter;
import com.alvalin.devicemanager.common.devicechoose.util.DeviceImageUtil;
import com.tencent.tws.assistant.app.ActionBar;
import com.tencent.tws.assistant.app.AlertDialog;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.TheApplication;
import com.tencent.tws.phoneside.controller.BDeviceManager;
import com.tencent.tws.phoneside.controller.CheckUpgradeCallback;
import com.tencent.tws.phoneside.controller.OTAUpgradeManager;
import com.tencent.tws.phoneside.ota.view.DFUActivity;
import com.tencent.tws.util.MonkeyUtils;

import java.io.IOException;
import java.io.InputStream;

import qrom.component.log.QRomLog;

public class DeviceSettingsActivity extends TwsActivity implements View.OnClickListener {
    private ImageView deviceImageView;

    private RelativeLayout bandTimeSettingsLayout;

    private RelativeLayout aboutBandVersionLayout;
    /**
     * Red dot on the version entry; hidden as soon as that entry is tapped.
     */
    ImageView aboutBandVersionRedDot;
    /**
     * Tip text under the version entry; onResume sets it to the not-connected message when no band
     * is connected.
     */
    TextView aboutBandVersionTips;

    private RelativeLayout unpairLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initActionBar();
        setContentView(R.layout.activity_device_settings);

        initViews();
        initData();
    }

    private void initActionBar() {
        ActionBar bar = getTwsActionBar();
        bar.setTitle(getResources().getString(R.string.device_manager_title));
        bar.getRightButtonView().setOnClickListener(new RightButtonClickListener(this));
    }

    private void initViews() {
        deviceImageView = (ImageView) findViewById(R.id.deviceImageView);

        bandTimeSettingsLayout = (RelativeLayout) findViewById(R.id.device_band_time_settings_layout);
        aboutBandVersionLayout = (RelativeLayout) findViewById(R.id.about_band_version_layout);
        aboutBandVersionRedDot = (ImageView) findViewById(R.id.about_band_version_redpoint_img);
        aboutBandVersionTips = (TextView) findViewById(R.id.about_band_version_tips_text);
        unpairLayout = (RelativeLayout) findViewById(R.id.device_settings_unpair_layout);

        bandTimeSettingsLayout.setOnClickListener(this);
        aboutBandVersionLayout.setOnClickListener(this);
        unpairLayout.setOnClickListener(this);
    }

    private void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();

        // With no chosen device model, the image view keeps whatever it showed before.
        DeviceModelInfo chooseDeviceItem = DeviceChoosePresenter.getDeviceModelInfo(GlobalObj.g_appContext);
        if (chooseDeviceItem != null) {
            Bitmap bitmap = DeviceImageUtil.loadBitmap(DeviceImageUtil.getDeviceImagePath(chooseDeviceItem.getDeviceModelName(),
                    chooseDeviceItem.getIconName()));
            String assestName = DeviceImageUtil.getAssetImagePath(chooseDeviceItem.getDeviceModelName(), chooseDeviceItem.getIconName());
            // Example: if the image at the device image path cannot be loaded, bitmap is null and
            // the asset with the same model and icon name is decoded instead.
            if (bitmap != null) {
                deviceImageView.setImageBitmap(bitmap);
            } else {
                AssetManager assetManager = getResources().getAssets();
                bitmap = null;
                try {
                    InputStream inputStream = assetManager.open(assestName);
                    bitmap = BitmapFactory.decodeStream(inputStream);
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // If the asset could not be opened, bitmap is still null here and the image view
                // is cleared.
                deviceImageView.setImageBitmap(bitmap);
            }
        }

        // Checked on every resume, so the version tip reflects connection changes made while
        // another screen was showing.
        if(BDeviceManager.getInstance().ismConnectStatus()){
            BDeviceManager.getInstance().getNowBandInfo(new BandVersionListener(this));

        }else {
            aboutBandVersionTips.setText(getString(R.string.band_no_connect_tips));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // The upgrade manager's unRegister runs each time this screen stops being visible, not
        // only when it is destroyed.
        OTAUpgradeManager.getInstance().unRegister();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        switch (id) {
            case R.id.device_band_time_settings_layout:
                gotoDeviceTimeSettingsActivity();
                break;
            case R.id.about_band_version_layout:
                gotoDeviceAboutActivity();
                // The red dot is hidden once the user opens the version screen.
                aboutBandVersionRedDot.setVisibility(View.INVISIBLE);
                break;
            case R.id.device_settings_unpair_layout:
                showUnpairDialog();
                break;
        }
    }

    private void gotoDeviceTimeSettingsActivity() {
        Intent intent = new Intent(this, BandTimeSettingsActivity.class);
        startActivity(intent);
    }

    private void gotoDeviceAboutActivity() {
        Intent intent = new Intent(this, DFUActivity.class);
        startActivity(intent);
    }

    private void showUnpairDialog() {
        // When MonkeyUtils reports an automated monkey run, the dialog is never shown, so
        // automated input cannot unpair the band.
        if(MonkeyUtils.isMonkey()){
            QRomLog.e("DeviceSettingsActivity", "showUnpairDialog, user is a monkey, ignore");
            return;
        }
        AlertDialog unpairDialog = null;


        // Item 0 is unpair and item 1 is cancel; the click handler acts only on index 0.
        String[] items = { getString(R.string.unpair_band), getString(R.string.Cancel) };

        AlertDialog.Builder builder = new AlertDialog.Builder(this, true)
                .setMessage(getString(R.string.unpair_band_content)).setBottomButtonItems(items,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                            case 0:
                                                unpairBand();
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                });
        unpairDialog = builder.show(true);

        final AlertDialog dialog = unpairDialog;
        // The 50 ms delayed post defers the lookup of button1 until after show has returned and
        // the dialog window has had time to lay out.
        final Handler handler = new Handler();
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                dialog.getWindow()
                        .findViewById(android.R.id.button1).setOnKeyListener(new View.OnKeyListener() {

                            @Override
                            public boolean onKey(View v, int keyCode, KeyEvent event) {
                                // Acting only on ACTION_UP means a single key press calls
                                // unpairBand once from this listener.
                                if (event.getAction() == KeyEvent.ACTION_UP){
                                    if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
                                        unpairBand();
                                    }
                                }

                                return false;
                            }
                        });
            }
        };
        handler.postDelayed(runnable, 50);
    }

    final void unpairBand() {
        QRomLog.d("DeviceSettingsActivity", "unpairBand.........");
        // The device is unpaired before navigating, so the ready-pair screen starts with no band
        // paired.
        BDeviceManager.getInstance().unPairDevice();
        Intent i = new Intent();
        i.setAction("com.tencent.tws.gdevicemanager.action.READY_PAIR");
        // NEW_TASK is needed because the launch goes through the application context rather than
        // this activity.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 解绑后跳转时显示动画
        i.putExtra("showanimation", true);
        try {
            TheApplication.getInstance().startActivity(i);
            // 广播解绑事件
            sendBroadcast(new Intent("action_unpair_device"));
            finish();
        } catch (ActivityNotFoundException e1) {
            e1.printStackTrace();
        }
    }

    // 检查更新回调
    CheckUpgradeCallback upgradeCallback = new UpgradeCheckCallback(this);
}
