package com.calvirio.plugin.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import qrom.component.log.QRomLog;

/**
 * Files of the plug-in framework: copying a folder of the assets to the files on disk.
 */
public class FileUtil {

	private static final String TAG = "FileUtil";

	/**
	 * Copies the assets folder assetDir, with its sub-folders, to destDir. A file that cannot be
	 * copied is logged and skipped.
	 */
	public static void copyFolderFromAssets(Context context, String assetDir, String destDir) {
		AssetManager assets = context.getAssets();
		String[] names;
		try {
			names = assets.list(assetDir);
		} catch (IOException e) {
			QRomLog.e(TAG, "list " + assetDir + ": " + e);
			return;
		}
		new File(destDir).mkdirs();
		for (String name : names) {
			String from = assetDir + "/" + name;
			String to = destDir + "/" + name;
			try {
				String[] children = assets.list(from);
				if (children != null && children.length > 0) {
					copyFolderFromAssets(context, from, to);
					continue;
				}
				new File(to).getParentFile().mkdirs();
				InputStream in = assets.open(from);
				OutputStream out = new FileOutputStream(to);
				try {
					byte[] buffer = new byte[8192];
					int n;
					while ((n = in.read(buffer)) > 0) {
						out.write(buffer, 0, n);
					}
				} finally {
					in.close();
					out.close();
				}
			} catch (IOException e) {
				QRomLog.e(TAG, "copy " + from + ": " + e);
			}
		}
	}
}
