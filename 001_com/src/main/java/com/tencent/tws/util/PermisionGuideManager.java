/*
 * Opens the permission-guide screen through an implicit intent that carries a TYPE value, from
 * either an Activity or a support Fragment. The result comes back to that caller's
 * onActivityResult under the given requestCode.
 */
package com.tencent.tws.util;

import android.app.Activity;
import android.content.Intent;

import com.tencent.tws.assistant.support.v4.app.Fragment;

/**
 *  跳转 通知栏 权限和 密码锁权限之类的设置界面 的管理类
 *
 */
public class PermisionGuideManager {
    public static final String ACTION_PERMISSION_GUIDE = "com.tencent.tws.gdevicemanager.intent.action.PermissionGuide";
    public static final String EXTRA_TYPE = "type";

    /**
     * 跳转权限申请
     */
    public static void startPermisionActivityForResult(Activity activity,int guide_type,  int requestCode) {
        Intent intent = new Intent();
        intent.setAction(ACTION_PERMISSION_GUIDE);
        intent.putExtra(EXTRA_TYPE, guide_type);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startPermisionActivityForResult(Fragment fragment,int guide_type,  int requestCode){
        Intent intent = new Intent();
        intent.setAction(ACTION_PERMISSION_GUIDE);
        intent.putExtra(EXTRA_TYPE, guide_type);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Values for the "type" extra; guide_type is not checked, so any other int reaches the target
     * unchanged.
     */
    public interface TYPE {
        public static final int TYPE_NOTIFICATION = 10; // 通知栏权限申请
        public static final int TYPE_PASSWORD_GUIDE = 11;
    }
}
