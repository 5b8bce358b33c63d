/*
 * Builds a TwsCallerToken from a package's name and cached signature MD5. It returns null when the
 * name is empty, the package is unknown, or its uid differs from the given one.
 */
package com.tencent.tws.framework.common;

import android.text.TextUtils;

import com.tencent.tws.proto.TwsCallerToken;

import qrom.component.log.QRomLog;

public class TokenHelper {
    private static final String TAG = TokenHelper.class.getName();

    /**
     * 根据pkgName获得PkgToken
     */
    public static TwsCallerToken getToken(String strPkgName, int nUid) {
        if (TextUtils.isEmpty(strPkgName)) {
            QRomLog.e(TAG, "getTokenViaPkgName strPkgName is NULL uid is " + nUid);
            return null;
        }

        SimplePkgInfo simplePkgInfo = PkgInfoCacher.getInstance().getSimplePkgInfo(strPkgName, nUid);
        if (simplePkgInfo == null) {
            QRomLog.e(TAG, "cant find simple pkginfo of pkgName " + strPkgName + "from pkginfocacher");
            return null;
        }

        // The token uses the name stored in the cache entry rather than the argument.
        return new TwsCallerToken(simplePkgInfo.pkgName(), simplePkgInfo.signature());
    }

}
