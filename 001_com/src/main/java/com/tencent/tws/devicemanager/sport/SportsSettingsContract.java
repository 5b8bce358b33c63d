/*
 * Pairs the sports settings view with its presenter. The view renders a map of setting keys to
 * values and enables controls by a feature flag, and the presenter takes attach, detach, load and
 * value-change requests.
 */
package com.tencent.tws.devicemanager.sport;

import java.util.Map;

public interface SportsSettingsContract {

    interface View {
        void populateUI(Map<String, String> item);

        void updateUIForFeature(boolean enable);
    }

    interface Presenter {
        void attachUI(View view);

        void detachUI(View view);

        void updateUI();

        void changeSettingItemValue(String key, String newValue);

        void changeSettingItemValueDelayed(String key, String newValue, long delay);

        void checkFeature();
    }

}
