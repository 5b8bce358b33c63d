package com.tencent.tws.phoneside;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

import com.tencent.tws.assistant.widget.Toast;

import qrom.component.log.QRomLog;

/**
 * Long-pressing the settings title in a build that is not the master release shows the app's
 * version name and code.
 */
class ActionBarLongClickListener implements View.OnLongClickListener {

    private static final String TAG = "ActionBarLongClickListener";

    private final Context context;

    ActionBarLongClickListener(Context context) {
        this.context = context;
    }

    @Override
    public boolean onLongClick(View v) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            Toast.makeText(context, info.versionName + " (" + info.versionCode + ")", 1).show();
        } catch (PackageManager.NameNotFoundException e) {
            QRomLog.e(TAG, "onLongClick: " + e);
        }
        return true;
    }
}
