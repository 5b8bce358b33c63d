/*
 * Sends the logged-in account and its head image file to the connected watch, and records whether
 * the watch accepted it. Three AccountManager events (head image ready, device connected, re-push
 * needed) each post a push to a private worker thread. The push reads the image, builds a
 * TwsPushHeadImg and sends command 4002 with a send callback. A failed send is retried on the
 * worker a limited number of times. The watch's 4003 reply, routed in through doCommand, is saved
 * only when its id matches the latest request.
 */
package com.tencent.tws.phoneside.account;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.ICommandHandler;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.framework.common.TwsMsg;
import com.tencent.tws.proto.TwsPushHeadImg;
import com.tencent.tws.proto.TwsPushHeadImgResult;
import com.tencent.tws.util.StreamUtils;

import java.io.File;
import java.io.FileInputStream;

import qrom.component.log.QRomLog;

public class PushAccountModule implements ICommandHandler {

    private final String TAG = getClass().getSimpleName();
    private static volatile PushAccountModule instance = null;
    private static final String WORK_THREAD = "PushAccountModule_workThread";
    private HandlerThread mHandlerThread;
    private Handler mWorkHandler;
    private AccountManager mAccountManager;
    private long pushReqId;
    private AccountManager.IHeadimgObserver mIHeadimgObserver;
    /**
     * Retry limit: with the pre-increment check in the send callback, a failed push is resent at
     * most three times after the first attempt.
     */
    private static final int MAX_PUSH_ACCOUNT_INFO_NUM = 3;
	private static Object lockObject = new Object();
    private int mPushedAccountInfoNum = 0;
    /**
     * Image path of the push in progress; while it is empty, failed sends are not retried.
     */
    private String mCurHeadUrl = "";

    public static synchronized PushAccountModule getInstance() {
        if (instance == null) {
        	synchronized (lockObject) {
        		if (instance == null) {
        			instance = new PushAccountModule();
        		}
        	}
        }
        return instance;
    }

    private PushAccountModule() {
        initWorkHandler();
        mAccountManager = AccountManager.getInstance();
        // Registered only from the private constructor, so the singleton adds its observer once.
        addAccountHeadimgObserver();
    }

    private void initWorkHandler() {
        mHandlerThread = new HandlerThread(WORK_THREAD);
        mHandlerThread.start();
        mWorkHandler = new Handler(mHandlerThread.getLooper());
    }

    private void addAccountHeadimgObserver() {
        mIHeadimgObserver = new AccountManager.IHeadimgObserver() {

            @Override
            public void onHeadimgGet(String headimgPath) {
                QRomLog.d(TAG, "onHeadimgGet, to asyncPushAccountAndHeadimg");
                asyncPushAccountAndHeadimg(headimgPath);
            }

            @Override
            public void onDeviceConnceted() {
                QRomLog.d(TAG, "onDeviceConnceted, to asyncPushAccountAndHeadimg");
                asyncPushAccountAndHeadimg(AccountManager.getInstance().getHeadImgPath());
            }

            @Override
            public void onNeedRepushToWatch(String headimgPath) {
                QRomLog.d(TAG, "onNeedRepushToWatch, to asyncPushAccountAndHeadimg");
                asyncPushAccountAndHeadimg(headimgPath);
            }
        };
        AccountManager.getInstance().addHeadimgObserver(mIHeadimgObserver);
    }

