/*
 * Caches, per package name, the package's uid and the MD5 of its first signature, loading entries
 * from PackageManager on a cache miss. The singleton registers itself for package-removed
 * broadcasts at construction through GlobalObj.g_appContext, so that context must be set before
 * the first getInstance. It drops an entry when its package is removed. All map access goes
 * through m_oDataLock, while the PackageManager lookup itself runs outside the lock.
 */
package com.tencent.tws.framework.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.util.PackageUtils;
import com.tencent.tws.util.SignatureUtil;

import java.util.HashMap;

import qrom.component.log.QRomLog;

/**
 * 通过包名获取包的信息
 *
 */
public class PkgInfoCacher extends BroadcastReceiver {
    private static final String TAG = PkgInfoCacher.class.getName();

    private Object m_oDataLock = new Object();// 控制m_oMapOfPkgInfo读写的锁
    private HashMap<String, SimplePkgInfo> m_oMapOfPkgInfo = new HashMap<String, SimplePkgInfo>();// 用于从包名获取包信息的map,健为包名，值为包信息;应加锁读写;

    private static volatile PkgInfoCacher g_instance = null;
    private static Object g_instanceLock = new Object();

    private PkgInfoCacher() {
        init();
    }

    public static PkgInfoCacher getInstance() {
        if (g_instance == null) {
            synchronized (g_instanceLock) {
                if (g_instance == null) {
                    g_instance = new PkgInfoCacher();
                }
            }
        }
        return g_instance;
    }

    /**
     * 从缓存中获取包的信息
     *
     * @param strPkgName 包名
     */
    public SimplePkgInfo getSimplePkgInfoOfPkgNameFromCache(String strPkgName) {
        SimplePkgInfo simplePkgInfo = null;
        synchronized (m_oDataLock) {
            simplePkgInfo = m_oMapOfPkgInfo.get(strPkgName);
        }
        return simplePkgInfo;
    }

    /**
     * 获取包信息，如果未能从缓存中拿到了，会尝试重新获取
     */
    public SimplePkgInfo getSimplePkgInfoOfPkgName(String strPkgName) {
        SimplePkgInfo simplePkgInfo = getSimplePkgInfoOfPkgNameFromCache(strPkgName);
        if (simplePkgInfo == null) {
            // On a cache miss, loads and stores the entry, then reads it back from the map. If the
            // package is not installed, null is returned.
            if (cacheSimplePkgInfoOfPkgName(strPkgName) == true) {
                simplePkgInfo = getSimplePkgInfoOfPkgNameFromCache(strPkgName);
            }
        }
        return simplePkgInfo;
    }

    /**
     * 通过包名和uid 获取包信息，uid不一致时返回null
     */
    public SimplePkgInfo getSimplePkgInfo(String strPkgName, int nUid) {
        if (TextUtils.isEmpty(strPkgName)) {
            QRomLog.e(TAG, "getSimplePkgInfo strPkgName is NULL uid is " + nUid);
            return null;
        }

        SimplePkgInfo simplePkgInfo = getSimplePkgInfoOfPkgName(strPkgName);
        if (simplePkgInfo == null) {
            QRomLog.e(TAG, "getSimplePkgInfo, can not find pkg info of pkg name: " + strPkgName + " uid: " + nUid);
            return null;
        }

        // A uid mismatch returns null but leaves the cached entry in place, so a later call with
        // the matching uid still hits the cache.
        if (nUid != simplePkgInfo.uid()) {
            return null;
        }

        return simplePkgInfo;
    }

    /**
     * 把PackageInfo中的有用信息取出来，放在一个简笔记的结构里，然后缓存
     */
    private boolean cacheSimplePkgInfoOfPkgName(String strPkgName) {
        // 根据strPkgName获得PackageInfo
        PackageInfo packageInfo = PackageUtils.getPkgInfoOfPkgName(strPkgName, PackageManager.GET_SIGNATURES,
                GlobalObj.g_appContext);
        if (packageInfo == null) {
            QRomLog.e(TAG, "cant find pkg info of strPkgName " + strPkgName);
            return false;
        } else {
            // 先获得签名
            String strSignature = SignatureUtil.getSignMd5(packageInfo.signatures[0]);

            // 再获得uid
            int nUid = packageInfo.applicationInfo.uid;

            // Only the first signature is hashed. The uid comes from the application info of the
            // same PackageInfo.
            SimplePkgInfo simplePkgInfo = new SimplePkgInfo(packageInfo.packageName, nUid, strSignature);
            synchronized (m_oDataLock) {
                // Keyed by the name the PackageInfo reports, written under the data lock.
                m_oMapOfPkgInfo.put(packageInfo.packageName, simplePkgInfo);
            }
            return true;
        }
    }

    private void init() {
        regApkRemovedBroadcastReceiver();
    }

    /**
     * 注册广播，当包被删除的时候，删除cache中保存的包信息
     */
    private void regApkRemovedBroadcastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: URI, so the filter needs this scheme to match them.
        filter.addDataScheme("package");
        GlobalObj.g_appContext.registerReceiver(this, filter);
    }

    /**
     * 删除缓存中的包信息
     */
    private void delSimplePkgInfoInCache(String strPkgName) {
        // Null or empty names are ignored.
        if (TextUtils.isEmpty(strPkgName))
            return;

        synchronized (m_oDataLock) {
            m_oMapOfPkgInfo.remove(strPkgName);
        }
    }

    /**
     * 接收包的删除广播
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Intents without data carry no package name to remove.
        if (intent == null || intent.getData() == null) {
            return;
        }

        if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {
            // The scheme-specific part of a package:com.example.app URI is com.example.app.
            // Removing the package, including during an update, evicts the entry, and the next
            // lookup reloads it.
            delSimplePkgInfoInCache(intent.getData().getSchemeSpecificPart());
        }
    }
}
