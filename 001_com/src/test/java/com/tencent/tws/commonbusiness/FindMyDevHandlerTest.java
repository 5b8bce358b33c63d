package com.tencent.tws.commonbusiness;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import com.alvalin.devicemanager.common.framework.FrameworkMsgConfig;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.MsgDispatcher;
import com.tencent.tws.framework.common.WatchConnection;

import devicestandin.HypeWatch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The watch's "find my device" (124) makes the phone ring and vibrate until the watch stops it (125). */
@RunWith(RobolectricTestRunner.class)
public class FindMyDevHandlerTest {

	/** 124 and 125 carry no body. */
	private static final JceStruct NO_BODY = new JceStruct() {
		@Override
		public void writeTo(JceOutputStream out) {
		}

		@Override
		public void readFrom(JceInputStream in) {
		}
	};

	@After
	public void release() throws Exception {
		WatchConnection.release();
	}

	@Test(timeout = 60000)
	public void watchRingsThePhoneAndStopsIt() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		final Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
		WatchConnection.signIn();
		HypeWatch watch = WatchConnection.connect(new HypeWatch());
		MsgDispatcher.getInstance().release();
		MsgDispatcher.getInstance().prepareToRecvMsg(FrameworkMsgConfig.getMsgObservers(), FrameworkMsgConfig.getMsgObserverTypes(),
				DevMgr.getInstance().getConnectStatusHandlerThread());

		watch.send(124, NO_BODY);
		assertNotNull(WatchConnection.idleUntil(() -> shadowOf(vibrator).isVibrating() ? Boolean.TRUE : null));
		watch.send(125, NO_BODY);
		WatchConnection.idleUntil(() -> shadowOf(vibrator).isVibrating() ? null : Boolean.TRUE);
		assertFalse(shadowOf(vibrator).isVibrating());
	}
}
