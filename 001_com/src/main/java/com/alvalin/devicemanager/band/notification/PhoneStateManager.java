/*
 * Turns telephony call-state changes and new missed calls into band notifications through
 * BandNotificationDispatcher. init registers this singleton as a call-state listener and starts a
 * background HandlerThread, on which a MissedCallObserver watches the call log; uninit undoes
 * these. Each call-state change is compared with the previous state, so a repeated state sends
 * nothing. Every notification first resolves the number to a contact name and requires both the
 * master switch and the call switch in NotificationSettingManager.
 */
package com.alvalin.devicemanager.band.notification;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.CallLog;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.alvalin.devicemanager.band.notification.dispatcher.BandNotificationDispatcher;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.utils.ContactUtils;

import qrom.component.log.QRomLog;

public class PhoneStateManager extends PhoneStateListener implements MissedCallObserver.MissedCallListener{
    private static final String TAG = PhoneStateManager.class.getSimpleName();

    /**
     * Starts at IDLE, so the initial IDLE report delivered after listen sends no call-ended
     * notice.
     */
    private int lastCallState = TelephonyManager.CALL_STATE_IDLE;
    private HandlerThread handlerThread;
    private Handler handler;
    private MissedCallObserver observer;
    private boolean initialized = false;
    private TelephonyManager telephonyManager;

    private PhoneStateManager() {

    }

    @Override
    public void onMissedCall(MissedCallObserver.MissedCallData missedCall) {
        QRomLog.d(TAG,"dataHolder " + missedCall.toString());
        notifyMissedCall(missedCall.number);
    }

    private static class PhoneStateManagerHolder {
        private static final PhoneStateManager instance = new PhoneStateManager();
    }

    public static PhoneStateManager getInstance() {
        return PhoneStateManagerHolder.instance;
    }

    /**
     * Guarded by initialized, so repeated calls register nothing twice; the looper must exist
     * before the observer is built, because the observer's handler runs onChange on that thread.
     */
    public void init() {
        QRomLog.v(TAG, "CommonPhoneStateManager init mIsInit = " + initialized);
        if (!initialized){
            telephonyManager =
                    (TelephonyManager) GlobalObj.g_appContext.getSystemService(Context.TELEPHONY_SERVICE);

            telephonyManager.listen(this, PhoneStateListener.LISTEN_CALL_STATE);
            handlerThread = new HandlerThread(TAG);
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
            observer = new MissedCallObserver(GlobalObj.g_appContext, handler);
            observer.setListener(this);
            // notifyForDescendants is false, so only changes reported for the call-log URI itself
            // reach the observer.
            GlobalObj.g_appContext.getContentResolver()
                    .registerContentObserver(CallLog.Calls.CONTENT_URI, false, observer);

            initialized = true;
        }
    }

    /**
     * Stops call-state updates, ends the background thread after its queued work, clears the
     * handler queue and removes the call-log observer, so init can run again.
     */
    public void uninit() {
        QRomLog.v(TAG, "CommonPhoneStateManager unInit mIsInit = " + initialized);
        if (initialized){
            if (telephonyManager != null) {
                telephonyManager.listen(this, PhoneStateListener.LISTEN_NONE);
                telephonyManager = null;
            }
            if (handlerThread != null) {
                handlerThread.quitSafely();
                handlerThread = null;
            }
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
            GlobalObj.g_appContext.getContentResolver().unregisterContentObserver(observer);

            initialized = false;
        }
    }

    /**
     * lastCallState is updated after dispatch and even when the switches are off, so the handlers
     * compare against the previous state and enabling notifications mid-call does not replay the
     * current state.
     */
    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);
        QRomLog.i(TAG, "[onCallStateChanged] state=" + state + "curPhoneState=" + lastCallState);

        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                onIdle(incomingNumber);
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                onOffHook(incomingNumber);
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                onRinging(incomingNumber);
                break;
            default:
                break;
        }

        lastCallState = state;
    }


    /**
     * Fires on the change into RINGING; e.g. IDLE→RINGING notifies, and a second RINGING report
     * does not.
     */
    private void onRinging(String incomingNumber) {
        if (NotificationSettingManager.getInstance().isAllNotificationEnabled() &&
                NotificationSettingManager.getInstance().isCallNotifyEnabled()) {
            if (lastCallState != TelephonyManager.CALL_STATE_RINGING) {
                notifyIncomingCalling(incomingNumber);
            }
        }
    }

    /**
     * Fires on the change into OFFHOOK, whether from RINGING when a call is answered or from IDLE
     * when dialing out.
     */
    private void onOffHook(String incomingNumber) {
        if (NotificationSettingManager.getInstance().isAllNotificationEnabled() &&
                NotificationSettingManager.getInstance().isCallNotifyEnabled()) {
            if (lastCallState != TelephonyManager.CALL_STATE_OFFHOOK ) {
                notifyPhoneCalling(incomingNumber);
            }
        }
    }

    private void notifyIncomingCalling(String incomingNumber) {
        String call = ContactUtils.getContactNameEx(GlobalObj.g_appContext, incomingNumber);
        BandNotificationDispatcher.getInstance().notifyIncomingCall(call);
    }

    private void notifyPhoneCalling(String incomingNumber) {
        String call = ContactUtils.getContactNameEx(GlobalObj.g_appContext, incomingNumber);
        BandNotificationDispatcher.getInstance().notifyCallOffHook(call);
    }

    /**
     * Uses the same master and call switches as the call-state paths, and runs on the main thread
     * from the observer's handler.
     */
    private void notifyMissedCall(String incomingNumber) {
        if (NotificationSettingManager.getInstance().isAllNotificationEnabled() &&
                NotificationSettingManager.getInstance().isCallNotifyEnabled()) {
            String call = ContactUtils.getContactNameEx(GlobalObj.g_appContext, incomingNumber);
            BandNotificationDispatcher.getInstance().notifyMissedCall(call);
        }
    }

    /**
     * Sends call-ended only when leaving RINGING or OFFHOOK, e.g. RINGING→IDLE for a declined or
     * missed call as well as OFFHOOK→IDLE after a conversation.
     */
    private void onIdle(String incomingNumber) {
        if (NotificationSettingManager.getInstance().isAllNotificationEnabled() &&
                NotificationSettingManager.getInstance().isCallNotifyEnabled()) {
            if (lastCallState != TelephonyManager.CALL_STATE_IDLE) {
                String call = ContactUtils.getContactNameEx(GlobalObj.g_appContext, incomingNumber);
                BandNotificationDispatcher.getInstance().notifyCallEnded(call);
            }

        }
    }

}
