/*
 * Debug screen for OTA testing that shows and edits settings kept by TestConfigManager. onCreate
 * binds the views, fills them from stored values, then attaches switch listeners that write each
 * toggle straight back to storage. Two firmware paths are held in fields, and the type field
 * records which slot a file picker result fills. Paths and Wi-Fi credentials are stored only when
 * onConfirm runs. The screen also shows five stored OTA counters, which can be zeroed, plus the
 * last GPS push time, and it opens the GPS and multi-file transfer test screens.
 */
package com.alvalin.devicemanager.common.ota.bohai;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.alvalin.devicemanager.bohai.GPS.GPSFileManager;
import com.alvalin.devicemanager.bohai.GPS.GPSFileTestActivity;
import com.alvalin.devicemanager.common.ota.amota.FileBrowserDialog;
import com.tencent.tws.assistant.support.v4.app.TwsFragmentActivity;
import com.tencent.tws.assistant.widget.Switch;
import com.tencent.tws.assistant.widget.Toast;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.util.FileUtils;
import com.tencent.tws.util.TestConfigManager;

import java.text.SimpleDateFormat;
import java.util.Date;

import qrom.component.log.QRomLog;

// ota测试固件修改页面
public class TestOtaConfigActivity extends TwsFragmentActivity {

    private static final String TAG = "TestOtaConfigActivity";
    /**
     * Request code for the file picker; onActivityResult handles only results carrying it with
     * RESULT_OK.
     */
    public static final int REQUEST_CODE = 1;
    /* 选择固件文件弹出窗口 */
    private FileBrowserDialog mFileChooser;
    /* 手机wifi */
    private WifiManager mWifiManager;

    private Switch mSwitchAutoWifi;
    private Switch mSwitchOtaUseLocal;
    private Switch mSwitchReUpdate;
    private Switch mSwitchCancelCmd;
    private Switch mSwitchUseLocalSedentaryTime;

    private TextView mTvRomPath1;
    private TextView mTvRomPath2;
    private EditText mEtWifiName;
    private EditText mEtWifiPassword;
    private TextView mTvWifiName;
    private TextView mTvOtaResult;
    private TextView mTvGpsResult;

