// Stand-in for the login plug-in's account service (com.alvalin.tws.phoneside.plugin.login): signed out until LoginActivity signs in a name, locally.
package com.alvalin.tws.phoneside.plugin.login;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.account.AccountManager;

import java.util.ArrayList;
import java.util.List;

public class LoginAccountManager extends AccountManager {

	private final List<IAccountObserver> observers = new ArrayList<IAccountObserver>();

	private static SharedPreferences prefs() {
		return GlobalObj.g_appContext.getSharedPreferences("login_plugin_account", Context.MODE_PRIVATE);
	}

	@Override
	public void init() {
	}

	@Override
	public int getLoginAccountType() {
		return prefs().getInt("type", ACCOUNT_LOGOUT);
	}

	@Override
	public void setLoginAccountType(int type) {
		prefs().edit().putInt("type", type).apply();
	}

	/** The name signed in stands for the account's phone number and nickname. */
	@Override
	public void saveAccount(int accountType, String uin, String accessTokenString) {
		prefs().edit().putInt("type", accountType).putString("uin", uin).apply();
		for (IAccountObserver observer : new ArrayList<IAccountObserver>(observers)) {
			observer.onFirstLoginSuccess(accountType);
		}
	}

	@Override
	public String getPhoneNumber() {
		return prefs().getString("uin", "");
	}

	@Override
	public String getNickName() {
		return prefs().getString("uin", "");
	}

	@Override
	public void logout() {
		prefs().edit().clear().apply();
		for (IAccountObserver observer : new ArrayList<IAccountObserver>(observers)) {
			observer.onLogout();
		}
	}

	@Override
	public void addAccountObserver(IAccountObserver observer) {
		observers.add(observer);
	}

	@Override
	public void removeAccountObserver(IAccountObserver observer) {
		observers.remove(observer);
	}
}
