/*
 * Decides which guide panel the view shows from the password PasswordManager caches, then
 * refreshes it from the remote copy. start and onResume first render from the cache.
 * fetchRemotePassword then asks PasswordManager for the remote password and posts the outcome to a
 * main-looper Handler, whatever thread the callbacks run on. On success the value is cached, a
 * non-empty value clears the first-create flag, and the view is refreshed. On failure or with no
 * network, the view shows its network error.
 */
package com.alvalin.devicemanager.lanjing.devicepassword.guide;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alvalin.devicemanager.bohai.password.PasswordManager;
import com.alvalin.devicemanager.common.home.BaseHomePresenter;
import com.alvalin.future.FailCallback;
import com.alvalin.future.SuccessCallback;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.util.NetworkUitls;

import qrom.component.log.QRomLog;

public class DevicePasswordGuidePresenter extends BaseHomePresenter implements DevicePasswordGuideContract.DevicePasswordGuidePresenterContract {
    private static final String TAG = "DevicePasswordGuidePresenter";
    private static final int MSG_FAILURE = 2;
    private static final int MSG_SUCCESS = 3;
    private DevicePasswordGuideContract.DevicePasswordGuideViewContract view;
    private Context context;
    private final String deviceModel;
    private boolean isResumed;

    /**
     * Registers itself with the view at once, so the fragment has its presenter before its
     * onCreateView calls start.
     */
    public DevicePasswordGuidePresenter(Context context, DevicePasswordGuideContract.DevicePasswordGuideViewContract view) {
        this.context = context;
        this.view = view;
        this.view.setPresenter(this);
        deviceModel = DeviceModelHelper.getInstance().getDeviceModel(GlobalObj.g_appContext);
    }

    @Override
    public void start() {

        // The cached state is drawn first so the screen has content while the remote fetch runs.
        refreshView();

        fetchRemotePassword();
    }

    private void refreshView() {
        // When PasswordManager says the cached password is not empty, isLocalPasswordInvalid is
        // true and the item list is shown; otherwise the first-create panel is shown. The argument
        // passed is read again and stays true unless the cache changes in between.
        boolean shouldShowFirstCreateView = !isLocalPasswordInvalid();
        if (shouldShowFirstCreateView) {
            view.showCreateView();
        } else {
            view.showPasswordItems(isLocalPasswordInvalid());
        }

    }

    public void fetchRemotePassword() {
        QRomLog.d(TAG, "getRemotePassword");
        boolean netConnected = NetworkUitls.isNetConnected(GlobalObj.g_appContext);
        // Offline, the error appears at once and the loading view is never shown.
        if (!netConnected) {
            onNetworkError(null);
        } else {
            showLoading();
            // handler is set by a field initializer, so it exists before the constructor body runs
            // even though it is declared further down.
            PasswordManager.getInstance().fetchRemotePassword().success(new SuccessCallback<String>() {
                @Override
                public void onSuccess(String value) {
                    // Hands the value to the main-looper handler instead of touching the view from
                    // the callback.
                    Message message = Message.obtain();
                    message.what = MSG_SUCCESS;
                    message.obj = value;
                    handler.sendMessage(message);
                }
            }).fail(new FailCallback() {
                @Override
                public void onFail(Throwable error) {
                    QRomLog.d(TAG, "error " + error.getMessage());
                    Message message = Message.obtain();
                    message.what = MSG_FAILURE;
                    handler.sendMessage(message);
                }
            });

        }
    }

    private void showLoading() {
        view.showLoading();
    }

    // Handles the remote password results on the main thread
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(android.os.Message msg) {
            // Dismisses any progress dialog before handling either outcome; other message codes
            // are ignored.
            hideProgress();
            switch (msg.what) {
                case MSG_FAILURE:
                    onNetworkError(msg);
                    break;
                case MSG_SUCCESS:
                    onPasswordReceived(msg);
                    break;
                default:
                    break;
            }
        }
    };

    private void onPasswordReceived(android.os.Message msg) {
        String password = (String) msg.obj;
        QRomLog.d(TAG, "onGetPwSuccess");

        // A null or empty result is stored as an empty string; only a non-empty one clears the
        // first-create flag.
        if (isEmptyString(password)) {
            password = "";
        } else {
            PasswordManager.getInstance().setFirstCreate(false);
        }
        // Cached even when the view is gone, so a later refreshView or onResume reads the new
        // value.
        PasswordManager.getInstance().cachePassword(password);
        if (!view.isDestroy()) {
            view.hideLoading();
            refreshView();
            updatePasswordState(password);
        }
    }

    private void updatePasswordState(String result) {
        // Uses PasswordManager's notion of empty, not isEmptyString, to choose between the set and
        // unset item layouts.
        boolean isPasswordSet = !PasswordManager.getInstance().isEmptyPassword(result);
        if (isPasswordSet) {
            updatePasswordSetState();
        } else {
            updatePasswordUnsetState();
        }
    }

    private void updatePasswordSetState() {
        view.showPasswordSetItems();
    }

    private void updatePasswordUnsetState() {
        view.showPasswordUnsetItems();
    }

    private boolean isEmptyString(String value) {
        return value == null || value.length() == 0;
    }

    private void showRetryToast() {
        if (!view.isDestroy()) {
            view.showToast(context.getString(R.string.net_error_check_again));
        }
    }

    private void onSecurityVerifyRequired(android.os.Message msg) {
        if (!view.isDestroy()) {
            view.startSecurityVerify();
        }
    }

    private void hideProgress() {
        if (!view.isDestroy()) {
            view.hideProgress();
        }
    }

    private void showProgressMessage(String message) {
        view.showProgress(message);
    }

    private void onNetworkError(android.os.Message msg) {
        // Hides the loading view before showing the error, and does nothing once the view is
        // detached.
        if (!view.isDestroy()) {
            view.hideLoading();
            view.showNetError();
        }
    }

    private boolean isLocalPasswordInvalid() {
        // True when the cached password is not empty according to PasswordManager.
        String password = PasswordManager.getInstance().getPassword();
        return !PasswordManager.getInstance().isEmptyPassword(password);
    }

    private boolean isPasswordEnabled() {
        return PasswordManager.getInstance().isFirstCreate();
    }


    @Override
    public void onCreateView() {
        super.onCreateView();
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        // Re-renders from the cache on each resume.
        refreshView();
        syncPasswordState();
    }

    private void syncPasswordState() {
        String password = PasswordManager.getInstance().getPassword();
        // Item toggles are only updated for a non-empty cache; an empty one leaves them as last
        // set.
        if (!isEmptyString(password)) {
            updatePasswordState(password);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    private String getStringById(int id) {
        return GlobalObj.g_appContext.getString(id);
    }


}
