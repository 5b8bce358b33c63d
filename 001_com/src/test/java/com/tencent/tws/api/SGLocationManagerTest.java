package com.tencent.tws.api;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IInterface;
import android.os.RemoteException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** A location request posted to SGLocationManager reaches the location service and its answer the listener. */
@RunWith(RobolectricTestRunner.class)
public class SGLocationManagerTest {

	/** The manager is one per process: each case leaves it stopped, as a fresh one, for the next. */
	@After
	public void stop() throws InterruptedException {
		SGLocationManager manager = SGLocationManager.getInstance(RuntimeEnvironment.getApplication());
		manager.stopSougouService();
		for (int i = 0; i < 500 && (manager.isServiceStart || !manager.ifDMAExsitThisService); i++) {
			Thread.sleep(10);
		}
	}

	@Test(timeout = 30000)
	public void requestReachesServiceAndLocationReachesListener() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		final BlockingQueue<String> events = new LinkedBlockingQueue<String>();
		// The watch side's SGLocationDMAService, which the phone does not have: the test plays it. It
		// answers each request with a fix. queryLocalInterface gives null so that the client talks to
		// it through the Proxy and the request package crosses a Parcel as between two processes.
		ISGLocation.Stub service = new ISGLocation.Stub() {
			private SGLocationCallback mCallback;

			public void registerSGLocationCallback(String packageName, SGLocationCallback callback) {
				mCallback = callback;
			}

			public void unRegisterSGLocationCallback(String packageName, SGLocationCallback callback) {
				mCallback = null;
			}

			public void sendSGLocationRequest(SGLocationPackage sglp) throws RemoteException {
				events.add("request " + sglp.mRequestHead + " " + sglp.mPackageName + " " + sglp.mMills + " "
						+ sglp.mKey + " " + sglp.mStrategy);
				SGLocationInfo info = new SGLocationInfo();
				info.outY = 22.54;
				info.outX = 114.06;
				info.city = "Shenzhen";
				mCallback.showResult(new SGLocationPackage(sglp.mSGIds, SGLocationResultCode.GET_LOCATION_MESSAGE_SUC,
						sglp.mPackageName, 0, "", 0, 0, SGLocationInfo.SGLocationInfoToString(info)));
			}

			@Override
			public IInterface queryLocalInterface(String descriptor) {
				return null;
			}
		};
		Intent bind = new Intent("com.tencent.tws.commonservice.SGLocationDMAService").setPackage("com.tencent.tws.watchside");
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
				new ComponentName("com.tencent.tws.watchside", "com.tencent.tws.commonservice.SGLocationDMAService"), service);

		SGLocationRequestParams params = new SGLocationRequestParams();
		params.setRequestCmd(SGLocationRequestParams.LAUNCH_REQUEST);
		params.setKey("key1");
		SGLocationManager.getInstance(app).postSGLocationRequest(params, new SGLocResultListener() {
			public void onLocationUpdate(int resultCmd, SGLocationInfo info) {
				events.add("location " + resultCmd + " " + info.getLatitude() + " " + info.getLongitude() + " " + info.getCity());
			}

			public void onError(int resultCmd, String info) {
				events.add("error " + resultCmd + " " + info);
			}
		});

		assertEquals("request 1 " + app.getPackageName() + " 2000 key1 2", next(events));
		assertEquals("location 0 22.54 114.06 Shenzhen", next(events));
	}

	@Test(timeout = 30000)
	public void requestFailsWhenTheLocationServiceCannotBeBound() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		final BlockingQueue<String> events = new LinkedBlockingQueue<String>();
		// the watch side's package is not installed: no bind succeeds
		shadowOf(app).declareActionUnbindable("com.tencent.tws.commonservice.SGLocationDMAService");
		SGLocationManager manager = SGLocationManager.getInstance(app);

		SGLocationRequestParams params = new SGLocationRequestParams();
		params.setRequestCmd(SGLocationRequestParams.LAUNCH_REQUEST);
		params.setKey("key1");
		manager.postSGLocationRequest(params, new SGLocResultListener() {
			public void onLocationUpdate(int resultCmd, SGLocationInfo info) {
				events.add("location " + resultCmd);
			}

			public void onError(int resultCmd, String info) {
				events.add("error " + resultCmd);
			}
		});

		assertEquals("error -1", next(events));
	}

	private static String next(BlockingQueue<String> events) throws InterruptedException {
		String event = null;
		while (event == null) {
			ShadowLooper.idleMainLooper();
			event = events.poll(10, TimeUnit.MILLISECONDS);
		}
		return event;
	}
}
