/*
 * Callback receiving the package name and result code after a deletion.
 */
package com.tencent.tws.packagemanager;

public interface OnPackageDeleted {

    public void packageDeleted(String packageName, int resultCode);

}
