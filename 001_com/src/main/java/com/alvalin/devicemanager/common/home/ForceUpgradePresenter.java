/*
 * Tracks the watch connection and whether the app is in the foreground to decide which ROM upgrade
 * prompt HomeView shows. On connect it reads the device version, then asks RomUpgradeManager for
 * updates: a full check on Wi-Fi, and checkRomUpdateIfNeeded otherwise. start() repeats the check
 * while connected. A new-version callback is posted to the main thread, re-runs checkForceUpgrade
 * for the optional prompt and refreshView for the forced dialog, and broadcasts
 * ACTION_UPGRADE_STATE_CHANGE. attachView must come before start for any dialog to show, and
 * detachView unregisters the listeners.
 */
package com.alvalin.devicemanager.common.home;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.alvalin.SmartBle;
import com.alvalin.blecore.listener.IBaseListener;
import com.alvalin.devicemanager.common.guide.GuideManager;
import com.alvalin.devicemanager.common.rom.RomUpgradeManager;
import com.alvalin.devicemanager.common.rom.UpgradeListener;
import com.alvalin.future.FailCallback;
import com.alvalin.future.SuccessCallback;
import com.alvalin.protocal.model.version.Versions;
import com.tencent.tws.devicemanager.ota.config.RomInfo;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.controller.DmActivityLifecycle;
import com.tencent.tws.phoneside.controller.PaceDeviceManager;
import com.tencent.tws.phoneside.listener.SimpleAConnectionListener;
import com.tencent.tws.util.NetworkUitls;

import qrom.component.log.QRomLog;

/**
 * Checks the watch ROM version and drives the home screen's upgrade dialogs.
 */

public class ForceUpgradePresenter implements HomeContract.HomePresenter {
    private static final String TAG = "ForceUpgradePresenter";
    private HomeContract.HomeView view;
    /**
     * Bound to the main looper, so upgrade callbacks can touch the view on the main thread
     * whatever thread delivers them.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * True only after a successful version read. It is cleared on disconnect or a failed read, and
     * checkVersionOnResume uses it to skip re-reading.
     */
    private boolean deviceVersionLoaded;
    /**
     * Set when the optional prompt was due but could not be shown; the next foreground event
     * retries it.
     */
    private boolean needCheckState;
    /**
     * Snapshot of whether the guide is active. While it is true, the optional prompt is
     * suppressed.
     */
    private boolean guideActive;

    private IBaseListener connectionListener = new SimpleAConnectionListener() {
        @Override
        public void onConnected() {
            super.onConnected();
            // Each new connection triggers a version read followed by an update check.
            requestDeviceVersion();
        }

        @Override
        public void onDisconnected() {
            super.onDisconnected();
            deviceVersionLoaded = false;
        }
    };

    private DmActivityLifecycle.IDmActivityStatus activityStatusObserver = new DmActivityLifecycle.IDmActivityStatus() {

        @Override
        public void onDmEnterForeground() {
            QRomLog.d(TAG, "onDmEnterForeground mNeedCheckState = " + needCheckState);
            if (needCheckState) {
                checkForceUpgrade();
            }
        }

        @Override
        public void onDmEnterBackground() {

        }
    };

    @Override
    public void release() {

    }

    @Override
    public void attachView(HomeContract.HomeView homeView) {
        view = homeView;
        registerListeners();
        guideActive = GuideManager.getInstance().isGuideEnabled();
    }

    private void registerListeners() {
        SmartBle.getInstance().registerListener(connectionListener);
        DmActivityLifecycle.getInstance().addDmActivityStatusObserver(activityStatusObserver);
    }

    @Override
    public void detachView(HomeContract.HomeView homeView) {
        unregisterListeners();
        // With the view null, refreshView does nothing, and a due optional prompt only sets
        // needCheckState.
        view = null;
    }

    private void unregisterListeners() {
        SmartBle.getInstance().unregisterListener(connectionListener);
        DmActivityLifecycle.getInstance().removeDmActivityStatusObserver(activityStatusObserver);
    }

    @Override
    public void start() {
        // Re-read because the guide may have finished since attachView.
        guideActive = GuideManager.getInstance().isGuideEnabled();
        // The prompts are first decided from RomUpgradeManager's cached state. The fresh check
        // below may then show them again through versionListener.
        checkForceUpgrade();
        refreshView();
        checkVersionOnResume();
    }

    @Override
    public void stop() {

    }

    public void init() {

    }

