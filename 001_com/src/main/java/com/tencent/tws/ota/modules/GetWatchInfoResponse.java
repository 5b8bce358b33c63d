/*
 * Reply to the watch info request, encoded in the Jce tag format with a result code at tag 0, the
 * watch's ROM info at tag 1 and four strings at tags 2 to 5. readFrom mirrors writeTo tag for tag
 * and decodes the nested ROM info through a shared static template. A tag must therefore change
 * together in both methods and in any peer that encodes this message.
 */
package com.tencent.tws.ota.modules;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetWatchInfoResponse extends JceStruct implements Cloneable
{

	public GetWatchInfoResponse()
	{
	}

	/**
	 * Stores each argument as given; the nested OTARomBaseInfo is the caller's object, not a copy
	 * of it.
	 */
	public GetWatchInfoResponse(int iRet, OTARomBaseInfo watchInfo, String pushCmd, String md5, String watchtype, String watchId)
	{
		this.iRet = iRet;
		this.watchInfo = watchInfo;
		this.pushCmd = pushCmd;
		this.md5 = md5;
		this.watchtype = watchtype;
		this.watchId = watchId;
	}

	public String className()
	{
		return "TRom.GetWatchInfoResponse";
	}

	public String fullClassName()
	{
		return "TRom.GetWatchInfoResponse";
	}

	public int getIRet()
	{
		return iRet;
	}

	public void setIRet(int iRet)
	{
		this.iRet = iRet;
	}

	public OTARomBaseInfo getWatchInfo()
	{
		return watchInfo;
	}

	public void setWatchInfo(OTARomBaseInfo watchInfo)
	{
		this.watchInfo = watchInfo;
	}

	public String getPushCmd()
	{
		return pushCmd;
	}

	public void setPushCmd(String pushCmd)
	{
		this.pushCmd = pushCmd;
	}

	public String getMd5()
	{
		return md5;
	}

	public void setMd5(String md5)
	{
		this.md5 = md5;
	}

	public String getWatchtype()
	{
		return watchtype;
	}

	public void setWatchtype(String watchtype)
	{
		this.watchtype = watchtype;
	}

	public String getWatchId()
	{
		return watchId;
	}

	public void setWatchId(String watchId)
	{
		this.watchId = watchId;
	}

	public boolean equals(Object obj)
	{
		if (obj != null)
		{
			GetWatchInfoResponse getwatchinforesponse = (GetWatchInfoResponse) obj;
			// Compares all six fields pairwise through JceUtil, so two responses are equal only
			// when every field matches.
			if (JceUtil.equals(iRet, getwatchinforesponse.iRet) && JceUtil.equals(watchInfo, getwatchinforesponse.watchInfo) && JceUtil.equals(pushCmd, getwatchinforesponse.pushCmd)
					&& JceUtil.equals(md5, getwatchinforesponse.md5) && JceUtil.equals(watchtype, getwatchinforesponse.watchtype) && JceUtil.equals(watchId, getwatchinforesponse.watchId)) return true;
		}
		return false;
	}

	public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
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
		catch (CloneNotSupportedException clonenotsupportedexception)
		{
			assert false;
		}
		return obj;
	}

	public void writeTo(JceOutputStream jceoutputstream)
	{
		// iRet is a primitive, so unlike the other fields it is always written, even when it is 0.
		jceoutputstream.write(iRet, 0);
		// Object fields are checked for null and skipped when null, which leaves their tags absent
		// on the wire.
		if (watchInfo != null)
		{
			jceoutputstream.write(watchInfo, 1);
		}
		if (pushCmd != null)
		{
			jceoutputstream.write(pushCmd, 2);
		}
		if (md5 != null)
		{
			jceoutputstream.write(md5, 3);
		}
		if (watchtype != null)
		{
			jceoutputstream.write(watchtype, 4);
		}
		if (watchId != null)
		{
			jceoutputstream.write(watchId, 5);
		}
	}

	public void readFrom(JceInputStream jceinputstream)
	{
		// All six tags are read as optional; the current iRet is passed in as the starting value
		// for tag 0.
		iRet = jceinputstream.read(iRet, 0, false);
		// Builds the static template lazily, once; it only tells the stream which struct type to
		// decode at tag 1, and all instances share it.
		if (cache_watchInfo == null)
		{
			cache_watchInfo = new OTARomBaseInfo();
		}
		watchInfo = (OTARomBaseInfo) jceinputstream.read(cache_watchInfo, 1, false);
		pushCmd = jceinputstream.readString(2, false);
		md5 = jceinputstream.readString(3, false);
		watchtype = jceinputstream.readString(4, false);
		watchId = jceinputstream.readString(5, false);
	}

	public void display(StringBuilder stringbuilder, int i)
	{
		JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
		jcedisplayer.display(iRet, "iRet");
		jcedisplayer.display(watchInfo, "watchInfo");
		jcedisplayer.display(pushCmd, "pushCmd");
		jcedisplayer.display(md5, "md5");
		jcedisplayer.display(watchtype, "watchtype");
		jcedisplayer.display(watchId, "watchId");
	}

	public void displaySimple(StringBuilder stringbuilder, int i)
	{
		JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
		jcedisplayer.displaySimple(iRet, true);
		jcedisplayer.displaySimple(watchInfo, true);
		jcedisplayer.displaySimple(pushCmd, true);
		jcedisplayer.displaySimple(md5, true);
		jcedisplayer.displaySimple(watchtype, true);
		jcedisplayer.displaySimple(watchId, false);
	}

	/**
	 * With these defaults (iRet 0, watchInfo null, strings empty), a fresh instance writes tag 0
	 * and tags 2 to 5 but not tag 1.
	 */
	public int iRet = 0;

	public OTARomBaseInfo watchInfo = null;

	public String pushCmd = "";

	public String md5 = "";

	public String watchtype = "";

	public String watchId = "";

	static OTARomBaseInfo cache_watchInfo;

}
