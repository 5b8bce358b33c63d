package com.tencent.tws.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Base64;

/**
 * The bitmap helpers of phoneside.utils.BitmapUtils plus PNG bytes of bitmaps and drawables, scaled
 * and compressed image files, and notification icons.
 */
public class BitmapUtils extends com.tencent.tws.phoneside.utils.BitmapUtils {

	/** PNG bytes of the bitmap; null for a null bitmap. */
	public static byte[] Bitmap2Bytes(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	/** PNG bytes of the drawable drawn at its own size; null for a null drawable. */
	public static byte[] Drawable2Bytes(Drawable drawable) {
		if (drawable == null) {
			return null;
		}
		return Bitmap2Bytes(drawable2Bitmap(drawable));
	}

	/** The image file decoded at about width x height (sampled down by powers of two); null if unreadable. */
	public static Bitmap getBitmap(String path, int width, int height) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);
		int sample = 1;
		while (opts.outWidth / (sample * 2) >= width && opts.outHeight / (sample * 2) >= height) {
			sample *= 2;
		}
		opts.inJustDecodeBounds = false;
		opts.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, opts);
	}

	/** JPEG bytes of the image file scaled so its longer side is at most maxSize; null if unreadable. */
	public static byte[] compressBitmap2Bytes(String path, int maxSize) {
		Bitmap bitmap = getBitmap(path, maxSize, maxSize);
		if (bitmap == null) {
			return null;
		}
		int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
		if (longer > maxSize) {
			bitmap = getResizedBitmap(bitmap, bitmap.getWidth() * maxSize / longer, bitmap.getHeight() * maxSize / longer);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		return out.toByteArray();
	}

	/** compressBitmap2Bytes as Base64 text; null if unreadable. */
	public static String compressBitmapBase64(String path, int maxSize) {
		byte[] bytes = compressBitmap2Bytes(path, maxSize);
		return bytes == null ? null : Base64.encodeToString(bytes, Base64.NO_WRAP);
	}

	/** Saves the bitmap as PNG at dirPath + fileName; false if it cannot be written. */
	public static boolean saveBitmapToSDcard(Bitmap bitmap, String dirPath, String fileName) {
		try {
			return saveBitmap(bitmap, dirPath, fileName) != null;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * The bitmap the extras carry under extraKey, else the drawable iconId of the package; null if
	 * neither is there.
	 */
	public static Bitmap getIconBitmap(Context context, String packageName, int iconId, Bundle extras, String extraKey) {
		if (extras != null && extraKey != null && extras.getParcelable(extraKey) instanceof Bitmap) {
			return (Bitmap) extras.getParcelable(extraKey);
		}
		if (iconId == 0) {
			return null;
		}
		try {
			Drawable drawable = context.getPackageManager().getResourcesForApplication(packageName).getDrawable(iconId, null);
			return drawable2Bitmap(drawable);
		} catch (Exception e) {
			return null;
		}
	}

	/** getIconBitmap, else the package's launcher icon. */
	public static Bitmap getAppIconBitmap(Context context, String packageName, int iconId, Bundle extras, String extraKey) {
		Bitmap bitmap = getIconBitmap(context, packageName, iconId, extras, extraKey);
		if (bitmap == null) {
			try {
				bitmap = drawable2Bitmap(context.getPackageManager().getApplicationIcon(packageName));
			} catch (PackageManager.NameNotFoundException e) {
				return null;
			}
		}
		return bitmap;
	}

	private static Bitmap drawable2Bitmap(Drawable drawable) {
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		int w = Math.max(1, drawable.getIntrinsicWidth());
		int h = Math.max(1, drawable.getIntrinsicHeight());
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return bitmap;
	}
}
