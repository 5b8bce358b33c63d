package qrom.component.download.util;

import qrom.component.log.QRomLog;

/**
 * 下载组件日志
 */
public class DownLoadLogUtils {

	public static void d(String tag, String msg) {
		QRomLog.d(tag, msg);
	}
}
