package qrom.component.download.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.StatFs;
import android.webkit.URLUtil;

import java.io.File;

import qrom.component.download.QRomDownloadData;

/**
 * 下载组件通用工具
 */
public class BaseHelper {

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/** the active network, or null when none is connected */
	private static NetworkInfo getActiveNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = (cm == null ? null : cm.getActiveNetworkInfo());
		return (info != null && info.isConnected()) ? info : null;
	}

	public static boolean isNetWorkConnected(Context context) {
		return getActiveNetwork(context) != null;
	}

	public static boolean isWifiNetWork(Context context) {
		NetworkInfo info = getActiveNetwork(context);
		return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	public static boolean isMobieNetWork(Context context) {
		NetworkInfo info = getActiveNetwork(context);
		return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
	}

	/** a task with a wifi-only or mobile-reminder rule downloads on wifi only */
	public static boolean isNetWorkRuleAllow(Context context, QRomDownloadData data) {
		return data.getNetWorkRule() == QRomDownloadData.TASK_NET_WORK_RULE_DEFAULT || isWifiNetWork(context);
	}

	public static boolean isExternalStorageAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/** free bytes on the external storage */
	public static long getSdcardFreeSpace() {
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
		return stat.getAvailableBytes();
	}

	public static String guessFileName(String url, String contentDisposition, String mimeType) {
		return URLUtil.guessFileName(url, contentDisposition, mimeType);
	}

	/** the file name, or name(1), name(2).. when a file of that name is already in the folder */
	public static String renameFileIfExist(String folder, String fileName) {
		if (!new File(folder, fileName).exists()) {
			return fileName;
		}
		int dot = fileName.lastIndexOf('.');
		String base = (dot > 0 ? fileName.substring(0, dot) : fileName);
		String ext = (dot > 0 ? fileName.substring(dot) : "");
		int i = 1;
		String name;
		do {
			name = base + "(" + i++ + ")" + ext;
		} while (new File(folder, name).exists());
		return name;
	}
}
