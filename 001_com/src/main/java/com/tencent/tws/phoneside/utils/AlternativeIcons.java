/*
 * Resolves an icon bitmap by trying three sources in turn: a Bitmap stored in a Bundle, a drawable
 * resource id decoded from the owning package's resources, and the package's launcher icon. The
 * launcher-icon path reads the application's icon id through the package manager and decodes it
 * from a package context. It then passes the image to getCroppedRoundBitmap, which crops a
 * centered square, scales it to twice the radius and masks it to a circle. The methods are static
 * and share no state, and each returns null when none of its sources yields an image.
 */
package com.tencent.tws.phoneside.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.tws.util.DensityUtils;

import qrom.component.log.QRomLog;

public class AlternativeIcons {
	public static final String TAG = "AlternativeIcons";
	/**
	 * A source that decodes to null or throws NameNotFoundException falls through to the next one.
	 * So a null bundle, icon 0 and an empty package name together return null.
	 */
	public static Bitmap getIconBitmap(Context context, String packageNameString, int icon, Bundle bundle, String bundleKey){
		Bitmap bitmap ;
		if(bundle != null){
			QRomLog.v(TAG, "bundle != null, to get from bundle");
			bitmap = (Bitmap) bundle.getParcelable(bundleKey);
			if(bitmap != null){
				return bitmap;
			}
		}
		Resources resources;
		if(icon != 0){
			//get bitmap for icon instead
			try {
				QRomLog.v(TAG, "icon != 0, to get from icon : " + icon );
				// The package context is created with CONTEXT_IGNORE_SECURITY and
				// CONTEXT_INCLUDE_CODE so that the resources of the named package can be decoded
				// here.
				Context dstContext = context.createPackageContext(packageNameString, Context.CONTEXT_IGNORE_SECURITY|Context.CONTEXT_INCLUDE_CODE);
				QRomLog.v(TAG, "dstContext == null ? " + (dstContext == null));
				resources = dstContext.getResources();
				QRomLog.v(TAG, "resources == null ? " + (resources == null));
				bitmap = BitmapFactory.decodeResource(resources, icon);
				if(bitmap != null){
					return bitmap;
				}
			} catch (PackageManager.NameNotFoundException e) {
				Log.w(TAG, "Could not get package context for " + packageNameString);
			}
		}
		if(!TextUtils.isEmpty(packageNameString)){
			QRomLog.v(TAG, "packageName != 0, to get from pkgname: " + packageNameString);
			bitmap = getAppIconByPkgName(context, packageNameString);
			if(bitmap != null){
				return bitmap;
			}
		}
		
		return null;
	}
	/**
	 * The icon, bundle and bundleKey arguments are not read; only the launcher icon of
	 * packageNameString is used.
	 */
	public static Bitmap getAppIconBitmap(Context context, String packageNameString, int icon, Bundle bundle, String bundleKey){
		Bitmap bitmap ;
		if(!TextUtils.isEmpty(packageNameString)){
			QRomLog.v(TAG, "packageName != 0, to get from pkgname: " + packageNameString);
			bitmap = getAppIconByPkgName(context, packageNameString);
			if(bitmap != null){
				return bitmap;
			}
		}
		return null;
	}
	
	/**
	 * When icon is 0, bundle must be non-null because containsKey is called on it. With a non-zero
	 * icon, the bundle is not touched.
	 */
	public static boolean hasIcon(int icon, Bundle bundle, String bundleKey){
		return icon != 0 || bundle.containsKey(bundleKey);
	}

	/**
	 * Returns the round launcher icon, or null when the package is unknown, its context is null,
	 * or the icon resource decodes to null.
	 */
	public static Bitmap getAppIconByPkgName(Context context, String packageName){
		Bitmap croppedBitmap = null;
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
			QRomLog.v(TAG, "app icon  get from system is  : "  + info.icon);
            Context dstContext = context.createPackageContext(packageName, Context.CONTEXT_IGNORE_SECURITY|Context.CONTEXT_INCLUDE_CODE);
            if(dstContext == null){
            	Log.e(TAG, "dstContext == null" );
            	return null;
            }
			Bitmap appBmp = BitmapFactory.decodeResource(dstContext.getResources(), info.icon);
			if(appBmp == null){
				Log.e(TAG, "appBmp == null" );
				return null;
			}
			croppedBitmap = getCroppedRoundBitmap(appBmp, DensityUtils.dip2px(context, 20.0F));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return croppedBitmap;
	}
	/**
	 * Returns null for a null bitmap or a radius of 0 or less; otherwise the output is a 2*radius
	 * square ARGB_8888 bitmap. Example with radius 20 and a 100x60 input: size is 40, and the
	 * width is larger, so a 60x60 square is cut at x offset (100-60)/2=20. That square is scaled
	 * to 40x40 and masked to a circle of radius 20.
	 */
	public static Bitmap getCroppedRoundBitmap(Bitmap bmp, int radius) {
		Bitmap sbmp = null;
		if (bmp!=null && radius>0) {
            int size = 2*radius;
            Bitmap squareBitmap;
            if (bmp.getWidth() != size || bmp.getHeight() != size) {
            	int bmpw = bmp.getWidth();
            	int bmph = bmp.getHeight();
            	if (bmph > bmpw) {
            		squareBitmap = Bitmap.createBitmap(bmp, 0, (bmph-bmpw)/2, bmpw, bmpw);
                } else if (bmph < bmpw) {
                	squareBitmap = Bitmap.createBitmap(bmp, (bmpw-bmph)/2, 0, bmph, bmph);
                } else {
                	squareBitmap = bmp;
                }
            } else {
                squareBitmap = bmp;
            }
            if (squareBitmap.getWidth() != size
                    || squareBitmap.getHeight() != size) {
                sbmp = Bitmap.createScaledBitmap(squareBitmap, size, size, true);
            } else {
                sbmp = squareBitmap;
            }

            Bitmap output = Bitmap.createBitmap(sbmp.getWidth(), sbmp.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);

            final Paint paint = new Paint();
            final Rect rect = new Rect(0, 0, sbmp.getWidth(), sbmp.getHeight());

            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);
            paint.setDither(true);
            // The canvas is cleared to transparent, and the opaque circle is drawn before the
            // bitmap. SRC_IN then keeps bitmap pixels only where the circle already has alpha,
            // which leaves the corners transparent; drawing the bitmap first would leave a square.
            canvas.drawARGB(0, 0, 0, 0);
            canvas.drawCircle(sbmp.getWidth() / 2, sbmp.getHeight() / 2, sbmp.getWidth() / 2, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(sbmp, rect, rect, paint);
            
            // The input bitmap is recycled, so callers must not use bmp after this call.
            // squareBitmap and sbmp can be the same object as bmp, and the isRecycled checks keep
            // each object from being recycled twice.
            if(bmp != null && !bmp.isRecycled()){
            	bmp.recycle();
            }
            if(squareBitmap != null && !squareBitmap.isRecycled()){
            	squareBitmap.recycle();
            }
            if(sbmp != null && !sbmp.isRecycled()){
            	sbmp.recycle();
            }
			return output;
		}
        return null;
	}
	
}
