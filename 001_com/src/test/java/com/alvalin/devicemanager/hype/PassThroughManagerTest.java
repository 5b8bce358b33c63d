package com.alvalin.devicemanager.hype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.Signature;
import android.media.MediaPlayer;

import com.alvalin.devicemanager.common.framework.FrameworkMsgConfig;
import com.tencent.tws.commonbusiness.PassThroughService;
import com.tencent.tws.framework.common.AlarmMgr;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.MsgDispatcher;
import com.tencent.tws.framework.common.PkgInfoCacher;
import com.tencent.tws.framework.common.WatchConnection;
import com.tencent.tws.gdevicemanager.AppConstants;
import com.tencent.tws.proto.PassThroughDataReq;
import com.tencent.tws.proto.PassThroughDataResult;

import devicestandin.HypeWatch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * Once the hype init set up the pass-through channel, the watch's find-phone data (2000) rings the phone; the
 * receiver takes only the program's own broadcasts.
 */
@RunWith(RobolectricTestRunner.class)
public class PassThroughManagerTest {

	@After
	public void release() throws Exception {
		PassThroughManager.getInstance().unInit();
		WatchConnection.release();
	}

	@Test(timeout = 60000)
	public void watchDataRingsThePhone() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		String pkg = "com.tencent.tws.gdevicemanager";
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(pkg).signatures = new Signature[] { new Signature("01") };
		ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		Intent bind = new Intent("com.tencent.tws.commonbusiness.PassThroughService").setPackage(pkg);
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, PassThroughService.class),
				Robolectric.setupService(PassThroughService.class).onBind(bind));
		WatchConnection.signIn();
		HypeWatch watch = WatchConnection.connect(new HypeWatch());
		MsgDispatcher.getInstance().release();
		MsgDispatcher.getInstance().prepareToRecvMsg(FrameworkMsgConfig.getMsgObservers(), FrameworkMsgConfig.getMsgObserverTypes(),
				DevMgr.getInstance().getConnectStatusHandlerThread());

		PassThroughManager.getInstance().init();
		String signature = WatchConnection.idleUntil(() -> PkgInfoCacher.getInstance().getSimplePkgInfoOfPkgNameFromCache(pkg)).signature();
		watch.send(2000, new PassThroughDataReq(pkg, "com.tencent.tws.watch", signature, new byte[] {0, 3, 0}));
		HypeWatch.Frame frame = WatchConnection.take(watch, 2001);
		assertNotNull(frame);
		PassThroughDataResult result = new PassThroughDataResult();
		result.readFrom(frame.body());
		assertEquals(1, result.errCode);
		assertTrue(WatchConnection.idleUntil(() -> player() != null && player().isPlaying() ? Boolean.TRUE : null) != null);

		watch.send(2000, new PassThroughDataReq(pkg, "com.tencent.tws.watch", signature, new byte[] {0, 3, 1}));
		assertTrue(WatchConnection.idleUntil(() -> player() == null ? Boolean.TRUE : null) != null);
	}

	@Test(timeout = 60000)
	public void findPhoneReceiverTakesOnlyTheProgramsBroadcasts() throws Exception {
		PassThroughManager.getInstance().init();
		String permission = null;
		for (ShadowApplication.Wrapper receiver : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
			if (receiver.intentFilter.hasAction("Action.Tws.PassThroughData.Recv")) {
				permission = receiver.broadcastPermission;
			}
		}
		assertEquals(AppConstants.Permissions.TWS_BROADCAST, permission);
	}

	/** The player AlarmMgr rings with; null while it is silent. */
	private static MediaPlayer player() {
		Object ringTone = ReflectionHelpers.getField(AlarmMgr.GetInstance(RuntimeEnvironment.getApplication()), "mRingTonePlayer");
		return ReflectionHelpers.getField(ringTone, "mPlayer");
	}
}
