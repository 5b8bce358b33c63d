/*
 * Runs the sports settings screen's requests off the main thread. attachUI starts a worker
 * HandlerThread and a main-looper handler. Each request becomes a worker message that either
 * writes a setting through DMSettingsManager or posts a populate or feature message back, which
 * the UI handler turns into view calls. detachUI clears the UI handler and quits the worker.
 * Requests rely on attachUI having run, since it creates the worker handler.
 */
package com.tencent.tws.devicemanager.sport;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;

import java.util.HashMap;
import java.util.Map;

import com.tencent.tws.devicemanager.sport.utils.SportsSettingsUtils;
import com.tencent.tws.settings.DMSettingsManager;

import tws.component.log.TwsLog;

public class SportsPresenterImpl implements SportsSettingsContract.Presenter {
    private static final String TAG = SportsPresenterImpl.class.getSimpleName();

    private static final String HANDLER_THREAD_NAME_PREFIX = "work_handlerThread_";
    private Handler mUIHandler;
    private Handler mWorkHandler;
    private HandlerThread mWorkHandlerThread;
    private SportsSettingsContract.View mView = null;
    /**
     * Holds the last pair queued for each setting key by changeSettingItemValueDelayed.
     * Handler.removeMessages matches obj by identity, so the exact Pair instance must be kept to
     * cancel that message.
     */
    private final Map<String, Pair<String, String>> mPendingDelayedItems = new HashMap<>();

    // ui handler message
    private static final int MSG_UI_POPULATE = 20;
    private static final int MSG_UI_UPDATE_UI_FOR_FEATURE = 23;


    // work handler message
    private static final int MSG_WORK_LOAD_SETTINGS = 0;
    private static final int MSG_WROK_UPDATE_SETTING_ITEM = 1;
    private static final int MSG_WORK_CHECK_FEATURE = 2;


    @Override
    public void attachUI(SportsSettingsContract.View view) {
        // A null view is ignored, and no handlers are created.
        if (null != view) {
            mView = view;
            init();
        }
    }

    @Override
    public void detachUI(SportsSettingsContract.View view) {
        // The view argument is not compared with the attached view, so any call detaches.
        unInit();
        mView = null;
    }

    public void unInit() {
        // Worker steps copy mUIHandler into a local and skip posting when it is null, so clearing
        // it first stops results from reaching a detached view.
        mUIHandler = null;
        quickWorkHandlerThread();
    }

    /**
     * Updates are queued in arrival order on the single worker thread, so DMSettingsManager writes
     * happen off the main thread and one at a time.
     */
    @Override
    public void changeSettingItemValue(String key, String newValue) {
        if (null != mView) {
            Pair<String, String> pair = new Pair<>(key, newValue);
            Message message = mWorkHandler.obtainMessage(MSG_WROK_UPDATE_SETTING_ITEM, pair);
            message.sendToTarget();
        }
    }

    @Override
    public void changeSettingItemValueDelayed(String key, String newValue, long delay) {
        if (null != mView) {
            // Removes a pending delayed update for the same key, so only the last call within the
            // delay is applied. For example, calls at 0 ms and 100 ms with a 300 ms delay apply only
            // the second, at 400 ms.
            Pair<String, String> pending = mPendingDelayedItems.get(key);
            if (null != pending) {
                mWorkHandler.removeMessages(MSG_WROK_UPDATE_SETTING_ITEM, pending);
            }
            // A new Pair is made for each call, so the map always holds the instance that this
            // call queued.
            Pair<String, String> pair = new Pair<>(key, newValue);
            mPendingDelayedItems.put(key, pair);
            Message message = mWorkHandler.obtainMessage(MSG_WROK_UPDATE_SETTING_ITEM, pair);
            mWorkHandler.sendMessageDelayed(message, delay);
        }
    }

    /**
     * Hops through the worker queue before posting MSG_UI_POPULATE, so the view reads the settings
     * cache on the main thread only after the writes queued earlier have run.
     */
    @Override
    public void updateUI() {
        if (null != mView) {
            Message message = mWorkHandler.obtainMessage(MSG_WORK_LOAD_SETTINGS);
            message.sendToTarget();
        }
    }

    /**
     * This request does not check mView, so it relies on attachUI having created mWorkHandler.
     */
    @Override
    public void checkFeature() {
        mWorkHandler.sendEmptyMessage(MSG_WORK_CHECK_FEATURE);
    }

