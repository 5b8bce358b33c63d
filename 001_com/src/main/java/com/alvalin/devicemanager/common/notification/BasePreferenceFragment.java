package com.alvalin.devicemanager.common.notification;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tencent.tws.assistant.support.v4.app.Fragment;

/**
 * A fragment that shows a preference hierarchy, inflated from XML, as a list. A click on an item
 * goes to onPreferenceTreeClick.
 */
public abstract class BasePreferenceFragment extends Fragment {

    private PreferenceManager mPreferenceManager;
    private PreferenceScreen mPreferenceScreen;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPreferenceManager = new PreferenceManager(getActivity(), 100);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ListView list = new ListView(getActivity());
        if (mPreferenceScreen != null) {
            list.setAdapter(mPreferenceScreen.getRootAdapter());
        }
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = parent.getItemAtPosition(position);
                if (item instanceof Preference) {
                    onPreferenceTreeClick(mPreferenceScreen, (Preference) item);
                }
            }
        });
        return list;
    }

    public PreferenceManager getPreferenceManager() {
        return mPreferenceManager;
    }

    public PreferenceScreen getPreferenceScreen() {
        return mPreferenceScreen;
    }

    /** Inflates the XML hierarchy and adds it to the current screen (or makes it the screen). */
    public void addPreferencesFromResource(int preferencesResId) {
        mPreferenceScreen = mPreferenceManager.inflateFromResource(getActivity(), preferencesResId, mPreferenceScreen);
    }

    public Preference findPreference(CharSequence key) {
        return mPreferenceScreen == null ? null : mPreferenceScreen.findPreference(key);
    }

    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
        return false;
    }
}
