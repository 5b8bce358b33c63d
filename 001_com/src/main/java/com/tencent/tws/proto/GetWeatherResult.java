/*
 * Carries a weather answer, which is a token, a byte payload, a result code, the ID of the request
 * it answers and an extra flag byte, and serializes it with JCE under tags 0 to 4. Every field is
 * optional on both sides: writeTo leaves out a null token or payload, and readFrom accepts any
 * missing tag. Two static prototypes tell the stream which types to build for tags 0 and 1.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 获取天气结果返回
 */
public final class GetWeatherResult extends JceStruct implements Cloneable
{

	static TwsCallerToken cache_oToken;

	static
	{
		cache_oToken = new TwsCallerToken();
	}

	/**
	 * A one-element array used as a type prototype so that readFrom decodes tag 1 as a byte array;
	 * its single zero byte only marks the type.
	 */
	static byte[] cache_byteWeatherInfo;

	static
	{
		cache_byteWeatherInfo = new byte[1];
		cache_byteWeatherInfo[0] = 0;
	}
	/**
	 * token
	 */
	public TwsCallerToken oToken = null;

	/**
	 * 天气信息字节
	 */
	public byte[] byteWeatherInfo = null;

	/**
	 * 结果码
	 */
	public int iResultCode = 0;

	/**
	 * 请求ID,对应手机的请求ID
	 */
	public long lRequestId = 0L;

	/**
	 * 扩展标识
	 */
	public byte mExtraFlag = 0;

	public GetWeatherResult()
	{
	}

	public GetWeatherResult(TwsCallerToken oToken, byte[] byteWeatherInfo, int iResultCode, long lRequestId, byte mExtraFlag)
	{
		this.oToken = oToken;
		this.byteWeatherInfo = byteWeatherInfo;
		this.iResultCode = iResultCode;
		this.lRequestId = lRequestId;
		this.mExtraFlag = mExtraFlag;
	}

	public String className()
	{
		return "proto.GetWeatherResult";
	}

	public String fullClassName()
	{
		return "com.tencent.tws.proto.GetWeatherResult";
	}

	public TwsCallerToken getOToken()
	{
		return oToken;
	}

	public void setOToken(TwsCallerToken oToken)
	{
		this.oToken = oToken;
	}

	public byte[] getByteWeatherInfo()
	{
		return byteWeatherInfo;
	}

	public void setByteWeatherInfo(byte[] byteWeatherInfo)
	{
		this.byteWeatherInfo = byteWeatherInfo;
	}

	public int getIResultCode()
	{
		return iResultCode;
	}

	public void setIResultCode(int iResultCode)
	{
		this.iResultCode = iResultCode;
	}

	public long getLRequestId()
	{
		return lRequestId;
	}

	public void setLRequestId(long lRequestId)
	{
		this.lRequestId = lRequestId;
	}

	public byte getMExtraFlag()
	{
		return mExtraFlag;
	}

	public void setMExtraFlag(byte mExtraFlag)
	{
		this.mExtraFlag = mExtraFlag;
	}

	public boolean equals(Object o)
	{
		if (o == null)
		{
			return false;
		}

		GetWeatherResult t = (GetWeatherResult) o;
		// Compares all five fields through the JceUtil.equals overloads, including the byte
		// payload.
		return (JceUtil.equals(oToken, t.oToken)) && (JceUtil.equals(byteWeatherInfo, t.byteWeatherInfo)) && (JceUtil.equals(iResultCode, t.iResultCode)) && (JceUtil.equals(lRequestId, t.lRequestId)) && (JceUtil.equals(mExtraFlag, t.mExtraFlag));
	}

	public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return 0;
	}

	public Object clone()
	{
		Object o = null;
		try
		{
			o = super.clone();
		}
		catch (CloneNotSupportedException ex)
		{
			assert false;
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		// A null token or payload is left out rather than written, so its tag is absent. readFrom
		// reads both tags as optional and accepts that.
		if (oToken != null)
		{
			_os.write(oToken, 0);
		}

		if (byteWeatherInfo != null)
		{
			_os.write(byteWeatherInfo, 1);
		}

		// The three primitive fields are written on every call, so a result carries tags 2 to 4
		// even when both object fields are null.
		_os.write(iResultCode, 2);
		_os.write(lRequestId, 3);
		_os.write(mExtraFlag, 4);
	}

	public void readFrom(JceInputStream _is)
	{
		// No tag here is required. For the primitive tags 2 to 4, a missing tag leaves the value
		// the field held before the call, which is 0 on a new object.
		oToken = (TwsCallerToken) _is.read(cache_oToken, 0, false);

		byteWeatherInfo = _is.read(cache_byteWeatherInfo, 1, false);

		iResultCode = _is.read(iResultCode, 2, false);

		lRequestId = _is.read(lRequestId, 3, false);

		mExtraFlag = _is.read(mExtraFlag, 4, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(oToken, "oToken");
		_ds.display(byteWeatherInfo, "byteWeatherInfo");
		_ds.display(iResultCode, "iResultCode");
		_ds.display(lRequestId, "lRequestId");
		_ds.display(mExtraFlag, "mExtraFlag");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(oToken, true);
		_ds.displaySimple(byteWeatherInfo, true);
		_ds.displaySimple(iResultCode, true);
		_ds.displaySimple(lRequestId, true);
		_ds.displaySimple(mExtraFlag, false);
	}
}
