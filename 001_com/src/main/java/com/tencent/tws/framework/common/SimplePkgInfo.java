/*
 * Holds a package's name, uid and signature MD5 as built by PkgInfoCacher. The values are set only
 * in the constructor and exposed through read-only getters.
 */
package com.tencent.tws.framework.common;

public class SimplePkgInfo {
    private String m_strPkgName;// 包名
    private int m_nUid;// PackageInfo.applicationInfo.uid
    private String m_strSignature;// PackageInfo.signatures[0]的MD5

    public SimplePkgInfo(String strPkgName, int nUid, String strSignature) {
        m_strPkgName = strPkgName;
        m_nUid = nUid;
        m_strSignature = strSignature;
    }

    public String pkgName() {
        return m_strPkgName;
    }

    public int uid() {
        return m_nUid;
    }

    public String signature() {
        return m_strSignature;
    }
}
