/*
 * Names the settings database, its single name/value table and the content URIs through which the
 * provider exposes it; SETTINGS_URI addresses the table, and per-key URIs append a name to it.
 */
package com.tencent.tws.settings;

import android.content.ContentResolver;
import android.net.Uri;

public class SettingsContract {
    public static final String TABLE_SETTINGS = "settings";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_VALUE = "value";

    public static final String DB_NAME = "dm_settings.db";
    public static final int DB_VERSION = 1;

    public static final String AUTHORITY = "com.alvalin.tws.settings";
    public static final Uri BASE_URI = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority(AUTHORITY).build();
    public static final Uri SETTINGS_URI = Uri.withAppendedPath(BASE_URI, TABLE_SETTINGS);
}
