package com.tencent.tws.phoneside.ota.presenter;

import TRom.CommAppUpgradeRsp;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.tws.framework.mvp.MVPBasePresenter;
import com.tencent.tws.phoneside.controller.CheckUpgradeCallback;
import com.tencent.tws.phoneside.controller.OTAUpgradeManager;
import com.tencent.tws.phoneside.controller.RomInfo;
import com.tencent.tws.phoneside.ota.view.OtaView;

import qrom.component.log.QRomLog;

/**
 * Drives the band firmware screen through OTAUpgradeManager: on create it checks the server for a
 * ROM (romUpgrade) and shows the answer; the download click downloads the ROM and pushes it to the
 * band (DFU), showing the download progress. OTAUpgradeManager reports through the handler:
 * 201 no band to push to, 204 the ROM is already downloaded, 205 download progress (arg1 percent).
 */
public class OtaPresenter extends MVPBasePresenter<OtaView> implements CheckUpgradeCallback, Handler.Callback {

    private static final String TAG = "OtaPresenter";
    private final Handler mHandler = new Handler(Looper.getMainLooper(), this);

    @Override
    public void create() {
        OtaView view = mViewRef.get();
        OTAUpgradeManager manager = OTAUpgradeManager.getInstance();
        manager.init(((Activity) view).getApplicationContext());
        manager.setActivity((Activity) view);
        manager.setHandler(mHandler);
        manager.checkRunappVersion(false, this);
    }

    @Override
    public void destroy() {
        OTAUpgradeManager.getInstance().unRegister();
    }

    /** Downloads the ROM if needed, then pushes it. */
    public void onDownloadClick() {
        QRomLog.d(TAG, "onDownloadClick");
        OTAUpgradeManager.getInstance().checkRunappVersion(true, null);
    }

    @Override
    public void OnHasNewVersion(CommAppUpgradeRsp rsp) {
        OtaView view = mViewRef == null ? null : mViewRef.get();
        if (view == null) {
            return;
        }
        // An answer without a package is no newer ROM.
        if (rsp == null || rsp.getSPackageURL() == null || rsp.getSPackageURL().length() == 0) {
            view.showNewestVersion();
        } else {
            view.showRomInfo(new RomInfo(rsp));
        }
    }

    /** type 1: no newer ROM; else the check failed. */
    @Override
    public void nothingVersion(int type) {
        OtaView view = mViewRef == null ? null : mViewRef.get();
        if (view == null) {
            return;
        }
        if (type == 1) {
            view.showNewestVersion();
        } else {
            view.showCheckInvalid();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        OtaView view = mViewRef == null ? null : mViewRef.get();
        switch (msg.what) {
            case 201:
                if (view != null) {
                    view.showUpgradeFailed();
                }
                break;
            case 204:
                OTAUpgradeManager.getInstance().pushRom();
                break;
            case 205:
                if (view != null) {
                    view.showDownloadProgress(msg.arg1);
                }
                break;
            default:
                break;
        }
        return true;
    }
}
