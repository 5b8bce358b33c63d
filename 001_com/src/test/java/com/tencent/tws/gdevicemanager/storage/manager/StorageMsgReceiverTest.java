package com.tencent.tws.gdevicemanager.storage.manager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** A watch listing more than five features supports clearing its cache only if it lists it. */
public class StorageMsgReceiverTest {

	@Test
	public void longFeatureListMustNameCacheClearing() {
		String six = "f:a f:b f:c f:d f:e f:g";
		assertTrue(StorageMsgReceiver.hasDeviceFeatures(StorageMsgReceiver.Request_feature, "f:a f:b"));
		assertFalse(StorageMsgReceiver.hasDeviceFeatures(StorageMsgReceiver.Request_feature, six));
		assertTrue(StorageMsgReceiver.hasDeviceFeatures(StorageMsgReceiver.Request_feature,
				six + " f:" + StorageMsgReceiver.Request_feature));
	}

	@Test
	public void emptyFeatureListCountsAsShort() {
		assertTrue(StorageMsgReceiver.hasDeviceFeatures(StorageMsgReceiver.Request_feature, ""));
		assertTrue(StorageMsgReceiver.hasDeviceFeatures(StorageMsgReceiver.Request_feature, " f:a nocolon"));
	}
}
