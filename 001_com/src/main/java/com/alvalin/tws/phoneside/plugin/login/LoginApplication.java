// Stand-in for the login plug-in's Application: installs the local sign-in as the AccountManager.
package com.alvalin.tws.phoneside.plugin.login;

import android.app.Application;

import com.tencent.tws.phoneside.account.AccountManager;

public class LoginApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		AccountManager.Stub.setInstance(new LoginAccountManager());
	}
}
