/*
 * Handles test broadcasts that install or uninstall a plugin at runtime. onReceive reads the
 * action; for install it parses the APK at the path extra to learn its package name, and for
 * uninstall it first checks that PluginManagerHelper knows the package. It then hands the work to
 * a PluginInstallReceiver or PluginUninstallReceiver. Each helper registers itself for the
 * plugin-changed broadcast, shows a system-alert progress dialog, arms a ten-second timeout and
 * starts the operation through PluginManagerHelper. Its own onReceive matches the reported id,
 * type and code, and the flow ends by unregistering and closing the dialog one second later, or
 * the timeout does so.
 */
package com.alvalin.devicemanager.common.test;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;
import android.view.WindowManager;

import com.tencent.tws.phoneside.TheApplication;
import com.tencent.tws.assistant.app.ProgressDialog;
import com.calvirio.plugin.manager.PluginManagerHelper;

import qrom.component.log.QRomLog;

/**
 * The extras read here are KEY_PATH for an install request and KEY_PACKAGE for an uninstall
 * request.
 */
public class PluginTestHelper extends BroadcastReceiver{
    private static final String TAG = "PluginBroadcastReceiver";

    public static final String KEY_ACTION = "action";
    public static final String KEY_PACKAGE = "package";
    public static final String KEY_PATH = "path";


    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        QRomLog.w(TAG, "action="+action);
        // Actions are compared exactly against literals, so any other action, or a null one, falls
        // through and nothing happens.
        if("com.alvalin.tws.phoneside.action.INSTATLL_PLUGIN".equals(action)){
            //安装插件
            String pluginPath = intent.getStringExtra(KEY_PATH);
            // An absent or empty path is rejected before any parsing, and nothing is installed.
            if(TextUtils.isEmpty(pluginPath)){
                QRomLog.e(TAG, "The plugin path can't null");
            }else{
                String pluginPackage = null;
                // 获取插件包名
                try {
                    // Parses the APK file without installing it. A missing or invalid file yields
                    // null, so pluginPackage stays null. Any thrown exception is printed and ends
                    // the same way.
                    PackageInfo packageInfo = context.getPackageManager().getPackageArchiveInfo(pluginPath, PackageManager.GET_ACTIVITIES);
                    if(packageInfo != null) {
                        pluginPackage = packageInfo.applicationInfo.packageName;
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                if(pluginPackage == null){
                    QRomLog.e(TAG, "plugin is not exist or apk error");
                }else {
                    QRomLog.w(TAG, "It will install package=" + pluginPackage + ",path=" + pluginPath);
                    // The application instance, not the receiver's context, is used for the dialog
                    // and for receiver registration.
                    new PluginInstallReceiver(TheApplication.getInstance(), pluginPackage, pluginPath).execute();
                }
            }
        }else if("com.alvalin.tws.phoneside.action.UNINSTATLL_PLUGIN".equals(action)){
            //插件卸载
            String pluginPackage = intent.getStringExtra(KEY_PACKAGE);
            if(TextUtils.isEmpty(pluginPackage)){
                QRomLog.e(TAG, "The plugin package can't null");
            }else{
                QRomLog.w(TAG, "It will uninstall package="+pluginPackage);
                // Removal only starts when the manager has a descriptor for this id; otherwise an
                // error is logged and nothing else happens.
                if(PluginManagerHelper.getPluginDescriptorByPluginId(pluginPackage) != null) {
                    new PluginUninstallReceiver(TheApplication.getInstance(), pluginPackage).execute();
                }else{
                    QRomLog.e(TAG, "The package "+pluginPackage+" is not exist!");
                }
            }
        }
    }



    /**
     * Shared entry point of both helpers. execute starts the operation and returns at once, and
     * the result arrives later by broadcast.
     */
    public interface PluginOperation{
        void execute();
    }

    /**
     * Installs a plugin, or reinstalls it by removing an existing copy first, and shows progress
     * in a dialog. One instance serves one operation: it registers itself in execute and
     * unregisters when the operation succeeds, fails or times out.
     */
    class PluginInstallReceiver extends BroadcastReceiver implements PluginOperation {
        private Handler handler = new Handler();
        private ProgressDialog progressDialog;
        private String pluginId;
        private String pluginPath;
        private Context context;

        /**
         * Timeout action: if no success or failure result arrives within ten seconds of execute,
         * the install is treated as failed.
         */
        private Runnable dismissRunnable = new Runnable() {
            @Override
            public void run() {
                handleInstallFailure();
            }
        };

        public PluginInstallReceiver(Context mContext, String id, String path){
            context = mContext;
            pluginId = id;
            pluginPath = path;
        }

        @Override
        public void execute(){
            IntentFilter intentFilter = new IntentFilter("com.calvirio.plugin.core.action_plugin_changed");
            // Registered before the manager is called, so this receiver is already listening when
            // the result for this operation is sent.
            TheApplication.getInstance().registerReceiver(this, intentFilter);

            showProgressDialog();
            handler.postDelayed(dismissRunnable, 10 * 1000);

            // When the id is already installed, removal runs first. The type 2 result in onReceive
            // then starts the install, so a reinstall takes two broadcasts.
            if(PluginManagerHelper.getPluginDescriptorByPluginId(pluginId) != null){
                //如果已经安装了则先卸载插件
                progressDialog.setMessage("正在卸载插件...");
                PluginManagerHelper.remove(pluginId);
            }else{
                //如果插件还没有安装则安装插件
                progressDialog.setMessage("正在安装插件...");
                PluginManagerHelper.installPlugin(pluginPath);
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The plugin-changed broadcast carries events for every plugin, so events for other
            // ids are ignored. A missing type reads as 0 and a missing code reads as -1, and both
            // lead to failure.
            String pid = intent.getStringExtra("id");
            QRomLog.d(TAG, "插件："+pid);
            if(pluginId.equals(pid)){
                int type = intent.getIntExtra("type", 0 );
                int code = intent.getIntExtra("code", -1);

                // Type 1 is an install result, type 2 is a removal result, and code 0 means
                // success. Example: type=1, code=0 gives success; type=1, code=-1 fails; type=0 or
                // any type other than 1 and 2 fails.
                switch(type){
                    case 1:
                        //插件安装回调
                        if(code == 0) {
                            QRomLog.d(TAG, "插件："+pid+" 安装成功了~");
                            progressDialog.setMessage("安装成功~\\(≧▽≦)/~啦啦啦");
                            handleInstallSuccess();
                        }else{
                            QRomLog.e(TAG, "插件："+pid+" 安装失败了~");
                            handleInstallFailure();
                        }
                        break;
                    case 2:
                        //插件卸载回调
                        if(code == 0){
                            QRomLog.d(TAG, "插件："+pid+" 被卸载了哈~");
                        }else{
                            QRomLog.e(TAG, "插件："+pid+" 卸载失败了~");
                        }
                        // The install is attempted whatever the removal result was. The receiver
                        // stays registered so that it catches the type 1 result that follows.
                        progressDialog.setMessage("正在安装插件...");
                        PluginManagerHelper.installPlugin(pluginPath);
                        break;
                    default:
                        //其他操作默认安装失败
                        handleInstallFailure();
                        break;
                }
            }

        }

        /**
         * TYPE_SYSTEM_ALERT lets the dialog appear from an application context that has no
         * activity window.
         */
        private void showProgressDialog(){
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("正在卸载插件");
            progressDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            progressDialog.show();
        }

        private void dismissProgressDialog(){
            // Guards against a dialog that was never created or is already closed.
            if(progressDialog != null && progressDialog.isShowing()){
                progressDialog.dismiss();
            }
        }

        private void handleInstallSuccess(){
            // Unregistering stops further callbacks. The pending timeout is removed so it cannot
            // later run handleInstallFailure on a finished operation.
            TheApplication.getInstance().unregisterReceiver(PluginInstallReceiver.this);
            if(handler.hasCallbacks(dismissRunnable)){
                handler.removeCallbacks(dismissRunnable);
            }
            // Closing is delayed by one second so that the final message stays readable.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissProgressDialog();
                }
            }, 1000);
        }

