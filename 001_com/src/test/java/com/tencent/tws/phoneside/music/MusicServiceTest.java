package com.tencent.tws.phoneside.music;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.media.AudioManager;

import com.alvalin.devicemanager.common.framework.FrameworkMsgConfig;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.MsgDispatcher;
import com.tencent.tws.framework.common.WatchConnection;
import com.tencent.tws.music.MusicCommand;
import com.tencent.tws.music.MusicConstant;
import com.tencent.tws.music.MusicTrackInfo;
import com.tencent.tws.music.VolumeInfo;

import devicestandin.HypeWatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** With the phoneside music service: the watch's music commands (32, 33 through the command table) and the phone's player state (40, 41). */
@RunWith(RobolectricTestRunner.class)
public class MusicServiceTest {
	private MusicService service;
	private HypeWatch watch;

	@Before
	public void start() throws Exception {
		WatchConnection.signIn();
		// the hype platform is set up (device type 0) before the music service starts
		DevMgr.getInstance().setDeviceType(0);
		service = Robolectric.buildService(MusicService.class).create().get();
		watch = WatchConnection.connect(new HypeWatch());
		MsgDispatcher.getInstance().release();
		MsgDispatcher.getInstance().prepareToRecvMsg(FrameworkMsgConfig.getMsgObservers(), FrameworkMsgConfig.getMsgObserverTypes(),
				DevMgr.getInstance().getConnectStatusHandlerThread());
	}

	@After
	public void release() throws Exception {
		WatchConnection.release();
	}

	@Test(timeout = 60000)
	public void onConnectTheWatchGetsTheOpeningCommandAndSetsThePhoneVolume() throws Exception {
		HypeWatch.Frame opening = WatchConnection.take(watch, 7052);
		assertNotNull(opening);
		MusicCommand command = new MusicCommand();
		command.readFrom(opening.body());
		assertArrayEquals(new byte[] {100}, command.getCommand());
		assertNotNull(WatchConnection.take(watch, 33));

		final AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
		final int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		watch.send(33, new VolumeInfo(5, 10, 0, 0));
		WatchConnection.idleUntil(() -> audio.getStreamVolume(AudioManager.STREAM_MUSIC) == Math.round(5 * max / 10f) ? Boolean.TRUE : null);
		assertEquals(Math.round(5 * max / 10f), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test(timeout = 60000)
	public void playingTrackGoesToTheWatchAndIsResentWithTheAlbumOnceTheWatchTakesControl() throws Exception {
		service.update3rdMusicinfo(new MusicTrackInfo("artist", "track", MusicConstant.playMusic, 0, 0));
		HypeWatch.Frame first = WatchConnection.take(watch, 40);
		assertNotNull(first);
		MusicTrackInfo sent = new MusicTrackInfo();
		sent.readFrom(first.body());
		assertEquals("track", sent.getTrackName());

		watch.send(32, new MusicCommand(MusicConstant.sceneControlledOk));
		assertNotNull(WatchConnection.take(watch, 40));
		// no album art yet: an empty album path name
		assertNotNull(WatchConnection.take(watch, 41));
	}
}
