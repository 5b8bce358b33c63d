/*
 * Holds an account string and token, two int type codes, an app id, a union id, an int id and a
 * second account/token pair as a JCE struct under tags 0 through 8. writeTo emits each field under
 * a fixed tag and readFrom reads it back by the same tag, so changing a number on one side alone
 * breaks round-tripping. The type codes are kept as plain ints, so any int value survives
 * serialization. equals, clone and both display methods walk the same nine fields in tag order.
 */
package TRom.run;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RomAccountInfo extends JceStruct implements Cloneable {

	public String sAccount = "";
	public String sAccountToken = "";
	public int eRomAccountType = 0;
	/**
	 * Defaults to the int value of the A2 constant of E_ROM_TOKEN_TYPE. readFrom passes the
	 * current value as its fallback, so this default survives when tag 3 is absent.
	 */
	public int eRomTokenType = E_ROM_TOKEN_TYPE.E_ROM_TOKEN_TYPE_A2.value();
	public int iTokenAppId = 0;
	public String sUnionId = "";
	/**
	 * Starts at -1 rather than 0, and readFrom keeps it when tag 6 is missing.
	 */
	public int iDAId = -1;
	public String sPLAccount = "";
	public String sPLAccountToken = "";

	public RomAccountInfo() {
	}

	/**
	 * Assigns all nine fields as given. A null string is accepted here and only makes writeTo omit
	 * that tag.
	 */
	public RomAccountInfo(String sAccount, String sAccountToken, int eRomAccountType,
			int eRomTokenType, int iTokenAppId, String sUnionId, int iDAId, String sPLAccount,
			String sPLAccountToken) {
		this.sAccount = sAccount;
		this.sAccountToken = sAccountToken;
		this.eRomAccountType = eRomAccountType;
		this.eRomTokenType = eRomTokenType;
		this.iTokenAppId = iTokenAppId;
		this.sUnionId = sUnionId;
		this.iDAId = iDAId;
		this.sPLAccount = sPLAccount;
		this.sPLAccountToken = sPLAccountToken;
	}

	public String getSAccount() {
		return sAccount;
	}

	public void setSAccount(String sAccount) {
		this.sAccount = sAccount;
	}

	public String getSAccountToken() {
		return sAccountToken;
	}

	public void setSAccountToken(String sAccountToken) {
		this.sAccountToken = sAccountToken;
	}

	public int getERomAccountType() {
		return eRomAccountType;
	}

	public void setERomAccountType(int eRomAccountType) {
		this.eRomAccountType = eRomAccountType;
	}

	public int getERomTokenType() {
		return eRomTokenType;
	}

	public void setERomTokenType(int eRomTokenType) {
		this.eRomTokenType = eRomTokenType;
	}

	public int getITokenAppId() {
		return iTokenAppId;
	}

	public void setITokenAppId(int iTokenAppId) {
		this.iTokenAppId = iTokenAppId;
	}

	public String getSUnionId() {
		return sUnionId;
	}

	public void setSUnionId(String sUnionId) {
		this.sUnionId = sUnionId;
	}

	public int getIDAId() {
		return iDAId;
	}

	public void setIDAId(int iDAId) {
		this.iDAId = iDAId;
	}

	public String getSPLAccount() {
		return sPLAccount;
	}

	public void setSPLAccount(String sPLAccount) {
		this.sPLAccount = sPLAccount;
	}

	public String getSPLAccountToken() {
		return sPLAccountToken;
	}

	public void setSPLAccountToken(String sPLAccountToken) {
		this.sPLAccountToken = sPLAccountToken;
	}

	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		RomAccountInfo t = (RomAccountInfo) o;
		// Compares all nine fields in tag order, and the ints also go through JceUtil.equals. A
		// difference in any single field makes the two records unequal.
		return (JceUtil.equals(this.sAccount, t.sAccount))
				&& (JceUtil.equals(this.sAccountToken, t.sAccountToken))
				&& (JceUtil.equals(this.eRomAccountType, t.eRomAccountType))
				&& (JceUtil.equals(this.eRomTokenType, t.eRomTokenType))
				&& (JceUtil.equals(this.iTokenAppId, t.iTokenAppId))
				&& (JceUtil.equals(this.sUnionId, t.sUnionId))
				&& (JceUtil.equals(this.iDAId, t.iDAId))
				&& (JceUtil.equals(this.sPLAccount, t.sPLAccount))
				&& (JceUtil.equals(this.sPLAccountToken, t.sPLAccountToken));
	}

	@Override
	public int hashCode() {
		try {
			// Each call prints a stack trace and returns 0, which is consistent with equals but
			// places every instance in the same hash bucket.
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			// Object.clone copies the fields one by one. Because the class implements Cloneable,
			// the catch branch is not expected to run.
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert false;
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// String fields are written only when non-null, so a null token just omits its tag. The
		// int fields at tags 2, 3, 4 and 6 are always written.
		if (null != this.sAccount) {
			_os.write(this.sAccount, 0);
		}
		if (null != this.sAccountToken) {
			_os.write(this.sAccountToken, 1);
		}
		_os.write(this.eRomAccountType, 2);
		_os.write(this.eRomTokenType, 3);
		_os.write(this.iTokenAppId, 4);
		if (null != this.sUnionId) {
			_os.write(this.sUnionId, 5);
		}
		_os.write(this.iDAId, 6);
		if (null != this.sPLAccount) {
			_os.write(this.sPLAccount, 7);
		}
		if (null != this.sPLAccountToken) {
			_os.write(this.sPLAccountToken, 8);
		}
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// Strings are read with no default. Each int passes its current value, so an absent tag
		// leaves that field unchanged.
		this.sAccount = _is.readString(0, false);
		this.sAccountToken = _is.readString(1, false);
		this.eRomAccountType = _is.read(this.eRomAccountType, 2, false);
		this.eRomTokenType = _is.read(this.eRomTokenType, 3, false);
		this.iTokenAppId = _is.read(this.iTokenAppId, 4, false);
		this.sUnionId = _is.readString(5, false);
		// For example, if tag 6 is absent, a freshly constructed instance keeps iDAId at -1.
		this.iDAId = _is.read(this.iDAId, 6, false);
		this.sPLAccount = _is.readString(7, false);
		this.sPLAccountToken = _is.readString(8, false);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.sAccount, "sAccount");
		_ds.display(this.sAccountToken, "sAccountToken");
		_ds.display(this.eRomAccountType, "eRomAccountType");
		_ds.display(this.eRomTokenType, "eRomTokenType");
		_ds.display(this.iTokenAppId, "iTokenAppId");
		_ds.display(this.sUnionId, "sUnionId");
		_ds.display(this.iDAId, "iDAId");
		_ds.display(this.sPLAccount, "sPLAccount");
		_ds.display(this.sPLAccountToken, "sPLAccountToken");
	}

	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		// Every field except the last passes true to get a separator after it, so the output has
		// no trailing separator.
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.sAccount, true);
		_ds.displaySimple(this.sAccountToken, true);
		_ds.displaySimple(this.eRomAccountType, true);
		_ds.displaySimple(this.eRomTokenType, true);
		_ds.displaySimple(this.iTokenAppId, true);
		_ds.displaySimple(this.sUnionId, true);
		_ds.displaySimple(this.iDAId, true);
		_ds.displaySimple(this.sPLAccount, true);
		_ds.displaySimple(this.sPLAccountToken, false);
	}

	public String className() {
		return "TRom.RomAccountInfo";
	}

	public String fullClassName() {
		return "TRom.RomAccountInfo";
	}

	static int cache_eRomAccountType;
	static int cache_eRomTokenType;
}
