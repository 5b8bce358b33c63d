/*
 * Keeps a process-wide cache of asset fonts keyed by caller-chosen names: add loads a font once
 * and stores it, and get only reads what add has stored.
 */
package com.tencent.tws.phoneside.healthkit.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.util.Hashtable;

public class TypefaceUtil {
    private static final String TAG = "TypefaceUtil" + Constants.WATCHTAG;

    public static final String KEY_SEMIBOLD_FONT = "key_Akrobat-SemiBold";
    public static final String KEY_ROBOTO_REGULAR_FONT = "key_Roboto-Regular";

    public static final String PATH_SEMIBOLD_FONT = "fonts/Akrobat-SemiBold.ttf";
    public static final String PATH_ROBOTO_REGULAR_FONT = "fonts/Roboto-Regular.ttf";
    
    private static final Hashtable<String, Typeface> sCache = new Hashtable<String, Typeface>();

    public static Typeface add(Context context, String key, String path) {
        Log.d(TAG, String.format("add key=%s path=%s", key, path));
        // The lookup uses the key alone, so a later add with the same key but another path returns
        // the font already cached.
        Typeface typeface = sCache.get(key);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), path);
            } catch (Exception e) {
                // A failed load is logged and not cached, so the next add for this key tries
                // again.
                Log.d(TAG, "add fail!", e);
                return null;
            }

            if (typeface == null)
                return null;

            sCache.put(key, typeface);
        }

        return typeface;
    }
    
    public static Typeface get(String key) {
        // Returns null until an add for this key has succeeded.
        return sCache.get(key);
    }
}
