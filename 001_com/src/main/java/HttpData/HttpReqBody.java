/*
 * Holds a request body as raw bytes plus its media type string, written and read as a Jce struct
 * under tags 0 and 1. writeTo skips whichever field is null. readFrom reads both tags as optional,
 * using a shared one-byte array as the sample for the byte field.
 */
package HttpData;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class HttpReqBody extends JceStruct implements Cloneable
{

	//请求的包体
	public byte[] vReqBody = null;

	//请求的媒体类型，如 application/json;charset=utf-8
	public String sMediaType = "";

	public HttpReqBody()
	{
	}

	public String className()
	{
		return "HttpData.HttpReqBody";
	}

	public String fullClassName()
	{
		return "HttpData.HttpReqBody";
	}

	public byte[] getVReqBody()
	{
		return vReqBody;
	}

	public void setVReqBody(byte[] vReqBody)
	{
		this.vReqBody = vReqBody;
	}

	public String getSMediaType()
	{
		return sMediaType;
	}

	public void setSMediaType(String sMediaType)
	{
		this.sMediaType = sMediaType;
	}

	public HttpReqBody(byte[] vReqBody, String sMediaType)
	{
		this.vReqBody = vReqBody;
		this.sMediaType = sMediaType;
	}

	@Override
	public boolean equals(Object o)
	{
		if (o == null)
		{
			return false;
		}

		// The cast has no type check, so the argument must be an HttpReqBody.
		HttpReqBody t = (HttpReqBody) o;
		return (JceUtil.equals(this.vReqBody, t.vReqBody) && JceUtil.equals(this.sMediaType, t.sMediaType));
	}

	/**
	 * Returns 0 for every instance, printing a stack trace each time.
	 */
	public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		} catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return 0;
	}

	@Override
	public Object clone()
	{
		Object o;
		try
		{
			o = super.clone();
		} catch (CloneNotSupportedException ex)
		{
			assert false;
			o = null;
		}

		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (null != vReqBody)
		{
			_os.write(vReqBody, 0);
		}
		if (null != sMediaType)
		{
			_os.write(sMediaType, 1);
		}
	}

	static byte[] cache_vReqBody;

	public void readFrom(JceInputStream _is)
	{
		// The single zero byte only marks the field as a byte array for the reader. The array is
		// built on the first call and reused afterwards.
		if (cache_vReqBody == null)
		{
			cache_vReqBody = new byte[1];
			cache_vReqBody[0] = 0;
		}
		this.vReqBody = _is.read(cache_vReqBody, 0, false);
		this.sMediaType = _is.readString(1, false);
	}

	@Override
	public void display(java.lang.StringBuilder _os, int _level)
	{
		JceDisplayer jceDisplayer = new JceDisplayer(_os, _level);
		jceDisplayer.display(this.vReqBody, "vReqBody");
		jceDisplayer.display(this.sMediaType, "sMediaType");
	}

	public void displaySimple(java.lang.StringBuilder _os, int _level)
	{
		JceDisplayer jceDisplayer = new JceDisplayer(_os, _level);
		jceDisplayer.displaySimple(this.vReqBody, true);
		// The flag is false on the last field and true on the one before, marking where a
		// separator follows.
		jceDisplayer.displaySimple(this.sMediaType, false);
	}
}