    // 1:第一个升级包 2 :第二个升级包
    int type = 1;
    // 文件1路径
    private String mRomPath1 = "";
    // 文件2路径
    private String mRomPath2 = "";
    // wifi 名字
    private String mWifiName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_ota_config);
        initView();
        initData();
        // Listeners are attached after initData, so the setChecked calls that load stored state do
        // not fire them and write the same values back.
        initListener();

        initFileChooser();
        initWifiInfo();
    }

    private void initListener() {
        mSwitchAutoWifi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                TestConfigManager.setAutoWifi(isChecked);
            }
        });
        mSwitchOtaUseLocal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                TestConfigManager.setUseLocal(isChecked);
            }
        });
        mSwitchReUpdate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                TestConfigManager.setReUpdate(isChecked);
            }
        });
        mSwitchCancelCmd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                TestConfigManager.setSendOtaCancelCmd(isChecked);
            }
        });
        mSwitchUseLocalSedentaryTime.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                TestConfigManager.setUseCustomSedentaryTime(isChecked);
            }
        });
    }

    private void initData() {
        // 读取存储的地址
        updatePath();
        mEtWifiName.setText(TestConfigManager.getWifiName());
        mEtWifiPassword.setText(TestConfigManager.getWifiPassword());

        mSwitchAutoWifi.setChecked(TestConfigManager.getAutoWifi());
        mSwitchOtaUseLocal.setChecked(TestConfigManager.getUseLocal());
        mSwitchReUpdate.setChecked(TestConfigManager.getReUpdate());
        mSwitchCancelCmd.setChecked(TestConfigManager.getSendOtaCancelCmd());
        mSwitchUseLocalSedentaryTime.setChecked(TestConfigManager.getUseCustomSedentaryTime());
        refreshResult();
        //gps相关内容
        long time = GPSFileManager.getInstance().getLastPushSuccessTime();
        // A non-positive time means no push time was saved. Otherwise the epoch milliseconds are
        // shown as year-month-day hour:minute:second in the default time zone.
        if (time <= 0) {
            mTvGpsResult.setText("GPS 文件传输时间 : 上次时间未存储");
        } else {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = new Date(time);
            mTvGpsResult.setText("GPS 文件传输时间 : " + format.format(date));
        }
    }

    /**
     * Reloads both paths from storage and shows them as they are, without the 文件路径 prefix that the
     * one-argument overload adds.
     */
    private void updatePath() {
        mRomPath1 = TestConfigManager.getRomPath1();
        mRomPath2 = TestConfigManager.getRomPath2();
        mTvRomPath1.setText(mRomPath1);
        mTvRomPath2.setText(mRomPath2);
    }

    private void initView() {
        mTvRomPath1 = (TextView) findViewById(R.id.tv_rom_path_1);
        mTvRomPath2 = (TextView) findViewById(R.id.tv_rom_path_2);
        mEtWifiName = (EditText) findViewById(R.id.et_wifi_name);
        mEtWifiPassword = (EditText) findViewById(R.id.et_wifi_password);
        mTvWifiName = (TextView) findViewById(R.id.tv_wifi_name);
        mSwitchAutoWifi = (Switch) findViewById(R.id.switch_auto_wifi);
        mSwitchOtaUseLocal = (Switch) findViewById(R.id.switch_ota_use_local);
        mSwitchReUpdate = (Switch) findViewById(R.id.switch_ota_re_update);
        mSwitchCancelCmd = (Switch) findViewById(R.id.switch_ota_cancel_cmd);
        mSwitchUseLocalSedentaryTime = (Switch) findViewById(R.id.switch_use_local_sedentary_time);
        mTvOtaResult = (TextView) findViewById(R.id.tv_ota_result);
        mTvGpsResult = (TextView) findViewById(R.id.tv_gps_result);
    }

    private void initFileChooser() {
    }

    //弹出文件选择对话框
    public void onFirstButtonClick(View view) {
        // Records that the picked file belongs to slot 1 before launching the picker;
        // onActivityResult reads this later.
        type = 1;
        showFileChooser();

    }

    private void startFileChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*.bin");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, REQUEST_CODE);
    }

    private void showFileChooser() {
        // Accepts any MIME type, offers only openable content, and wraps the request in a chooser.
        // If no app can handle it, a toast is shown instead.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");//设置类型，我这里是任意类型，任意后缀的可以这样写。
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        try {
            startActivityForResult(Intent.createChooser(intent, "请选择一个文件"), REQUEST_CODE);
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(TestOtaConfigActivity.this, "请安装文件管理器", 0).show();
        }
    }

    private void initWifiInfo() {
        // Uses the application context for the Wi-Fi service. The SSID is read once here and is
        // not refreshed while the screen stays open.
        mWifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        mWifiName = getSSid();
        mTvWifiName.setText("wifi 名字: " + mWifiName);
    }

    public String getSSid() {
        WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
        String ssid = wifiInfo.getSSID();
        // From API 17 the SSID may arrive wrapped in double quotes, so one surrounding pair is
        // stripped. For example, "Lab" with its quotes becomes Lab.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
                ssid = ssid.substring(1, ssid.length() - 1);
            }
        }
        return ssid;
    }

    // 保存
    public void onConfirm(View view) {
        // Paths come from the fields (set by the picker or by reset), while the Wi-Fi name and
        // password are read from the edit boxes. Nothing here is stored until this runs, and the
        // password is masked in the log.
        String wifiPassword = mEtWifiPassword.getText().toString();
        String wifiName = mEtWifiName.getText().toString();
        QRomLog.d(TAG,"mRomPath1 :" +mRomPath1);
        QRomLog.d(TAG,"mRomPath2 :" +mRomPath2);
        QRomLog.d(TAG,"wifiName :" +wifiName);
        QRomLog.d(TAG,"wifiPassword :******");
        TestConfigManager.saveRomPath1(mRomPath1);
        TestConfigManager.saveRomPath2(mRomPath2);
        TestConfigManager.saveWifiName(wifiName);
        TestConfigManager.saveWifiPassword(wifiPassword);
        Toast.makeText(this,"保存成功",1).show();

    }

    //弹出文件选择对话框
    public void onSecondButtonClick(View view) {
        type = 2;
        showFileChooser();
    }

    public void onReset(View view) {
        // Reset changes only the fields and labels; the defaults are stored only after onConfirm.
        mTvRomPath1.setText(TestConfigManager.DEFAULT_ROM_PATH_1);
        mRomPath1 = TestConfigManager.DEFAULT_ROM_PATH_1;
        mTvRomPath2.setText(TestConfigManager.DEFAULT_ROM_PATH_2);
        mRomPath2 = TestConfigManager.DEFAULT_ROM_PATH_2;
    }

    public void onResetResult(View view) {
        // Zeroes all five counters that refreshResult displays, then redraws so every line of the
        // summary reads 0.
        TestConfigManager.saveTimes(3, 0);
        TestConfigManager.saveTimes(4, 0);
        TestConfigManager.saveTimes(1, 0);
        TestConfigManager.saveTimes(2, 0);
        TestConfigManager.saveTimes(5, 0);
        refreshResult();

    }

    private void refreshResult() {
        // Counter keys 1 to 5 map in order to transfer starts, completed transfers, upgrade
        // successes, upgrade failures and transfer failures.
        mTvOtaResult.setText(String.format("ota 开始传输文件次数(包含wifi 和ble,ble切wifi会增加一次) :%1$d \n" +
                        "文件传输完成次数 : %2$d \n" +
                        "升级成功次数 : %3$d \n" +
                        "升级失败次数 : %4$d\n" +
                        "传输失败次数: %5$d"
                , TestConfigManager.getTimes(1)
                , TestConfigManager.getTimes(2)
                , TestConfigManager.getTimes(3)
                , TestConfigManager.getTimes(4),
                TestConfigManager.getTimes(5)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked Uri becomes a path in one of three ways. A file scheme gives its path
        // directly; from KitKat, FileUtils.getPath resolves it; older versions use
        // getRealPathFromURI. Each result goes to the slot chosen by type.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            String path = null;
            Uri uri = data.getData();
            if ("file".equalsIgnoreCase(uri.getScheme())) {
                path = uri.getPath();
                updatePath(path);
                android.widget.Toast.makeText(this, path + "11111", android.widget.Toast.LENGTH_SHORT).show();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // 4.4以后
                path = FileUtils.getPath(this, uri);
                android.widget.Toast.makeText(this, path, android.widget.Toast.LENGTH_SHORT).show();
                updatePath(path);
            } else {
                QRomLog.d(TAG, "uri =  " + uri.toString());
                path = FileUtils.getRealPathFromURI(this, uri);
                android.widget.Toast.makeText(this, path + "222222", android.widget.Toast.LENGTH_SHORT).show();
                updatePath(path);
            }
        }
    }

    private void updatePath(String path) {
        // Any type other than 1 writes to slot 2.
        if (type == 1) {
            mRomPath1 = path;
            mTvRomPath1.setText(String.format("文件路径:%s", mRomPath1));

        } else {
            mRomPath2 = path;
            mTvRomPath2.setText(String.format("文件路径:%s", mRomPath2));
        }
        QRomLog.i(TAG, "select file " + path);

    }

    public void startGPSTest(View view) {
        startActivity(new Intent(TestOtaConfigActivity.this, GPSFileTestActivity.class));
    }

    public void startFileTransferTest(View view){
        startActivity(new Intent(TestOtaConfigActivity.this, MultipleFileTransferTestActivity.class));
    }

    public void changePath(View view) {
        // Swaps the slots by saving each in-memory path into the other's stored entry, so a pick
        // not yet confirmed is stored as well. updatePath then reloads both from storage and
        // relabels them.
        TestConfigManager.saveRomPath1(mRomPath2);
        TestConfigManager.saveRomPath2(mRomPath1);
        updatePath();
    }
}
