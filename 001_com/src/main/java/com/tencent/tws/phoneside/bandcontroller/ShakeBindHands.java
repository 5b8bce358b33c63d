/*
 * Drives binding and unbinding of a ring over the message channel and reports the outcome of a
 * bind. A caller sets the bind id and the result callback first. shakeHands then stores the
 * device, broadcasts ACTION_SHAKE_HANDS_WAIT and sends a BandBond as command 10025, while
 * sendUnbind sends a BandBond as command 10026. The isBind flag, set by whichever of the two ran
 * last, decides how doCommand reads a 10024 message. A bind result goes to the callback, and an
 * unbind result unbinds and disconnects the device.
 */
package com.tencent.tws.phoneside.bandcontroller;

import android.content.Context;
import android.content.Intent;

import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.ICommandHandler;
import com.tencent.tws.framework.common.IShakeHandResultCallBack;
import com.tencent.tws.framework.common.IShakeHandsLogic;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.framework.common.TwsMsg;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.pipe.ios.BleTool;
import com.tencent.tws.pipe.ios.IosTimeoutMgr;
import com.tencent.tws.pipe.ring.RingMasterHelper;
import com.tencent.tws.pipe.ring.RingUtil;

import norvaria.BandBond;

import qrom.component.log.QRomLog;

public class ShakeBindHands implements ICommandHandler, IShakeHandsLogic {
    static final String TAG = ShakeBindHands.class.getSimpleName();
    /**
     * The monitor that getInstance locks on while creating the singleton.
     */
    private static Object lock = new Object();
    private static ShakeBindHands shakeBindHand = null;
    private String bindId;
    private Device device;
    private Context context = GlobalObj.g_appContext;
    /**
     * Holds the id returned by IosTimeoutMgr for the armed timeout. It is volatile so that the
     * unsynchronized read in setTimeoutWaiterInactive sees writes made by the synchronized setter.
     */
    private volatile Integer nowTimeoutWaiterId;
    public final String ACTION_SHAKE_HANDS_WAIT = "ACTION_SHAKE_HANDS_WAIT";
    public final String ACTION_SHAKE_HANDS_WAIT_TIMEOUT = "ACTION_SHAKE_HANDS_WAIT_TIMEOUT";
    private IShakeHandResultCallBack callBack;
    /**
     * Starts true. sendUnbind sets it to false and sendBindData sets it back to true, and
     * doCommand uses it to decide which request a 10024 message answers. A bind and an unbind in
     * flight at once would therefore make the reply ambiguous.
     */
    private boolean isBind = true;

    private ShakeBindHands() {
    }

    /**
     * Builds the single instance lazily. The null check is repeated inside the lock so that two
     * threads that both pass the first check still create only one object.
     */
    public static ShakeBindHands getInstance() {
        if (shakeBindHand == null) {
            synchronized (lock) {
                if (shakeBindHand == null) {
                    shakeBindHand = new ShakeBindHands();
                }
            }
        }
        return shakeBindHand;
    }

    @Override
    public void setShakeHandResultCallBack(IShakeHandResultCallBack callBack) {
        // This must be set before a 10024 bind reply arrives, because doCommand calls it without a
        // null check.
        this.callBack = callBack;
    }

    @Override
    public void shakeHands(Device device) {
        QRomLog.d(TAG, "shakeHands");
        this.device = device;
        sendShakeHandsWaitBroadCast();
        sendBindData();
    }

    /**
     * Requires bindId to be a decimal number, optionally surrounded by whitespace. isBind is
     * cleared before the parse, so if Long.parseLong throws, the flag is already left in unbind
     * mode.
     */
    public void sendUnbind() {
        byte[] unBindData = RingUtil.getUnBindData(bindId);
        QRomLog.d(TAG, "sendUnbind:" + BleTool.getString(unBindData));
        isBind = false;
        BandBond unbind = new BandBond();
        // The value is trimmed first, so a bindId of " 12345 " gives bondId 12345.
        unbind.bondId = Long.parseLong(bindId.trim());
        QRomLog.d(TAG, "sendUnbind: unbind.bondId = " + unbind.bondId + ", bindId.trim = " + bindId.trim());
        // Because isBind is now false, doCommand reads a following 10024 message as the unbind
        // result.
        MsgSender.getInstance().sendObjectWithoutJce(10026, unbind, new UnbindResponseHandler(this));
    }

    public void setBindId(String bindId) {
        this.bindId = bindId;
    }

