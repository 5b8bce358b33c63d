package com.alvalin.devicemanager.common.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;

import com.alvalin.devicemanager.common.framework.FrameworkMsgConfig;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.MsgDispatcher;
import com.tencent.tws.framework.common.WatchConnection;
import com.tencent.tws.music.VolumeInfo;

import devicestandin.HypeWatch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The music service the hype init starts (by its action) takes the watch's volume (33, through MusicReceiverModule). */
@RunWith(RobolectricTestRunner.class)
public class MusicServiceTest {

	@After
	public void release() throws Exception {
		WatchConnection.release();
		MusicServiceManager.getInstance().stopMusicService();
	}

	@Test(timeout = 60000)
	public void startedServiceSetsTheWatchVolume() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		WatchConnection.signIn();
		DevMgr.getInstance().setDeviceType(0);
		MusicServiceManager.getInstance().startMusicService();
		Intent started = shadowOf(app).getNextStartedService();
		ResolveInfo resolved = app.getPackageManager().resolveService(started, 0);
		assertNotNull(resolved);
		assertEquals(MusicService.class.getName(), resolved.serviceInfo.name);
		Robolectric.buildService(MusicService.class, started).create().startCommand(0, 1);

		HypeWatch watch = WatchConnection.connect(new HypeWatch());
		MsgDispatcher.getInstance().release();
		MsgDispatcher.getInstance().prepareToRecvMsg(FrameworkMsgConfig.getMsgObservers(), FrameworkMsgConfig.getMsgObserverTypes(),
				DevMgr.getInstance().getConnectStatusHandlerThread());

		final AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		final int want = Math.round(5 * audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 10f);
		watch.send(33, new VolumeInfo(5, 10, 0, 0));
		WatchConnection.idleUntil(() -> audio.getStreamVolume(AudioManager.STREAM_MUSIC) == want ? Boolean.TRUE : null);
		assertEquals(want, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}
}
