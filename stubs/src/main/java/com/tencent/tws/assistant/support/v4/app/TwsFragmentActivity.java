// Stands in for the phone ROM's support TwsFragmentActivity: a TwsActivity whose fragments are run by the
// ROM's FragmentManager.
package com.tencent.tws.assistant.support.v4.app;

import android.app.TwsActivity;

public class TwsFragmentActivity extends TwsActivity {

	public FragmentManager getSupportFragmentManager() {
		return new FragmentManager(getFragmentManager());
	}
}
