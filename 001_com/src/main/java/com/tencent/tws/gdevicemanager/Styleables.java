package com.tencent.tws.gdevicemanager;

/** Attribute sets of the app's own views, read with obtainStyledAttributes. */
public final class Styleables {
    public static final class PreferenceStyleables {
        /** Index 0: the title text. */
        public static final int[] SettingsPreference = R.styleable.SettingsPreference;
    }
}
