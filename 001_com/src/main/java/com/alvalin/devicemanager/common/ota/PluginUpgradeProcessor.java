/*
 * Process-wide singleton that binds the application to PluginUpgradeService and relays that
 * service's download callbacks. init binds the service; onServiceConnected stores the AIDL proxy
 * and registers one DownloadCallback stub. Each callback logs, and finished tasks also update
 * plugin package info through PluginManagerHelper. Each callback then forwards a Message with a
 * what code from 1 to 6 to the handler field when that field is set. checkUpdate depends on the
 * proxy, so it only works after the asynchronous connection has completed.
 */
package com.alvalin.devicemanager.common.ota;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;

import com.tencent.tws.phoneside.TheApplication;
import com.alvalin.devicemanager.common.ota.aidl.DownloadCallback;
import com.alvalin.devicemanager.common.ota.aidl.IPluginUpgradeService;
import com.alvalin.devicemanager.common.ota.plugin.PluginUpgradeService;
import com.calvirio.plugin.manager.PluginManagerHelper;

import java.util.List;

import qrom.component.log.QRomLog;

public class PluginUpgradeProcessor {
    private static final String TAG = "alex_Print:PluginUpgradeProcessor";
    private static PluginUpgradeProcessor instance = null;
    /**
     * Whether the stub is registered with the current service connection; cleared on disconnect so
     * the next onServiceConnected registers again.
     */
    private boolean callbackRegistered;

    /**
     * Null until onServiceConnected sets it; both the binding guard and checkUpdate test it.
     */
    IPluginUpgradeService pluginUpgradeService;
    DownloadCallback downloadTaskCallback;
    /**
     * Target for forwarded callback Messages; every callback checks it for null before posting.
     */
    private Handler handler;

    private PluginUpgradeProcessor() {
        super();
        pluginUpgradeService = null;
        downloadTaskCallback = null;
        handler = null;
        callbackRegistered = false;
    }

    /**
     * Lazily created under the class lock; the second null check stops two racing threads from
     * each building an instance.
     */
    public static PluginUpgradeProcessor getInstance() {
        if (instance == null) {
            synchronized (PluginUpgradeProcessor.class) {
                if (instance == null) {
                    instance = new PluginUpgradeProcessor();
                }
            }
        }
        return instance;
    }


    public void init() {
        // Call before checkUpdate, which returns false while no proxy has been set.
        bindPluginService();
    }

