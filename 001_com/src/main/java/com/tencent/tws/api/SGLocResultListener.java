package com.tencent.tws.api;

/**
 * Receives the answer to a request posted to SGLocationManager: the location, or an error code and its text.
 */
public interface SGLocResultListener
{
	public void onLocationUpdate(int resultCmd, SGLocationInfo info);

	public void onError(int resultCmd, String info);
}
