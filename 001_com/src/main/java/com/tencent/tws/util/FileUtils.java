package com.tencent.tws.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;

import android.content.Context;
import android.graphics.Bitmap;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import qrom.component.log.QRomLog;

/**
 * File helpers: names, sizes, reading, writing, copying, MD5.
 */
public class FileUtils {
	private static final String TAG = "FileUtils";

	private static final String DEBUG_FILE = "tws_debug.txt";

	/** The last path segment of filePath (text after the last '/'). */
	public static String getFileName(String filePath) {
		if (filePath == null) {
			return "";
		}
		int pos = filePath.lastIndexOf(File.separator);
		return pos == -1 ? filePath : filePath.substring(pos + 1);
	}

	public static String getFileNameWithoutExtension(String filePath) {
		String name = getFileName(filePath);
		int pos = name.lastIndexOf('.');
		return pos == -1 ? name : name.substring(0, pos);
	}

	/** The text after the last '.' of the file name, "" when there is none. */
	public static String getFileExtension(String filePath) {
		String name = getFileName(filePath);
		int pos = name.lastIndexOf('.');
		return pos == -1 ? "" : name.substring(pos + 1);
	}

	public static boolean isFileExist(String filePath) {
		if (filePath == null || filePath.length() == 0) {
			return false;
		}
		File file = new File(filePath);
		return file.exists() && file.isFile();
	}

	/** True when the file exists with this size and, when md5 is given, this MD5. */
	public static boolean isFileExist(String filePath, long fileSize, String md5) {
		if (!isFileExist(filePath) || new File(filePath).length() != fileSize) {
			return false;
		}
		try {
			return md5 == null || md5.length() == 0 || md5.equalsIgnoreCase(getMD5FromFile(filePath));
		} catch (IOException e) {
			return false;
		}
	}

	public static boolean isFolderExist(String dirPath) {
		if (dirPath == null || dirPath.length() == 0) {
			return false;
		}
		File dir = new File(dirPath);
		return dir.exists() && dir.isDirectory();
	}

	/** Deletes the file or the folder with its content; true when nothing is left. */
	public static boolean deleteFile(String path) {
		if (path == null || path.length() == 0) {
			return true;
		}
		return delete(new File(path));
	}

	private static boolean delete(File file) {
		if (!file.exists()) {
			return true;
		}
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		return file.delete();
	}

	public static long getFileSize(String path) {
		if (path == null) {
			return -1;
		}
		File file = new File(path);
		return file.exists() && file.isFile() ? file.length() : -1;
	}

	public static boolean fileRename(String fromName, String toName) {
		File from = new File(fromName);
		File to = new File(toName);
		if (to.getParentFile() != null) {
			to.getParentFile().mkdirs();
		}
		if (to.exists()) {
			to.delete();
		}
		return from.renameTo(to);
	}

	public static boolean copyFile(String sourcePath, String destPath) {
		try {
			return writeFile(destPath, new FileInputStream(sourcePath), false);
		} catch (Exception e) {
			QRomLog.e(TAG, "copyFile fail: " + e);
			return false;
		}
	}

