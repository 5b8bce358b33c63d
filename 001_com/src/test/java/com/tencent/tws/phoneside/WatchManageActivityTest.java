package com.tencent.tws.phoneside;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import com.tencent.tws.assistant.app.AlertDialog;
import com.tencent.tws.framework.global.GlobalObj;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The watch page's manage screen: unpairing from its dialog tells the app and goes to pairing again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TheApplication.class)
public class WatchManageActivityTest {

	@Test
	public void unpairFromTheDialogBroadcastsAndOpensPairing() {
		Application app = RuntimeEnvironment.getApplication();
		GlobalObj.g_appContext = app;
		WatchManageActivity activity = Robolectric.buildActivity(WatchManageActivity.class,
				new Intent(app, WatchManageActivity.class)).setup().get();

		activity.onUnpairClick(null);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		ViewGroup buttons = dialog.getBottomButtons();
		((ViewGroup) buttons.getChildAt(0)).getChildAt(0).performClick();
		Shadows.shadowOf(activity.getMainLooper()).idle();

		List<Intent> broadcasts = Shadows.shadowOf(app).getBroadcastIntents();
		boolean unpaired = false;
		for (Intent intent : broadcasts) {
			unpaired |= "action_unpair_device".equals(intent.getAction());
		}
		assertTrue(unpaired);
		assertEquals("com.tencent.tws.gdevicemanager.action.READY_PAIR",
				Shadows.shadowOf(activity).getNextStartedActivity().getAction());
	}
}
