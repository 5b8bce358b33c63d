/*
 * Carries a response made of an int result code, an int type code, an info string, a raw byte
 * array and an MD5 string, in JCE tags 0 to 4. writeTo always emits the two ints and emits the
 * string and array fields only when they are non-null. readFrom reads all five tags as optional,
 * in the same order. The byte array is decoded with a lazily built static template that every
 * instance shares.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CheckUpgradeRsp extends JceStruct implements Cloneable
{
	static int cache_iType;
	static byte[] cache_vData;


	public int iRet = 0;

	public int iType = 0;

	public String sUpgradeInfo = "";

	/**
	 * Starts as null, so a new response with no data assigned leaves tag 3 out when written.
	 */
	public byte[] vData = null;

	public String sMD5 = "";

	public String className()
	{
		return "TRom.CheckUpgradeRsp";
	}

	public String fullClassName()
	{
		return "TRom.CheckUpgradeRsp";
	}

	public CheckUpgradeRsp()
	{
	}

	public CheckUpgradeRsp(int iRet, int iType, String sUpgradeInfo, byte[] vData, String sMD5)
	{
		this.iRet = iRet;
		this.iType = iType;
		this.sUpgradeInfo = sUpgradeInfo;
		this.vData = vData;
		this.sMD5 = sMD5;
	}

	public int getIRet()
	{
		return this.iRet;
	}

	public void setIRet(int iRet)
	{
		this.iRet = iRet;
	}

	public int getIType()
	{
		return this.iType;
	}

	public void setIType(int iType)
	{
		this.iType = iType;
	}

	public String getSUpgradeInfo()
	{
		return this.sUpgradeInfo;
	}

	public void setSUpgradeInfo(String sUpgradeInfo)
	{
		this.sUpgradeInfo = sUpgradeInfo;
	}

	public byte[] getVData()
	{
		return this.vData;
	}

	public void setVData(byte[] vData)
	{
		this.vData = vData;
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
		if (o == null)return false;  CheckUpgradeRsp t = (CheckUpgradeRsp)o;
		return (JceUtil.equals(this.iRet, t.iRet)) && 
		(JceUtil.equals(this.iType, t.iType)) && 
		(JceUtil.equals(this.sUpgradeInfo, t.sUpgradeInfo)) && 
		(JceUtil.equals(this.vData, t.vData)) && 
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
			assert (false);
		}
		return o;
	}

	/**
	 * Tag numbers here must match those in readFrom; the two ints at tags 0 and 1 have no null
	 * check and so are always present.
	 */
	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.iRet, 0);
		_os.write(this.iType, 1);
		if (this.sUpgradeInfo != null)
		{
			_os.write(this.sUpgradeInfo, 2);
		}
		if (this.vData != null)
		{
			_os.write(this.vData, 3);
		}
		if (this.sMD5 != null)
		{
			_os.write(this.sMD5, 4);
		}
	}

	public void readFrom(JceInputStream _is)
	{
		// The ints fall back to their current values when their tags are absent, so a fresh
		// instance keeps 0.
		this.iRet = _is.read(this.iRet, 0, false);

		this.iType = _is.read(this.iType, 1, false);

		this.sUpgradeInfo = _is.readString(2, false);

		// The template is created on the first readFrom of any instance and reused afterwards; it
		// only tells the stream to decode tag 3 as a byte array.
		if (cache_vData == null)
		{
			cache_vData = new byte[1];
			cache_vData[0] = 0;
		}
		this.vData = ((byte[])_is.read(cache_vData, 3, false));

		this.sMD5 = _is.readString(4, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.iRet, "iRet");
		_ds.display(this.iType, "iType");
		_ds.display(this.sUpgradeInfo, "sUpgradeInfo");
		_ds.display(this.vData, "vData");
		_ds.display(this.sMD5, "sMD5");
	}
	/**
	 * The true flag is passed for every field except sMD5, the last one written.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.iRet, true);
		_ds.displaySimple(this.iType, true);
		_ds.displaySimple(this.sUpgradeInfo, true);
		_ds.displaySimple(this.vData, true);
		_ds.displaySimple(this.sMD5, false);
	}
}
