package com.tencent.running.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The logged-in account handed across the sport service interface.
 */
public class AccountInfo implements Parcelable {
	private int eRomAccountType;
	private int eRomTokenType;
	private int iTokenAppId;
	private String sAccount;
	private String sUnionId;
	private String sAccountToken;

	public AccountInfo() {
	}

	protected AccountInfo(Parcel in) {
		eRomAccountType = in.readInt();
		eRomTokenType = in.readInt();
		iTokenAppId = in.readInt();
		sAccount = in.readString();
		sUnionId = in.readString();
		sAccountToken = in.readString();
	}

	public static final Creator<AccountInfo> CREATOR = new Creator<AccountInfo>() {
		public AccountInfo createFromParcel(Parcel in) {
			return new AccountInfo(in);
		}

		public AccountInfo[] newArray(int size) {
			return new AccountInfo[size];
		}
	};

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(eRomAccountType);
		dest.writeInt(eRomTokenType);
		dest.writeInt(iTokenAppId);
		dest.writeString(sAccount);
		dest.writeString(sUnionId);
		dest.writeString(sAccountToken);
	}

	public int geteRomAccountType() {
		return eRomAccountType;
	}

	public void seteRomAccountType(int eRomAccountType) {
		this.eRomAccountType = eRomAccountType;
	}

	public int geteRomTokenType() {
		return eRomTokenType;
	}

	public void seteRomTokenType(int eRomTokenType) {
		this.eRomTokenType = eRomTokenType;
	}

	public int getiTokenAppId() {
		return iTokenAppId;
	}

	public void setiTokenAppId(int iTokenAppId) {
		this.iTokenAppId = iTokenAppId;
	}

	public String getsAccount() {
		return sAccount;
	}

	public void setsAccount(String sAccount) {
		this.sAccount = sAccount;
	}

	public String getsUnionId() {
		return sUnionId;
	}

	public void setsUnionId(String sUnionId) {
		this.sUnionId = sUnionId;
	}

	public String getsAccountToken() {
		return sAccountToken;
	}

	public void setsAccountToken(String sAccountToken) {
		this.sAccountToken = sAccountToken;
	}
}