        /**
         * Reached either from a failed result or from the timeout. When the timeout triggers it,
         * removeCallbacks finds nothing because that runnable is already running.
         */
        private void handleInstallFailure(){
            TheApplication.getInstance().unregisterReceiver(PluginInstallReceiver.this);
            if(handler.hasCallbacks(dismissRunnable)){
                handler.removeCallbacks(dismissRunnable);
            }
            progressDialog.setMessage("插件安装失败");
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissProgressDialog();
                }
            }, 1000);
        }
    }

    /**
     * Removes an installed plugin using the same dialog, timeout and broadcast pattern as the
     * install helper, but it acts only on type 2 results.
     */
    class PluginUninstallReceiver extends BroadcastReceiver implements PluginOperation {
        private Handler handler = new Handler();
        private ProgressDialog progressDialog;
        private String pluginId;
        private Context context;

        /**
         * Timeout path: after ten seconds without a type 2 result, it unregisters, shows the
         * removed message and closes the dialog a second later.
         */
        private Runnable dismissRunnable = new Runnable() {
            @Override
            public void run() {
                context.unregisterReceiver(PluginUninstallReceiver.this);
                progressDialog.setMessage("插件已经卸载");
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                    }
                }, 1000);
            }
        };

        public PluginUninstallReceiver(Context mContext, String id){
            context = mContext;
            pluginId = id;
        }


        @Override
        public void execute(){
            IntentFilter intentFilter = new IntentFilter("com.calvirio.plugin.core.action_plugin_changed");
            // Registration goes through the stored context, which is the application instance
            // passed in by the outer onReceive.
            context.registerReceiver(this, intentFilter);

            showProgressDialog();
            handler.postDelayed(dismissRunnable, 10 * 1000);
            PluginManagerHelper.remove(pluginId);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String pid = intent.getStringExtra("id");
            QRomLog.d(TAG, "插件："+pid);
            // Only a type 2 result for this id ends the operation. Other types are ignored and the
            // timeout keeps running.
            if(pluginId.equals(pid)){
                int type = intent.getIntExtra("type", 0 );
                int code = intent.getIntExtra("code", -1);
                switch(type){
                    case 2:
                        //插件卸载回调
                        PluginUninstallReceiver.this.context.unregisterReceiver(PluginUninstallReceiver.this);
                        if(handler.hasCallbacks(dismissRunnable)){
                            handler.removeCallbacks(dismissRunnable);
                        }

                        if(code == 0){
                            QRomLog.d(TAG, "插件："+pid+"被卸载了哈~");
                        }else{
                            QRomLog.d(TAG, "插件："+pid+"卸载失败了~");
                        }
                        // The code changes only the log line; the dialog shows the same message
                        // either way.
                        progressDialog.setMessage("插件卸载成功~\\(≧▽≦)/");
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                            }
                        }, 1000);
                        break;
                    default:
                        break;
                }
            }
        }

        private void showProgressDialog(){
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("正在卸载插件...");
            progressDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            progressDialog.show();
        }

        private void dismissProgressDialog(){
            if(progressDialog != null && progressDialog.isShowing()){
                progressDialog.dismiss();
            }
        }
    }
}
