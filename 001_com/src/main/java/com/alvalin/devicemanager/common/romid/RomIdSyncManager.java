/*
 * Ties ROM id fetching to account state: an account update triggers a new request, a successful
 * reply stores the id and user id and tells listeners the id is valid, and a request error or
 * logout marks the stored id invalid and tells listeners it is not. Construction registers the
 * manager as the requester's only callback and as an account observer, so replies are handled only
 * once getInstance has been called.
 */
package com.alvalin.devicemanager.common.romid;

import TRom.RomAccountRsp;

import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.account.wechat.WeChatUserInfo;

import java.util.ArrayList;
import java.util.List;

import qrom.component.log.QRomLog;

public class RomIdSyncManager implements RomIdRequester.RomIdRequestCallback,
                                         AccountManager.IAccountObserver{
    private static final String TAG = RomIdSyncManager.class.getSimpleName();

    /**
     * Guarded by its own lock in both adding and notifying; there is no way to remove a listener,
     * so every one added stays for the life of the singleton.
     */
    private List<RomIdListener> observers = new ArrayList<>();

    public interface RomIdListener {
        void onRomIdValidityChanged(boolean valid);
    }

    private RomIdSyncManager() {
        RomIdRequester.getInstance().setCallback(this);
        AccountManager.getInstance().addAccountObserver(this);
    }

    public static RomIdSyncManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void addListener(RomIdListener listener) {
        if (listener != null) {
            synchronized (observers) {
                // Duplicates by equals are ignored, so a listener added twice is notified once.
                if (!observers.contains(listener)) {
                    observers.add(listener);
                }
            }
        }
    }

    public void requestRomId() {
        RomIdRequester.getInstance().requestRomId();
    }

    @Override
    public void onRomIdRequestError(long reqId, int errCode, String errMsg) {
        // A request failure, like logout, marks the stored id invalid and notifies false.
        RomIdStore.getInstance().setRomIdInvalid(true);
        notifyListeners(false);
    }

    @Override
    public void onRomIdReceived(RomAccountRsp stRomAccountRsp) {
        // The flag is cleared before the id and user id are saved, and listeners hear true only
        // after all three writes have been committed.
        RomIdStore.getInstance().setRomIdInvalid(false);
        RomIdStore.getInstance().setRomId(stRomAccountRsp.getIRomId());
        RomIdStore.getInstance().setUserId(stRomAccountRsp.getSUserId());
        notifyListeners(true);
    }

    private void notifyListeners(boolean valid) {
        synchronized (observers) {
            // Listeners run on the thread that delivered the event while the lock is held, so a
            // slow listener delays both notification and addListener.
            for (RomIdListener listener : observers) {
                listener.onRomIdValidityChanged(valid);
            }
        }
    }

    @Override
    public void onFirstLoginSuccess(int loginType) {
        QRomLog.d(TAG, "[onFirstLoginSuccess]");
    }

    @Override
    public void onAccountUpdate(String strTAccountInfo) {
        QRomLog.d(TAG, "[onAccountUpdate] uin=" + strTAccountInfo + " now request romId");
        requestRomId();
    }

    @Override
    public void onNeedRelogin(int loginType) {
        QRomLog.d(TAG, "[onNeedRelogin]");
    }

    @Override
    public void onWXRTokenExpireOfMsg() {
        QRomLog.d(TAG, "[onWXRTokenExpireOfMsg]");
    }

    @Override
    public void onWXGetUserInfoSuc(WeChatUserInfo stUserInfo) {
        QRomLog.d(TAG, "[onWXGetUserInfoSuc]");
    }

    @Override
    public void onQQLoginFail(String uin) {
        QRomLog.d(TAG, "[onQQLoginFail]");
    }

    @Override
    public void onQQRefreshToken() {
        QRomLog.d(TAG, "[onQQRefreshToken]");
    }

    @Override
    public void onWXGetAccessTokenResult(long seq, boolean success) {
        QRomLog.d(TAG, "[onWXGetAccessTokenResult]");
    }

    @Override
    public void onWXCanGetATokenWithNewAccount(String newUin) {
        QRomLog.d(TAG, "[onWXCanGetATokenWithNewAccount]");
    }

    @Override
    public void onWXRevMsgNotSupport() {
        QRomLog.d(TAG, "[onWXRevMsgNotSupport]");
    }

    @Override
    public void onWXAccountChanged() {
        QRomLog.d(TAG, "[onWXAccountChanged]");
    }

    @Override
    public void onLogout() {
        QRomLog.d(TAG, "[onLogout]");
        // The stored id and user id are left in place; only the flag changes, so getRomId still
        // returns the last value.
        RomIdStore.getInstance().setRomIdInvalid(true);
        notifyListeners(false);
    }

    private static class InstanceHolder {
        private static final RomIdSyncManager INSTANCE = new RomIdSyncManager();
    }
}
