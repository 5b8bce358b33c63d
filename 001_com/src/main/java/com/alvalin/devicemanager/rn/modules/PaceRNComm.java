/*
 * Native module that lets JavaScript check or open URLs, show toasts, read fixed configuration
 * strings and toggle the activity alarm. URL work is wrapped in BaseTask objects and posted as
 * MSG_RUN_TASK messages to a handler on a dedicated HandlerThread started in the constructor, so
 * tasks run one at a time, in posting order, off the calling thread. Toasts go to the UI thread,
 * while getString answers synchronously from a map filled once at construction.
 */
package com.alvalin.devicemanager.rn.modules;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.alvalin.devicemanager.rn.jsbridge.task.BaseTask;
import com.alvalin.devicemanager.rn.jsbridge.task.CheckUrlTask;
import com.alvalin.devicemanager.rn.jsbridge.task.OpenWebViewTask;
import com.tencent.tws.assistant.widget.Toast;
import com.tencent.tws.devicemanager.alarm.AlarmManager;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.util.PackageUtils;

import java.util.HashMap;
import java.util.Map;

import tws.component.log.TwsLog;

public class PaceRNComm extends ReactContextBaseJavaModule {

  public static final String MODULE_NAME = "PaceRNComm";

  private static final String TAG = "PaceRNComm";
  private static final int MSG_RUN_TASK = 100;
  private ReactApplicationContext mContext;
  private HandlerThread mTaskThread;
  private Handler mTaskHander;
  /**
   * Holds two of the keys PaceRNConsts also exports, WEAR_DEVICE_TYPE and APP_VERSION.
   */
  private Map<String, String> mConfigs = new HashMap<>();

  public PaceRNComm(final ReactApplicationContext reactContext) {
    super(reactContext);
    mContext = reactContext;
    initWupThread();
    initConfigs();
  }

  private void initWupThread() {
    mTaskThread = new HandlerThread("PaceRNComm");
    mTaskThread.start();
    // The handler is bound to the worker thread's looper, which only exists after start(), so
    // these two steps cannot be swapped.
    mTaskHander = new Handler(mTaskThread.getLooper(), mWupCallback);
  }

  private void initConfigs() {
    mConfigs.put("WEAR_DEVICE_TYPE", "NorvaRia");
    // These values are fixed at construction. WEAR_DEVICE_TYPE is always "NorvaRia" here, unlike
    // in PaceRNConsts.
    mConfigs.put("APP_VERSION", PackageUtils.getAPPVersion(GlobalObj.g_appContext));
  }

  /**
   * Field initializers run before the constructor body, so this callback already exists when
   * initWupThread passes it to the Handler.
   */
  private Handler.Callback mWupCallback = new Handler.Callback() {
    @Override
    public boolean handleMessage(Message msg) {
      switch (msg.what) {
        case MSG_RUN_TASK:
          handleTask((BaseTask) msg.obj);
          break;
        default:
          break;
      }
      // Returning false passes the message on to Handler.handleMessage, which this plain Handler
      // leaves empty.
      return false;
    }
  };

  @Override
  public String getName() {
    return MODULE_NAME;
  }

  @ReactMethod
  public void checkUrl(final String originUrl, final Callback successCallback,
      final Callback errorCallback) {
    TwsLog.d(TAG, "[checkUrl] originUrl=" + originUrl);
    CheckUrlTask task = new CheckUrlTask(originUrl, successCallback, errorCallback);
    // The task travels in msg.obj and is cast back to BaseTask in mWupCallback.
    Message msg = mTaskHander.obtainMessage(MSG_RUN_TASK, task);
    msg.sendToTarget();
  }

  @ReactMethod
  public void openWebView(final String originUrl, final Callback successCallback,
      final Callback errorCallback) {
    TwsLog.d(TAG, "[openWebView] originUrl=" + originUrl);
    OpenWebViewTask task = new OpenWebViewTask(originUrl, successCallback, errorCallback);
    Message msg = mTaskHander.obtainMessage(MSG_RUN_TASK, task);
    msg.sendToTarget();
  }

  @ReactMethod
  public void toast(final String text) {
    TwsLog.d(TAG, "[toast] text=" + text);
    // The toast is created on the UI thread because React methods are invoked on the native
    // modules thread, not the main thread.
    UiThreadUtil.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        Toast.makeText(GlobalObj.g_appContext, text, 0).show();
      }
    });
  }

  @ReactMethod
  public void getString(final String key, final Callback callback) {
    TwsLog.d(TAG, "[getString] key=" + key);
    // An unknown key yields null, and that null is passed to the callback as is.
    callback.invoke(mConfigs.get(key));
  }

  @ReactMethod
  public void setActAlarmEnabled(boolean isOn) {
    TwsLog.d(TAG, "[setActAlarmEnabled] enabled=" + isOn);
    AlarmManager.setActAlarmEnabled(isOn);
  }

  private void handleTask(BaseTask task) {
    task.execute();
  }
}
