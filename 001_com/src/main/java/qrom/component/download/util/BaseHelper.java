package qrom.component.download.util;

/**
 * 下载组件通用工具
 */
public class BaseHelper {

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}
}
