/*
 * Main health settings page. It shows WeChat and QQ sports binding status, a heart-rate switch,
 * and summaries for the sedentary, sleep and target-step screens it opens. Binding status comes
 * from a WXAndQQSportsPresenterImpl, attached in onCreate and detached in onDestroy. onStart asks
 * the presenter to load both states, and it answers through the updateXXSportsState and
 * showXXUninstalledDlg callbacks. The heart-rate switch is saved to SportsPreferences and sent to
 * the band when it is connected. Summaries are re-read from preferences on every onResume, so
 * values changed on the child screens appear when the user comes back.
 */
package com.tencent.tws.phoneside.health.activity;

import android.app.TwsActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.tws.assistant.app.AlertDialog;
import com.tencent.tws.assistant.widget.Switch;
import com.alvalin.devicemanager.common.health.activity.HealthkitTargetStepReminderActivity;
import com.tencent.tws.devicemanager.sport.WXAndQQSportsContract;
import com.tencent.tws.devicemanager.sport.WXAndQQSportsPresenterImpl;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.gdevicemanager.settings.sports.utils.SportsPreferences;
import com.tencent.tws.phoneside.controller.BDeviceManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import norvaria.BandHeartRate;

import qrom.component.log.QRomLog;

// info 基本设置-主界面
public class HealthkitSettingsActivity extends TwsActivity implements
        View.OnClickListener, CompoundButton.OnCheckedChangeListener, WXAndQQSportsContract.View
{

    private RelativeLayout wechatLayout;
    private RelativeLayout qqLayout;
    private RelativeLayout heartRateLayout;
    private RelativeLayout sedentaryLayout;
    private RelativeLayout sleepLayout;
    private RelativeLayout targetStepsLayout;

    private TextView wechatBindStatusText; 	// 绑定微信状态
    private TextView qqBindStatusText; 		// 绑定QQ状态
    private Switch heartRateSwitch; 		// 心率检测开关
    private TextView sedentaryTimeText; 	// 静坐开启时间段
    private TextView sleepTipText; 			// 睡觉时间状态提示（开启、未开启）
    private TextView targetStepStatusText; 	// 目标步数提醒状态（已开启、未开启）

    /**
     * Created in initPresenter. onStart and onDestroy both use it, so it must exist before the
     * activity starts.
     */
    private WXAndQQSportsContract.Presenter presenter;
    ExecutorService executor = Executors.newFixedThreadPool(1);

    /**
     * Initial value only; loadHeartRateStatus replaces it with the stored value.
     */
    private boolean heartRateEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        QRomLog.d("HealthkitSettingsActivity", "HealthkitSettingsActivity onCreate ========");
        setupTitle();
        setContentView(R.layout.activity_healthkit_settings);
        // initViews must run before loadHeartRateStatus, which uses heartRateSwitch. The presenter
        // is created last but still before onStart, which needs it.
        initViews();
        loadHeartRateStatus();
        initPresenter();
    }

    private void initPresenter()
    {
        presenter = new WXAndQQSportsPresenterImpl();
        presenter.attachUI(this);
    }

    private void setupTitle()
    {
        getTwsActionBar().setTitle(
                getResources().getString(R.string.healthkit_settings_title));
    }

    private void initViews()
    {
        wechatLayout = (RelativeLayout) findViewById(R.id.healthkit_settings_wechat_layout);
        wechatLayout.setOnClickListener(this);
        qqLayout = (RelativeLayout) findViewById(R.id.healthkit_settings_qq_layout);
        qqLayout.setOnClickListener(this);
        heartRateLayout = (RelativeLayout) findViewById(R.id.healthkit_settings_heartrate_layout);
        heartRateLayout.setOnClickListener(this);
        sedentaryLayout = (RelativeLayout) findViewById(R.id.healthkit_settings_sedentary_layout);
        sedentaryLayout.setOnClickListener(this);
        sleepLayout = (RelativeLayout) findViewById(R.id.healthkit_settings_sleep_layout);
        sleepLayout.setOnClickListener(this);
        targetStepsLayout = (RelativeLayout) findViewById(R.id.target_steps_reminder_layout);
        targetStepsLayout.setOnClickListener(this);

        wechatBindStatusText = (TextView) findViewById(R.id.tv_wechat_bind_status);
        qqBindStatusText = (TextView) findViewById(R.id.tv_qq_bind_status);
        heartRateSwitch = (Switch) findViewById(R.id.heartare_open_status);
        heartRateSwitch.setOnCheckedChangeListener(this);
        sedentaryTimeText = (TextView) findViewById(R.id.tv_sedentary_time);
        sleepTipText = (TextView) findViewById(R.id.tv_sleep_tip);
        targetStepStatusText = (TextView) findViewById(R.id.target_step_reminder_status);
    }

    private void loadHeartRateStatus()
    {
        // Defaults to on when no value is stored.
        heartRateEnabled = SportsPreferences.getBoolean(GlobalObj.g_appContext,
                "key_heartrate_status", true);
        // The listener is already attached. If this changes the switch state, onCheckedChanged
        // saves it again and sends it to a connected band.
        heartRateSwitch.setChecked(heartRateEnabled);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.healthkit_settings_wechat_layout:
                // The presenter decides what happens next and may call showWXUninstalledDlg back.
                presenter.checkAndOpenWechatSports();
                break;
            case R.id.healthkit_settings_qq_layout:
                presenter.checkAndOpenQQSports();
                break;
            case R.id.healthkit_settings_heartrate_layout:
                // Flipping the switch goes through onCheckedChanged, exactly as tapping the switch
                // itself does.
                heartRateSwitch.setChecked(!heartRateSwitch.isChecked());
                break;
            case R.id.healthkit_settings_sedentary_layout:
                startActivity(new Intent(HealthkitSettingsActivity.this,
                        HealthkitSedentaryActivity.class));
                break;
            case R.id.healthkit_settings_sleep_layout:
                startActivity(new Intent(HealthkitSettingsActivity.this,
                        HealthkitSleepActivity.class));
                break;
            case R.id.target_steps_reminder_layout:
                startActivity(new Intent(HealthkitSettingsActivity.this,
                        HealthkitTargetStepReminderActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        switch (buttonView.getId())
        {
            case R.id.heartare_open_status:
                // Saved first, whether or not the band is connected, so the choice persists even
                // when nothing is sent.
                SportsPreferences.putBoolean(GlobalObj.g_appContext,
                        "key_heartrate_status", isChecked);

                if (!BDeviceManager.getInstance().ismConnectStatus())		// 判断手环是否连接
                {
                    QRomLog.e("HealthkitSettingsActivity", "[onCheckedChanged] set heartrate monitor connectedDev is null");
                } else
                {
                    // Checked becomes 1 and unchecked 0. No send callback is given, so the result
                    // is not reported back here.
                    BandHeartRate openHeartRate = new BandHeartRate(isChecked ? 1 : 0);
                    MsgSender.getInstance().sendObjectWithoutJce(10048,	// 发送ID:请求设置开启心率监测
                            openHeartRate, null);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Re-read each time the page returns to the front, for example after leaving the sedentary
        // screen.
        refreshSummaries();
    }

    private void refreshSummaries()
    {
        refreshSedentaryTime();
        refreshSleepStatus();
        refreshTargetStepStatus();
    }

    private void refreshSedentaryTime()
    {
        // Uses the same keys and defaults as HealthkitSedentaryActivity. With nothing stored the
        // text is "10:00-22:00"; with "9:00" and "21:00" stored it is "9:00-21:00".
        String startTime = SportsPreferences.getString(GlobalObj.g_appContext,
                "key_sedentary_start_time", "10:00");
        String endTime = SportsPreferences.getString(GlobalObj.g_appContext,
                "key_sedentary_end_time", "22:00");
        sedentaryTimeText.setText(startTime + "-" + endTime);
    }

    private void refreshSleepStatus()
    {
        // Uses the same key and default (on) that HealthkitSleepActivity writes.
        boolean isOpenStatus = SportsPreferences.getBoolean(GlobalObj.g_appContext,
                "key_start_sleep_status", true);
        if (isOpenStatus)
        {
            sleepTipText.setText(getString(R.string.open_title));
        } else
        {
            sleepTipText.setText(getString(R.string.unopen_title));
        }
    }

    private void refreshTargetStepStatus()
    {
        // Any stored value above zero counts as on; a missing or zero value is shown as not open.
        boolean isOpenStatus = SportsPreferences.getInt(GlobalObj.g_appContext,
                "key_target_step_reminder", 0) > 0 ? true : false;
        if (!isOpenStatus)
        {
            targetStepStatusText.setText(getString(R.string.unopen_title));
        } else
        {
            targetStepStatusText.setText(getString(R.string.open_title));
        }
    }

    @Override
    protected void onStart()
    {
        QRomLog.d("HealthkitSettingsActivity", "[onStart]");
        super.onStart();
        // Both binding states are reloaded every time the page starts, not only when it is first
        // created.
        presenter.loadWXSportsStatus();
        presenter.loadQQSportsStatus();
    }

    @Override
    protected void onDestroy()
    {
        QRomLog.d("HealthkitSettingsActivity", "[onDestroy]");
        // Pairs with attachUI in initPresenter and runs before super.onDestroy.
        presenter.detachUI(this);
        super.onDestroy();
    }

    /*
     * 微信未安装弹出对话框
     */
    private void showWechatInstallDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.login_download_mm));
        builder.setNegativeButton(getString(R.string.cancel),
                new WechatCancelListener(this));
        builder.setPositiveButton(getString(R.string.login_install),
                new WechatInstallListener(this));
        builder.create().show();
    }

    /*
     * QQ未安装弹出对话框
     */
    private void showQqInstallDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.login_download_qq));
        builder.setNegativeButton(getString(R.string.cancel),
                new QqCancelListener(this));
        builder.setPositiveButton(getString(R.string.login_install),
                new QqInstallListener(this));
        builder.create().show();
    }

    @Override
    public void updateQQSportsState(int resultStaus)
    {
        // The text comes from the presenter's static getAccountStateDesc for the given state code.
        qqBindStatusText.setText(WXAndQQSportsPresenterImpl.getAccountStateDesc(resultStaus));
    }

    @Override
    public void updateWXSportsState(int resultStaus)
    {
        wechatBindStatusText.setText(WXAndQQSportsPresenterImpl.getAccountStateDesc(resultStaus));
    }

    @Override
    public void showWXUninstalledDlg()
    {
        // Presenter callback that shows the install prompt built above.
        showWechatInstallDialog();

    }

    @Override
    public void showQQUninstalledDlg()
    {
        showQqInstallDialog();
    }
}
