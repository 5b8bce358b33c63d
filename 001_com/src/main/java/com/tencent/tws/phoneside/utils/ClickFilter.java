/*
 * Filters repeated clicks with one static timestamp shared by every caller. A click within 500 ms
 * of the previous one, from any button, counts as repeated, and each click resets the timestamp.
 */
package com.tencent.tws.phoneside.utils;

public class ClickFilter {

	private static final long CLICK_INTERVAL = 500;
	private static long lastClickTime = 0;

	/**
	 * 判定按钮事件是否为多次点击事件，相邻点击事件在{@link #CLICK_INTERVAL}时间内为多次点击
	 * 
	 * @return true多次点击事件； false单次点击事件
	 */
	public static boolean isMultiClick() {
		long curClickTime = System.currentTimeMillis();
		if (curClickTime - lastClickTime > CLICK_INTERVAL) {
			lastClickTime = curClickTime;
			return false;
		}
		lastClickTime = curClickTime;
		return true;
	}
}
