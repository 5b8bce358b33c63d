/*
 * Names the whitelist table and its pkg column; _ID comes from BaseColumns and serves as the
 * autoincrement key.
 */
package com.tencent.tws.phoneside.notification.data;

import android.provider.BaseColumns;

public final class NotifyWhiteListTable implements BaseColumns {
    public static final String TABLE_NAME = "notify_white_list";

    public static final String PKG = "pkg";
}
