/*
 * Saves and fetches the user's pace profile through an asynchronous stub for the pace_profile
 * service. Each call builds a RomAccountReq from a cached RomBaseInfo and from account fields
 * copied from AccountManager's logged-in account. It then hands the request, a callback and the
 * shared async option to the stub. The boolean each method returns only says whether the request
 * was handed off; server results arrive later in the callbacks. One instance is created lazily and
 * obtained through getInstance.
 */
package com.tencent.tws.phoneside.userInfo;

import TRom.RomAccountInfo;
import TRom.RomAccountReq;
import TRom.RomBaseInfo;
import TRom.paceprofile.GetUserProfileReq;
import TRom.paceprofile.GetUserProfileRsp;
import TRom.paceprofile.PaceProfileStubAndroid;
import TRom.paceprofile.SetUserProfileReq;
import TRom.paceprofile.SetUserProfileRsp;
import TRom.paceprofile.UserProfile;

import android.os.RemoteException;

import com.tencent.running.aidl.AccountInfo;
import com.tencent.tws.phoneside.account.AccountManager;

import qrom.component.log.QRomLog;
import qrom.component.wup.apiv2.AsyncWupOption;
import qrom.component.wup.apiv2.RomBaseInfoBuilder;
import qrom.component.wup.apiv2.WupException;
import qrom.component.wup.apiv2.WupOption;
import qrom.component.wup.base.RunEnvType;

public class ProfielWupManager implements IProfileWupManager {

    private static final String TAG = "ProfielWupManager";
    private static final String SERVANT_NAME = "pace_profile";
    private static final boolean IS_TEST = false;

    /**
     * Created on the first call to getInstance and reused afterwards.
     */
    private static ProfielWupManager sInstance;
    PaceProfileStubAndroid mPaceProfileWupManager = new PaceProfileStubAndroid(
            SERVANT_NAME);
    private RomBaseInfo mInfo;
    /**
     * One option object shared by the save and get requests. The constructor points it at the IDC
     * environment.
     */
    AsyncWupOption mAsyncWupOption = new AsyncWupOption(
            WupOption.WupType.WUP_NORMAL_REQUEST, null);
    
    public static ProfielWupManager getInstance() {
        if (sInstance == null) {
            sInstance = new ProfielWupManager();
        }

        return sInstance;
    }

    private ProfielWupManager() {
        mAsyncWupOption.setRequestEnvType(RunEnvType.IDC);
    }

    /**
     * Built once on first use, then the same RomBaseInfo is returned to every later caller.
     */
    public RomBaseInfo getRomBaseInfo() {
        if (mInfo == null) {

            RomBaseInfoBuilder builder = new RomBaseInfoBuilder();
            mInfo = builder.build();
        }

        return mInfo;
    }

    /**
     * Copies six fields of the logged-in account into an AccountInfo. Returns null when
     * AccountManager reports no logged-in account.
     */
    private AccountInfo getAccountInfo() throws RemoteException {
        RomAccountInfo tmpAccountInfo = AccountManager.getInstance()
                .getLoginAccountIdInfo();
        if (tmpAccountInfo == null) {
            return null;
        }

        AccountInfo accountInfo = new AccountInfo();
        accountInfo.seteRomAccountType(tmpAccountInfo.getERomAccountType());
        accountInfo.seteRomTokenType(tmpAccountInfo.getERomTokenType());
        accountInfo.setiTokenAppId(tmpAccountInfo.getITokenAppId());
        accountInfo.setsAccount(tmpAccountInfo.getSAccount());
        accountInfo.setsUnionId(tmpAccountInfo.getSUnionId());
        accountInfo.setsAccountToken(tmpAccountInfo.getSAccountToken());

        return accountInfo;

    }