	/** Writes the stream to filePath (appending when append), creating its folder; closes the stream. */
	public static boolean writeFile(String filePath, InputStream stream, boolean append) {
		if (filePath == null || stream == null) {
			return false;
		}
		OutputStream out = null;
		try {
			File file = new File(filePath);
			if (file.getParentFile() != null) {
				file.getParentFile().mkdirs();
			}
			out = new FileOutputStream(file, append);
			byte[] buffer = new byte[8192];
			int len;
			while ((len = stream.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			out.flush();
			return true;
		} catch (Exception e) {
			QRomLog.e(TAG, "writeFile fail: " + e);
			return false;
		} finally {
			StreamUtils.closeOutputStream(out);
			StreamUtils.closeInputStream(stream);
		}
	}

	public static boolean writeFile(File file, InputStream stream) {
		return writeFile(file.getAbsolutePath(), stream, false);
	}

	public static boolean writeFile(String filePath, String content) {
		return content != null && writeFile(filePath, new java.io.ByteArrayInputStream(content.getBytes()), false);
	}

	/** Writes bytes to dirPath + fileName. */
	public static boolean getFile(byte[] bytes, String dirPath, String fileName) {
		return bytes != null && writeFile(new File(dirPath, fileName).getAbsolutePath(), new java.io.ByteArrayInputStream(bytes), false);
	}

	/** The whole content of the file at filePath; null when it cannot be read. */
	public static byte[] getBytes(String filePath) {
		InputStream in = null;
		try {
			in = new FileInputStream(filePath);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			return out.toByteArray();
		} catch (Exception e) {
			QRomLog.e(TAG, "getBytes fail: " + e);
			return null;
		} finally {
			StreamUtils.closeInputStream(in);
		}
	}

	public static InputStream getInputStream(File file) {
		try {
			return new FileInputStream(file);
		} catch (Exception e) {
			return null;
		}
	}

	/** Lower-case hex MD5 of the file's content. */
	public static String getMD5FromFile(String filePath) throws IOException {
		InputStream in = new FileInputStream(filePath);
		try {
			java.security.MessageDigest md = java.security.MessageDigest.getInstance("MD5");
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				md.update(buffer, 0, len);
			}
			return ByteUtils.byte2hex(md.digest()).toLowerCase();
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IOException(e);
		} finally {
			StreamUtils.closeInputStream(in);
		}
	}

	/** Size as text in B, KB, MB or GB. */
	public static String formatSize(long size) {
		DecimalFormat df = new DecimalFormat("#.##");
		if (size < 1024) {
			return size + "B";
		} else if (size < 1024L * 1024) {
			return df.format(size / 1024d) + "KB";
		} else if (size < 1024L * 1024 * 1024) {
			return df.format(size / (1024d * 1024)) + "MB";
		}
		return df.format(size / (1024d * 1024 * 1024)) + "GB";
	}

	/** External storage root ending with '/'. */
	public static String getSDCardPath() {
		return Environment.getExternalStorageDirectory().getPath() + File.separator;
	}

	/** Saves a share picture as JPEG under FTSports/share on external storage; its path, null when it cannot be written. */
	public static String saveShareBitmapToGallery(Bitmap bitmap) {
		File dir = new File(Environment.getExternalStorageDirectory(), "FTSports/share");
		dir.mkdirs();
		File file = new File(dir, System.currentTimeMillis() + ".jpg");
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			return file.getAbsolutePath();
		} catch (IOException e) {
			QRomLog.e(TAG, "saveShareBitmapToGallery: " + e);
			return null;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					QRomLog.e(TAG, "saveShareBitmapToGallery close: " + e);
				}
			}
		}
	}

	/** Text of an asset file; null when it cannot be read. */
	public static String getConfigFromAsserts(Context context, String fileName) {
		InputStream in = null;
		try {
			in = context.getAssets().open(fileName);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			return out.toString("UTF-8");
		} catch (Exception e) {
			QRomLog.e(TAG, "getConfigFromAsserts fail: " + e);
			return null;
		} finally {
			if (in != null) {
				StreamUtils.closeInputStream(in);
			}
		}
	}

	/** Appends a timestamped line to the debug file under external storage. */
	public static void appendDebugMsg(String tag, String msg) {
		String line = TimeUtils.getNowStringTimeForLog() + " " + tag + ": " + msg + "\n";
		writeFile(getSDCardPath() + "tws" + File.separator + DEBUG_FILE, new java.io.ByteArrayInputStream(line.getBytes()), true);
	}

	/** File path of a content or file uri. */
	public static String getPath(Context context, Uri uri) {
		if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		return getRealPathFromURI(context, uri);
	}

	/** The DATA column of a media uri. */
	public static String getRealPathFromURI(Context context, Uri uri) {
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(uri, new String[] { MediaStore.MediaColumns.DATA }, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				return cursor.getString(0);
			}
		} catch (Exception e) {
			QRomLog.e(TAG, "getRealPathFromURI fail: " + e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return uri.getPath();
	}
}
