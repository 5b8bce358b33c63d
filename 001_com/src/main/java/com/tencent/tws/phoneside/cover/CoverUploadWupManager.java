/*
 * Uploads a chosen photo to the "pace_upload" service and stores the returned URL in the saved
 * user profile, as either the cover image or the head image. A caller sets the photo with
 * setmPhotoInfo, can register a Handler with setHandler, and then calls uploadFile or
 * uploadIconFile. Each upload builds an account request from the cached ROM base info and the
 * logged-in account, attaches the image bytes, and sends everything asynchronously. When a reply
 * reports success, the callback saves the URL to the profile, copies the photo into the account
 * image directory, calls the caller's callback and posts a result to the handler. The single
 * shared instance holds the photo, base info and handler between calls.
 */
package com.tencent.tws.phoneside.cover;

import TRom.PaceUploadStubAndroid;
import TRom.RomAccountInfo;
import TRom.RomAccountReq;
import TRom.RomBaseInfo;
import TRom.UploadFileReq;
import TRom.UploadFileRsp;
import TRom.paceprofile.UserProfile;

import android.os.Handler;
import android.os.Message;

import com.tencent.running.aidl.AccountInfo;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.util.BitmapUtils;
import com.tencent.tws.util.Const;
import com.tencent.tws.util.FileUtils;
import com.tencent.tws.util.UserInfoUtils;

import java.io.File;

import qrom.component.log.QRomLog;
import qrom.component.wup.apiv2.AsyncWupOption;
import qrom.component.wup.apiv2.RomBaseInfoBuilder;
import qrom.component.wup.apiv2.WupException;
import qrom.component.wup.apiv2.WupOption;

public class CoverUploadWupManager implements ICoverWupManager {
    private static final String TAG = "CoverUploadWupManager";
    private static final String SERVANT_NAME = "pace_upload";
    private static final String BUSINESS = "profile"; //上传文件的业务名称
    /**
     * Created lazily by the first getInstance call and then reused, so every caller shares one
     * photo, handler and base info.
     */
    private static CoverUploadWupManager sInstance;
    public static String COVER_IMG_FILE_NAME = "coverimg.png"; //存在本地的封面文件名
    private static final String ICON_IMG_FILE_NAME = "iconimg.png"; //存在本地的头像文件名
    /**
     * Assigned once in the constructor and never replaced, so the null checks in the upload
     * methods always pass.
     */
    private PaceUploadStubAndroid mPaceUpdateWupManager;
    /**
     * Must be set through setmPhotoInfo before either upload method runs, because both read its
     * path straight away and again later inside the reply callback.
     */
    private PhotoInfo mPhotoInfo = null;
    /**
     * Cache filled by getRomBaseInfo on first use.
     */
    private RomBaseInfo mInfo;
    /**
     * One normal-request option object, built in the constructor and passed to every async upload.
     */
    private AsyncWupOption mAsyncWupOption;
    /**
     * Serves as the message "what" for every result message, and also as the success code placed
     * in arg1.
     */
    public static final int SEND_UPLOAD_RESULT_MSG = 0;
    /**
     * Optional; while it is null, sendUploadResult drops results silently.
     */
    private Handler uploadHandler = null;

