/*
 * Activity base that slides activities in from the bottom when they open and back out downward
 * when they close.
 */
package android.app;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.tws.sharelib.R;

public class TwsVerticalActivity extends TwsActivity {

	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		// The transition is set right after the start so that it applies to this launch; 0 means
		// no animation for the outgoing screen.
		overridePendingTransition(R.anim.slide_in_from_bottom,0);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
		super.startActivityForResult(intent, requestCode, options);
		overridePendingTransition(R.anim.slide_in_from_bottom,0);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Called in both onDestroy and finish, so the downward slide is set on either path.
		overridePendingTransition(0,R.anim.slide_out_from_bottom);
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(0,R.anim.slide_out_from_bottom);
	}
}
