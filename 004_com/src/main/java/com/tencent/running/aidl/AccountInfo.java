package com.tencent.running.aidl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AccountInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private int eRomAccountType;
	private int eRomTokenType;
	private int iTokenAppId;
	private String sAccount;
	private String sUnionId;
	private String sAccountToken;

	public int geteRomAccountType() {
		return eRomAccountType;
	}

	public int geteRomTokenType() {
		return eRomTokenType;
	}

	public int getiTokenAppId() {
		return iTokenAppId;
	}

	public String getsAccount() {
		return sAccount;
	}

	public String getsAccountToken() {
		return sAccountToken;
	}

	public String getsUnionId() {
		return sUnionId;
	}

	public void seteRomAccountType(int eRomAccountType) {
		this.eRomAccountType = eRomAccountType;
	}

	public void seteRomTokenType(int eRomTokenType) {
		this.eRomTokenType = eRomTokenType;
	}

	public void setiTokenAppId(int iTokenAppId) {
		this.iTokenAppId = iTokenAppId;
	}

	public void setsAccount(String sAccount) {
		this.sAccount = sAccount;
	}

	public void setsAccountToken(String sAccountToken) {
		this.sAccountToken = sAccountToken;
	}

	public void setsUnionId(String sUnionId) {
		this.sUnionId = sUnionId;
	}

}
