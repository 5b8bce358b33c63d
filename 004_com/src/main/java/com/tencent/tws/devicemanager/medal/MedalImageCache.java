/*
 * Keeps decoded medal bitmaps in one process-wide memory cache capped by byte size, and reuses
 * evicted bitmaps as decode targets. When the LRU cache evicts an entry, the bitmap goes into a
 * set of soft references. decodeSampledBitmapFromFile then asks getBitmapFromReusableSet for a
 * mutable bitmap that canUseForInBitmap accepts, and hands it to BitmapFactory through inBitmap.
 * Reads go straight to the LRU cache, while puts and removes lock on it; the reusable set is a
 * synchronized set that is also locked while it is iterated.
 */
package com.tencent.tws.devicemanager.medal;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.util.LruCache;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class MedalImageCache {

	private static MedalImageCache mInstance;
	private LruCache<String, Bitmap> mMemoryCache;
	private Set<SoftReference<Bitmap>> mReusableBitmaps;
	/**
	 * Cache capacity in bytes (8388608), measured against the per-bitmap byte counts from sizeOf.
	 */
	private static final int MAX_MEMORY = 1024 * 1024 * 8;
	private final String TAG = "MedalImageCache";
	private MedalImageCache() {
		init();
	}

	/**
	 * Creates the single instance lazily; the second null check inside the lock stops two threads
	 * that both passed the first check from building two caches.
	 */
	public static MedalImageCache getInstance() {
		if (mInstance == null) {
			synchronized (MedalImageCache.class) {
				if (mInstance == null) {
					mInstance = new MedalImageCache();
				}
			}
		}
		return mInstance;
	}

	private void init() {
		if (hasHoneycomb()) {
			// Only created from API 11 on, the level checked by hasHoneycomb before reuse through
			// inBitmap is attempted.
			mReusableBitmaps = Collections.synchronizedSet(new HashSet<SoftReference<Bitmap>>());
		}
		mMemoryCache = new LruCache<String, Bitmap>(MAX_MEMORY) {

			@Override
			protected int sizeOf(String key, Bitmap value) {
				// Charges each entry its pixel bytes: a 100x100 ARGB_8888 bitmap has 400 row
				// bytes, so it counts 40000 against MAX_MEMORY.
				return value.getRowBytes() * value.getHeight();
			}

			// 当entry被移除的时候调用
			@Override
			protected void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {

				if (evicted && oldValue != null) {// 当移除缓存的对象不为空的时候把它再放进软引用中
					mReusableBitmaps.add(new SoftReference<Bitmap>(oldValue));
				}

			}
		};
	}

	public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
		// An existing entry is kept, so a second put under the same key does nothing, and a null
		// bitmap is never stored.
		if (getBitmapFromMemCache(key) == null) {
			if (bitmap != null) {
				synchronized (mMemoryCache) {
					mMemoryCache.put(key, bitmap);
				}
			}
		}
	}

	public void removeBitmapFromMemoryCache(String key) {
		synchronized (mMemoryCache) {
			mMemoryCache.remove(key);
		}
	}

	public Bitmap getBitmapFromMemCache(String key) {
		return mMemoryCache.get(key);
	}

	/**
	 * 读取本地文件的图片，尽量复用已回收的Bitmap
	 * 
	 * @param filename
	 * @param reqWidth
	 * @param reqHeight
	 * @return
	 */
	public Bitmap decodeSampledBitmapFromFile(String filename, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 1;
		// This first decode fills outWidth and outHeight in options, which canUseForInBitmap reads
		// before the second decode.
		BitmapFactory.decodeFile(filename, options);
		if (hasHoneycomb()) {
			// inBitmap needs a mutable target, so the decode is asked for a mutable result.
			options.inMutable = true;
			Bitmap inBitmap = getBitmapFromReusableSet(options);
			if (inBitmap != null) {
				options.inBitmap = inBitmap;
			}
		}
		return BitmapFactory.decodeFile(filename, options);

	}

	// This method iterates through the reusable bitmaps, looking for one
	// to use for inBitmap:
	public Bitmap getBitmapFromReusableSet(BitmapFactory.Options options) {
		Bitmap bitmap = null;

		// Returns null when there is no reusable set or it is empty, and the caller then decodes
		// into a new bitmap.
		if (mReusableBitmaps != null && !mReusableBitmaps.isEmpty()) {
			// A synchronized set does not guard iteration by itself, so the loop holds the set's
			// lock while it removes entries.
			synchronized (mReusableBitmaps) {
				Iterator<SoftReference<Bitmap>> iterator = mReusableBitmaps.iterator();

				Bitmap item;

				while (iterator.hasNext()) {
					item = iterator.next().get();

					if (null != item && item.isMutable()) {
						// Check to see it the item can be used for inBitmap.
						if (canUseForInBitmap(item, options)) {
							bitmap = item;

							// Remove from reusable set so it can't be used
							// again.
							iterator.remove();
							break;
						}
					} else {
						// Remove from the set if the reference has been
						// cleared.
						iterator.remove();
					}
				}
			}
		}
		return bitmap;
	}

	/**
	 * 判断options里面的图片大小和这张图片是否一样
	 * 
	 * @param candidate
	 * @param targetOptions
	 * @return
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public static boolean canUseForInBitmap(Bitmap candidate, BitmapFactory.Options targetOptions) {
		// On API 19 and up the candidate fits if its allocation holds the scaled image at the
		// candidate's own config; for example, 200x200 at inSampleSize 2 into an ARGB_8888
		// candidate needs 100*100*4 = 40000 bytes. Older versions need an exact size match and no
		// subsampling.
		boolean result = true;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			int width = targetOptions.outWidth / targetOptions.inSampleSize;

			int height = targetOptions.outHeight / targetOptions.inSampleSize;
			int byteCount = width * height * getBytesPerPixel(candidate.getConfig());
			result = byteCount <= candidate.getAllocationByteCount();
		} else {
			result = candidate.getWidth() == targetOptions.outWidth && candidate.getHeight() == targetOptions.outHeight
					&& targetOptions.inSampleSize == 1;

		}
		return result;
	}

	public static int getBytesPerPixel(Bitmap.Config config) {
		// Configs not listed below fall back to 1 byte per pixel.
		int pix = 1;
		if (config == Bitmap.Config.ARGB_8888) {
			pix = 4;
		} else if (config == Bitmap.Config.RGB_565 || config == Bitmap.Config.ARGB_4444) {
			pix = 2;
		} else if (config == Bitmap.Config.ALPHA_8) {
			pix = 1;
		}

		return pix;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static boolean hasHoneycomb() {
		return Build.VERSION.SDK_INT >= 11;
	}
}
