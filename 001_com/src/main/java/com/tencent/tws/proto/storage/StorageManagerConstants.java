/*
 * Holds two string constants, an intent action name and a directory name.
 */
package com.tencent.tws.proto.storage;

public class StorageManagerConstants {

    public final static String ACTION_STORAGE_MANAGER = "dm.intent.action.STORAGE_MANAGER";
    public final static String DIRECTORY_OTA = "tencentOTA";
}
