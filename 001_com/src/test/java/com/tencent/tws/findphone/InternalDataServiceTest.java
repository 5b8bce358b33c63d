package com.tencent.tws.findphone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;

import com.tencent.tws.api.IInternalDataService;
import com.tencent.tws.framework.common.WatchConnection;
import com.tencent.tws.phoneside.ProgramRun;
import com.tencent.tws.proto.InternalData;

import devicestandin.HypeWatch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** An app finds the pass-through service by its action and its data reaches the watch (9104). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class InternalDataServiceTest {

	@After
	public void release() throws Exception {
		WatchConnection.release();
	}

	@Test(timeout = 60000)
	public void appDataFoundByActionReachesTheWatch() throws Exception {
		Application app = ProgramRun.start();
		Intent bind = new Intent("com.tencent.tws.findphone.InternalDataService").setPackage(app.getPackageName());
		assertEquals(InternalDataService.class.getName(), app.getPackageManager().resolveService(bind, 0).serviceInfo.name);
		WatchConnection.signIn();
		HypeWatch watch = WatchConnection.connect(new HypeWatch());

		IInternalDataService service = IInternalDataService.Stub.asInterface(
				Robolectric.setupService(InternalDataService.class).onBind(bind));
		service.sendData(app.getPackageName(), new byte[] {0, 3, 0}, "");
		HypeWatch.Frame frame = WatchConnection.take(watch, 9104);
		assertNotNull(frame);
		InternalData sent = new InternalData();
		sent.readFrom(frame.body());
		assertArrayEquals(new byte[] {0, 3, 0}, sent.findPhoneData);
	}
}