    private void bindPluginService(){
        if(pluginUpgradeService ==null) {
            synchronized (PluginUpgradeProcessor.class) {
                if (pluginUpgradeService == null) {
                    QRomLog.i(TAG, "bindPluginUpgradeService");
                    // Explicit intent to PluginUpgradeService, bound through the application
                    // context with BIND_AUTO_CREATE so the service is created if it is not
                    // running.
                    Intent intent = new Intent(TheApplication.getInstance(), PluginUpgradeService.class);
                    TheApplication.getInstance().bindService(intent, new ServiceConnection() {
                        @Override
                        public void onServiceDisconnected(ComponentName componentName) {
                            QRomLog.i(TAG, "onServiceDisconnected " + componentName);
                            callbackRegistered = false;
                        }

                        @Override
                        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                            QRomLog.i(TAG, "onServiceConnected " + componentName);
                            // asInterface turns the raw binder into the IPluginUpgradeService
                            // interface; the proxy is stored on the singleton before registration
                            // uses it.
                            PluginUpgradeProcessor.getInstance().pluginUpgradeService = IPluginUpgradeService.Stub.asInterface(iBinder);
                            if(PluginUpgradeProcessor.getInstance().pluginUpgradeService !=null){
                                registerCallback();
                            }
                        }
                    }, Context.BIND_AUTO_CREATE);
                }
            }
        }
    }

    private void registerCallback(){
        // Does nothing once registered. The stub is created once and reused, so re-registering
        // after a reconnect sends the same callback object.
        if(!callbackRegistered) {
            QRomLog.i(TAG, "call sureRegisterCallback");
            if (downloadTaskCallback == null) {
                QRomLog.i(TAG, "new IDownloadTaskCallback.Stub");
                // These methods run on binder threads; posting Messages moves the work onto the
                // handler's own thread.
                downloadTaskCallback = new DownloadCallback.Stub() {
                    @Override
                    public void onTaskCountChanged(int downloadTaskCount) throws RemoteException {
                        QRomLog.i(TAG, "downloadTaskCount:" + downloadTaskCount);
                        if (handler != null) {
                            Message message = Message.obtain();
                            // Message codes: 1 is task count in arg1; 2 is status in arg1,
                            // progress in arg2 and path in obj; 3 is error code in arg1 with path
                            // in obj.
                            message.what = 1;
                            message.arg1 = downloadTaskCount;
                            handler.sendMessage(message);
                        }
                    }

                    @Override
                    public void onTaskStatusChanged(String path, int taskStatus, int progress) throws RemoteException {
                        QRomLog.i(TAG, "downloadTaskStatus:" + path + ",status=" + taskStatus + " progress:" + progress);
                        if (handler != null) {
                            Message message = Message.obtain();
                            message.what = 2;
                            message.arg1 = taskStatus;
                            message.arg2 = progress;
                            message.obj = path;
                            handler.sendMessage(message);
                        }
                    }

                    @Override
                    public void onError(String path, int errorCode) throws RemoteException {
                        QRomLog.i(TAG, "handleError:" + path + ",errorType=" + errorCode);
                        if (handler != null) {
                            Message message = Message.obtain();
                            message.what = 3;
                            message.arg1 = errorCode;//errorCode
                            message.obj = path;
                            handler.sendMessage(message);
                        }
                    }

                    @Override
                    public void onFinishOneTask(String path, String localFilePath) throws RemoteException {
                        QRomLog.i(TAG, "finishOneTask:" + path + ",filePath=" + localFilePath);
                        // The package info is updated before and regardless of the handler check,
                        // so it happens even with no handler set.
                        updatePluginPackageInfo(path,localFilePath);
                        if (handler != null) {
                            Message message = Message.obtain();
                            message.what = 4;
                            // Code 4 joins the two paths, for example path "p" and file "/f" give
                            // obj "p@/f". Code 5 means all tasks are finished and code 6 means the
                            // whole run failed.
                            message.obj = path + "@" + localFilePath;
                            handler.sendMessage(message);
                        }
                    }

                    @Override
                    public void onFinishAllTasks() throws RemoteException {
                        QRomLog.i(TAG, "finishAllTask");
                        if (handler != null) {
                            Message message = Message.obtain();
                            message.what = 5;
                            handler.sendMessage(message);
                        }
                    }

                    @Override
                    public void onFail(int errorCode) throws RemoteException {
                        QRomLog.i(TAG, "fail");
                        if (handler != null) {
                            Message message = Message.obtain();
                            message.what = 6;
                            handler.sendMessage(message);
                        }
                    }
                };
            }
            QRomLog.i(TAG, "mPluginUpgradeProxy:" + pluginUpgradeService);
            if (pluginUpgradeService != null) {
                try {
                    QRomLog.i(TAG, "sureRegisterCallback 向tion进程注册回调:" + downloadTaskCallback);
                    pluginUpgradeService.registerCallback(downloadTaskCallback);
                    // The flag is set only after the remote call succeeds, so a RemoteException
                    // leaves it false and the next connection tries again.
                    callbackRegistered = true;
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void updatePluginPackageInfo(String pluginName, String localFilePath){
        QRomLog.i(TAG, "updatePluginUpgradePkgInfo(" + pluginName + ", " + localFilePath + ")");
        // The "pluginName" passed here is the task path the service reported in onFinishOneTask.
        PluginManagerHelper.updateUpgradePluginPackageInfo(pluginName, localFilePath);
    }

    /**
     * 调用checkUpdate查看插件是否需要更新
     *
     * @param pathList String 插件更新标识
     */
    public boolean checkUpdate(List<String> pathList) {
        QRomLog.i(TAG, "call checkUpdate " + pathList);

        boolean result = false;
        // Returns false both when the service is not yet connected and when the remote call
        // throws, so false alone does not mean "no update".
        if (pluginUpgradeService != null) {
            try {
                QRomLog.i(TAG, "call checkUpdate 02");
                result = pluginUpgradeService.checkUpdate(pathList);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return result;
    }
}
