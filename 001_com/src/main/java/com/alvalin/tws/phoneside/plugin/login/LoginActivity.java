// Stand-in for the login plug-in's sign-in screen (actions com.tencent.tws.gdevicemanager.action.LOGIN, and MSG_LOGIN to bind a phone number): signs in the name typed, locally, or keeps the number typed as the account's phone.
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
		// logintype bindphonenum (the start) or rebindphonenum (the user's info)
		final String loginType = getIntent().getStringExtra("logintype");
		final EditText name = new EditText(this);
		name.setHint(loginType == null ? "Name" : "Phone number");
		Button signIn = new Button(this);
		signIn.setText(loginType == null ? "Sign in" : "Bind");
		signIn.setOnClickListener(v -> {
			if (name.getText().length() > 0) {
				if (loginType == null) {
					AccountManager.getInstance().saveAccount(AccountManager.ACCOUNT_PHONE, name.getText().toString(), "");
				} else {
					AccountManager.getInstance().updatePhoneNumber(name.getText().toString());
				}
				// back to the launcher screen, which routes on from the new sign-in or number
				if (!"rebindphonenum".equals(loginType)) {
					startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName()));
				}
				finish();
			}
		});
		layout.addView(name);
		layout.addView(signIn);
		setContentView(layout);
	}
}