    private void sendBindData() {
        // These encoded bytes only go to the log. The object actually sent is the BandBond built
        // below.
        byte[] bindData = RingUtil.getBindData(bindId);
        // The flag is set before sending, so a reply handled on another thread is read as a bind
        // result.
        isBind = true;
        QRomLog.d(TAG, "sendBindData:" + BleTool.getString(bindData));
        BandBond bind = new BandBond();
        bind.bondId = Long.parseLong(bindId.trim());
        QRomLog.d(TAG, "sendUnbind: bind.bondId = " + bind.bondId + ", bindId.trim = " + bindId.trim());
        MsgSender.getInstance().sendObjectWithoutJce(10025, bind, new BindResponseHandler(this));
    }

    private void sendShakeHandsWaitBroadCast() {
        QRomLog.d(TAG, "sendShakeHandsWaitBroadCast");
        Intent intent = new Intent(ACTION_SHAKE_HANDS_WAIT);
        context.sendBroadcast(intent);
    }

    private void sendShakeHandsWaitTimeOutBroadCast() {
        QRomLog.d(TAG, "sendShakeHandsWaitTimeOutBroadCast");
        Intent intent = new Intent(ACTION_SHAKE_HANDS_WAIT_TIMEOUT);
        context.sendBroadcast(intent);
    }

    private void setShakeHandsTimeout() {
        QRomLog.d(TAG, "setShakeHandsTimeout");
        setTimeoutWaiterInactive();
        // Deactivates the previously stored waiter id before registering a new 20000 ms
        // ShakeHandsTimeoutListener and storing its id. This way an earlier handshake's timeout is
        // not left running alongside the new one.
        setNowTimeoutWaiterId(IosTimeoutMgr.getInstance().setTimeoutListen(20000L,
                new ShakeHandsTimeoutListener(this)));
    }


    /**
     * Passes true, the same argument the bind-failure branch of doCommand uses.
     */
    final void onShakeHandsFailed() {
        callBack.onShakeHandFail(true);
    }

    @Override
    public boolean doCommand(TwsMsg twsMsg, Device device) {
        switch (twsMsg.cmd()) {
            case 10024:
                // The same decoded success flag serves both bind and unbind replies, and isBind
                // picks which meaning applies.
                boolean isBindSuccess = RingUtil.getBindResult(twsMsg);
                QRomLog.d(TAG, "CMD_RING_RETURN_BIND_DATA = " + isBindSuccess);
                if (isBind) {
                    QRomLog.d(TAG, "CMD_RING_RETURN_BIND_DATA  doCommand bind........ = " + isBindSuccess);
                    if (isBindSuccess) {
                        // Reports the device stored by shakeHands, not the device this message
                        // came from.
                        callBack.onShakeHandSuc(this.device);
                    } else {
                        QRomLog.d(TAG, "clearLastConnectedDev = " + isBindSuccess);
                        // On a rejected bind the callback is told first. Then the last connected
                        // device is cleared and the timeout broadcast is sent, so receivers
                        // waiting since ACTION_SHAKE_HANDS_WAIT hear an end even though no timer
                        // fired.
                        callBack.onShakeHandFail(true);
                        DevMgr.getInstance().clearLastConnectedDev();
                        sendShakeHandsWaitTimeOutBroadCast();
                    }
                } else {
                    QRomLog.d(TAG, "CMD_RING_RETURN_BIND_DATA  doCommand unbind........ = " + isBindSuccess);
                    // Both branches unbind and disconnect, and the result changes only the log
                    // line. A rejected unbind therefore still drops the device locally.
                    if (isBindSuccess) {
                        DevMgr.getInstance().asyncUnbindDev();
                        RingMasterHelper.getInstance().disConnect();
                        QRomLog.d(TAG, "解绑成功");
                    } else {
                        DevMgr.getInstance().asyncUnbindDev();
                        RingMasterHelper.getInstance().disConnect();
                        QRomLog.d(TAG, "解绑失败");
                    }
                }
                break;
        }
        return false;
    }

    @Override
    public void reset() {

    }

    public void setTimeoutWaiterInactive() {
        // The stored id is passed as is. It is still null if no timeout has been armed yet.
        QRomLog.d(TAG, "setTimeoutWaiterInactive:nowTimeoutWaiterId= " + nowTimeoutWaiterId);
        IosTimeoutMgr.getInstance().setInactive(nowTimeoutWaiterId);
    }

    /**
     * The setter is synchronized, but readers are not, and they rely on the volatile field to see
     * the new value.
     */
    public synchronized void setNowTimeoutWaiterId(Integer nowTimeoutWaiterId) {
        QRomLog.d(TAG, "setNowTimeoutWaiterId:nowTimeoutWaiterId= " + nowTimeoutWaiterId);
        this.nowTimeoutWaiterId = nowTimeoutWaiterId;
    }


}