    private void requestDeviceVersion() {
        PaceDeviceManager.getInstance().readDeviceVersion()
                .success(new SuccessCallback<Versions>() {
                    @Override
                    public void onSuccess(Versions versions) {
                        deviceVersionLoaded = true;
                        QRomLog.d(TAG, "readDeviceVersion");
                        checkNetworkUpgrade();
                    }
                }).fail(new FailCallback() {
            @Override
            public void onFail(Throwable e) {
                deviceVersionLoaded = false;
                QRomLog.d(TAG, "readDeviceVersion fail : ", e);
                // After a failed read, RomUpgradeManager's update state is cleared.
                RomUpgradeManager.getInstance().clearUpdateState();
            }
        });
    }

    /**
     * While connected, checks for a new ROM version, reading the device version first if it is not known yet.
     */
    private void checkVersionOnResume() {
        if (PaceDeviceManager.getInstance().isConnected()) {
            if (deviceVersionLoaded) {
                RomUpgradeManager.getInstance().checkRomUpdateIfNeeded(versionListener);
            } else {
                PaceDeviceManager.getInstance().readDeviceVersion()
                        .success(new SuccessCallback<Versions>() {
                            @Override
                            public void onSuccess(Versions versions) {
                                QRomLog.d(TAG, "checkDeviceVersionNetOnResume success");
                                deviceVersionLoaded = true;
                                RomUpgradeManager.getInstance().checkRomUpdateIfNeeded(versionListener);
                            }
                        }).fail(new FailCallback() {
                    @Override
                    public void onFail(Throwable e) {
                        QRomLog.d(TAG, "checkDeviceVersionNetOnResume onFail ", e);
                        deviceVersionLoaded = false;
                        RomUpgradeManager.getInstance().clearUpdateState();
                    }
                });
            }
        }
    }


    private void refreshView() {
        if (view != null) {
            boolean hasUpdate = RomUpgradeManager.getInstance().hasUpdate();
            boolean isForced = RomUpgradeManager.getInstance().isForcedUpgrade();
            // Shown only when connected, an update exists and it is forced; any other case
            // dismisses it, so a refresh after a disconnect hides the dialog.
            if (PaceDeviceManager.getInstance().isConnected() && hasUpdate && isForced) {
                QRomLog.d(TAG, "强制升级");
                view.showForceUpgradeDialog();
            } else {
                view.dismissForceUpgradeDialog();
            }
        }
    }

    /**
     * Shows the optional (not forced) upgrade prompt when connected; if the app is in the
     * background, the check is repeated when it comes to the foreground.
     */
    private void checkForceUpgrade() {
        boolean hasUpdate = RomUpgradeManager.getInstance().hasUpdate();
        boolean showDialog = RomUpgradeManager.getInstance().shouldShowDialog();
        boolean isForced = RomUpgradeManager.getInstance().isForcedUpgrade();
        boolean connected = PaceDeviceManager.getInstance().isConnected();
        boolean patchCheckAll = RomUpgradeManager.getInstance().isAutoCheck();
        // Reset on every call and set again only when a prompt is due but cannot be shown. For
        // example, if the device is connected, a non-forced update exists, shouldShowDialog is
        // true, the guide is inactive, isAutoCheck is false and the app is in the background, the
        // flag becomes true and onDmEnterForeground runs this again.
        needCheckState = false;
        if (connected && hasUpdate && !isForced && showDialog && !guideActive && !patchCheckAll) {
            if (DmActivityLifecycle.isDmInForeground() && view != null) {
                QRomLog.d(TAG, "显示升级弹框");
                RomInfo info = new RomInfo();
                info.readFromLocal();
                // Clears RomUpgradeManager's show-dialog flag before launching the prompt
                // activity.
                RomUpgradeManager.getInstance().clearShowDialogFlag();
                view.showUpgradeActivity(info);
            } else {
                needCheckState = true;
            }
        }
    }

    private void postToMainThread(Runnable action) {
        if (mainHandler != null) {
            mainHandler.post(action);
        }
    }

    private UpgradeListener versionListener = new UpgradeListener() {
        @Override
        public void onHasNewVersion(RomInfo romInfo) {
            // Posted so that the view calls and the broadcast run on the main thread.
            postToMainThread(new Runnable() {
                @Override
                public void run() {
                    checkForceUpgrade();
                    refreshView();
                    GlobalObj.g_appContext.sendBroadcast(new Intent("ACTION_UPGRADE_STATE_CHANGE"));
                }
            });
        }

        @Override
        public void nothingVersion(int errorCode) {
            postToMainThread(new Runnable() {
                @Override
                public void run() {

                }
            });

        }
    };

    private void checkNetworkUpgrade() {
        // Wi-Fi gets an unconditional checkRomUpdate; other network states use
        // checkRomUpdateIfNeeded.
        if (NetworkUitls.getNetState() == NetworkUitls.NetState.NET_WIFI) {
            RomUpgradeManager.getInstance().checkRomUpdate(versionListener);
        } else {
            RomUpgradeManager.getInstance().checkRomUpdateIfNeeded(versionListener);
        }
    }

}
