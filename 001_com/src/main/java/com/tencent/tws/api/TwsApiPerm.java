package com.tencent.tws.api;

/**
 * API permission bits an app registered with the auth center may hold.
 */
public class TwsApiPerm {
	public static final long PERM_NONE = 0;
	public static final long PERM_WECHAT = 1 << 2;
	public static final long PERM_ALL = 0xFFFFFFFFL;
}
