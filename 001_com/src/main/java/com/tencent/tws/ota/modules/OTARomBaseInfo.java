/*
 * Describes a device ROM for the OTA exchange and is nested inside the watch info request and
 * response. It encodes seven fields to Jce tags 0 to 6 in declaration order, and readFrom reads
 * them back in that order. Tag 0 (vGUID) and tag 1 (sQUA) are read as required and the rest as
 * optional. readFromRomBase builds an instance from a TRom.RomBaseInfo so that code holding that
 * type can pass it on in this form.
 */
package com.tencent.tws.ota.modules;

import TRom.RomBaseInfo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.io.Serializable;

public final class OTARomBaseInfo extends JceStruct implements Serializable, Cloneable
{

	/**
	 * 序列号
	 */
	private static final long serialVersionUID = -6923619684341203227L;
	public OTARomBaseInfo()
	{
	}

	public OTARomBaseInfo(byte avGUID[], String sQUA, String sIMEI, String sQIMEI, String sLC, long iRomId, String sPackName)
	{
		this.vGUID = avGUID;
		this.sQUA = sQUA;
		this.sIMEI = sIMEI;
		this.sQIMEI = sQIMEI;
		this.sLC = sLC;
		this.iRomId = iRomId;
		this.sPackName = sPackName;
	}

	/**
	 * Takes the name from the class itself, so this returns "OTARomBaseInfo" and fullClassName
	 * returns the package-qualified name, unlike the sibling messages, which return fixed "TRom."
	 * strings.
	 */
	public String className()
	{
		return OTARomBaseInfo.class.getSimpleName();
	}

	public String fullClassName()
	{
		return OTARomBaseInfo.class.getName();
	}

	public byte[] getVGUID()
	{
		return vGUID;
	}

	/**
	 * Keeps the caller's array reference, so later changes to that array show through this object.
	 */
	public void setVGUID(byte avGUID[])
	{
		vGUID = avGUID;
	}

	public String getSQUA()
	{
		return sQUA;
	}

	public void setSQUA(String sQUA)
	{
		this.sQUA = sQUA;
	}

	public String getSIMEI()
	{
		return sIMEI;
	}

	public void setSIMEI(String sIMEI)
	{
		this.sIMEI = sIMEI;
	}

	public String getSQIMEI()
	{
		return sQIMEI;
	}

	public void setSQIMEI(String sQIMEI)
	{
		this.sQIMEI = sQIMEI;
	}

	public String getSLC()
	{
		return sLC;
	}

	public void setSLC(String sLC)
	{
		this.sLC = sLC;
	}

	public long getIRomId()
	{
		return iRomId;
	}

	public void setIRomId(long iRomId)
	{
		this.iRomId = iRomId;
	}

	public String getSPackName()
	{
		return sPackName;
	}

	public void setSPackName(String sPackName)
	{
		this.sPackName = sPackName;
	}

	public boolean equals(Object obj)
	{
		if (obj != null)
		{
			OTARomBaseInfo romBaseInfo = (OTARomBaseInfo) obj;
			if (JceUtil.equals(vGUID, romBaseInfo.vGUID) && JceUtil.equals(sQUA, romBaseInfo.sQUA) && JceUtil.equals(sIMEI, romBaseInfo.sIMEI) && JceUtil.equals(sQIMEI, romBaseInfo.sQIMEI)
					&& JceUtil.equals(sLC, romBaseInfo.sLC) && JceUtil.equals(iRomId, romBaseInfo.iRomId) && JceUtil.equals(sPackName, romBaseInfo.sPackName)) return true;
		}
		return false;
	}

	public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return 0;
	}

	public Object clone()
	{
		Object obj = null;
		try
		{
			obj = super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			assert false;
		}
		return obj;
	}

	public void writeTo(JceOutputStream jceOutputStream)
	{
		if (vGUID != null)
		{
			jceOutputStream.write(vGUID, 0);
		}
		if (sQUA != null)
		{
			jceOutputStream.write(sQUA, 1);
		}
		if (sIMEI != null)
		{
			jceOutputStream.write(sIMEI, 2);
		}
		if (sQIMEI != null)
		{
			jceOutputStream.write(sQIMEI, 3);
		}
		if (sLC != null)
		{
			jceOutputStream.write(sLC, 4);
		}
		// iRomId is a primitive long, so it is always written at tag 5, even when it is 0.
		jceOutputStream.write(iRomId, 5);
		if (sPackName != null)
		{
			jceOutputStream.write(sPackName, 6);
		}
	}

	public void readFrom(JceInputStream jceInputStream)
	{
		// A one-byte array serves only as the type template that tells the stream to decode tag 0
		// as bytes; it is built once and shared through the static field.
		if (cache_vGUID == null)
		{
			cache_vGUID = (new byte[] { 0 });
		}
		vGUID = (byte[]) jceInputStream.read(cache_vGUID, 0, true);
		sQUA = jceInputStream.readString(1, true);
		sIMEI = jceInputStream.readString(2, false);
		sQIMEI = jceInputStream.readString(3, false);
		sLC = jceInputStream.readString(4, false);
		iRomId = jceInputStream.read(iRomId, 5, false);
		sPackName = jceInputStream.readString(6, false);
	}

	public void display(StringBuilder stringBuilder, int level)
	{
		JceDisplayer displayer = new JceDisplayer(stringBuilder, level);
		displayer.display(vGUID, "vGUID");
		displayer.display(sQUA, "sQUA");
		displayer.display(sIMEI, "sIMEI");
		displayer.display(sQIMEI, "sQIMEI");
		displayer.display(sLC, "sLC");
		displayer.display(iRomId, "iRomId");
		displayer.display(sPackName, "sPackName");
	}

	public void displaySimple(StringBuilder stringBuilder, int level)
	{
		JceDisplayer displayer = new JceDisplayer(stringBuilder, level);
		displayer.displaySimple(vGUID, true);
		displayer.displaySimple(sQUA, true);
		displayer.displaySimple(sIMEI, true);
		displayer.displaySimple(sQIMEI, true);
		displayer.displaySimple(sLC, true);
		displayer.displaySimple(iRomId, true);
		displayer.displaySimple(sPackName, false);
	}

	public static OTARomBaseInfo readFromRomBase(RomBaseInfo rombaseinfo){
		// A null source yields null rather than an empty instance, so callers must check the
		// result.
		if(rombaseinfo == null){
			return null;
		}
		// Six fields are copied; sQIMEI is never set here, so it keeps its empty default.
		OTARomBaseInfo romBaseInfo = new OTARomBaseInfo();
		romBaseInfo.setVGUID(rombaseinfo.getVGUID());
		romBaseInfo.setIRomId(rombaseinfo.getIRomId());
		romBaseInfo.setSQUA(rombaseinfo.getSQUA());
		romBaseInfo.setSIMEI(rombaseinfo.getSIMEI());
		romBaseInfo.setSLC(rombaseinfo.getSLC());
		romBaseInfo.setSPackName(rombaseinfo.getSPackName());
		return romBaseInfo;
	}


	/**
	 * vGUID starts as null while the strings start empty, so a fresh instance writes no tag 0 but
	 * does write tags 1 to 6.
	 */
	public byte vGUID[] = null;

	public String sQUA = "";

	public String sIMEI = "";

	public String sQIMEI = "";

	public String sLC = "";

	public long iRomId = 0L;

	public String sPackName = "";

	static byte cache_vGUID[];

}
