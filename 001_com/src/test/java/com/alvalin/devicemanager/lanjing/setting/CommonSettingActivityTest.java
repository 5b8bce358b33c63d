package com.alvalin.devicemanager.lanjing.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.alvalin.devicemanager.common.guide.GuideManagerTest;
import com.alvalin.devicemanager.common.home.CommonHomeActivity;
import com.alvalin.devicemanager.common.home.CommonHomeActivityTest;
import com.alvalin.devicemanager.common.settings.BandTimeSettingsLRActivity;
import com.alvalin.devicemanager.common.userInfo.UserInfoActivity;
import com.tencent.tws.phoneside.cover.PhotoInfo;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.TheApplication;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The Lanjing band's settings hub from the program's start: the home's settings entry opens it, its account row the user info, its
 * band-time row (by its label) the band's time settings. The user info's picture, cropped while the screen was recreated, is taken up.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = GuideManagerTest.Phone.class)
public class CommonSettingActivityTest {

	@Test(timeout = 60000)
	public void homeSettingsEntryOpensTheHubAndItsAccountRow() throws Exception {
		Intent home = GuideManagerTest.startAfterLogin();
		((TheApplication) RuntimeEnvironment.getApplication()).setFouceTabClassId("management_fragment");
		CommonHomeActivity activity = Robolectric.buildActivity(CommonHomeActivity.class, home).setup().get();
		assertTrue(CommonHomeActivityTest.clickText(activity.findViewById(R.id.home_fragment_container),
				activity.getString(R.string.settings)));
		Intent settings = shadowOf(activity).getNextStartedActivity();
		while (settings != null && !CommonSettingActivity.class.getName().equals(settings.getComponent().getClassName())) {
			settings = shadowOf(activity).getNextStartedActivity();
		}

		CommonSettingActivity hub = Robolectric.buildActivity(CommonSettingActivity.class, settings).setup().get();
		assertTrue(hub.findViewById(R.id.about_watch_assistant_account_layout).performClick());
		assertEquals(UserInfoActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
		// the band-time row, found by its label, opens the band's time settings
		assertTrue(CommonHomeActivityTest.clickText(hub.getWindow().getDecorView(), hub.getString(R.string.band_time_settings_title)));
		assertEquals(BandTimeSettingsLRActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
	}

	@Test(timeout = 60000)
	public void pictureCroppedWhileTheUserInfoWasRecreatedIsTakenUp() throws Exception {
		GuideManagerTest.startAfterLogin();
		ActivityController<UserInfoActivity> info = Robolectric.buildActivity(UserInfoActivity.class).setup();
		info.get().EditUserIcon(null);
		assertTrue(CommonHomeActivityTest.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
				info.get().getString(R.string.feedback_Gallery)));
		Intent pick = shadowOf(info.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		File picture = new File(info.get().getCacheDir(), "picture.jpg");
		Files.write(picture.toPath(), new byte[] {1, 2, 3});
		shadowOf(info.get()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		Intent crop = shadowOf(info.get()).getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", crop.getAction());

		// the screen is destroyed and made again while the crop screen is in front
		info.recreate();
		ReflectionHelpers.callInstanceMethod(info.get(), "onActivityResult", ClassParameter.from(int.class, 2),
				ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, new Intent()));
		PhotoInfo cropped = ReflectionHelpers.getField(info.get(), "photoInfo");
		assertEquals(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment(), new File(cropped.getPhotePath()).getName());
	}
}
