/*
 * Names the white-list table and its package column; BaseColumns supplies the id names.
 */
package com.tencent.tws.phoneside.storage;

import android.provider.BaseColumns;

public final class NotifyWhiteListTable implements BaseColumns
{
	public static final String TABLE_NAME = "notify_white_list";
	public static final String PKG = "pkg";
}
