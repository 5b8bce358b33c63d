package com.tencent.remote.wup;

import android.content.Context;

import com.tencent.remote.wup.utils.QubeIniEditor;
import com.tencent.remote.wup.utils.QubeWupFileUtil;
import com.tencent.remote.wup.utils.QubeWupLog;

import java.io.File;

/**
 * wup 环境配置（sd卡 etc/env.ini，[wup] WupEnv=1 为测试环境）
 */
public class QubeWupEtcInfo {

    private static final String TAG = "QubeWupEtcInfo";
    /** 1 测试环境，0 正式环境 */
    public int mWupEnv = 0;

    /**
     * 读取 env.ini
     * @return 读取成功
     */
    public boolean load(Context context) {
        mWupEnv = 0;
        File file = QubeWupFileUtil.getWupConfiCacheFile(context);
        if (!QubeWupFileUtil.isExternalStorageAvailable() || !file.exists()) {
            return false;
        }
        try {
            QubeIniEditor editor = new QubeIniEditor();
            editor.load(file);
            String env = editor.get("wup", "WupEnv");
            if (env != null) {
                mWupEnv = Integer.parseInt(env);
            }
            return true;
        } catch (Exception e) {
            QubeWupLog.w(TAG, e);
            return false;
        }
    }
}
