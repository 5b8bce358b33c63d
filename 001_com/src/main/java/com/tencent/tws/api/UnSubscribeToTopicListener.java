package com.tencent.tws.api;

/**
 * Called with a WeatherPullResponseResult code when cancelling a topic subscription was sent or failed.
 */
public interface UnSubscribeToTopicListener {
	void cancelResponse(int result);
}
