/*
 * Request message encoded in the Jce tag format, carrying a ROM info struct and two strings.
 * writeTo and readFrom must agree on the tags (0 for dmInfo, 1 for pushcmd, 2 for md5) so that the
 * peer can decode the fields it expects.
 */
package com.tencent.tws.ota.modules;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

//手表本地rom请求更新结构
public final class GetWatchInfoRequest extends JceStruct implements Cloneable
{

	public GetWatchInfoRequest()
	{
	}

	public GetWatchInfoRequest(OTARomBaseInfo dmInfo, String pushcmd, String md5)
	{
		this.dmInfo = dmInfo;
		this.pushcmd = pushcmd;
		this.md5 = md5;
	}

	public String className()
	{
		return "TRom.GetWatchInfoRequest";
	}

	public String fullClassName()
	{
		return "TRom.GetWatchInfoRequest";
	}

	public OTARomBaseInfo getDmInfo()
	{
		return dmInfo;
	}

	public void setDmInfo(OTARomBaseInfo dmInfo)
	{
		this.dmInfo = dmInfo;
	}

	public String getPushcmd()
	{
		return pushcmd;
	}

	public void setPushcmd(String pushcmd)
	{
		this.pushcmd = pushcmd;
	}

	public String getMd5()
	{
		return md5;
	}

	public void setMd5(String md5)
	{
		this.md5 = md5;
	}

	public boolean equals(Object obj)
	{
		if (obj != null)
		{
			GetWatchInfoRequest getwatchinforequest = (GetWatchInfoRequest) obj;
			if (JceUtil.equals(dmInfo, getwatchinforequest.dmInfo) && JceUtil.equals(pushcmd, getwatchinforequest.pushcmd) && JceUtil.equals(md5, getwatchinforequest.md5)) return true;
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
		// A null field is left out of the stream entirely, so the receiver sees its tag as absent.
		if (dmInfo != null)
		{
			jceoutputstream.write(dmInfo, 0);
		}
		if (pushcmd != null)
		{
			jceoutputstream.write(pushcmd, 1);
		}
		if (md5 != null)
		{
			jceoutputstream.write(md5, 2);
		}
	}

	/**
	 * Every tag is read with required set to false, so a missing field does not stop the read.
	 */
	public void readFrom(JceInputStream jceinputstream)
	{
		// The cached instance only serves as the type template for decoding tag 0; it is created
		// once and shared by all instances through the static field.
		if (cache_dmInfo == null)
		{
			cache_dmInfo = new OTARomBaseInfo();
		}
		dmInfo = (OTARomBaseInfo) jceinputstream.read(cache_dmInfo, 0, false);
		pushcmd = jceinputstream.readString(1, false);
		md5 = jceinputstream.readString(2, false);
	}

	public void display(StringBuilder stringbuilder, int i)
	{
		JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
		jcedisplayer.display(dmInfo, "dmInfo");
		jcedisplayer.display(pushcmd, "pushcmd");
		jcedisplayer.display(md5, "md5");
	}

	public void displaySimple(StringBuilder stringbuilder, int i)
	{
		// Every field but the last passes true, and the fields go in the same order that display
		// uses.
		JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
		jcedisplayer.displaySimple(dmInfo, true);
		jcedisplayer.displaySimple(pushcmd, true);
		jcedisplayer.displaySimple(md5, false);
	}

	/**
	 * Starts as null while the two strings start empty, so a fresh request writes tags 1 and 2 but
	 * omits tag 0 until a ROM info is set.
	 */
	public OTARomBaseInfo dmInfo = null;

	public String pushcmd = "";

	public String md5 = "";

	static OTARomBaseInfo cache_dmInfo;

}
