package com.tencent.running.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import tws.component.log.TwsLog;

/**
 * Copies an assets folder (recursively) to a folder on storage.
 */
public class CopyFileUtil {
	private static final String TAG = "CopyFileUtil";

	public static void CopyAssets(Context context, String assetDir, String destDir) {
		try {
			String[] names = context.getAssets().list(assetDir);
			if (names == null || names.length == 0) {
				copyFile(context, assetDir, new File(destDir));
				return;
			}
			new File(destDir).mkdirs();
			for (String name : names) {
				CopyAssets(context, assetDir + "/" + name, destDir + File.separator + name);
			}
		} catch (IOException e) {
			TwsLog.e(TAG, "copy " + assetDir + " failed: " + e);
		}
	}

	private static void copyFile(Context context, String asset, File dest) throws IOException {
		InputStream in = context.getAssets().open(asset);
		OutputStream out = new FileOutputStream(dest);
		try {
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) > 0) {
				out.write(buffer, 0, len);
			}
		} finally {
			in.close();
			out.close();
		}
	}
}
