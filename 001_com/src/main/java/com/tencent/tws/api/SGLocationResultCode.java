/*
 * Result codes the manager reads from a reply's mRequestHead; SERVICE_BINDER_FAIL is passed to
 * listeners when the link breaks.
 */
package com.tencent.tws.api;

public class SGLocationResultCode
{
	public static final int GET_LOCATION_MESSAGE_FAIL = -1;
	public static final int SERVICE_BINDER_FAIL = -2;
	public static final int BLUETEETH_FAIL = -3;
	public static final int GET_LOCATION_MESSAGE_SUC = 1;
}
