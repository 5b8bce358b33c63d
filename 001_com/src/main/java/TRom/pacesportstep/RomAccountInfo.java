/*
 * Holds one account's identity and token data as a Jce struct that can be written to and read back
 * from a tagged binary stream. writeTo emits each field under a fixed tag from 0 to 8, and
 * readFrom reads the same tags back, so the tag numbers are what tie the two sides together. Every
 * tag is optional on read, and writeTo leaves out any string field that is null. display and
 * displaySimple render the same nine fields in tag order for logging. The getters and setters only
 * read or assign the public fields.
 */
package TRom.pacesportstep;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RomAccountInfo extends JceStruct implements Cloneable {

	static int cache_eRomAccountType;
	static int cache_eRomTokenType;

	public String sAccount = "";
	public String sAccountToken = "";
	public int eRomAccountType = 0;
	/**
	 * The default token type comes from the enum constant's value() rather than 0, so a fresh
	 * instance carries it, and so does a fresh instance read from a stream that lacks tag 3.
	 */
	public int eRomTokenType = TRom.E_ROM_TOKEN_TYPE.E_ROM_TOKEN_TYPE_A2.value();
	public int iTokenAppId = 0;
	public String sUnionId = "";
	/**
	 * Starts at -1 rather than 0, and readFrom keeps that -1 when tag 6 is absent from the stream
	 * read into a fresh object.
	 */
	public int iDAId = -1;
	public String sPLAccount = "";
	public String sPLAccountToken = "";

	public RomAccountInfo() {
	}

	/**
	 * Assigns every argument as given, with no checks; a null string passed here is later skipped
	 * by writeTo, so its tag is missing from the output.
	 */
	public RomAccountInfo(String sAccount, String sAccountToken, int eRomAccountType, int eRomTokenType,
			int iTokenAppId, String sUnionId, int iDAId, String sPLAccount, String sPLAccountToken) {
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

	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		RomAccountInfo t = (RomAccountInfo) o;
		// True only when all nine fields match under JceUtil.equals, both token strings included.
		return (JceUtil.equals(this.sAccount, t.sAccount) && JceUtil.equals(this.sAccountToken, t.sAccountToken)
				&& JceUtil.equals(this.eRomAccountType, t.eRomAccountType)
				&& JceUtil.equals(this.eRomTokenType, t.eRomTokenType)
				&& JceUtil.equals(this.iTokenAppId, t.iTokenAppId) && JceUtil.equals(this.sUnionId, t.sUnionId)
				&& JceUtil.equals(this.iDAId, t.iDAId) && JceUtil.equals(this.sPLAccount, t.sPLAccount)
				&& JceUtil.equals(this.sPLAccountToken, t.sPLAccountToken));
	}

	@Override
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert (false);
		}
		return o;
	}

	/**
	 * Strings are written only when non-null, while the four int fields are written on every call;
	 * a tag changed here without the same change in readFrom would put data in the wrong field on
	 * the reading side.
	 */
	@Override
	public void writeTo(JceOutputStream _os) {
		if (this.sAccount != null) {
			_os.write(this.sAccount, 0);
		}
		if (this.sAccountToken != null) {
			_os.write(this.sAccountToken, 1);
		}
		_os.write(this.eRomAccountType, 2);
		_os.write(this.eRomTokenType, 3);
		_os.write(this.iTokenAppId, 4);
		if (this.sUnionId != null) {
			_os.write(this.sUnionId, 5);
		}
		_os.write(this.iDAId, 6);
		if (this.sPLAccount != null) {
			_os.write(this.sPLAccount, 7);
		}
		if (this.sPLAccountToken != null) {
			_os.write(this.sPLAccountToken, 8);
		}
	}

	/**
	 * Each tag is read with required set to false. For the int fields, the current value is passed
	 * as the fallback, so a missing tag keeps what the object held; for example, eRomAccountType
	 * stays 0 on a new object when tag 2 is absent.
	 */
	@Override
	public void readFrom(JceInputStream _is) {
		this.sAccount = _is.readString(0, false);
		this.sAccountToken = _is.readString(1, false);
		this.eRomAccountType = _is.read(this.eRomAccountType, 2, false);
		this.eRomTokenType = _is.read(this.eRomTokenType, 3, false);
		this.iTokenAppId = _is.read(this.iTokenAppId, 4, false);
		this.sUnionId = _is.readString(5, false);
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

	/**
	 * The fields follow the same order as display, and the flag is true for each field but the
	 * last one, sPLAccountToken, which gets false.
	 */
	@Override
	public void displaySimple(StringBuilder _os, int _level) {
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

	/**
	 * Returns a name without the pacesportstep package segment; fullClassName returns the same
	 * string.
	 */
	public String className() {
		return "TRom.RomAccountInfo";
	}

	public String fullClassName() {
		return "TRom.RomAccountInfo";
	}

	public String getSAccount() {
		return this.sAccount;
	}

	public void setSAccount(String sAccount) {
		this.sAccount = sAccount;
	}

	public String getSAccountToken() {
		return this.sAccountToken;
	}

	public void setSAccountToken(String sAccountToken) {
		this.sAccountToken = sAccountToken;
	}

	public int getERomAccountType() {
		return this.eRomAccountType;
	}

	public void setERomAccountType(int eRomAccountType) {
		this.eRomAccountType = eRomAccountType;
	}

	public int getERomTokenType() {
		return this.eRomTokenType;
	}

	public void setERomTokenType(int eRomTokenType) {
		this.eRomTokenType = eRomTokenType;
	}

	public int getITokenAppId() {
		return this.iTokenAppId;
	}

	public void setITokenAppId(int iTokenAppId) {
		this.iTokenAppId = iTokenAppId;
	}

	public String getSUnionId() {
		return this.sUnionId;
	}

	public void setSUnionId(String sUnionId) {
		this.sUnionId = sUnionId;
	}

	public int getIDAId() {
		return this.iDAId;
	}

	public void setIDAId(int iDAId) {
		this.iDAId = iDAId;
	}

	public String getSPLAccount() {
		return this.sPLAccount;
	}

	public void setSPLAccount(String sPLAccount) {
		this.sPLAccount = sPLAccount;
	}

	public String getSPLAccountToken() {
		return this.sPLAccountToken;
	}

	public void setSPLAccountToken(String sPLAccountToken) {
		this.sPLAccountToken = sPLAccountToken;
	}
}
