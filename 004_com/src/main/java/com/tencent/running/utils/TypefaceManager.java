/*
 * Lazily creates one shared font loader and caches the font it reads from the app assets. The
 * first getInstance call needs GlobelDef to hold a context already. If loading fails, the error is
 * logged and null is returned. The field stays null after a failure, so the next call tries
 * loading again.
 */
package com.tencent.running.utils;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import tws.component.log.TwsLog;

public class TypefaceManager {

  private static final String TAG = "TypefaceManager";
  private static TypefaceManager mTypefaceManager;
  private static final byte[] fonts = new byte[0];
  private Typeface mAkrobatTypeface;
  private AssetManager mAssetManager;


  private TypefaceManager(){
    mAssetManager = GlobelDef.getInstance().getContext().getAssets();
  }

  public static TypefaceManager getInstance(){
    if (mTypefaceManager == null)
      synchronized (fonts){
        if (mTypefaceManager == null)
          mTypefaceManager = new TypefaceManager();
      }
    return mTypefaceManager;
  }

  public Typeface getAkrobatType(){
    if (mAkrobatTypeface == null){
      try {
        mAkrobatTypeface = Typeface.createFromAsset(mAssetManager, "fonts/Akrobat-SemiBold.ttf");
      }catch (Exception e){
        TwsLog.d(TAG, "Typeface.createFromAsset failed :"+e.getMessage());
      }
    }
    return mAkrobatTypeface;
  }


}
