package com.tencent.tws.phoneside.device.wup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import TRom.RomBaseInfo;

import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.WatchConnection;
import com.tencent.tws.phoneside.account.WatchDeviceInfoHelper;

import devicestandin.HypeWatch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The watch's identity that the handshake saved (account.WatchDeviceInfoHelper) is what the device-info request reads back (framework.WatchDeviceInfoHelper). */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoWupDataFactoryTest {

	@After
	public void release() throws Exception {
		WatchConnection.release();
	}

	@Test(timeout = 60000)
	public void requestCarriesTheHandshakeWatchIdentity() throws Exception {
		HypeWatch watch = new HypeWatch();
		watch.qua = "QV1/standin";
		watch.deviceId = "imei-42";
		watch.lcid = "lc-7";
		WatchConnection.signIn();
		WatchConnection.connect(watch);

		assertNotNull(WatchConnection.idleUntil(() -> WatchDeviceInfoHelper.getInstance().getWatchDeviceInfo(DevMgr.getInstance().connectedDev())));
		RomBaseInfo info = DeviceInfoWupDataFactory.getInstance().getWatchRomBaseInfo();
		assertNotNull(info);
		assertEquals("imei-42", info.getSIMEI());
		assertEquals("lc-7", info.getSLC());
		assertEquals("QV1/standin", info.getSQUA());
	}
}
