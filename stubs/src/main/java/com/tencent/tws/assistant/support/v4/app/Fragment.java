// Stands in for the phone ROM's support Fragment: a platform Fragment with the ROM's focus and extras hooks
// for home screens.
package com.tencent.tws.assistant.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Fragment extends android.app.Fragment {

	public static Fragment instantiate(Context context, String fname, Bundle args) {
		return (Fragment) android.app.Fragment.instantiate(context, fname, args);
	}

	/** Called by the host when this fragment becomes the shown page. */
	public void onFocus(Activity activity) {
	}

	/** Called by the host with extra data for the page it switches to. */
	public void acceptExtras(int extras) {
	}
}
