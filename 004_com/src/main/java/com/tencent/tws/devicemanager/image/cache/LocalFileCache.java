package com.tencent.tws.devicemanager.image.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * File layer in the app's cache folder; bitmaps are decoded at most maxWidth x maxHeight.
 */
public class LocalFileCache extends BaseImageCache {
    private final File mDir;
    private final Bitmap.Config mConfig;
    private final int mMaxWidth;
    private final int mMaxHeight;

    public LocalFileCache(Context context, Bitmap.Config config, int maxWidth, int maxHeight) {
        priority = 1;
        mDir = new File(context.getCacheDir(), "images");
        mDir.mkdirs();
        mConfig = config;
        mMaxWidth = maxWidth;
        mMaxHeight = maxHeight;
    }

    private File fileOf(String url) {
        return new File(mDir, String.valueOf(url.hashCode()));
    }

    @Override
    public Bitmap getBitmap(String url) {
        File file = fileOf(url);
        if (!file.exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= mMaxWidth && options.outHeight / (sample * 2) >= mMaxHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        options.inPreferredConfig = mConfig;
        return BitmapFactory.decodeFile(file.getPath(), options);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        try {
            FileOutputStream out = new FileOutputStream(fileOf(url));
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clear() {
        File[] files = mDir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }
}
