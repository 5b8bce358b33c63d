/*
 * Supplies NotificationSettingFragment with one app's log tag, title and preference XML resources,
 * package name, and item-category and hide-preview keys. The base class uses these to build the
 * screen and to key its main switch.
 */
package com.alvalin.devicemanager.common.notification.management.fragment;

import android.os.Bundle;

import com.tencent.tws.gdevicemanager.R;

public class QqNotificationFragment extends NotificationSettingFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected String getLogTag() {
		return "NotificationQQSettingFragment";
	}

	@Override
	protected int getTitleResId() {
		return R.string.notification_qq_title;
	}

	@Override
	protected int getPreferencesResId() {
		return R.xml.notification_qq_setting_preferences;
	}

	@Override
	protected String getAppPackage() {
		return "com.tencent.mobileqq";
	}

	@Override
	protected String getCategoryKey() {
		return "qq_item_category";
	}

	@Override
	protected String getHidePreviewKey() {
		return "qq_hide_preview_enable";
	}

}
