/*
 * Callback that receives data published to a subscribed topic, identified by topic id.
 */
package com.tencent.tws.api;

public interface SubscribeToTopicListener {
	void publishArrived(int topicId, Byte[] data);
}
