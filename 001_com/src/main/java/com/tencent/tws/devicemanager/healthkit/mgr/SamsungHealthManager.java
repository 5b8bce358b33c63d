/*
 * Wraps a Samsung Health data store as a process-wide singleton that drives connection, permission
 * and daily step-count requests and reports each outcome to registered listeners. init builds the
 * HealthDataStore with mConnectionListener and a StepCountReader with mStepCountObserver.
 * connectService then starts an asynchronous connect, and mConnectionListener receives the result,
 * checks read permission and moves mState to a success or error code. Every state change goes
 * through notifyStateChange, which records mState and passes it to listeners, and mState in turn
 * decides whether connectService and requestDailyStepCount act. Step results come back through
 * mStepCountObserver and go on to the step listeners.
 */
package com.tencent.tws.devicemanager.healthkit.mgr;

import android.app.Activity;
import android.content.Context;

import com.samsung.android.sdk.healthdata.HealthConnectionErrorResult;
import com.samsung.android.sdk.healthdata.HealthDataService;
import com.samsung.android.sdk.healthdata.HealthDataStore;
import com.samsung.android.sdk.healthdata.HealthPermissionManager;
import com.samsung.android.sdk.healthdata.HealthResultHolder;
import com.tencent.tws.devicemanager.healthkit.datahandler.StepCountReader;
import com.tencent.tws.devicemanager.healthkit.entity.DayHealth;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import qrom.component.log.QRomLog;

public class SamsungHealthManager {
    private static final String TAG = "SamsungHealthManager";
    private HealthDataStore mStore;
    /**
     * Last connection error, kept only so resolve can act on it; onConnected, onDisconnected and
     * unInit clear it.
     */
    private HealthConnectionErrorResult mError;
    /**
     * True from onConnected until disconnect or onDisconnected; a failed connect leaves it
     * unchanged.
     */
    private boolean mIsConnected;

    /**
     * Guards init and unInit, so a second init while already initialised does nothing.
     */
    AtomicBoolean mInit = new AtomicBoolean(false);
    /**
     * Plain lists allow duplicates, and a listener registered twice gets two callbacks per event.
     */
    private List<SamsungHealthManager.OnStateChangeListener> mOnStateChangeListeners = new ArrayList<SamsungHealthManager.OnStateChangeListener>();
    private List<SamsungHealthManager.OnStepChangeListener> mOnStepChangeListeners = new ArrayList<SamsungHealthManager.OnStepChangeListener>();


    private StepCountReader mReporter;
    private long mCurrentStartTime;
    /**
     * Latest code from State; only init and notifyStateChange write it, and connectService and
     * requestDailyStepCount read it to decide whether to act.
     */
    private int mState = State.STATE_NONE;

    public interface OnStepChangeListener {
        void onStepChange(DayHealth state, long endStart);

        void onStepListChange(ArrayList<DayHealth> state, long endStart);
    }

    public interface OnStateChangeListener {
        void onStateChange(int state);
    }

    private SamsungHealthManager() {

    }

    /**
     * The holder class delays building the instance until getInstance first touches it, and JVM
     * class initialisation runs that construction once.
     */
    private static class SingleHolder {
        private static final SamsungHealthManager INSTANCE = new SamsungHealthManager();
    }

    public static SamsungHealthManager getInstance() {
        return SingleHolder.INSTANCE;
    }

