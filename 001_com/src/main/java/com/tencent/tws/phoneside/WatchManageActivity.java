/*
 * Shows the paired watch's picture, an update red dot and a version line, and offers version
 * check, storage management and unpairing. onCreate binds the three views once, and onResume calls
 * refreshView every time the screen returns, so changes made elsewhere, in OtaManager or in the
 * chosen device, show up on return. Unpairing first shows a confirmation dialog. unpairDevice
 * resets OTA state, clears device data, broadcasts the unpair and replaces the whole task with the
 * ready-pair screen.
 */
package com.tencent.tws.phoneside;

import android.app.ActivityManager;
import android.app.TwsActivity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.tws.assistant.app.AlertDialog;
import com.tencent.tws.assistant.widget.Toast;
import com.tencent.tws.framework.common.ConnectionStrategy;
import com.tencent.tws.framework.common.WatchDeviceInfo;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;
import com.alvalin.devicemanager.common.data.DeviceDataCleaner;
import com.alvalin.devicemanager.common.devicechoose.model.DeviceModelInfo;
import com.alvalin.devicemanager.common.devicechoose.presenter.DeviceChoosePresenter;
import com.alvalin.devicemanager.common.devicechoose.util.DeviceImageUtil;
import com.alvalin.devicemanager.common.ota.upgrade.OtaManager;
import com.tencent.tws.phoneside.account.WatchDeviceInfoHelper;
import com.tencent.tws.util.MonkeyUtils;

import java.io.IOException;
import java.io.InputStream;

import qrom.component.log.QRomLog;
import qrom.component.statistic.QStatExecutor;

