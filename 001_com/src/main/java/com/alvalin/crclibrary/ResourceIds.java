/*
 * Holds a fixed integer resource identifier for the app's name string.
 */
package com.alvalin.crclibrary;

public final class ResourceIds {
    public static final class AppStrings {
        public static final int app_name = 2131755108;
    }
}
