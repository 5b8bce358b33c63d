package com.tencent.tws.util;

import java.io.ByteArrayOutputStream;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * The bitmap helpers of phoneside.utils.BitmapUtils plus PNG bytes of bitmaps and drawables.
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
		if (drawable instanceof BitmapDrawable) {
			return Bitmap2Bytes(((BitmapDrawable) drawable).getBitmap());
		}
		int w = Math.max(1, drawable.getIntrinsicWidth());
		int h = Math.max(1, drawable.getIntrinsicHeight());
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return Bitmap2Bytes(bitmap);
	}
}
