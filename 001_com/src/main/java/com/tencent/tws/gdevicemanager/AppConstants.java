/*
 * Collects permission name strings as constants, nested in Permissions so callers write
 * AppConstants.Permissions.NAME.
 */
package com.tencent.tws.gdevicemanager;

public final class AppConstants {

    public static final class Permissions {
        /**
         * A platform permission name, unlike the three app-specific names below it.
         */
        public static final String INTERACT_ACROSS_USERS_FULL_PERMISSION = "android.permission.INTERACT_ACROSS_USERS_FULL";
        public static final String QQ_SERVICE = "com.tencent.tws.gdevicemanager.qq_service";
        public static final String TWS_BROADCAST = "com.tencent.tws.gdevicemanager.tws_broadcast";
        public static final String POST_NOTIFICATION_PERMISSION = "tencent.tws.permission.POST_NOTIFICATION";
    }

}