    private void init() {
        initWorkHandler();
        initUIHandler();
    }

    private void initUIHandler() {
        mUIHandler = new Handler(Looper.getMainLooper(), new UIThreadCallBack());
    }

    /**
     * The handler is built on the thread's looper only after start(), because getLooper waits for
     * the started thread to prepare that looper.
     */
    private void initWorkHandler() {
        mWorkHandlerThread = new HandlerThread(HANDLER_THREAD_NAME_PREFIX + TAG);
        mWorkHandlerThread.start();
        mWorkHandler = new Handler(mWorkHandlerThread.getLooper(), new WorkThreadCallBack());
    }

    private void quickWorkHandlerThread() {
        if (null != mWorkHandlerThread) {
            // quitSafely delivers messages that are already due but drops those still delayed,
            // such as pending changeSettingItemValueDelayed updates.
            mWorkHandlerThread.quitSafely();
        }
    }

    private void handleLoadSettings() {
        // A local copy, so unInit clearing the field on another thread between the null check and
        // the post cannot lead to a null dereference.
        Handler uiHandler = mUIHandler;
        if (null != uiHandler) {
            uiHandler.obtainMessage(MSG_UI_POPULATE).sendToTarget();
        }
    }

    private void handleUpdateSettingItem(Pair<String, String> pair) {
        DMSettingsManager
                .getInstance()
                .changeSettingItemValue(pair.first, pair.second);
    }

    private void handleCheckFeature() {
    }

    /**
     * The feature flag here comes from the version check alone and is sent as arg1, with 1 for
     * true and 0 for false.
     */
    private void handleCheckFeatureByVersion() {
        boolean is2_0VersionCode = SportsSettingsUtils.is2_0VersionCode();
        Handler uiHandler = mUIHandler;
        if (null != uiHandler) {
            Message message = uiHandler.obtainMessage(MSG_UI_UPDATE_UI_FOR_FEATURE, is2_0VersionCode ? 1 : 0, 0);
            message.sendToTarget();
        }
    }

    /**
     * Decides the flag from a feature description instead of the version, using the same UI
     * message and the same 1/0 encoding.
     */
    private void handleCheckFeatureRsp(String featureXml) {
        boolean hasSettingsFeature = SportsSettingsUtils.hasSettingsFeature(featureXml);
        TwsLog.d(TAG, "[onMonitorCmdCallback] has settings feature " + hasSettingsFeature);

        Message message = mUIHandler.obtainMessage(MSG_UI_UPDATE_UI_FOR_FEATURE, hasSettingsFeature ? 1 : 0, 0);
        message.sendToTarget();
    }

    private class UIThreadCallBack implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            TwsLog.d(TAG, "[UIThreadCallBack.handleMessage] msg=" + msg.what);
            // Messages that arrive after detachUI find no view and are dropped.
            if (null == mView) {
                return false;
            }
            switch (msg.what) {
                case MSG_UI_POPULATE:
                    mView.populateUI(DMSettingsManager
                            .getInstance()
                            .getSettingsCache());
                    break;
                case MSG_UI_UPDATE_UI_FOR_FEATURE:
                    mView.updateUIForFeature(msg.arg1 == 1 ? true : false);
                    break;
            }
            // Returning false lets the Handler's own handleMessage run after this callback as
            // well.
            return false;
        }
    }

    private class WorkThreadCallBack implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            TwsLog.d(TAG, "[WorkThreadCallBack.handleMessage] msg=" + msg.what);
            switch (msg.what) {
                case MSG_WROK_UPDATE_SETTING_ITEM: {
                    // Only Pair payloads are applied, and any other obj is ignored.
                    if (null != msg.obj && msg.obj instanceof Pair) {
                        Pair<String, String> pair = (Pair<String, String>) msg.obj;
                        handleUpdateSettingItem(pair);
                    }
                }
                break;
                case MSG_WORK_CHECK_FEATURE: {
                    handleCheckFeatureByVersion();
                }
                break;
                case MSG_WORK_LOAD_SETTINGS: {
                    handleLoadSettings();
                }
                break;
            }
            // As in the UI callback, returning false passes the message on to the Handler's own
            // handleMessage.
            return false;
        }
    }
}
