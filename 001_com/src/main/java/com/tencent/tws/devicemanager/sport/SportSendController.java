/*
 * Sends sport and user settings to the connected watch. A user profile is copied into a
 * SportSetting together with the logged-in account id, then mapped to a RunInfoAndSetting struct
 * and sent as command 9037 through MsgSender to the device DevMgr reports as connected. The static
 * methods keep no state; the lazily built instance is needed only for invokeDMconnectDMA.
 */
package com.tencent.tws.devicemanager.sport;

import TRom.RomAccountInfo;
import TRom.RunInfoAndSetting;
import TRom.paceprofile.UserProfile;

import com.qq.taf.jce.JceStruct;
import com.tencent.running.aidl.SportSetting;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.phoneside.account.AccountManager;

import qrom.component.log.QRomLog;

public class SportSendController {
    private static final String TAG = "SportSendController";
    public static SportSendController mController;
    /**
     * An empty array that serves only as the lock object while the instance is created.
     */
    private static final byte[] SYNC_CODE = new byte[0];

    /**
     * Double-checked creation: the second null check inside the lock stops two threads that both
     * saw null from each building an instance.
     */
    public static SportSendController getInstance() {
        if (mController == null) {
            synchronized (SYNC_CODE) {
                if (mController == null) {
                    mController = new SportSendController();
                }
            }
        }
        return mController;
    }

    /**
     * A height of zero or less is taken to mean there is no profile, and nothing is sent.
     * SportSetting fields that are not set here, such as the run options, keep the values
     * SportSetting's constructor gives them.
     */
    public static void sendUserInfoToWatch(UserProfile profile) {
        if (profile.getHeight() <= 0) {
            QRomLog.d(TAG, "sendUserInfoToWatch  data is not exit");
            return;
        }
        SportSetting setting = new SportSetting();
        setting.setsUserId(getLoginUserId());
        setting.setmSexValue(profile.getSex());
        setting.setmHeightValue(profile.getHeight());
        setting.setmWeightValue(profile.getWeight());
        setting.setmBirthday(profile.getBirthday());
        sendSetting(setting);
    }

    /**
     * Returns sendMsg's result, so true means a connected device existed, not that the watch
     * received the setting.
     */
    public static boolean sendSetting(SportSetting data) {
        RunInfoAndSetting runInfo = new RunInfoAndSetting(data.getsUserId(), data.isAutostop(), data.getiHeadset(),
                data.getiHeartrate(), data.isSpeech(), data.getiSpeechFreq(), data.getmSexValue(), data
                .getmBirthday(), data.getmHeightValue(), data.getmWeightValue());
        return sendMsg(9037, runInfo);
    }

    /**
     * Queues the command to the connected device. The callback only logs, so the caller never
     * learns whether delivery succeeded or the message was lost. Returns false only when no device
     * is connected.
     */
    public static boolean sendMsg(int cmd, JceStruct data) {
        boolean sent;
        Device device = DevMgr.getInstance().connectedDev();
        if (device != null) {
            MsgSender.getInstance().sendCmd(device, cmd, data, new MsgSender.MsgSendCallBack() {
                @Override
                public void onSendResult(boolean status, long msgId) {
                    QRomLog.d(TAG, "onSendResult successful");
                }

                @Override
                public void onLost(int reason, long msgId) {
                    QRomLog.d(TAG, "onLost reason" + reason);
                }
            });
            sent = true;
        } else {
            sent = false;
        }
        return sent;
    }

    /**
     * Returns -1 when no device is connected, and otherwise whatever asyncConnectDev returns for
     * the connected device.
     */
    public int invokeDMconnectDMA() {
        int connectStatus = -1;
        Device device = DevMgr.getInstance().connectedDev();
        if (device != null) {
            connectStatus = DevMgr.getInstance().asyncConnectDev(device);
        }
        return connectStatus;
    }

    /**
     * Null when no account is logged in, and that null then becomes the user id in the setting.
     */
    private static String getLoginUserId() {
        String loginUId = null;
        RomAccountInfo accountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
        if (accountInfo != null) {
            loginUId = accountInfo.getSAccount();
        }
        return loginUId;
    }
}