    /**
     * Private, so instances only come from getInstance.
     */
    private CoverUploadWupManager() {
        super();
        mPaceUpdateWupManager = new PaceUploadStubAndroid(
                SERVANT_NAME);
        mAsyncWupOption = new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST, null);
    }

    public static CoverUploadWupManager getInstance() {
        if (sInstance == null) {
            sInstance = new CoverUploadWupManager();
        }
        return sInstance;
    }

    /**
     * 上传文件
     *
     * @return 是否上报成功
     */
    @Override
    public boolean uploadFile(final ICoverWupManagerCallback cb) {
        // Becomes true once the request is handed to the stub without a WupException. It does not
        // reflect the server's answer, which arrives later in the callback.
        boolean hasContent = false;

        if (mPaceUpdateWupManager != null) {
            RomBaseInfo baseInfo = getRomBaseInfo();
            RomAccountInfo accountInfo = getRomAccountInfo();
            RomAccountReq accountReq = new RomAccountReq();
            accountReq.setStRomBaseInfo(baseInfo);
            accountReq.setStRomAccountInfo(accountInfo);
            accountReq.setEActType(1); //上传文件时上报1

            // Only the last path segment is sent as the name, e.g. "/sdcard/a/b.png" gives
            // "b.png".
            String fileName = getFileNameFromPath(mPhotoInfo.getPhotePath());
            // The bytes from BitmapUtils.compressBitmap2Bytes are sent, not the raw file contents.
            byte[] fileData = BitmapUtils.compressBitmap2Bytes(mPhotoInfo.getPhotePath(), 800);
            UploadFileReq req = new UploadFileReq(BUSINESS, fileName, fileData);
            try {
                mPaceUpdateWupManager.asyncUploadFile(accountReq, req,
                        new PaceUploadStubAndroid.IUploadFileCallback() {
                            public void onUploadFileCallback(PaceUploadStubAndroid.UploadFileResult result) {
                                // A null result produces no callback and no handler message.
                                if (result != null) {
                                    int errorCode = result.getErrorCode();
                                    String errorMsg = result.getErrorMsg();
                                    int ret = result.getRet();
                                    QRomLog.d(TAG, "onUploadFileCallback errorCode " + errorCode
                                            + ", errorMsg: " + errorMsg + ", ret = " + ret);
                                    // Stays -1 when the reply has no response body; it is only
                                    // logged on the failure path.
                                    int saveRet = -1;
                                    UploadFileRsp rsp = result.getRsp();
                                    if (rsp != null) {
                                        saveRet = rsp.getRet();
                                    }
                                    QRomLog.d(TAG, "onUploadFileCallback saveRet = " + saveRet);
                                    // Success needs a zero transport error code, a zero ret and a
                                    // response body. rsp.getRet() is not checked here. For
                                    // example, errorCode 0, ret 0 and a body with ret 5 still take
                                    // this branch, and cb receives 5.
                                    if (errorCode == 0 && ret == 0 && rsp != null) {
                                        // The profile is updated before the caller's callback
                                        // runs, so the callback sees the new URL already saved.
                                        saveAndUploadCoverUrl(rsp.url);

                                        // The original file at the photo path is copied, not the
                                        // bytes that were uploaded.
                                        FileUtils.copyFile(mPhotoInfo.getPhotePath(), Const.ACCOUNT_HEAD_IMG_DIR + COVER_IMG_FILE_NAME);
                                        QRomLog.d(TAG, "onUploadFileCallback url = " + rsp.url);
                                        // The caller's callback runs only on success. Failures
                                        // reach callers only through the handler message.
                                        cb.onWupResult(saveRet, rsp.url, rsp.md5);
                                        sendUploadResult(SEND_UPLOAD_RESULT_MSG);
                                    } else {
                                        sendUploadResult(-1);
                                    }
                                }
                            }
                        }, mAsyncWupOption);
                hasContent = true;
            } catch (WupException e) {
                e.printStackTrace();
            }
        }
        return hasContent;
    }

    /**
     * 上传文件
     *
     * @return 是否上报成功
     */
    @Override
    public boolean uploadIconFile(final ICoverWupManagerCallback cb) {
        // This follows the same flow as uploadFile, with two differences. The image is compressed
        // with BitmapUtils, and the URL goes to the profile's head image field.
        boolean hasContent = false;

        if (mPaceUpdateWupManager != null) {
            RomBaseInfo baseInfo = getRomBaseInfo();
            RomAccountInfo accountInfo = getRomAccountInfo();
            RomAccountReq accountReq = new RomAccountReq();
            accountReq.setStRomBaseInfo(baseInfo);
            accountReq.setStRomAccountInfo(accountInfo);
            accountReq.setEActType(1); //上传文件时上报1

            String fileName = getFileNameFromPath(mPhotoInfo.getPhotePath());
            byte[] fileData = BitmapUtils.compressBitmap2Bytes(mPhotoInfo.getPhotePath(), 800);

            UploadFileReq req = new UploadFileReq(BUSINESS, fileName, fileData);
            try {
                mPaceUpdateWupManager.asyncUploadFile(accountReq, req,
                        new PaceUploadStubAndroid.IUploadFileCallback() {
                            public void onUploadFileCallback(PaceUploadStubAndroid.UploadFileResult result) {
                                if (result != null) {
                                    int errorCode = result.getErrorCode();
                                    String errorMsg = result.getErrorMsg();
                                    int ret = result.getRet();
                                    QRomLog.d(TAG, "onUploadFileCallback errorCode " + errorCode
                                            + ", errorMsg: " + errorMsg + ", ret = " + ret);
                                    int saveRet = -1;
                                    UploadFileRsp rsp = result.getRsp();
                                    if (rsp != null) {
                                        saveRet = rsp.getRet();
                                    }
                                    QRomLog.d(TAG, "onUploadFileCallback saveRet = " + saveRet);
                                    if (errorCode == 0 && ret == 0 && rsp != null) {
                                        // Only the head image field of the profile changes on this
                                        // path.
                                        saveAndUploadIconUrl(rsp.url);

                                        // The local copy goes to ICON_IMG_FILE_NAME, kept apart
                                        // from the cover file written by uploadFile.
                                        FileUtils.copyFile(mPhotoInfo.getPhotePath(), Const.ACCOUNT_HEAD_IMG_DIR + ICON_IMG_FILE_NAME);
                                        QRomLog.d(TAG, "onUploadFileCallback url = " + rsp.url);
                                        cb.onWupResult(saveRet, rsp.url, rsp.md5);
                                        sendUploadResult(SEND_UPLOAD_RESULT_MSG);
                                    } else {
                                        // Failures send -1 in arg1, the same as a failed cover
                                        // upload, so the handler cannot tell which upload failed.
                                        sendUploadResult(-1);
                                    }
                                }
                            }
                        }, mAsyncWupOption);
                hasContent = true;
            } catch (WupException e) {
                e.printStackTrace();
            }
        }
        return hasContent;
    }

    /**
     * File.getName returns the text after the last separator, or the whole string when there is
     * none.
     */
    public String getFileNameFromPath(String path) {
        File file = new File(path);
        return file.getName();
    }

    /**
     * The singleton keeps this reference until it is replaced. Passing null stops result messages.
     */
    public void setHandler(Handler handler) {
        uploadHandler = handler;
    }

    /**
     * The message always has "what" SEND_UPLOAD_RESULT_MSG, the given code in arg1 and -1 in arg2.
     * For example, sendUploadResult(-1) posts what 0, arg1 -1.
     */
    public void sendUploadResult(int what) {
        if (uploadHandler != null) {
            Message msg = uploadHandler.obtainMessage(SEND_UPLOAD_RESULT_MSG, what, -1);
            uploadHandler.sendMessage(msg);
        }
    }

    /**
     * Built once and reused for every later request.
     */
    public RomBaseInfo getRomBaseInfo() {
        if (mInfo == null) {
            RomBaseInfoBuilder builder = new RomBaseInfoBuilder();
            mInfo = builder.build();
        }
        return mInfo;
    }

    /**
     * Copies six fields of the logged-in account into an AccountInfo. It returns null when
     * AccountManager reports no login.
     */
    private AccountInfo getAccountInfo() {

        AccountInfo info = null;

        RomAccountInfo rom = AccountManager.getInstance().getLoginAccountIdInfo();
        if (rom == null) {

            return null;
        }

        info = new AccountInfo();

        info.seteRomAccountType(rom.getERomAccountType());
        info.seteRomTokenType(rom.getERomTokenType());
        info.setiTokenAppId(rom.getITokenAppId());
        info.setsAccount(rom.getSAccount());
        info.setsUnionId(rom.getSUnionId());
        info.setsAccountToken(rom.getSAccountToken());

        return info;
    }

    /**
     * Converts back to RomAccountInfo with the same six fields. With no login it returns null, and
     * the upload is still sent with that null account info.
     */
    private RomAccountInfo getRomAccountInfo() {
        AccountInfo info = null;
        RomAccountInfo rom = null;

        info = getAccountInfo();

        if (info == null) {
            QRomLog.d(TAG, "AccountInfo is null");
            return rom;
        }
        rom = new RomAccountInfo();
        rom.setERomAccountType(info.geteRomAccountType());
        rom.setERomTokenType(info.geteRomTokenType());
        rom.setSAccount(info.getsAccount());
        rom.setSUnionId(info.getsUnionId());
        rom.setITokenAppId(info.getiTokenAppId());
        rom.setSAccountToken(info.getsAccountToken());
        return rom;
    }

    public PhotoInfo getmPhotoInfo() {
        return mPhotoInfo;
    }

    public void setmPhotoInfo(PhotoInfo mPhotoInfo) {
        this.mPhotoInfo = mPhotoInfo;
    }

    /**
     * Reads the stored profile, changes only the cover image field and writes it back, so the
     * other fields keep the values read.
     */
    private void saveAndUploadCoverUrl(String url) {
        UserProfile oUserProfile = UserInfoUtils.getUserProfile(GlobalObj.g_appContext);
        oUserProfile.setCover_image(url);
        UserInfoUtils.saveUserProfile(GlobalObj.g_appContext, oUserProfile);
    }

    /**
     * Same read-change-write as for the cover, but on the head image field.
     */
    private void saveAndUploadIconUrl(String url) {
        UserProfile oUserProfile = UserInfoUtils.getUserProfile(GlobalObj.g_appContext);
        oUserProfile.setHead_image(url);
        UserInfoUtils.saveUserProfile(GlobalObj.g_appContext, oUserProfile);
    }
}
