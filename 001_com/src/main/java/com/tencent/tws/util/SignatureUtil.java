/*
 * Looks up the signing certificate of an installed package and hashes its bytes with
 * StringUtils.getMD5, giving null when no installed package has that name.
 */
package com.tencent.tws.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.util.List;

/** 
* 签名工具类
*/
public class SignatureUtil {
	
	/**
	 * 获取指定包名的签名
	 * @param packageName
	 * @param context
	 * @return Signature    未找到时返回null
	 */
	public static Signature getSignWithPkgName(String packageName, Context context){
		return getSignWithPkgNameInternal(packageName, context);
	}

    public static String getSignMd5WithPkgName(String packageName, Context context) {
        Signature sig = getSignWithPkgNameInternal(packageName, context);
        if (sig == null) {
            return null;
        }
        return StringUtils.getMD5(sig.toByteArray());
    }

    public static String getSignMd5(Signature sig) {
        // A null sig throws NullPointerException here.
        return StringUtils.getMD5(sig.toByteArray());
    }

    private static Signature getSignWithPkgNameInternal(String packageName, Context context) {
        PackageManager pm = context.getPackageManager();
        // Fetches every installed package with GET_SIGNATURES and takes the first signature entry
        // of the package whose name matches; the loop runs to the end rather than stopping at the
        // match.
        List<PackageInfo> appList = pm.getInstalledPackages(PackageManager.GET_SIGNATURES);
        Signature sig = null;
        for (PackageInfo packageInfo : appList) {
            if (packageInfo.packageName.equals(packageName)) {
                sig = packageInfo.signatures[0];
            }
        }
        return sig;
    }
}