    /**
     * Must run before connectService, disconnect, requestDailyStepCount or the permission methods,
     * which use mStore and mReporter without creating them. A failure in
     * HealthDataService.initialize is only printed, and the store and reader are built anyway.
     */
    public void init(Context context) {
        if (!mInit.get()) {
            QRomLog.d(TAG, "init");
            mInit.set(true);
            HealthDataService service = new HealthDataService();
            try {
                service.initialize(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Resetting to STATE_NONE lets connectService try a fresh connection after a re-init.
            mState = State.STATE_NONE;
            mStore = new HealthDataStore(context, mConnectionListener);
            mReporter = new StepCountReader(mStore, mStepCountObserver);
        }
    }

    /**
     * Disconnects and drops the stored error but leaves mState as it is; a later init resets it to
     * STATE_NONE and builds a new store and reader.
     */
    public void unInit() {
        if (mInit.get()) {
            mInit.set(false);
            disconnect();
            mError = null;
        }
    }

    public boolean isConnected() {
        return mIsConnected;
    }

    /**
     * Calls mStore directly, so it throws if init never ran; mIsConnected is cleared at once
     * instead of waiting for onDisconnected.
     */
    public void disconnect() {
        QRomLog.d(TAG, "disconnect");
        mStore.disconnectService();
        mIsConnected = false;
    }

    public void checkNeedConnect() {
        connectService();
    }

    /**
     * Skips the connect when already connected or when mState shows a connect under way or done.
     * From STATE_NONE, STATE_DISCONNECT or any error state it first reports STATE_CONNECTING, then
     * asks the store, and mConnectionListener receives the outcome later.
     */
    public void connectService() {
        QRomLog.d(TAG, "connectService mState = " + mState + " isConnect " + mIsConnected);
        if (!mIsConnected && (mState != State.STATE_CONNECTING && mState != State.STATE_CONNECT_SUCCESS && mState != State.STATE_CONNECT_SUCCESS_NO_PERMISSION)) {
            if (mStore != null) {
                notifyStateChange(State.STATE_CONNECTING);
                mStore.connectService();
            }
        }
    }


    /**
     * Only STATE_CONNECT_SUCCESS and STATE_REQUEST_PERMISSION_SUCCESS let the reader query. In any
     * other state the current state is sent to listeners again so they can prompt for a connection
     * or permission. Results arrive through mStepCountObserver.
     */
    public void requestDailyStepCount(long date) {
        if (mState == State.STATE_CONNECT_SUCCESS || mState == State.STATE_REQUEST_PERMISSION_SUCCESS) {
            mReporter.requestDailyStepCount(date);
        } else {
            QRomLog.d(TAG, "get step fail mState = " + mState);
            notifyStateChange(mState);
        }
    }

    /**
     * Passes StepCountReader callbacks on to the step listeners. A reader error is reported as a
     * permission failure, and that state then makes requestDailyStepCount refuse until the state
     * changes.
     */
    private final StepCountReader.StepCountObserver mStepCountObserver = new StepCountReader.StepCountObserver( ) {

        @Override
        public void onChanged(DayHealth data, long endStart) {
            notifyStepChange(data, endStart);
        }

        @Override
        public void onBinningDataChanged(ArrayList<DayHealth> data, long endStart) {
            notifyStepListChange(data, endStart);
        }

        @Override
        public void onError(Exception e) {
            notifyStateChange(State.STATE_REQUEST_PERMISSION_FAILURE);
        }
    };


    private void notifyStepChange(DayHealth data, long endStart) {
        for (SamsungHealthManager.OnStepChangeListener listener : mOnStepChangeListeners) {
            listener.onStepChange(data, endStart);
        }
    }

    private void notifyStepListChange(ArrayList<DayHealth> data, long endStart) {
        for (SamsungHealthManager.OnStepChangeListener listener : mOnStepChangeListeners) {
            listener.onStepListChange(data, endStart);
        }
    }

    private final HealthDataStore.ConnectionListener mConnectionListener = new HealthDataStore.ConnectionListener() {

        @Override
        public void onConnected() {
            // On connect the stored error is dropped and permission is checked synchronously: if
            // every requested key is granted the state is STATE_CONNECT_SUCCESS, otherwise
            // STATE_CONNECT_SUCCESS_NO_PERMISSION.
            mError = null;
            mIsConnected = true;
            QRomLog.d(TAG, "onConnected");
            if (isPermissionAcquired()) {
                notifyStateChange(State.STATE_CONNECT_SUCCESS);
            } else {
                notifyStateChange(State.STATE_CONNECT_SUCCESS_NO_PERMISSION);
            }
        }

        @Override
        public void onConnectionFailed(HealthConnectionErrorResult error) {
            QRomLog.d(TAG, "onConnectionFailed " + error.getErrorCode());
            handleError(error);
        }

        @Override
        public void onDisconnected() {
            mError = null;
            QRomLog.d(TAG, "onDisconnected");
            mIsConnected = false;
            notifyStateChange(State.STATE_DISCONNECT);
        }
    };

    // Maps HealthConnectionErrorResult error codes to State values
    private void handleError(HealthConnectionErrorResult error) {
        int resultCode;
        // Stored so resolve can later hand the error to an Activity.
        mError = error;
        // The same error code maps differently depending on whether the error offers a resolution:
        // code 4 with a resolution becomes STATE_OLD_VERSION_PLATFORM, but code 4 without one
        // falls to STATE_UNKNOW_ERROR.
        if (error.hasResolution()) {
            switch (error.getErrorCode()) {
                case 2:
                    resultCode = State.STATE_PLATFORM_NOT_INSTALLED;
                    break;
                case 4:
                    resultCode = State.STATE_OLD_VERSION_PLATFORM;
                    break;
                case 6:
                    resultCode = State.STATE_PLATFORM_DISABLED;
                    break;
                case 9:
                    resultCode = State.STATE_USER_AGREEMENT_NEEDED;
                    break;
                default:
                    resultCode = State.STATE_UNKNOW_ERROR;
                    break;
            }

        } else {
            switch (error.getErrorCode()) {
                case 5:
                    resultCode = State.STATE_TIMEOUT;
                    break;
                case 8:
                    resultCode = State.STATE_PLATFORM_SIGNATURE_FAILURE;
                    break;
                case 7:
                    resultCode = State.STATE_USER_PASSWORD_NEEDED;
                    break;
                case 3:
                    resultCode = State.STATE_OLD_VERSION_SDK;
                    break;
                case 1:
                    resultCode = State.STATE_CONNECTION_FAILURE;
                    break;
                default:
                    resultCode = State.STATE_UNKNOW_ERROR;
                    break;
            }

        }
        notifyStateChange(resultCode);
    }

    /**
     * Does nothing unless the last connect failed and mError has not been cleared since by
     * onConnected, onDisconnected or unInit.
     */
    public void resolve(Activity activity) {
        if (mError != null) {
            mError.resolve(activity);
        }
    }

    private final HealthResultHolder.ResultListener<HealthPermissionManager.PermissionResult> mPermissionListener =
            new HealthResultHolder.ResultListener<HealthPermissionManager.PermissionResult>() {

                @Override
                public void onResult(HealthPermissionManager.PermissionResult result) {
                    Map<HealthPermissionManager.PermissionKey, Boolean> resultMap = result.getResultMap();

                    // Any denied key counts as failure; an empty result map holds no FALSE and so
                    // counts as success.
                    if (resultMap.values().contains(Boolean.FALSE)) {
                        notifyStateChange(State.STATE_REQUEST_PERMISSION_FAILURE);
                    } else {
                        notifyStateChange(State.STATE_REQUEST_PERMISSION_SUCCESS);
                    }
                }
            };


    private boolean isPermissionAcquired() {
        // Checks the same two read keys that requestPermission asks for; if the check throws, the
        // exception is logged and permission counts as not granted.
        HealthPermissionManager pmsManager = new HealthPermissionManager(mStore);
        try {
            Map<HealthPermissionManager.PermissionKey, Boolean> resultMap = pmsManager.isPermissionAcquired(generatePermissionKeySet());

            return !resultMap.values().contains(Boolean.FALSE);

        } catch (Exception e) {
            QRomLog.e(TAG, "Permission request fails.", e);
        }
        return false;
    }

    public void requestPermission(Activity activity) {
        // The result goes asynchronously to mPermissionListener; if the request itself throws, the
        // exception is only logged and no state change is sent.
        HealthPermissionManager pmsManager = new HealthPermissionManager(mStore);
        try {
            pmsManager.requestPermissions(generatePermissionKeySet(), activity).setResultListener(mPermissionListener);
        } catch (Exception e) {
            QRomLog.e(TAG, "Permission setting fails.", e);
        }
    }

    private Set<HealthPermissionManager.PermissionKey> generatePermissionKeySet() {
        // Both keys ask only for read access. The set is rebuilt on each call and used by both the
        // check and the request, so the two always cover the same keys.
        Set<HealthPermissionManager.PermissionKey> pmsKeySet = new HashSet<HealthPermissionManager.PermissionKey>();
        pmsKeySet.add(new HealthPermissionManager.PermissionKey("com.samsung.health.step_count", HealthPermissionManager.PermissionType.READ));
        pmsKeySet.add(new HealthPermissionManager.PermissionKey("com.samsung.shealth.step_daily_trend", HealthPermissionManager.PermissionType.READ));
        return pmsKeySet;
    }


    private void notifyStateChange(int state) {
        // mState is set before the loop so gating calls made from inside a listener see the new
        // state. Listeners must not register or unregister during the callback, because changing
        // an ArrayList inside a for-each loop throws ConcurrentModificationException.
        mState = state;
        for (SamsungHealthManager.OnStateChangeListener listener : mOnStateChangeListeners) {
            listener.onStateChange(state);
        }
    }

    public void registerStateChangeListener(SamsungHealthManager.OnStateChangeListener listener) {
        mOnStateChangeListeners.add(listener);
    }

    /**
     * Removes one registration; a listener added twice keeps getting callbacks until it is removed
     * twice.
     */
    public void unregisterStateChangeListener(SamsungHealthManager.OnStateChangeListener listener) {
        mOnStateChangeListeners.remove(listener);
    }

    public void registerStepChangeListener(SamsungHealthManager.OnStepChangeListener listener) {
        mOnStepChangeListeners.add(listener);
    }

    public void unregisterStepChangeListener(SamsungHealthManager.OnStepChangeListener listener) {
        mOnStepChangeListeners.remove(listener);
    }

    /**
     * Codes do not follow declaration order (STATE_CONNECTING is 1,
     * STATE_CONNECT_SUCCESS_NO_PERMISSION is 2), and listeners receive these raw ints.
     */
    public static class State {
        public final static int STATE_NONE = -1;
        public final static int STATE_CONNECT_SUCCESS = 0;
        public final static int STATE_CONNECT_SUCCESS_NO_PERMISSION = 2;
        public final static int STATE_CONNECTING = 1;
        public final static int STATE_DISCONNECT = 3;
        public final static int STATE_REQUEST_PERMISSION_FAILURE = 5;
        public final static int STATE_REQUEST_PERMISSION_SUCCESS = 4;
        public final static int STATE_PLATFORM_NOT_INSTALLED = 6;
        public final static int STATE_OLD_VERSION_PLATFORM = 7;
        public final static int STATE_PLATFORM_DISABLED = 8;
        public final static int STATE_USER_AGREEMENT_NEEDED = 9;
        public final static int STATE_OLD_VERSION_SDK = 10;
        public final static int STATE_TIMEOUT = 11;
        public final static int STATE_USER_PASSWORD_NEEDED = 12;
        public final static int STATE_PLATFORM_SIGNATURE_FAILURE = 13;
        public final static int STATE_CONNECTION_FAILURE = 14;
        public final static int STATE_UNKNOW_ERROR = 100;
    }
}
