/*
 * Runs a bind handshake with the band over SmartBle and reports the outcome to one registered
 * listener. shakeHands registers an internal notification listener, then sends a bond write
 * carrying the user profile's ROM id as eight bytes plus an account code taken from the login
 * type. The outcome arrives either as a send failure, reported as BIND_FAIL, or as a bond reply
 * from the device, whose state is forwarded unchanged. Both paths then call reset, which
 * unregisters the internal listener. Set the listener before calling shakeHands, because a state
 * that arrives while none is set is dropped.
 */
package com.tencent.tws.phoneside.controller;

import TRom.paceprofile.UserProfile;

import android.os.Handler;
import android.os.Looper;

import com.alvalin.SmartBle;
import com.alvalin.blecore.listener.IBaseListener;
import com.alvalin.future.FailCallback;
import com.alvalin.future.SuccessCallback;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.listener.SimpleANotificationListener;
import com.tencent.tws.util.UserInfoUtils;

import qrom.component.log.QRomLog;

public class CommonShakeHands {

    public final static boolean DEBUG = false;
    public final static boolean DEBUG_FOR_OTA = false;
    private final static String TAG = "CommonShakeHands";

    public static final int BIND_SUCCESS = 0;
    public static final int BIND_FAIL = 1;
    public static final int BIND_REJECT = 2;
    public static final int BIND_TIME_OUT = 3;
    public static final int BIND_ACCOUNT_NOT_MATCH = 4;

    private static CommonShakeHands instance;

    private static final Object lock = new Object();

    private OnShakeHandListener mOnShakeHandListener;

    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * 回调监听
     */
    private IBaseListener mShakeHandListener = new SimpleANotificationListener() {
        @Override
        public void onUserBondReturn(int state) {
            super.onUserBondReturn(state);
            QRomLog.d(TAG, "onUserBondReturn state :"+state);
            notifyShakeHandState(state);
            reset();
        }
    };

    private void notifyShakeHandState(int state){
        if(mOnShakeHandListener != null){
            mOnShakeHandListener.onShakeHandStateChange(state);
        }
    }

    private CommonShakeHands(){

    }

    /**
     * Lazily creates the one shared instance; the second null check inside the lock stops two
     * first callers from each building one.
     */
    public static CommonShakeHands getInstance(){
        if(instance == null){
            synchronized (lock) {
                if (instance == null) {
                    instance = new CommonShakeHands();
                }
            }
        }
        return instance;
    }

    /**
     * 进行握手
     */
    public void shakeHands(){
        QRomLog.d(TAG,"shakeHand ");
        UserProfile userProfile = UserInfoUtils.getUserProfile(GlobalObj.g_appContext);
        int account_type = AccountManager.getInstance().getLoginAccountType();
        int account;
        // Maps the login type to the code the bond write takes: both QQ types give 2, WX gives 1,
        // and every other type gives 0.
        switch (account_type) {
            case AccountManager.ACCOUNT_QQ:
            case AccountManager.ACCOUNT_PACE_QQ:
                account = 2;
                break;
            case AccountManager.ACCOUNT_WX:
                account = 1;
                break;
            default:
                account = 0;
                break;
        }
        // Registered before the write so that a bond reply arriving quickly is not missed.
        SmartBle.getInstance().registerListener(mShakeHandListener);
        SmartBle.getInstance().getProtocal()
                .writeBond(longToByte(userProfile.getRom_id()),account)
                .success(new SuccessCallback<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        QRomLog.d(TAG,"shakeHand 指令发送成功");
                    }
                }).fail(new FailCallback() {
            @Override
            public void onFail(Throwable e) {
                QRomLog.d(TAG,"shakeHand 指令发送失败",e);
                // A failed send brings no bond reply, so the failure is reported and the listener
                // removed here instead.
                notifyShakeHandState(BIND_FAIL);
                reset();
            }
        });
    }

    public void reset(){
        SmartBle.getInstance().unregisterListener(mShakeHandListener);
    }

    /**
     * Splits the value into eight bytes, lowest byte first; 0x0102 becomes {0x02, 0x01, 0, 0, 0,
     * 0, 0, 0}. Eight 8-bit shifts cover all 64 bits, so a negative value comes out in full two's
     * complement form.
     */
    public byte[] longToByte(long number) {
        long temp = number;
        byte[] b = new byte[8];
        for (int i = 0; i < b.length; i++) {
            b[i] = new Long(temp & 0xff).byteValue();
            temp = temp >> 8;
        }
        return b;
    }

    public void setShakeHandListener(OnShakeHandListener shakeHandListener){
        mOnShakeHandListener = shakeHandListener;
    }

    public interface OnShakeHandListener{
        public void onShakeHandStateChange(int state);
    }
}
