/*
 * Holds a nine-field response: a result code, a document URL string, a 64-bit release time, a
 * title, version and build numbers, and three nested file-info structs. writeTo writes tags 0
 * through 8 in declaration order, and readFrom reads the same tags in the same order, each one
 * optional. Primitive fields are written unconditionally, while strings and structs are written
 * only when non-null, so a receiver may find those tags missing. Three separate static templates
 * of the same struct type are created lazily on the first readFrom and reused by every instance
 * after that.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class BrushUpgradeRsp extends JceStruct implements Cloneable
{
	/**
	 * Used only as type templates for tags 6, 7 and 8 in readFrom; no other method in the class
	 * touches them.
	 */
	static BrushFileInfo cache_stFramework;
	static BrushFileInfo cache_stTosAppFullPackage;
	static BrushFileInfo cache_stTosAppPatchPackage;


	public int iRet = 0;

	public String sUpgradeDocUrl = "";

	/**
	 * A long, unlike the int fields, so tag 2 goes through the long overloads of write and read.
	 */
	public long iReleaseTime = 0L;

	public String sTitle = "";

	public int iVersionCode = 0;

	public int iBuildNo = 0;

	public BrushFileInfo stFramework = null;

	public BrushFileInfo stTosAppFullPackage = null;

	public BrushFileInfo stTosAppPatchPackage = null;

	public String className()
	{
		return "TRom.BrushUpgradeRsp";
	}

	public String fullClassName()
	{
		return "TRom.BrushUpgradeRsp";
	}

	public BrushUpgradeRsp()
	{
	}

	/**
	 * Stores every argument as given, with no checks; null strings or structs passed here are
	 * later left out by writeTo rather than raising an error.
	 */
	public BrushUpgradeRsp(int iRet, String sUpgradeDocUrl, long iReleaseTime, String sTitle, int iVersionCode, int iBuildNo, BrushFileInfo stFramework, BrushFileInfo stTosAppFullPackage, BrushFileInfo stTosAppPatchPackage)
	{
		this.iRet = iRet;
		this.sUpgradeDocUrl = sUpgradeDocUrl;
		this.iReleaseTime = iReleaseTime;
		this.sTitle = sTitle;
		this.iVersionCode = iVersionCode;
		this.iBuildNo = iBuildNo;
		this.stFramework = stFramework;
		this.stTosAppFullPackage = stTosAppFullPackage;
		this.stTosAppPatchPackage = stTosAppPatchPackage;
	}

	public int getIRet()
	{
		return this.iRet;
	}

	public void setIRet(int iRet)
	{
		this.iRet = iRet;
	}

	public String getSUpgradeDocUrl()
	{
		return this.sUpgradeDocUrl;
	}

	public void setSUpgradeDocUrl(String sUpgradeDocUrl)
	{
		this.sUpgradeDocUrl = sUpgradeDocUrl;
	}

	public long getIReleaseTime()
	{
		return this.iReleaseTime;
	}

	public void setIReleaseTime(long iReleaseTime)
	{
		this.iReleaseTime = iReleaseTime;
	}

	public String getSTitle()
	{
		return this.sTitle;
	}

	public void setSTitle(String sTitle)
	{
		this.sTitle = sTitle;
	}

	public int getIVersionCode()
	{
		return this.iVersionCode;
	}

	public void setIVersionCode(int iVersionCode)
	{
		this.iVersionCode = iVersionCode;
	}

	public int getIBuildNo()
	{
		return this.iBuildNo;
	}

	public void setIBuildNo(int iBuildNo)
	{
		this.iBuildNo = iBuildNo;
	}

	public BrushFileInfo getStFramework()
	{
		return this.stFramework;
	}

	public void setStFramework(BrushFileInfo stFramework)
	{
		this.stFramework = stFramework;
	}

	public BrushFileInfo getStTosAppFullPackage()
	{
		return this.stTosAppFullPackage;
	}

	public void setStTosAppFullPackage(BrushFileInfo stTosAppFullPackage)
	{
		this.stTosAppFullPackage = stTosAppFullPackage;
	}

	public BrushFileInfo getStTosAppPatchPackage()
	{
		return this.stTosAppPatchPackage;
	}

	public void setStTosAppPatchPackage(BrushFileInfo stTosAppPatchPackage)
	{
		this.stTosAppPatchPackage = stTosAppPatchPackage;
	}

	public boolean equals(Object o)
	{
		if (o == null)return false;  BrushUpgradeRsp t = (BrushUpgradeRsp)o;
		return (JceUtil.equals(this.iRet, t.iRet)) && 
		(JceUtil.equals(this.sUpgradeDocUrl, t.sUpgradeDocUrl)) && 
		(JceUtil.equals(this.iReleaseTime, t.iReleaseTime)) && 
		(JceUtil.equals(this.sTitle, t.sTitle)) && 
		(JceUtil.equals(this.iVersionCode, t.iVersionCode)) && 
		(JceUtil.equals(this.iBuildNo, t.iBuildNo)) && 
		(JceUtil.equals(this.stFramework, t.stFramework)) && 
		(JceUtil.equals(this.stTosAppFullPackage, t.stTosAppFullPackage)) && 
		(JceUtil.equals(this.stTosAppPatchPackage, t.stTosAppPatchPackage));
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
		catch (CloneNotSupportedException ex)
		{
			assert (false);
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		// iRet, iReleaseTime, iVersionCode and iBuildNo have no null check because primitives
		// always hold a value, so tags 0, 2, 4 and 5 are always in the output, even when they are
		// zero.
		_os.write(this.iRet, 0);
		// A null URL leaves tag 1 out of the output; the field starts as the empty string, so this
		// happens only when null has been assigned through the constructor, a setter or readFrom.
		if (this.sUpgradeDocUrl != null)
		{
			_os.write(this.sUpgradeDocUrl, 1);
		}
		_os.write(this.iReleaseTime, 2);
		if (this.sTitle != null)
		{
			_os.write(this.sTitle, 3);
		}
		_os.write(this.iVersionCode, 4);
		_os.write(this.iBuildNo, 5);
		if (this.stFramework != null)
		{
			_os.write(this.stFramework, 6);
		}
		if (this.stTosAppFullPackage != null)
		{
			_os.write(this.stTosAppFullPackage, 7);
		}
		if (this.stTosAppPatchPackage != null)
		{
			_os.write(this.stTosAppPatchPackage, 8);
		}
	}

	public void readFrom(JceInputStream _is)
	{
		// Each primitive read passes the field's current value as the default for an absent tag,
		// so a missing tag 0 leaves iRet as it was, which is 0 on a fresh instance.
		this.iRet = _is.read(this.iRet, 0, false);

		// Strings take no default argument, so unlike the primitives this field is overwritten
		// with whatever readString yields for tag 1.
		this.sUpgradeDocUrl = _is.readString(1, false);

		this.iReleaseTime = _is.read(this.iReleaseTime, 2, false);

		this.sTitle = _is.readString(3, false);

		this.iVersionCode = _is.read(this.iVersionCode, 4, false);

		this.iBuildNo = _is.read(this.iBuildNo, 5, false);

		// Each struct tag has its own null check because the three caches start out null
		// independently; the read for tag 6 then assigns its result to stFramework.
		if (cache_stFramework == null)
		{
			cache_stFramework = new BrushFileInfo();
		}
		this.stFramework = ((BrushFileInfo)_is.read(cache_stFramework, 6, false));

		if (cache_stTosAppFullPackage == null)
		{
			cache_stTosAppFullPackage = new BrushFileInfo();
		}
		this.stTosAppFullPackage = ((BrushFileInfo)_is.read(cache_stTosAppFullPackage, 7, false));

		if (cache_stTosAppPatchPackage == null)
		{
			cache_stTosAppPatchPackage = new BrushFileInfo();
		}
		this.stTosAppPatchPackage = ((BrushFileInfo)_is.read(cache_stTosAppPatchPackage, 8, false));
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.iRet, "iRet");
		_ds.display(this.sUpgradeDocUrl, "sUpgradeDocUrl");
		_ds.display(this.iReleaseTime, "iReleaseTime");
		_ds.display(this.sTitle, "sTitle");
		_ds.display(this.iVersionCode, "iVersionCode");
		_ds.display(this.iBuildNo, "iBuildNo");
		_ds.display(this.stFramework, "stFramework");
		_ds.display(this.stTosAppFullPackage, "stTosAppFullPackage");
		_ds.display(this.stTosAppPatchPackage, "stTosAppPatchPackage");
	}
	/**
	 * Writes values without field names; every call passes true except the last one, for
	 * stTosAppPatchPackage, which ends the record.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.iRet, true);
		_ds.displaySimple(this.sUpgradeDocUrl, true);
		_ds.displaySimple(this.iReleaseTime, true);
		_ds.displaySimple(this.sTitle, true);
		_ds.displaySimple(this.iVersionCode, true);
		_ds.displaySimple(this.iBuildNo, true);
		_ds.displaySimple(this.stFramework, true);
		_ds.displaySimple(this.stTosAppFullPackage, true);
		_ds.displaySimple(this.stTosAppPatchPackage, false);
	}
}
