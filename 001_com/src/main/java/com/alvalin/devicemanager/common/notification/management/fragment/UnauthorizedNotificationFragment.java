/*
 * Shows a screen with one button that opens the system settings for notification-listener access.
 * onCreateView inflates the layout and registers this fragment as the button's click listener.
 * onClick starts the settings activity only when the click comes from that button.
 */
package com.alvalin.devicemanager.common.notification.management.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.tencent.tws.assistant.support.v4.app.Fragment;
import com.tencent.tws.gdevicemanager.R;

import qrom.component.log.QRomLog;

public class UnauthorizedNotificationFragment extends Fragment implements View.OnClickListener {
	private static final String sLogTag = "NotificationUnauthorizedFragment";

	private LayoutInflater mLayoutInflater;
	private Button mAuthButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mLayoutInflater = inflater;
		QRomLog.v(sLogTag, "onCreateView mLayoutInflater = " + mLayoutInflater);

		// Passing false leaves attaching the returned view to the container to the fragment
		// framework.
		View rootView = mLayoutInflater.inflate(R.layout.notification_manager_unauthorized_layout, container, false);

		mAuthButton = (Button) rootView.findViewById(R.id.open_auth_setting_button);
		// The label is set in code, so it replaces any text the layout gives the button.
		mAuthButton.setText(R.string.notification_unauth_button);
		mAuthButton.setOnClickListener(this);

		return rootView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.open_auth_setting_button:
				// The platform's notification-listener settings action, where the user can grant
				// this app listener access.
				Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
				startActivity(intent);
				break;
			default:
				break;
		}
	}
}
