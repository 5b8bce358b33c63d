/*
 * Builds a per-app notification settings screen from a preference XML and keeps it in step with a
 * main on/off switch. Subclasses supply the title, XML, app package, category key and hide-preview
 * key, and onCreate loads the XML, sets the switch from AppNotifyRegistry and shows the matching
 * layout. When the user flips the switch, the listener swaps the layout through updateItemCategory
 * and passes the new state to NotificationDataSourceProvider. The item category is shown only
 * while the switch is on, and the subtitle list and empty-subtitle category only while it is off.
 */
package com.alvalin.devicemanager.common.notification.management.fragment;

import android.os.Bundle;

import com.alvalin.devicemanager.common.notification.BasePreferenceFragment;
import com.tencent.tws.phoneside.notification.management.data.source.NotificationDataSourceProvider;
import com.alvalin.devicemanager.common.notification.preference.PreferenceCategorySub;
import com.alvalin.devicemanager.common.notification.preference.SubTitleListPreference;
import com.tencent.tws.assistant.preference.Preference;
import com.tencent.tws.assistant.preference.PreferenceCategory;
import com.tencent.tws.assistant.preference.SwitchPreference;
import com.tencent.tws.assistant.support.v4.app.TwsFragmentActivity;
import com.tencent.tws.phoneside.notification.util.AppNotifyRegistry;

import qrom.component.log.QRomLog;

public abstract class NotificationSettingFragment extends BasePreferenceFragment {
	/**
	 * Static, so the subclass created last sets the tag that every instance, including its
	 * listener, logs with.
	 */
	private static String sLogTag;

	private PreferenceCategory mItemCategory;
	private SwitchPreference mainSwitch;
	private SwitchPreference hidePreviewSwitch;
	private SubTitleListPreference subtitlePreference;
	private PreferenceCategorySub nullSubtitleCategory;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Set first, so the logging below and in the listener uses this subclass's tag.
		sLogTag = getLogTag();

		((TwsFragmentActivity) getActivity()).getTwsActionBar().setTitle(getTitleResId());
		// Must run before any findPreference call, because every lookup below searches the
		// preferences loaded from this XML.
		addPreferencesFromResource(getPreferencesResId());

		subtitlePreference = (SubTitleListPreference) findPreference("notification_item_list_subtitle");
		nullSubtitleCategory = (PreferenceCategorySub) findPreference("notification_item_list_subtitle_null");

		String appPackage = getAppPackage();
		boolean switchEnabled = AppNotifyRegistry.isNotifyEnabled(appPackage);
		// The main switch is keyed by the package name itself. If the XML has no SwitchPreference
		// with that key, the next line fails.
		mainSwitch = (SwitchPreference) findPreference(appPackage);
		mainSwitch.setOnPreferenceSwitchClickListener(switchClickListener);
		mainSwitch.setChecked(switchEnabled);

		// Used here only for the log line below, which fails if the XML lacks a preference with
		// this key.
		hidePreviewSwitch = (SwitchPreference) findPreference(getHidePreviewKey());

		QRomLog.i(sLogTag, "mSwitch = " + mainSwitch.isChecked()
				+ ", mHidePreviewSwitch = " + hidePreviewSwitch.isChecked()
				+ ", preferenceName = " + getPreferenceManager().getSharedPreferencesName());

		// Applies the layout for the stored state. After this, only the switch listener changes
		// it.
		updateItemCategory(mainSwitch.isChecked());
	}

	protected abstract String getLogTag();

	protected abstract int getTitleResId();

	protected abstract int getPreferencesResId();

	protected abstract String getAppPackage();

	protected abstract String getCategoryKey();

	protected abstract String getHidePreviewKey();

	/**
	 * Called when the user taps the main switch. It updates the visible layout first, then sends
	 * the change to the data source.
	 */
	private SwitchPreference.OnPreferenceSwitchClickListener switchClickListener = new SwitchPreference.OnPreferenceSwitchClickListener() {
		@Override
		public boolean onPreferenceSwitchClick(Preference preference) {
			// Stays false for anything other than a SwitchPreference, so only switch clicks are
			// reported as handled.
			boolean handled = false;
			if (preference instanceof SwitchPreference) {
				SwitchPreference switchPreference = (SwitchPreference) preference;
				String key = switchPreference.getKey();
				boolean isChecked = switchPreference.isChecked();
				QRomLog.i(sLogTag, "onPreferenceSwitchClick preference = " + preference
						+ ", key= " + key + ", isChecked = " + isChecked);
				updateItemCategory(isChecked);
				updateSwitchStatus(key, isChecked);
				handled = true;
			}
			return handled;
		}

		private void updateSwitchStatus(String key, boolean isChecked) {
			QRomLog.v(sLogTag, "updateSwitchStatus key = " + key + ", switchOn = " + isChecked);
			// Passes the switch key, which for the main switch is the app package name, along with
			// its new state.
			NotificationDataSourceProvider.getInstance().requestSwitchChange(key, isChecked);
		}
	};

	private void updateItemCategory(boolean isSwitchOn) {
		QRomLog.v(sLogTag, "updateNotificationPreference isChecked = " + isSwitchOn);

		// Looked up once and kept, so the category can still be re-added after it has been removed
		// from the screen.
		if (mItemCategory == null) {
			mItemCategory = (PreferenceCategory) findPreference(getCategoryKey());
		}

		// Each branch adds one side and removes the other, so only one layout is visible. With the
		// switch on, the item category shows and the subtitle list and its empty category are
		// hidden; with it off, the reverse.
		if (isSwitchOn) {
			getPreferenceScreen().addPreference(mItemCategory);
			getPreferenceScreen().removePreference(subtitlePreference);
			getPreferenceScreen().removePreference(nullSubtitleCategory);
		} else {
			getPreferenceScreen().removePreference(mItemCategory);
			getPreferenceScreen().addPreference(subtitlePreference);
			getPreferenceScreen().addPreference(nullSubtitleCategory);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
