package com.alvalin.devicemanager.band.activity;

import android.app.TwsActivity;
import android.content.DialogInterface;
import android.os.Bundle;

import com.tencent.tws.assistant.app.AlertDialog;
import com.tencent.tws.devicemanager.sport.WXAndQQSportsContract;
import com.tencent.tws.devicemanager.sport.WXAndQQSportsPresenterImpl;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.download.store.TMAssistantUtil;

import tws.component.log.TwsLog;

/**
 * Opened by the band home's QQ sports entry: checks the QQ sports binding and lets the presenter open
 * the sports guide (or offers to install QQ), then closes.
 */
public class QQSportJumpActivity extends TwsActivity implements WXAndQQSportsContract.View {
    private static final String TAG = "QQSportJumpActivity";

    protected final WXAndQQSportsContract.Presenter mPresenter = new WXAndQQSportsPresenterImpl();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter.attachUI(this);
        checkAndOpen();
    }

    /** Checks the binding; the presenter opens the guide once the state is known. */
    protected void checkAndOpen() {
        mPresenter.checkAndOpenQQSports();
    }

    @Override
    protected void onDestroy() {
        mPresenter.detachUI(this);
        super.onDestroy();
    }

    @Override
    public void updateWXSportsState(int state) {
        onSportsState(state);
    }

    @Override
    public void updateQQSportsState(int state) {
        onSportsState(state);
    }

    private void onSportsState(int state) {
        TwsLog.d(TAG, "[onSportsState] state=" + state);
        // Bound or unbound: the presenter starts the sports guide next, so this screen is done.
        if (state == WXAndQQSportsPresenterImpl.SPORTS_ACCOUNT_STATE_BINDED
                || state == WXAndQQSportsPresenterImpl.SPORTS_ACCOUNT_STATE_UNBOUNDED) {
            finish();
        }
    }

    @Override
    public void showWXUninstalledDlg() {
        showInstallDialog(R.string.login_download_mm, WXAndQQSportsPresenterImpl.WX_PKG);
    }

    @Override
    public void showQQUninstalledDlg() {
        showInstallDialog(R.string.login_download_qq, WXAndQQSportsPresenterImpl.QQ_PKG);
    }

    private void showInstallDialog(int messageId, final String pkg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(messageId));
        builder.setNegativeButton(getString(com.tencent.tws.sharelib.R.string.cancel), null);
        builder.setPositiveButton(getString(R.string.login_install), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens the app store helper for the package so the user can install it.
                TMAssistantUtil.openTMAssistantBySDK(pkg, 100, false, false, QQSportJumpActivity.this);
            }
        });
        AlertDialog dialog = builder.create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                finish();
            }
        });
        dialog.show();
    }
}
