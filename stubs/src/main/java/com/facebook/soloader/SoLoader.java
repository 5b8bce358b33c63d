// Stands in for SoLoader (com.facebook.soloader), React Native's native library loader: a JVM has none of the engine's .so files, so every load fails plainly.
package com.facebook.soloader;

import android.content.Context;

import java.io.File;

public class SoLoader {
    private static Context sContext;

    /** Keeps the context; there is no library directory to scan. */
    public static synchronized void init(Context context, boolean nativeExopackage) {
        sContext = context;
    }

    public static void loadLibrary(String shortName) {
        throw new UnsatisfiedLinkError("lib" + shortName + ".so: native libraries cannot load on a JVM"
                + (sContext == null ? " (SoLoader not initialised)" : ""));
    }

    public static File unpackLibraryAndDependencies(String shortName) {
        loadLibrary(shortName);
        return null;
    }
}
