package com.tencent.tws.assistant.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;

import com.tencent.tws.sharelib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CheckBoxDialogTest {

	@Test
	public void showsAndReturnsTheChoiceMade() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		CheckBoxDialog dialog = CheckBoxDialog.show(activity, "Title", "Message", "Don't ask again");
		assertTrue(dialog.isShowing());
		assertFalse(dialog.getCheckBoxState());

		((CheckBox) dialog.findViewById(R.id.checkBox)).performClick();
		assertTrue(dialog.getCheckBoxState());
	}
}
