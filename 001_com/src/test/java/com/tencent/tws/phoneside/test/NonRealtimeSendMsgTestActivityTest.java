package com.tencent.tws.phoneside.test;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.alvalin.devicemanager.common.convenientfortest.AccesstokenActivity;
import com.alvalin.devicemanager.common.ota.amota.BohaiFtTestActivity;
import com.alvalin.devicemanager.common.settings.WatchTestActivity;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.ProgramRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;

/** The debug consoles of the started program: every button of each says what it does. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class NonRealtimeSendMsgTestActivityTest {

	/** The ids of the buttons under the layout holding this view that show no word. */
	private static ArrayList<String> unnamed(View inLayout) {
		ArrayList<String> out = new ArrayList<String>();
		collect((View) inLayout.getParent(), out);
		return out;
	}

	private static void collect(View view, ArrayList<String> out) {
		if (view instanceof Button && ((Button) view).getText().toString().trim().isEmpty()) {
			out.add(view.getResources().getResourceEntryName(view.getId()));
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			collect(((ViewGroup) view).getChildAt(i), out);
		}
	}

	@Test
	public void consolesButtonsSayWhatTheyDo() throws Exception {
		ProgramRun.start();
		Activity buffer = Robolectric.buildActivity(NonRealtimeSendMsgTestActivity.class).setup().get();
		assertEquals("[]", unnamed(buffer.findViewById(R.id.btn_get_params)).toString());
		Activity watchTest = Robolectric.buildActivity(WatchTestActivity.class).setup().get();
		assertEquals("[]", unnamed(watchTest.findViewById(R.id.sharelog)).toString());
		Activity transfer = Robolectric.buildActivity(BohaiFtTestActivity.class).setup().get();
		assertEquals("[]", unnamed(transfer.findViewById(R.id.kehuduan)).toString());
		Activity tokens = Robolectric.buildActivity(AccesstokenActivity.class).setup().get();
		assertEquals("[]", unnamed(tokens.findViewById(R.id.btn_login_atoken)).toString());
	}

	@Test
	public void releasingThePhoneLockBeforeTakingItKeepsTheConsoleOpen() throws Exception {
		ProgramRun.start();
		Activity buffer = Robolectric.buildActivity(NonRealtimeSendMsgTestActivity.class).setup().get();
		buffer.findViewById(R.id.btn_phone_wacklock_release).performClick();
		Activity copy = Robolectric.buildActivity(com.alvalin.devicemanager.common.test.NonRealtimeSendMsgTestActivity.class).setup().get();
		copy.findViewById(R.id.btn_phone_wacklock_release).performClick();
	}
}
