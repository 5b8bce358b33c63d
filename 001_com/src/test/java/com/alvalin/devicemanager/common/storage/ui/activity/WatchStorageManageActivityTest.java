package com.alvalin.devicemanager.common.storage.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The common storage screen shows the watch's totals; once the watch is gone, clearing shows the clearing dialog. */
@RunWith(RobolectricTestRunner.class)
public class WatchStorageManageActivityTest {

	@After
	public void release() throws Exception {
		WatchConnection.release();
	}

	@Test(timeout = 60000)
	public void showsTotalsThenTellsTheWatchIsGone() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		WatchConnection.signIn();
		HypeWatch watch = WatchConnection.connect(new HypeWatch());
		watch.storageAvailable = 1L << 30;
		MsgDispatcher.getInstance().release();
		MsgDispatcher.getInstance().prepareToRecvMsg(FrameworkMsgConfig.getMsgObservers(), FrameworkMsgConfig.getMsgObserverTypes(),
				DevMgr.getInstance().getConnectStatusHandlerThread());

		ActivityController<WatchStorageManageActivity> screen = Robolectric.buildActivity(WatchStorageManageActivity.class).setup();
		WatchStorageManageActivity activity = screen.get();
		final TextView used = (TextView) activity.findViewById(R.id.storage_used_value);
		WatchConnection.idleUntil(() -> "3".equals(used.getText().toString()) ? Boolean.TRUE : null);
		assertEquals("3", used.getText().toString());
		assertEquals(app.getString(R.string.preference_storage_total_title, "4GB"),
				((TextView) activity.findViewById(R.id.storage_total)).getText().toString());
		assertTrue(activity.findViewById(R.id.preference_storage_clear).isEnabled());

		WatchConnection.disconnect();
		WatchConnection.idleUntil(() -> app.getString(R.string.watch_disconnected_toast).equals(ShadowToast.getTextOfLatestToast()) ? Boolean.TRUE : null);
		assertEquals(app.getString(R.string.watch_disconnected_toast), ShadowToast.getTextOfLatestToast());
		activity.findViewById(R.id.preference_storage_clear).performClick();
		Dialog clearing = WatchConnection.idleUntil(() -> ShadowDialog.getLatestDialog());
		assertSame(ReflectionHelpers.getField(activity, "clearingDialog"), clearing);
		assertTrue(clearing.isShowing());
		screen.pause().stop().destroy();
	}
}
