/*
 * Holds one account record as a JCE struct that serializes itself by numeric tag: an account name
 * and token, a union id, a second account/token pair, and four integer codes. writeTo emits the
 * nine fields under tags 0 to 8, and readFrom pulls them back by the same tags, so the two methods
 * must stay in step whenever a field is added or renumbered. equals compares all nine fields,
 * clone gives a field-for-field copy, and display and displaySimple render the same fields in tag
 * order.
 */
package privivo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RomAccountInfo extends JceStruct implements Cloneable {

	/**
	 * Both name methods return the same package-qualified string.
	 */
	public String className() {
		return "privivo.RomAccountInfo";
	}

	public String fullClassName() {
		return "privivo.RomAccountInfo";
	}

	/**
	 * String fields start as empty strings rather than null, so a freshly built instance writes
	 * every string tag; only an explicit null suppresses one.
	 */
	public java.lang.String sAccount = "";
	public java.lang.String sAccountToken = "";
	public int eRomAccountType = 0;
	/**
	 * Defaults to the integer value of the TRom token-type constant, not to 0 like the other int
	 * fields.
	 */
	public int eRomTokenType = TRom.E_ROM_TOKEN_TYPE.E_ROM_TOKEN_TYPE_A2.value();
	public int iTokenAppId = 0;
	public java.lang.String sUnionId = "";
	/**
	 * Defaults to -1, and writeTo always emits int tags, so an unset instance sends -1 under tag
	 * 6.
	 */
	public int iDAId = -1;
	public java.lang.String sPLAccount = "";
	public java.lang.String sPLAccountToken = "";

	public RomAccountInfo() {
	}

	/**
	 * Assigns all nine fields as given, with no null checks; a null string passed here later makes
	 * writeTo skip that tag.
	 */
	public RomAccountInfo(java.lang.String sAccount, java.lang.String sAccountToken,
			int eRomAccountType, int eRomTokenType, int iTokenAppId,
			java.lang.String sUnionId, int iDAId, java.lang.String sPLAccount,
			java.lang.String sPLAccountToken) {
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

	public java.lang.String getSAccount() {
		return sAccount;
	}

	public void setSAccount(java.lang.String sAccount) {
		this.sAccount = sAccount;
	}

	public java.lang.String getSAccountToken() {
		return sAccountToken;
	}

	public void setSAccountToken(java.lang.String sAccountToken) {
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

	public java.lang.String getSUnionId() {
		return sUnionId;
	}

	public void setSUnionId(java.lang.String sUnionId) {
		this.sUnionId = sUnionId;
	}

	public int getIDAId() {
		return iDAId;
	}

	public void setIDAId(int iDAId) {
		this.iDAId = iDAId;
	}

	public java.lang.String getSPLAccount() {
		return sPLAccount;
	}

	public void setSPLAccount(java.lang.String sPLAccount) {
		this.sPLAccount = sPLAccount;
	}

	public java.lang.String getSPLAccountToken() {
		return sPLAccountToken;
	}

	public void setSPLAccountToken(java.lang.String sPLAccountToken) {
		this.sPLAccountToken = sPLAccountToken;
	}

	@Override
	public boolean equals(Object o) {
		if (o == null) return false;
		RomAccountInfo t = (RomAccountInfo) o;
		// Compares each field through JceUtil.equals, in the same order as the tags.
		return (
		JceUtil.equals(sAccount, t.sAccount)		    && 
		JceUtil.equals(sAccountToken, t.sAccountToken)		    && 
		JceUtil.equals(eRomAccountType, t.eRomAccountType)		    && 
		JceUtil.equals(eRomTokenType, t.eRomTokenType)		    && 
		JceUtil.equals(iTokenAppId, t.iTokenAppId)		    && 
		JceUtil.equals(sUnionId, t.sUnionId)		    && 
		JceUtil.equals(iDAId, t.iDAId)		    && 
		JceUtil.equals(sPLAccount, t.sPLAccount)		    && 
		JceUtil.equals(sPLAccountToken, t.sPLAccountToken)		);
	}

	@Override
	public int hashCode() {
		try {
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
			// Object.clone makes a shallow copy, so the copy refers to the same String objects as
			// the original.
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert (false);
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// Null strings are left out of the stream entirely, while the int fields at tags 2, 3, 4
		// and 6 are always written. Example: a default instance writes all nine tags, with tag 6
		// carrying -1.
		if (null != sAccount) {
			_os.write(sAccount, 0);
		}
		if (null != sAccountToken) {
			_os.write(sAccountToken, 1);
		}
		_os.write(eRomAccountType, 2);
		_os.write(eRomTokenType, 3);
		_os.write(iTokenAppId, 4);
		if (null != sUnionId) {
			_os.write(sUnionId, 5);
		}
		_os.write(iDAId, 6);
		if (null != sPLAccount) {
			_os.write(sPLAccount, 7);
		}
		if (null != sPLAccountToken) {
			_os.write(sPLAccountToken, 8);
		}
	}

	static int cache_eRomAccountType;
	static int cache_eRomTokenType;
	@Override
	public void readFrom(JceInputStream _is) {
		// Every tag is read as not required (false), so a stream lacking a tag does not fail here.
		// Each int read passes the field's current value as the fallback, so a missing int tag
		// keeps whatever the object already held. Tags are read in ascending order, the same order
		// writeTo uses.
		this.sAccount = _is.readString(0, false);
		this.sAccountToken = _is.readString(1, false);
		this.eRomAccountType = _is.read(eRomAccountType, 2, false);
		this.eRomTokenType = _is.read(eRomTokenType, 3, false);
		this.iTokenAppId = _is.read(iTokenAppId, 4, false);
		this.sUnionId = _is.readString(5, false);
		this.iDAId = _is.read(iDAId, 6, false);
		this.sPLAccount = _is.readString(7, false);
		this.sPLAccountToken = _is.readString(8, false);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(sAccount, "sAccount");
		_ds.display(sAccountToken, "sAccountToken");
		_ds.display(eRomAccountType, "eRomAccountType");
		_ds.display(eRomTokenType, "eRomTokenType");
		_ds.display(iTokenAppId, "iTokenAppId");
		_ds.display(sUnionId, "sUnionId");
		_ds.display(iDAId, "iDAId");
		_ds.display(sPLAccount, "sPLAccount");
		_ds.display(sPLAccountToken, "sPLAccountToken");
	}

	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// The boolean asks for a separator after the value; only the last field passes false, so
		// no trailing separator is added.
		_ds.displaySimple(sAccount, true);
		_ds.displaySimple(sAccountToken, true);
		_ds.displaySimple(eRomAccountType, true);
		_ds.displaySimple(eRomTokenType, true);
		_ds.displaySimple(iTokenAppId, true);
		_ds.displaySimple(sUnionId, true);
		_ds.displaySimple(iDAId, true);
		_ds.displaySimple(sPLAccount, true);
		_ds.displaySimple(sPLAccountToken, false);
	}

}
