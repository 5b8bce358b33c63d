/*
 * Lazily creates one process-wide holder that loads the Akrobat SemiBold font from the app's
 * assets and hands the same Typeface to each caller.
 */
package com.tencent.tws.phoneside.healthkit.utils;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import com.tencent.tws.phoneside.healthkit.mgr.HealthKitApplication;

public class TypefaceManager {
    private AssetManager mAssetManager;
    private static TypefaceManager mTypefaceManager;
    private static final byte[] fonts = new byte[0];
    private Typeface akrobatSemiBold;
    private TypefaceManager() {
        super();
        // Reads HealthKitApplication.g_Context, so that static must be set before the first
        // getInstance call.
        mAssetManager = HealthKitApplication.g_Context.getAssets();
        if (this.akrobatSemiBold == null) {
            this.akrobatSemiBold = Typeface.createFromAsset(this.mAssetManager,
                    "fonts/Akrobat-SemiBold.ttf");
        }
    }
    public static TypefaceManager getInstance() {
        if (mTypefaceManager == null) {
            // Double-checked creation: the static byte array serves only as a lock object, and the
            // second null check stops two threads that both passed the first check from each
            // building an instance.
            synchronized (fonts) {
                if (mTypefaceManager == null) {
                    mTypefaceManager = new TypefaceManager();
                }
            }
        }
        return mTypefaceManager;
    }
    public Typeface getAkrobatSemiBoldType() {
        return this.akrobatSemiBold;
    }
    

}