public class WatchManageActivity extends TwsActivity {
    private ImageView deviceImage;
    private ImageView redDotImage;
    private TextView versionTipText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_manage);
        setTitle(R.string.setting_device_manager);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshView();
    }

    /**
     * Clears the watch-manager red point in OtaManager and hides the dot at once, so the dot stays
     * hidden when onResume refreshes after the OTA screen closes.
     */
    public void onCheckVersionClick(View view){
        OtaManager upgradeManager = OtaManager.getInstance();
        upgradeManager.clearRedPointWatchManager();
        upgradeManager.openOtaActivity();
        redDotImage.setVisibility(View.INVISIBLE);
    }

    public void onStorageManagerClick(View view){
        // Storage manager opens only while ConnectionStrategy reports a connection; otherwise a
        // toast is shown and nothing starts.
        if(!ConnectionStrategy.getInstance().isConnected()){
            Toast.makeText(this, R.string.watch_disconnected_toast, 0).show();
        } else {
            Intent intent = new Intent("dm.intent.action.STORAGE_MANAGER");
            startActivity(intent);
        }
    }

    public void onUnpairClick(View view){
        // The dialog appears only when neither MonkeyUtils nor ActivityManager.isUserAMonkey
        // reports an automated test run; the MonkeyUtils case is logged, the system case silently
        // does nothing.
        if (MonkeyUtils.isMonkey()) {
            QRomLog.e("WatchManageActivity",
                    "showUnpairDeviceDialog, user is a monkey, ignore");
        } else if (ActivityManager.isUserAMonkey() == false) {
            showUnpairDialog();
        }
    }

    private void initViews(){
        deviceImage = (ImageView) findViewById(R.id.deviceImageView);
        redDotImage = (ImageView) findViewById(R.id.reddotImageView);
        versionTipText = (TextView) findViewById(R.id.versionTipTextView);
    }

    private void refreshView(){
        // With no chosen device model the picture is left as it is, but the red dot and version
        // text below are still refreshed.
        DeviceModelInfo chooseDeviceItem = DeviceChoosePresenter.getDeviceModelInfo(GlobalObj.g_appContext);
        if(chooseDeviceItem != null){
            // 拉取原图
            String pullPicPath = DeviceImageUtil.getDeviceImagePath(chooseDeviceItem.getDeviceModelName(),
                    chooseDeviceItem.getIconName());
            // 本地固定路径
            String localPicPath = DeviceImageUtil.getAssetImagePath(chooseDeviceItem.getDeviceModelName(),
                    chooseDeviceItem.getIconName());

            // The downloaded image is preferred; the bundled asset found by the same model and
            // icon names is the fallback.
            Bitmap bitmap = DeviceImageUtil.loadBitmap(pullPicPath);
            if(bitmap != null){
                deviceImage.setImageBitmap(bitmap);
            } else {
                AssetManager mAssetMgr = getResources().getAssets();
                Bitmap deviceImageBitmap = null;
                try {
                    InputStream inputStream = mAssetMgr.open(localPicPath);
                    deviceImageBitmap = BitmapFactory.decodeStream(inputStream);
                    inputStream.close();
                }  catch (IOException e) {
                    e.printStackTrace();
                }
                deviceImage.setImageBitmap(deviceImageBitmap);
            }
        }

        if(OtaManager.getInstance().hasRedPointWatchManager()){
            redDotImage.setVisibility(View.VISIBLE);
        } else {
            redDotImage.setVisibility(View.INVISIBLE);
        }

        // A pending update notice takes the place of the version text; otherwise the formatted
        // watch version is shown.
        if(OtaManager.getInstance().hasUpdateNotify()){
            versionTipText.setText(R.string.settings_have_update);
        } else {
            versionTipText.setText(getVersionText());
        }
    }

    private void showUnpairDialog(){
        String[] items = new String[] { getString(R.string.unbond_pair),
                getString(R.string.Cancel) };

        AlertDialog.Builder builder = new AlertDialog.Builder(WatchManageActivity.this,
                true);
        builder.setMessage(R.string.need_rebond_if_you_reuse_the_watch_after_unbond);
        builder.setBottomButtonItems(items, new UnpairClickListener(this));
        final AlertDialog dialog = builder.show(true);
        // The Handler is created on the UI thread, so DismissRunnable runs there with the shown
        // dialog about 50 ms after it appears.
        new Handler().postDelayed(new DismissRunnable(this, dialog), 50);
    }

    /**
     * Order matters: OTA state is reset and device data cleaned before the broadcast announces the
     * unpair, and the ready-pair screen starts last. It is package-visible, so other classes in
     * this package can call it.
     */
    final void unpairDevice() {
        OtaManager.getInstance().resetToIdle();
        DeviceDataCleaner.getInstance().clean(this);
        sendBroadcast(new Intent("action_unpair_device"));
        QStatExecutor.triggerUserActionCntByWifi("TWS_DM_WIFI_COUNT_67");
        startReadyPairActivity();
    }

    private void startReadyPairActivity(){
        Intent intent = new Intent();
        intent.setAction("com.tencent.tws.gdevicemanager.action.READY_PAIR");
        // NEW_TASK with CLEAR_TASK removes every activity in the task before the ready-pair screen
        // starts, so Back cannot return to this management screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        try {
            startActivity(intent);
            finish();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty string when no watch info or TOS version is known, and the raw version when
     * it has fewer than 8 characters. Otherwise the last 6 characters form one part, the character
     * before them another, and the rest the leading part: "123456789" with build number B gives
     * "12.3.456789.B", and a build type other than GA is added in parentheses, as
     * "12.3.456789.B(T)".
     */
    private String getVersionText(){
        // 获得手表版本，然后拼接格式
        String strVer = "";
        WatchDeviceInfo watchDeviceInfo = WatchDeviceInfoHelper.getInstance()
                .getLastConnectedWatchDeviceInfo();
        if (watchDeviceInfo != null
                && watchDeviceInfo.m_strTosVer != null) {
            strVer = watchDeviceInfo.m_strTosVer;
            String strTosBuildType = watchDeviceInfo.m_strTosBuildType;
            String strBuildNo = watchDeviceInfo.m_strBuildNo;
            int strLen = strVer.length();
            if (strLen >= 8) {
                String strRn = strVer.substring(strLen - 6, strLen);
                String strSn = strVer.substring(strLen - 7, strLen - 6);
                String strMn = strVer.substring(0, strLen - 7);
                if ("GA".equals(strTosBuildType)) {
                    strVer = strMn + "." + strSn + "." + strRn + "."
                            + strBuildNo;
                } else {
                    strVer = strMn + "." + strSn + "." + strRn + "."
                            + strBuildNo + "(" + strTosBuildType + ")";
                }
            }
        }
        return strVer;
    }


}