    /**
     * Copies the AccountInfo fields back into a fresh RomAccountInfo. A RemoteException is printed
     * and handled the same way as having no account, so the method returns null.
     */
    private RomAccountInfo getRomAccountInfo() {
        AccountInfo mAccountInfo = null;
        try {
            mAccountInfo = getAccountInfo();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // Callers do not check for this null; they still send a request whose account info is
        // null.
        if (mAccountInfo == null) {
            QRomLog.d(TAG, "AccountInfo is null");
            return null;
        }
        RomAccountInfo info = new RomAccountInfo();
        info.setERomAccountType(mAccountInfo.geteRomAccountType());
        info.setERomTokenType(mAccountInfo.geteRomTokenType());
        info.setSAccount(mAccountInfo.getsAccount());
        info.setSUnionId(mAccountInfo.getsUnionId());
        info.setITokenAppId(mAccountInfo.getiTokenAppId());
        info.setSAccountToken(mAccountInfo.getsAccountToken());

        return info;
    }

    @Override
    public boolean saveProfile(UserProfile profile) {
        if (mPaceProfileWupManager == null) {
            return false;
        }

        // Overwrites the caller's profile object in place: its nick name and head image are
        // replaced with AccountManager's current values before sending.
        String lastHeadImgUrl = AccountManager.getInstance().getLastHeadImgUrl();
        profile.nick_name = AccountManager.getInstance().getNickName();
        QRomLog.d(TAG, "read head img " + lastHeadImgUrl + ", nick_name = " + profile.nick_name);
        profile.setHead_image(lastHeadImgUrl);

        RomBaseInfo romBaseInfo = getRomBaseInfo();
        RomAccountInfo romAccountInfo = getRomAccountInfo();

        RomAccountReq req = new RomAccountReq();
        req.setStRomBaseInfo(romBaseInfo);
        req.setStRomAccountInfo(romAccountInfo);
        req.setEActType(1);
        SetUserProfileReq setUserProfileReq = new SetUserProfileReq(profile);
        try {
            // This callback only logs what comes back, so the caller of saveProfile never learns
            // whether the server accepted the profile.
            mPaceProfileWupManager.asyncSetUserProfile(req, setUserProfileReq, new PaceProfileStubAndroid.ISetUserProfileCallback() {

                @Override
                public void onSetUserProfileCallback(PaceProfileStubAndroid.SetUserProfileResult result) {
                    if (result != null) {
                        QRomLog.d(TAG, "onSetUserProfileCallback errorCode "
                                + result.getErrorCode() + ", errorMsg: " + result.getErrorMsg());
                        SetUserProfileRsp rsp = result.getRsp();
                        // Logs -1 when the result has no response body.
                        QRomLog.d(TAG, "onSetUserProfileCallback " + (rsp != null ? rsp.getRet() : -1));
                    }
                }
            }, mAsyncWupOption);
            
            // True means the request was handed to the stub, not that the profile was saved.
            return true;
        } catch (WupException e1) {
            e1.printStackTrace();
        }

        return false;
    }

    @Override
    public boolean getProfile(final IProfileWupManagerCallback callback) {
        if (mPaceProfileWupManager == null) {
            return false;
        }
        RomBaseInfo romBaseInfo = getRomBaseInfo();
        RomAccountInfo romAccountInfo = getRomAccountInfo();

        RomAccountReq req = new RomAccountReq();
        req.setStRomBaseInfo(romBaseInfo);
        req.setStRomAccountInfo(romAccountInfo);

        GetUserProfileReq getUserProfileReq = new GetUserProfileReq();
        try {
            mPaceProfileWupManager.asyncGetUserProfile(req, getUserProfileReq, new PaceProfileStubAndroid.IGetUserProfileCallback() {

                @Override
                public void onGetUserProfileCallback(PaceProfileStubAndroid.GetUserProfileResult result) {
                    // With a null callback, the result is dropped without any logging.
                    if (callback != null) {
                        int errorCode = result.getErrorCode();
                        QRomLog.d(TAG, "onGetUserProfileCallback errorCode " + errorCode + ", errorMsg: " + result.getErrorMsg());
                        // A nonzero transport error code or a missing response reaches the caller
                        // as (-1, null). Otherwise the server's own ret and profile are passed on
                        // unchanged. For example, errorCode 0 with ret 0 gives onWupResult(0,
                        // profile); the profile may still be null if the response carries none.
                        if (errorCode != 0) {
                            callback.onWupResult(-1, null);
                        } else {
                            GetUserProfileRsp getUserProfileRsp = result.getRsp();
                            if (getUserProfileRsp == null) {
                                callback.onWupResult(-1, null);
                            } else {
                                int ret = getUserProfileRsp.getRet();
                                UserProfile profile = getUserProfileRsp.getProfile();
                                QRomLog.d(TAG, "onGetUserProfileCallback ret " + ret + ", profile : " + profile);
                                callback.onWupResult(ret, profile);
                            }
                        }
                    }
                }
            }, mAsyncWupOption);
            
            // As in saveProfile, true only confirms dispatch; the callback fires later.
            return true;
        } catch (WupException e) {
            e.printStackTrace();
        }
        return false;
    }
}
