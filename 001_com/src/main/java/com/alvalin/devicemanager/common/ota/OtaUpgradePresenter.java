/*
 * Connects an OTA screen (IOtaView) to the shared OtaManager. The constructor registers this
 * presenter's Handler with the manager; the manager and refreshView post integer state codes to
 * it, and handleMessage maps each code to view calls. onButtonClick reads the manager's current
 * state and picks the action for that state, often switching state, which then comes back through
 * the handler to redraw. onDestroy detaches the handler and clears view, context and handler, so
 * the other calls need those fields while they are still set.
 */
package com.alvalin.devicemanager.common.ota;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;

import com.alvalin.devicemanager.common.ota.upgrade.OtaManager;
import com.tencent.tws.assistant.widget.Toast;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.ota.modules.TwsOtaLog;
import com.tencent.tws.util.BluetoothUtils;
import com.tencent.tws.util.SharedPreferencesUtils;

public class OtaUpgradePresenter implements IOtaPresenter {

    /**
     * Taken from the view at construction; used for toasts, shared preferences, the WiFi service
     * and the Activity cast in state 19.
     */
    private Context context;

    private OtaManager upgradeManager;

    private IOtaView view;


    public OtaUpgradePresenter(IOtaView view) {

        this.view = view;
        this.context = this.view.getContext();
        this.upgradeManager = com.alvalin.devicemanager.common.ota.upgrade.OtaManager.getInstance();
        // Instance field initializers run before the constructor body, so handler is already
        // created when it is passed here.
        this.upgradeManager.setHandler(this.handler);
    }


    /**
     * 通过此刷新Viw
     */
    @Override
    public void refreshView() {
        // sendEmptyMessage leaves arg1 at 0, so states that read arg1 redraw with it as 0. For
        // example, state 3 shows progress 0 until the manager posts a real value.
        this.handler.sendEmptyMessage(this.upgradeManager.getStateValue());
    }


    /**
     * 是否开启WIFI下载
     */
    @Override
    public void setDownloadOnWifi(boolean isEnable) {
        // The "download on WiFi" switch is stored as the manager's auto-check flag.
        this.upgradeManager.setAutoCheckEnabled(isEnable);
    }

