/*
 * Loads four font files from the app's assets once and hands out the resulting Typeface objects
 * through a lazily created shared instance. getInstance builds that instance under a lock on a
 * private static array, and the constructor creates every Typeface up front, so each getter just
 * returns a field. The asset manager is read from GlobalObj.g_appContext during field
 * initialization, which runs before the constructor body, so that context must be set before the
 * first getInstance call.
 */
package com.tencent.tws.util;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import com.tencent.tws.framework.global.GlobalObj;

/**
 * Typeface manager
 */
public class TypefaceManager {

    private static final String PATH_ARIAL_FONT = "fonts/Arial.ttf";

    private static final String PATH_SIMSUN_FONT = "fonts/Simsun.ttf";

    private static final String PATH_SEMIBOLD_FONT = "fonts/Akrobat-SemiBold.ttf";

    private static final String PATH_AKROBAT_REGULAR_FONT = "fonts/Akrobat-Regular.ttf";

    private static TypefaceManager mTypefaceManager = null;

    /**
     * Empty array used only as the monitor that guards creation of the shared instance.
     */
    private static final byte[] fonts = new byte[0];

    private AssetManager mAssetManager = GlobalObj.g_appContext.getAssets();

    private Typeface arial;

    private Typeface akrobatSemiBold 	= null;

    private Typeface akrobatRegular 		= null;

    private Typeface simsun;

    private TypefaceManager() {
        if (null == akrobatSemiBold) {
            akrobatSemiBold = Typeface.createFromAsset(mAssetManager, PATH_SEMIBOLD_FONT);
        }
        akrobatRegular = Typeface.createFromAsset(mAssetManager, PATH_AKROBAT_REGULAR_FONT);
        arial = Typeface.createFromAsset(mAssetManager, PATH_ARIAL_FONT);
        simsun = Typeface.createFromAsset(mAssetManager, PATH_SIMSUN_FONT);
    }

    /**
     * Returns the shared TypefaceManager instance.
     * @return
     */
    public static TypefaceManager getInstance() {
        if (null == mTypefaceManager) {
            synchronized (fonts) {
                if (null == mTypefaceManager) {
                    // All four createFromAsset calls run here, inside the lock, so concurrent
                    // first callers wait once and then share the same Typefaces.
                    mTypefaceManager = new TypefaceManager();
                }
            }
        }
        return mTypefaceManager;
    }

    public Typeface getAkrobatSemiBoldType() {
        return akrobatSemiBold;
    }

    public Typeface getAkrobatRegularType() {
        return akrobatRegular;
    }


    public Typeface getArialType() { return arial; }

    public Typeface getSimsunType(){
        return simsun;
    }
}
