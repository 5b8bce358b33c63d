package com.tencent.tws.phoneside.findphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.alvalin.devicemanager.common.framework.FrameworkMsgConfig;
import com.tencent.tws.framework.common.AlarmMgr;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.MsgDispatcher;
import com.tencent.tws.framework.common.WatchConnection;
import com.tencent.tws.proto.InternalData;

import devicestandin.HypeWatch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** The watch asks the phone to ring (9104, sub-command 0) and then to stop (sub-command 1). */
@RunWith(RobolectricTestRunner.class)
public class FindPhoneCommandHandlerTest {

	@After
	public void release() throws Exception {
		WatchConnection.release();
	}

	@Test(timeout = 60000)
	public void watchMakesThePhoneRingAndStopsIt() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);
		final Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);

		WatchConnection.signIn();
		HypeWatch watch = WatchConnection.connect(new HypeWatch());
		MsgDispatcher.getInstance().release();
		MsgDispatcher.getInstance().prepareToRecvMsg(FrameworkMsgConfig.getMsgObservers(), FrameworkMsgConfig.getMsgObserverTypes(),
				DevMgr.getInstance().getConnectStatusHandlerThread());

		watch.send(9104, new InternalData("com.tencent.tws.findphone", new byte[] {0, 3, 0}, ""));
		assertTrue(WatchConnection.idleUntil(() -> shadowOf(vibrator).isVibrating() ? Boolean.TRUE : null) != null);
		assertTrue(player().isPlaying());
		assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_ALARM), audio.getStreamVolume(AudioManager.STREAM_ALARM));

		watch.send(9104, new InternalData("com.tencent.tws.findphone", new byte[] {0, 3, 1}, ""));
		WatchConnection.idleUntil(() -> player() == null ? Boolean.TRUE : null);
		assertNull(player());
		assertFalse(shadowOf(vibrator).isVibrating());
	}

	@Test(timeout = 60000)
	public void aWrongHeaderIsDropped() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		FindPhoneWorkThread.addMessage(new byte[] {0, 4, 0});
		FindPhoneWorkThread.addMessage(new byte[] {0, 3});
		Thread.sleep(300);
		assertNull(player());
	}

	/** The player AlarmMgr rings with; null while it is silent. */
	private static MediaPlayer player() {
		Object ringTone = ReflectionHelpers.getField(AlarmMgr.GetInstance(RuntimeEnvironment.getApplication()), "mRingTonePlayer");
		return ReflectionHelpers.getField(ringTone, "mPlayer");
	}
}
