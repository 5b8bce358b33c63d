/*
 * Supplies NotificationSettingFragment with one app's log tag, title and preference XML resources,
 * package name, and item-category and hide-preview keys. The base class's onCreate reads them to
 * build the screen and to find its main switch.
 */
package com.alvalin.devicemanager.common.notification.management.fragment;

import android.os.Bundle;

import com.tencent.tws.gdevicemanager.R;

public class WechatNotificationFragment extends NotificationSettingFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected String getLogTag() {
		return "NotificationWechatSettingFragment";
	}

	@Override
	protected int getTitleResId() {
		return R.string.notification_wechat_title;
	}

	@Override
	protected int getPreferencesResId() {
		return R.xml.notification_wechat_setting_preferences;
	}

	@Override
	protected String getAppPackage() {
		return "com.tencent.mm";
	}

	@Override
	protected String getCategoryKey() {
		return "wechat_item_category";
	}

	@Override
	protected String getHidePreviewKey() {
		return "wechat_hide_preview_enable";
	}
}
