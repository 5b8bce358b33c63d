package com.tencent.tws.packagemanager;

/**
 * Callback that receives the package name and result code of an install.
 */
public interface OnInstalledPackaged {
    /**
     * Notify that a given package has been installed.
     * @param packageName Installed package name
     * @param returnCode The installation result code
     */
    public void packageInstalled(String packageName, int returnCode);
}
