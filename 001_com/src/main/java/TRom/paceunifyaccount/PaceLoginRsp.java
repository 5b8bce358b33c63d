/*
 * Represents the reply to a player login: a return code, a unique id, an expiry time, the user id,
 * phone number, an account-binding value and a login token. writeTo serializes them under JCE tags
 * 0 to 6 in field order and readFrom reads the same tags back, so a new field needs an unused tag
 * in both methods. String fields are written only when non-null, while the int and long fields are
 * always written. display and displaySimple print the seven fields in the same tag order.
 */
package TRom.paceunifyaccount;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 玩家登录的响应
 */
public final class PaceLoginRsp extends JceStruct implements Cloneable {

	static int cache_iRetCode;
	public int iRetCode = 0;
	public String sUUID = "";
	/**
	 * A long, written under tag 2; the code attaches no unit to it.
	 */
	public long lExpireTime = 0;
	public String sUserId = "";
	public String sPhoneNumber = "";

	static int cache_eAccountBind;
	/**
	 * Held as a plain int rather than a Java enum, so any integer the peer sends under tag 5 is
	 * accepted unchanged.
	 */
	public int eAccountBind = 0;

	public String sPaceToken = "";

	public String className() {
		return "paceunifyaccount.PaceLoginRsp";
	}

	public String fullClassName() {
		return "paceunifyaccount.PaceLoginRsp";
	}

	public PaceLoginRsp() {
	}

	/**
	 * Takes every field as given; a null string here replaces the empty-string default and is then
	 * skipped by writeTo.
	 */
	public PaceLoginRsp(int iRetCode, String sUUID, long lExpireTime,
			String sUserId, String sPhoneNumber, int eAccountBind,
			String sPaceToken) {
		this.iRetCode = iRetCode;
		this.sUUID = sUUID;
		this.lExpireTime = lExpireTime;
		this.sUserId = sUserId;
		this.sPhoneNumber = sPhoneNumber;
		this.eAccountBind = eAccountBind;
		this.sPaceToken = sPaceToken;
	}

	/**
	 * 返回码
	 */
	public int getIRetCode() {
		return iRetCode;
	}

	/**
	 * 返回码
	 */
	public void setIRetCode(int iRetCode) {
		this.iRetCode = iRetCode;
	}

	/**
	 * 下发唯一标识id
	 */
	public String getSUUID() {
		return sUUID;
	}

	/**
	 * 下发唯一标识id
	 */
	public void setSUUID(String sUUID) {
		this.sUUID = sUUID;
	}

	/**
	 * 过期时间
	 */
	public long getLExpireTime() {
		return lExpireTime;
	}

	/**
	 * 过期时间
	 */
	public void setLExpireTime(long lExpireTime) {
		this.lExpireTime = lExpireTime;
	}

	/**
	 * 玩家userId
	 */
	public String getSUserId() {
		return sUserId;
	}

	/**
	 * 玩家userId
	 */
	public void setSUserId(String sUserId) {
		this.sUserId = sUserId;
	}

	/**
	 * 玩家手机号
	 */
	public String getSPhoneNumber() {
		return sPhoneNumber;
	}

	/**
	 * 玩家手机号
	 */
	public void setSPhoneNumber(String sPhoneNumber) {
		this.sPhoneNumber = sPhoneNumber;
	}

	/**
	 * 帐号绑定
	 */
	public int getEAccountBind() {
		return eAccountBind;
	}

	/**
	 * 帐号绑定
	 */
	public void setEAccountBind(int eAccountBind) {
		this.eAccountBind = eAccountBind;
	}

	/**
	 * 下发登录TOKEN
	 */
	public String getSPaceToken() {
		return sPaceToken;
	}

	/**
	 * 下发登录TOKEN
	 */
	public void setSPaceToken(String sPaceToken) {
		this.sPaceToken = sPaceToken;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		PaceLoginRsp t = (PaceLoginRsp) o;
		return (JceUtil.equals(this.iRetCode, t.iRetCode)
				&& JceUtil.equals(this.sUUID, t.sUUID)
				&& JceUtil.equals(this.lExpireTime, t.lExpireTime)
				&& JceUtil.equals(this.sUserId, t.sUserId)
				&& JceUtil.equals(this.sPhoneNumber, t.sPhoneNumber)
				&& JceUtil.equals(this.eAccountBind, t.eAccountBind) && JceUtil
					.equals(this.sPaceToken, t.sPaceToken));
	}

	/**
	 * Returns 0 for every instance after printing a stack trace.
	 */
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; // impossible
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(iRetCode, 0);
		// Null strings are omitted: with sUUID and sPaceToken null, only tags 0, 2, 3, 4 and 5
		// reach the stream.
		if (null != sUUID) {
			_os.write(sUUID, 1);
		}
		_os.write(lExpireTime, 2);
		if (null != sUserId) {
			_os.write(sUserId, 3);
		}
		if (null != sPhoneNumber) {
			_os.write(sPhoneNumber, 4);
		}
		_os.write(eAccountBind, 5);
		if (null != sPaceToken) {
			_os.write(sPaceToken, 6);
		}
	}

	public void readFrom(JceInputStream _is) {

		this.iRetCode = _is.read(this.iRetCode, 0, false);

		// readString receives no current value, so unlike the int and long reads it is not offered
		// the empty-string default as a fallback for a missing tag.
		this.sUUID = _is.readString(1, false);

		this.lExpireTime = _is.read(this.lExpireTime, 2, false);

		this.sUserId = _is.readString(3, false);

		this.sPhoneNumber = _is.readString(4, false);

		this.eAccountBind = _is.read(this.eAccountBind, 5, false);

		this.sPaceToken = _is.readString(6, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(iRetCode, "iRetCode");
		_ds.display(sUUID, "sUUID");
		_ds.display(lExpireTime, "lExpireTime");
		_ds.display(sUserId, "sUserId");
		_ds.display(sPhoneNumber, "sPhoneNumber");
		_ds.display(eAccountBind, "eAccountBind");
		_ds.display(sPaceToken, "sPaceToken");
	}

	/**
	 * The final argument is false only for sPaceToken, the last of the seven fields.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(iRetCode, true);
		_ds.displaySimple(sUUID, true);
		_ds.displaySimple(lExpireTime, true);
		_ds.displaySimple(sUserId, true);
		_ds.displaySimple(sPhoneNumber, true);
		_ds.displaySimple(eAccountBind, true);
		_ds.displaySimple(sPaceToken, false);
	}

}
