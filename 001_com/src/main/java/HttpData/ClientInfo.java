/*
 * Holds three client fields for a request header, a session id, a request-type code and a package
 * name, and maps them to and from the Jce binary format. writeTo and readFrom use the same tag
 * numbers 0 to 2, so the two methods must change together. display and displaySimple render the
 * same fields as text.
 */
package HttpData;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 请求头客户端相关信息
 */
public final class ClientInfo extends JceStruct implements Cloneable
{

	public long lSessionId = 0;

	public int eHttpReqType = 0;

	public String sPackageName = "";

	public ClientInfo()
	{
	}

	public String className()
	{
		return "HttpData.ClientInfo";
	}

	public String fullClassName()
	{
		return "HttpData.ClientInfo";
	}

	public long getLSessionId()
	{
		return lSessionId;
	}

	public void setLSessionId(long lSessionId)
	{
		this.lSessionId = lSessionId;
	}

	public int getEHttpReqType()
	{
		return eHttpReqType;
	}

	public void setEHttpReqType(int eHttpReqType)
	{
		this.eHttpReqType = eHttpReqType;
	}

	public String getSPackageName()
	{
		return sPackageName;
	}

	public void setSPackageName(String sPackageName)
	{
		this.sPackageName = sPackageName;
	}

	public ClientInfo(long lSessionId, int eHttpReqType, String sPackageName)
	{
		this.lSessionId = lSessionId;
		this.eHttpReqType = eHttpReqType;
		this.sPackageName = sPackageName;
	}

	@Override
	public boolean equals(Object o)
	{
		if (o == null)
		{
			return false;
		}

		// The argument must be a ClientInfo: the cast has no type check, so a non-null argument of
		// any other type throws ClassCastException here.
		ClientInfo t = (ClientInfo) o;
		return (JceUtil.equals(this.lSessionId, t.lSessionId)
				&& JceUtil.equals(this.eHttpReqType, t.eHttpReqType)
				&& JceUtil.equals(this.sPackageName, t.sPackageName));
	}

	/**
	 * Every instance returns 0, after printing the stack trace of an exception thrown and caught
	 * right here, so hash-based collections put all instances in one bucket.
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
		_os.write(lSessionId, 0);
		_os.write(eHttpReqType, 1);
		// A null package name is left out of the output entirely, so a reader finds tag 2 absent.
		if (null != sPackageName)
		{
			_os.write(sPackageName, 2);
		}
	}

	static int cache_eHttpReqType;

	public void readFrom(JceInputStream _is)
	{
		// Each current value is passed as the fallback for its tag, and false marks the tag as
		// optional.
		this.lSessionId = _is.read(this.lSessionId, 0, false);
		this.eHttpReqType = _is.read(this.eHttpReqType, 1, false);
		this.sPackageName = _is.readString(2, false);
	}

	@Override
	public void display(java.lang.StringBuilder _os, int _level)
	{
		JceDisplayer jceDisplayer = new JceDisplayer(_os, _level);
		jceDisplayer.display(this.lSessionId, "lSessionId");
		jceDisplayer.display(this.eHttpReqType, "eHttpReqType");
		jceDisplayer.display(this.sPackageName, "sPackageName");
	}

	public void displaySimple(java.lang.StringBuilder _os, int _level)
	{
		JceDisplayer jceDisplayer = new JceDisplayer(_os, _level);
		jceDisplayer.displaySimple(this.lSessionId, true);
		jceDisplayer.displaySimple(this.eHttpReqType, true);
		jceDisplayer.displaySimple(this.sPackageName, false);
	}
}