    private void asyncPushAccountAndHeadimg(final String headimgPath) {
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
    			// Each new event starts a fresh retry budget; doing the reset on the worker keeps
    			// it in order with the push that follows.
    			mPushedAccountInfoNum = 0;
    			mCurHeadUrl = headimgPath;
    			pushAccountAndHeadImg(headimgPath);
            }
        });
    }

    /**
     * 如果imgPath的图片无效，也会发送消息，只是不带头像数据
     */
    private long pushAccountAndHeadImg(String imgPath) {
        // -1 is returned when there is no logged-in account or no connected watch; in both cases
        // nothing is sent and pushReqId keeps its old value.
        long reqId = -1L;
        // Read before the account check, so a missing or unreadable image still produces a
        // message, just with null image bytes.
        byte b[] = getImgBytes(imgPath);
        if (mAccountManager.getLoginAccountIdInfo() == null) {
            QRomLog.e(TAG, "pushAccountAndHeadImg, getLoginAccountIdInfo, return null, fail");
            return reqId;
        }
        String sAccount = mAccountManager.getLoginAccountIdInfo().sAccount;
        int sAccountType = mAccountManager.getLoginAccountType();
        QRomLog.i(TAG, "phoneside, sAccount = " + sAccount + " , sAccountType = " + sAccountType);
        TwsPushHeadImg info = new TwsPushHeadImg(b, sAccount, sAccountType);
        Device dev = DevMgr.getInstance().connectedDev();
        if (dev == null) {
            Log.i(TAG, "pushAccountAndHeadImg, connectedDev is null, return invalidId");
            return reqId;
        }

        // Stored so handlePushAccountResult can match the watch's reply; each retry overwrites it,
        // so only the reply to the newest send is accepted.
        pushReqId = MsgSender.getInstance().sendCmd(dev, 4002, info,
                mCallBack);
       return pushReqId;
    }

    private byte[] getImgBytes(String imgPath) {
        byte b[] = null;
        // Null is returned for an empty path, a missing file or any read error.
        if (TextUtils.isEmpty(imgPath)) {
            QRomLog.e(TAG, "pushAccountAndHeadImg, imgPath is empty");
            return b;
        }
        File file = new File(imgPath);
        if (file.exists()) {
            FileInputStream mFileInputStream = null;
            try {
                mFileInputStream = new FileInputStream(file);
                // The buffer is sized from the file length cast to int; the finally block closes
                // the stream whether or not the read succeeded.
                b = new byte[(int) file.length()];
                mFileInputStream.read(b);
            } catch (Exception e) {
                QRomLog.e(TAG, "get byte[] from mFileInputStream fail!");
                e.printStackTrace();
                b = null;
            } finally {
                if (mFileInputStream != null) {
                    StreamUtils.closeInputStream(mFileInputStream);
                }
            }
        }
        return b;
    }

    MsgSender.MsgSendCallBack mCallBack = new MsgSender.MsgSendCallBack() {

        @Override
        public void onSendResult(boolean result, long msgID) {
            QRomLog.i(TAG, "LauncherPullHeadset---> headset img has been send out. onSendResult = " + result);
            if (!result) {
                // Trace: the first failure makes the counter 1 and resends, and the second and
                // third failures resend too; the fourth makes it 4, above the limit, so retrying
                // stops.
                if (!TextUtils.isEmpty(mCurHeadUrl)
                		&& ++mPushedAccountInfoNum <= MAX_PUSH_ACCOUNT_INFO_NUM){
                    // The resend is posted back to the worker, so every push runs on the same
                    // thread as the first one.
                    mWorkHandler.post(new Runnable() {
                        @Override
                        public void run() {
                        	pushAccountAndHeadImg(mCurHeadUrl);
                        }
                    });
                }
            }
        }

        @Override
        public void onLost(int reason, long msgID) {

        }

    };

    @Override
    public boolean doCommand(TwsMsg msg, Device dev) {
        QRomLog.i(TAG, "PushAccountModule---> phoneside module");
        switch (msg.cmd()) {
            case 4003:
                handlePushAccountResult(msg);
                break;

            default:
                break;
        }
        // Returns true for every command, including the ones other than 4003 that are ignored.
        return true;
    }

    private void handlePushAccountResult(TwsMsg msg) {
        TwsPushHeadImgResult imgResult = new TwsPushHeadImgResult();
        imgResult.readFrom(msg.getInputStreamUTF8());
        boolean bRecvSuc = imgResult.getBRecvSuc();
        // Replies to an older or unknown request are dropped without saving any result.
        if (imgResult.getRespId() != pushReqId) {
            QRomLog.e(TAG, "resp id is not equal to push req id");
            return;
        }
        AccountManager.getInstance().savePushHeadImgToWatchResult(bRecvSuc);
    }

}