    /**
     * 取消升级
     */
    @Override
    public void cancelUpgrade() {
        // Cancelling here only cancels the manager's notification; download state is not changed.
        this.upgradeManager.cancelNotification();
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onDestroy() {

        // Leaving the screen in state 10 or 11 (upgrade error or completed view) resets the
        // manager to state 0. In state 19 it drops the Activity that handler case 19 handed to
        // DMUpgradeWupManager.
        switch (this.upgradeManager.getStateValue()) {
            case 10:
            case 11:
                this.upgradeManager.switchStateWithFlag(0, false);
                break;

            case 19: {
                DMUpgradeWupManager.getInstance().setActivity(null);

                break;
            }

            default:
                break;
        }

        // The handler is detached from the manager before the fields are nulled, so later manager
        // events are not posted here.
        this.upgradeManager.setHandler(null);
        this.view = null;
        this.context = null;
        this.handler = null;
    }

    @Override
    public void onButtonClick() {
        // The action depends on the manager's state at click time, not on what the view shows.
        switch (this.upgradeManager.getStateValue()) {
            case 0: {
                this.upgradeManager.onCheckRequested();
                break;
            }
            case 3: {
                // Pause: the state moves 3 to 20, and the pause-click preference is set true; case
                // 20 sets it back to false.
                this.upgradeManager.pauseDownload();
                this.upgradeManager.switchToState(20);
                SharedPreferencesUtils.putBooleanWithApply(context, SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME, SharedPreferencesUtils.CLICK_PAUSE_BUTTONString, true);
                break;
            }
            case 4: {
                // Example: networkType 1 always resumes; networkType 0 resumes only when
                // isLocalVersionNewest is true; any other value leaves the state at 4.
                int networkType = upgradeManager.getActiveNetworkType();
                boolean newestOnNetworkType0 = upgradeManager.isLocalVersionNewest() && networkType == 0;
                // 网络类型为1，或为0且本地版本为最新时继续下载
                if (networkType == 1 || newestOnNetworkType0) {
                    upgradeManager.resumeDownload();
                    upgradeManager.switchToState(3);
                }
                break;
            }
            case 5: {
                // States 5 and 22 send the same upgrade request with the same argument.
                this.upgradeManager.sendUpgradeRequest(10234L);
                break;
            }
            case 7: {
                // In state 7 (push error view) a retry is attempted only while the watch is
                // connected; otherwise a toast explains the transfer failure.
                if (this.upgradeManager.isDeviceConnected()) {
                    this.upgradeManager.pushRomToWatch();
                } else {
                    Toast.makeText(context, R.string.ota_watch_upgrade_disconnect_transfer_fail, 1).show();
                }

                break;
            }

            case 12:
                if (upgradeManager.isNetworkConnected()) {
                    // From state 12 (new version view) the download starts with both flags false,
                    // but only when the network is up.
                    upgradeManager.startDownloadOrToast(false, false);
                } else {
                    Toast.makeText(context, R.string.ota_watch_upgrade_net_invalid, 0).show();
                }
                break;

            case 19: {

                // State 19 (manager version too low) re-runs the version check through
                // DMUpgradeWupManager instead of OtaManager.
                DMUpgradeWupManager.getInstance().checkVersion(null, true, false);

                break;
            }

            case 20: {
                // Without a network the state stays 20 (paused). Otherwise the download resumes at
                // priority 2, the state moves to 3 and the pause flag is cleared.
                if (!this.upgradeManager.isNetworkConnected()) {
                    Toast.makeText(context, R.string.ota_watch_upgrade_net_exception, 2000).show();
                    break;
                }
                this.upgradeManager.setDownloadPriority(2);
                this.upgradeManager.resumeDownload();
                this.upgradeManager.switchToState(3);
                SharedPreferencesUtils.putBooleanWithApply(context, SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME, SharedPreferencesUtils.CLICK_PAUSE_BUTTONString, false);
                break;
            }

            case 21: {

                // The state moves to 23 (ROM checking view) before the watch is told to upgrade,
                // so the view already shows checking when the request goes out.
                this.upgradeManager.switchToState(23);
                this.upgradeManager.tellWatchToUpgradeNow();

                break;
            }

            case 22: {

                // State 22 (Bluetooth closed view) sends the upgrade request only once Bluetooth
                // is on; otherwise it shows a toast.
                if (BluetoothUtils.isBluetoothOpened() == false) //蓝牙未打开
                {
                    Toast.makeText(context, R.string.ota_watch_upgrade_Blutool_close_not_transger, 0).show();
                } else {
                    this.upgradeManager.sendUpgradeRequest(10234L);
                }

                break;
            }

            default:
                break;

        }
    }

    @Override
    public void onUpgradeClick() {
        // Any current push is cancelled before the WiFi push is retried, so the two are not both
        // active.
        if (isWifiEnabled2()) {
            //手机wifi开启的情况下
            upgradeManager.cancelPush();
            upgradeManager.retryWifiPush();
        } else {
            //手机wifi关闭的情况下，提示打开wifi
            view.showWiFiDisabledView();
        }
    }

    @Override
    public void resumeDownload() {
        // Only opens the storage manager; resuming the download itself happens in onButtonClick
        // states 4 and 20.
        this.upgradeManager.openStorageManager();
    }


    /**
     * Created with the no-argument constructor, so it uses the Looper of the thread that builds
     * the presenter, which must therefore have one. msg.what is a state or event code, and arg1
     * carries progress or an error code where read.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Queued messages can still arrive after onDestroy has nulled the view; this check
            // drops them.
            if (view == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    // The version text uses argument true only in states 0 and 11; every other
                    // state passes false.
                    view.showLastVersionView(upgradeManager.getWatchVersionText(true));
                    break;
                case 1:
                    view.showRomVersionCheckingView();
                    break;
                case 3:
                    view.showDownloadingView();
                    view.updateVersionInfoView(upgradeManager.getWatchVersionText(false), upgradeManager.getPackageSizeText(), upgradeManager.getUpdateDocUrl());
                    view.updateProgressView(msg.arg1);
                    break;
                case 4:
                    view.showDownloadFailedView();
                    break;
                case 5:
                    view.showDownloadCompletedView();
                    break;
                case 6:
                    // The transferred byte count is narrowed to int for the view.
                    view.showPushingView(upgradeManager.isWifiPushing, (int) upgradeManager.getTransferredBytes());
                    view.updateVersionInfoView(upgradeManager.getWatchVersionText(false), upgradeManager.getPackageSizeText(), upgradeManager.getUpdateDocUrl());
                    break;
                case 7:
                    view.showPushError(msg.arg1);
                    view.updateVersionInfoView(upgradeManager.getWatchVersionText(false), upgradeManager.getPackageSizeText(), upgradeManager.getUpdateDocUrl());
                    break;
                case 9: {
                    view.showUpgradingView();
                    break;
                }
                case 10:
                    view.showUpgradeError(msg.arg1);
                    break;
                case 11: {
                    view.showUpgradeCompletedView(upgradeManager.getWatchVersionText(true));
                    break;
                }
                case 12:
                    view.showNewVersionFoundView();
                    view.updateVersionInfoView(upgradeManager.getWatchVersionText(false), upgradeManager.getPackageSizeText(), upgradeManager.getUpdateDocUrl());
                    break;

                case 19: {
                    view.showDMVersionLowView();
                    // The view's context must be an Activity here, or the cast throws
                    // ClassCastException; onDestroy clears this reference in state 19.
                    DMUpgradeWupManager.getInstance().setActivity((Activity) context);

                    break;
                }

                case 20:
                    view.showDownloadPausedView();
                    view.updateVersionInfoView(upgradeManager.getWatchVersionText(false), upgradeManager.getPackageSizeText(), upgradeManager.getUpdateDocUrl());
                    break;
                case 21:
                    view.showPushCompletedView();
                    view.updateVersionInfoView(upgradeManager.getWatchVersionText(false), upgradeManager.getPackageSizeText(), upgradeManager.getUpdateDocUrl());
                    break;

                case 22: {
                    view.showBluetoothClosedView();
                    break;
                }

                case 23: {
                    view.showROMCheckingView();
                    break;
                }

                case 25: {
                    view.setOTAButtonEnable(false);
                    break;
                }

                case 26: {
                    view.setOTAButtonEnable(true);
                    break;
                }

                case 27: {
                    view.showWiFiConnectProgressDialog();
                    break;
                }

                case 28: {
                    view.showWifiConnectSuccessfully();
                    break;
                }

                case 29: {
                    view.showWifiConnectFailed();
                    break;
                }

                case 31: {
                    view.updateWhenNetInvalidEx();
                    break;
                }

                case 32: {
                    TwsOtaLog.logInfo("OPEN OTA RECONNECT");
                    //开启断开重连
                    OtaManager.isReconnectEnabled = true;
                    break;
                }

                case 33: {
                    view.updateViewWhenDevDisconnectInUIThread();
                    break;
                }

                case 34:
                // Codes 34 and 35 only refresh progress from arg1, without switching the visible
                // view.
                case 35:
                    view.updateProgressView(msg.arg1);
                    break;

                case 36: {
                    view.showLowPowerView();
                    break;
                }

                default:
                    break;
            }
        }
    };


    private boolean isWifiEnabled2() {
        // Uses the presenter's context, so it only works before onDestroy clears it.
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        return wifiManager.isWifiEnabled();
    }
}
