/*
 * Carries a request made of a user-info struct, an int type code, a raw byte array, a push-command
 * string and an MD5 string, in JCE tags 0 to 4. writeTo and readFrom walk the fields in the same
 * tag order. On write, every field except the int is skipped when null, and every read is
 * optional. Lazily built static templates tell the stream which types to decode for the struct and
 * for the byte array.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CheckUpgradeReq extends JceStruct implements Cloneable
{
	static RomBaseInfo cache_stUserInfo;
	static int cache_iType;
	/**
	 * A one-element byte array used only as a template in readFrom, so that the stream reads tag 2
	 * as a byte array.
	 */
	static byte[] cache_vParam;


	public RomBaseInfo stUserInfo = null;

	public int iType = 0;

	/**
	 * Null by default, unlike the two strings, so a fresh instance writes no tag 2 until an array
	 * is assigned.
	 */
	public byte[] vParam = null;

	public String sPushCmd = "";

	public String sMD5 = "";

	public String className()
	{
		return "TRom.CheckUpgradeReq";
	}

	public String fullClassName()
	{
		return "TRom.CheckUpgradeReq";
	}

	public CheckUpgradeReq()
	{
	}

	/**
	 * Keeps the caller's array reference as it is, so later changes to that array show up in what
	 * writeTo sends.
	 */
	public CheckUpgradeReq(RomBaseInfo stUserInfo, int iType, byte[] vParam, String sPushCmd, String sMD5)
	{
		this.stUserInfo = stUserInfo;
		this.iType = iType;
		this.vParam = vParam;
		this.sPushCmd = sPushCmd;
		this.sMD5 = sMD5;
	}

	public RomBaseInfo getStUserInfo()
	{
		return this.stUserInfo;
	}

	public void setStUserInfo(RomBaseInfo stUserInfo)
	{
		this.stUserInfo = stUserInfo;
	}

	public int getIType()
	{
		return this.iType;
	}

	public void setIType(int iType)
	{
		this.iType = iType;
	}

	public byte[] getVParam()
	{
		return this.vParam;
	}

	public void setVParam(byte[] vParam)
	{
		this.vParam = vParam;
	}

	public String getSPushCmd()
	{
		return this.sPushCmd;
	}

	public void setSPushCmd(String sPushCmd)
	{
		this.sPushCmd = sPushCmd;
	}

	public String getSMD5()
	{
		return this.sMD5;
	}

	public void setSMD5(String sMD5)
	{
		this.sMD5 = sMD5;
	}

	public boolean equals(Object o)
	{
		if (o == null)return false;  CheckUpgradeReq t = (CheckUpgradeReq)o;
		return (JceUtil.equals(this.stUserInfo, t.stUserInfo)) && 
		(JceUtil.equals(this.iType, t.iType)) && 
		(JceUtil.equals(this.vParam, t.vParam)) && 
		(JceUtil.equals(this.sPushCmd, t.sPushCmd)) && 
		(JceUtil.equals(this.sMD5, t.sMD5));
	}
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		}
		catch (CloneNotSupportedException ex) {
			assert false;
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (this.stUserInfo != null)
		{
			_os.write(this.stUserInfo, 0);
		}
		// iType has no null check, so tag 1 is always written, even when its value is 0.
		_os.write(this.iType, 1);
		if (this.vParam != null)
		{
			_os.write(this.vParam, 2);
		}
		if (this.sPushCmd != null)
		{
			_os.write(this.sPushCmd, 3);
		}
		if (this.sMD5 != null)
		{
			_os.write(this.sMD5, 4);
		}
	}

	public void readFrom(JceInputStream _is)
	{
		if (cache_stUserInfo == null)
		{
			cache_stUserInfo = new RomBaseInfo();
		}
		this.stUserInfo = ((RomBaseInfo)_is.read(cache_stUserInfo, 0, false));

		this.iType = _is.read(this.iType, 1, false);

		// Built once and then shared by all instances; the read on the next line uses it only to
		// know that tag 2 holds a byte array.
		if (cache_vParam == null)
		{
			cache_vParam = new byte[1];
			cache_vParam[0] = 0;
		}
		this.vParam = ((byte[])_is.read(cache_vParam, 2, false));

		// sPushCmd and sMD5 are read without a default, so they are replaced by whatever
		// readString returns for tags 3 and 4.
		this.sPushCmd = _is.readString(3, false);

		this.sMD5 = _is.readString(4, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.stUserInfo, "stUserInfo");
		_ds.display(this.iType, "iType");
		_ds.display(this.vParam, "vParam");
		_ds.display(this.sPushCmd, "sPushCmd");
		_ds.display(this.sMD5, "sMD5");
	}
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.stUserInfo, true);
		_ds.displaySimple(this.iType, true);
		_ds.displaySimple(this.vParam, true);
		_ds.displaySimple(this.sPushCmd, true);
		_ds.displaySimple(this.sMD5, false);
	}
}
