package com.tencent.tws.packagemanager;

/**
 * Define app install error code.
 */
public class AppInstallError {
    /**
     * package info error
     */
    public final static int ERROR_GET_PKGINFO = -701;
}
