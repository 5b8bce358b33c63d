/*
 * Receives package-change broadcasts. For the added, removed or replaced actions it shows a toast
 * with the package name taken from the intent's data URI. Actions that do not contain "PACKAGE_"
 * are only logged, and other "PACKAGE_" actions produce no output.
 */
package com.tencent.tws.packagemanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.tws.widget.QToast;

import qrom.component.log.QRomLog;

/**
 * 该类用来监听系统包变化广播（安装、删除、替换），并以Toast提示包名
 */
public class PackageBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = "PackageBroadcastReceiver";
    
    private static final String PACKAGE_ADD = "android.intent.action.PACKAGE_ADDED";

    private static final String PACKAGE_DELETE = "android.intent.action.PACKAGE_REMOVED";

    private static final String PACKAGE_REPLACED = "android.intent.action.PACKAGE_REPLACED";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // This is a substring test, so any action containing "PACKAGE_" enters this branch. Only
        // the three exact matches below show a toast.
        if (action.contains("PACKAGE_")) {
            String uriString = intent.getData().toString();
            // The data URI has the form scheme:package. For example, "package:com.example.app"
            // splits into ["package", "com.example.app"], and the last element is the package
            // name. If the string has no colon, the whole string is used.
            String pkgs[] = uriString.split(":");
            String pkg = pkgs[pkgs.length - 1];
            if (action.equals(PACKAGE_ADD)) {
                QToast.makeText(context, String.format("%s PACKAGE_ADDED", pkg),
                        0).show();
            } else if(action.equals(PACKAGE_DELETE)) {
                QToast.makeText(context, String.format("%s PACKAGE_DELETE", pkg),
                        0).show();
            } else if (action.equals(PACKAGE_REPLACED)) {
                QToast.makeText(context, String.format("%s PACKAGE_REPLACED", pkg),
                        0).show();
            }
        } else {
            QRomLog.i(TAG, "other actions");
        }
    }

    public void test() {
        
    }
}
