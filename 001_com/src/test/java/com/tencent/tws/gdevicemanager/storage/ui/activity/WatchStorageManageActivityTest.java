package com.tencent.tws.gdevicemanager.storage.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.alvalin.devicemanager.common.framework.FrameworkMsgConfig;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.MsgDispatcher;
import com.tencent.tws.framework.common.WatchConnection;
import com.tencent.tws.gdevicemanager.R;

import devicestandin.HypeWatch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The storage screen, started by its action, shows the watch's sizes and clears its cache. */
@RunWith(RobolectricTestRunner.class)
public class WatchStorageManageActivityTest {

	@After
	public void release() throws Exception {
		WatchConnection.release();
	}

	@Test(timeout = 60000)
	public void showsWatchStorageAndClearsCache() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		WatchConnection.signIn();
		HypeWatch watch = WatchConnection.connect(new HypeWatch());
		MsgDispatcher.getInstance().release();
		MsgDispatcher.getInstance().prepareToRecvMsg(FrameworkMsgConfig.getMsgObservers(), FrameworkMsgConfig.getMsgObserverTypes(),
				DevMgr.getInstance().getConnectStatusHandlerThread());

		Intent intent = new Intent("dm.intent.action.STORAGE_MANAGER");
		assertEquals(WatchStorageManageActivity.class.getName(),
				app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
		ActivityController<WatchStorageManageActivity> screen = Robolectric.buildActivity(WatchStorageManageActivity.class, intent).setup();
		WatchStorageManageActivity activity = screen.get();

		// 4 GB, 3 GB free; cache row: 100 MB cache + 24 MB misc
		final TextView cache = (TextView) activity.findViewById(R.id.preference_storage_cache).findViewById(R.id.tv_value);
		WatchConnection.idleUntil(() -> "124MB".equals(cache.getText().toString()) ? Boolean.TRUE : null);
		assertEquals("124MB", cache.getText().toString());
		assertEquals(app.getString(R.string.preference_storage_total_title, "4GB"),
				((TextView) activity.findViewById(R.id.storage_total)).getText().toString());
		assertEquals("1", ((TextView) activity.findViewById(R.id.storage_used_value)).getText().toString());
		assertEquals("GB", ((TextView) activity.findViewById(R.id.storage_used_unit)).getText().toString());
		assertEquals("400MB", ((TextView) activity.findViewById(R.id.preference_storage_music).findViewById(R.id.tv_value)).getText().toString());

		activity.findViewById(R.id.preference_storage_clear).performClick();
		WatchConnection.idleUntil(() -> "24MB".equals(cache.getText().toString()) ? Boolean.TRUE : null);
		assertEquals(app.getString(R.string.clear_cache_toast, "100MB"), ShadowToast.getTextOfLatestToast());
		assertEquals("24MB", cache.getText().toString());
		assertEquals(0L, watch.storageCache);
		screen.pause().stop().destroy();
	}
}
