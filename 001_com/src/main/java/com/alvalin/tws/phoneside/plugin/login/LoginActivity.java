// Stand-in for the login plug-in's sign-in screen (action com.tencent.tws.gdevicemanager.action.LOGIN): signs in the name typed, locally.
package com.alvalin.tws.phoneside.plugin.login;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tencent.tws.phoneside.account.AccountManager;

public class LoginActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		final EditText name = new EditText(this);
		name.setHint("Name");
		Button signIn = new Button(this);
		signIn.setText("Sign in");
		signIn.setOnClickListener(v -> {
			if (name.getText().length() > 0) {
				AccountManager.getInstance().saveAccount(AccountManager.ACCOUNT_PHONE, name.getText().toString(), "");
				// back to the launcher screen, which routes on from the new sign-in
				startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName()));
				finish();
			}
		});
		layout.addView(name);
		layout.addView(signIn);
		setContentView(layout);
	}
}
