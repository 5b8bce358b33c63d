/*
 * Returns the result of a web login: a return code, a login token and its expiry time, read and
 * written as JCE tags 0, 1 and 2. writeTo always writes the two numeric fields and writes the
 * token only when it is non-null, and readFrom reads the tags in the same order. The token and
 * expiry fields match those of PaceLoginRsp, but the token sits under tag 1 here rather than tag
 * 6, while the expiry is tag 2 in both.
 */
package TRom.paceunifyaccount;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 玩家WEB登录的响应
 */
public final class PaceWebLoginRsp extends JceStruct implements Cloneable {

	static int cache_iRetCode;
	public int iRetCode = 0;
	public String sPaceToken = "";
	public long lExpireTime = 0;

	public String className() {
		return "paceunifyaccount.PaceWebLoginRsp";
	}

	public String fullClassName() {
		return "paceunifyaccount.PaceWebLoginRsp";
	}

	public PaceWebLoginRsp() {
	}

	/**
	 * A null sPaceToken passed here leads writeTo to leave tag 1 out of the stream.
	 */
	public PaceWebLoginRsp(int iRetCode, String sPaceToken,
			long lExpireTime) {
		this.iRetCode = iRetCode;
		this.sPaceToken = sPaceToken;
		this.lExpireTime = lExpireTime;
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

	@Override
	public boolean equals(Object o) {
		if (o == null)
			return false;
		PaceWebLoginRsp t = (PaceWebLoginRsp) o;
		return (JceUtil.equals(this.iRetCode, t.iRetCode)
				&& JceUtil.equals(this.sPaceToken, t.sPaceToken) && JceUtil
					.equals(this.lExpireTime, t.lExpireTime));
	}

	/**
	 * Gives 0 for every object, so equal objects share a hash code.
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
		if (null != sPaceToken) {
			_os.write(sPaceToken, 1);
		}
		_os.write(lExpireTime, 2);
	}

	public void readFrom(JceInputStream _is) {

		this.iRetCode = _is.read(this.iRetCode, 0, false);

		// Unlike the numeric reads, readString is given no current value to fall back on when tag
		// 1 is absent.
		this.sPaceToken = _is.readString(1, false);

		this.lExpireTime = _is.read(this.lExpireTime, 2, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(iRetCode, "iRetCode");
		_ds.display(sPaceToken, "sPaceToken");
		_ds.display(lExpireTime, "lExpireTime");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(iRetCode, true);
		_ds.displaySimple(sPaceToken, true);
		_ds.displaySimple(lExpireTime, false);
	}

}
