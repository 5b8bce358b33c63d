/*
 * Carries a player's web login or registration request: phone number, password, verification code
 * and the iRegister flag, as JCE tags 0 to 3. Unlike the response types beside it, there is no
 * return code, so its tags start at the phone number. writeTo skips any null string. readFrom
 * reads the strings with readString and the int with its current value as fallback, and both
 * methods walk the tags in ascending order.
 */
package TRom.paceunifyaccount;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 玩家WEB登录的请求
 */
public final class PaceWebLoginReq extends JceStruct implements Cloneable {

	public String sPhoneNumber = "";
	public String sPhonePwd = "";
	public String sCode = "";
	/**
	 * An int, not a boolean; the code passes any value through unchanged.
	 */
	public int iRegister = 0;

	public String className() {
		return "paceunifyaccount.PaceWebLoginReq";
	}

	public String fullClassName() {
		return "paceunifyaccount.PaceWebLoginReq";
	}

	public PaceWebLoginReq() {
	}

	public PaceWebLoginReq(String sPhoneNumber, String sPhonePwd,
			String sCode, int iRegister) {
		this.sPhoneNumber = sPhoneNumber;
		this.sPhonePwd = sPhonePwd;
		this.sCode = sCode;
		this.iRegister = iRegister;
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
	 * 密码
	 */
	public String getSPhonePwd() {
		return sPhonePwd;
	}

	/**
	 * 密码
	 */
	public void setSPhonePwd(String sPhonePwd) {
		this.sPhonePwd = sPhonePwd;
	}

	/**
	 * 验证码
	 */
	public String getSCode() {
		return sCode;
	}

	/**
	 * 验证码
	 */
	public void setSCode(String sCode) {
		this.sCode = sCode;
	}

	/**
	 * 是否为注册请求
	 */
	public int getIRegister() {
		return iRegister;
	}

	/**
	 * 是否为注册请求
	 */
	public void setIRegister(int iRegister) {
		this.iRegister = iRegister;
	}

	/**
	 * Compares the four fields in tag order with JceUtil.equals; a null argument yields false
	 * before the cast.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == null)
			return false;
		PaceWebLoginReq t = (PaceWebLoginReq) o;
		return (JceUtil.equals(this.sPhoneNumber, t.sPhoneNumber)
				&& JceUtil.equals(this.sPhonePwd, t.sPhonePwd)
				&& JceUtil.equals(this.sCode, t.sCode) && JceUtil.equals(
					this.iRegister, t.iRegister));
	}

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

	/**
	 * iRegister, a primitive, is always written under tag 3, while each string is written only
	 * when non-null. A request built with a null sCode therefore sends tags 0, 1 and 3.
	 */
	public void writeTo(JceOutputStream _os) {
		if (null != sPhoneNumber) {
			_os.write(sPhoneNumber, 0);
		}
		if (null != sPhonePwd) {
			_os.write(sPhonePwd, 1);
		}
		if (null != sCode) {
			_os.write(sCode, 2);
		}
		_os.write(iRegister, 3);
	}

	public void readFrom(JceInputStream _is) {

		this.sPhoneNumber = _is.readString(0, false);

		this.sPhonePwd = _is.readString(1, false);

		this.sCode = _is.readString(2, false);

		this.iRegister = _is.read(this.iRegister, 3, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(sPhoneNumber, "sPhoneNumber");
		_ds.display(sPhonePwd, "sPhonePwd");
		_ds.display(sCode, "sCode");
		_ds.display(iRegister, "iRegister");
	}

	/**
	 * Prints the four values; only iRegister, the last, gets false as its flag.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(sPhoneNumber, true);
		_ds.displaySimple(sPhonePwd, true);
		_ds.displaySimple(sCode, true);
		_ds.displaySimple(iRegister, false);
	}

}
