/*
 * Caches typefaces loaded from app assets in a static table keyed by a caller-chosen string, so
 * each key is read from assets once and later lookups reuse it.
 */
package com.tencent.tws.phoneside.healthkit.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.util.Hashtable;

public class TypefaceCache{
	private static final String TAG="TypefaceUtil"+ LogConfig.TAG_SUFFIX;
	private static final Hashtable<String, Typeface> typefaceMap  = new Hashtable<String, Typeface>();
	
	public  static Typeface loadTypeface(Context context,String key,String path){
		Log.d(TAG,String.format("add key=%s path=%s",key,path));
		
		// A key already cached returns its typeface and ignores path; a failed load caches
		// nothing, so the next call with that key tries again.
		Typeface tf = typefaceMap.get(key);
		if (tf == null) {
			try {
				tf = Typeface.createFromAsset(context.getAssets(), path);
				if (tf == null) {
					return tf;
				}
				typefaceMap.put(key, tf);
			} catch (Exception e) {
				tf=null;
				 Log.d(TAG, "add fail!",e);	
			}
		}
		
		return tf;
	}
	
	public static Typeface  getTypeface(String key){
		return typefaceMap.get(key);
	}

}
