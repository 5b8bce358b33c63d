/*
 * Hosts the settings screen: it inflates a container layout, puts a SettingsFragment into it and
 * pairs that fragment with a SettingsPresenter built on the application context.
 */
package com.alvalin.devicemanager.lanjing.setting;

import android.os.Bundle;

import com.tencent.tws.assistant.support.v4.app.FragmentManager;
import com.tencent.tws.assistant.support.v4.app.TwsFragmentActivity;
import com.tencent.tws.gdevicemanager.R;

public class CommonSettingActivity extends TwsFragmentActivity{
    private final static String TAG = "CommonSettingActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);

        final FragmentManager fragmentManager = getSupportFragmentManager();
        SettingsFragment settingsFragment = (SettingsFragment) fragmentManager
                .findFragmentById(com.tencent.tws.sharelib.R.id.fragment_container);
        // After recreation the fragment manager restores the existing fragment, so a new one is
        // added only when the lookup finds none.
        if (settingsFragment == null) {
            settingsFragment = new SettingsFragment();
            // Add the fragment on initial activity setup
            fragmentManager.beginTransaction()
                    .add(com.tencent.tws.sharelib.R.id.fragment_container, settingsFragment)
                    .commit();
        }
        // This runs on every onCreate, so a restored fragment also gets a fresh presenter.
        new SettingsPresenter(getApplicationContext(), settingsFragment);
    }
}
