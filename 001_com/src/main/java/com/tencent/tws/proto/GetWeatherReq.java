/*
 * Holds a weather request, which is a caller token, a city name, a request ID and a language code,
 * and serializes it with JCE under tags 0 to 3. The token and city name are required on read. The
 * request ID and language code are optional, so a message sent without them still decodes. The
 * static block fills the token prototype that readFrom needs before any decoding happens.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 获取天气请求体
 */
public final class GetWeatherReq extends JceStruct implements Cloneable
{

	static TwsCallerToken cache_oToken;

	static
	{
		cache_oToken = new TwsCallerToken();
	}
	/**
	 * token
	 */
	public TwsCallerToken oToken = null;

	/**
	 * 城市名
	 */
	public String strCityName = "";

	/**
	 * 请求ID
	 */
	public long lRequestId = 0L;

	/**
	 * 天气code语言种类
	 */
	public String strLanguageCode = "";

	public GetWeatherReq()
	{
	}

	public GetWeatherReq(TwsCallerToken oToken, String strCityName, long lRequestId, String strLanguageCode)
	{
		this.oToken = oToken;
		this.strCityName = strCityName;
		this.lRequestId = lRequestId;
		this.strLanguageCode = strLanguageCode;
	}

	public String className()
	{
		return "proto.GetWeatherReq";
	}

	public String fullClassName()
	{
		return "com.tencent.tws.proto.GetWeatherReq";
	}

	public TwsCallerToken getOToken()
	{
		return oToken;
	}

	public void setOToken(TwsCallerToken oToken)
	{
		this.oToken = oToken;
	}

	public String getStrCityName()
	{
		return strCityName;
	}

	public void setStrCityName(String strCityName)
	{
		this.strCityName = strCityName;
	}

	public long getLRequestId()
	{
		return lRequestId;
	}

	public void setLRequestId(long lRequestId)
	{
		this.lRequestId = lRequestId;
	}

	public String getStrLanguageCode()
	{
		return strLanguageCode;
	}

	public void setStrLanguageCode(String strLanguageCode)
	{
		this.strLanguageCode = strLanguageCode;
	}

	public boolean equals(Object o)
	{
		if (o == null)
		{
			return false;
		}

		GetWeatherReq t = (GetWeatherReq) o;
		// Equality covers all four fields, each compared through JceUtil.equals.
		return (JceUtil.equals(oToken, t.oToken)) && (JceUtil.equals(strCityName, t.strCityName)) && (JceUtil.equals(lRequestId, t.lRequestId)) && (JceUtil.equals(strLanguageCode, t.strLanguageCode));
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
		_os.write(oToken, 0);
		_os.write(strCityName, 1);
		_os.write(lRequestId, 2);
		// The language code is written only when it is non-null, which leaves tag 3 out of the
		// message. readFrom reads tag 3 as optional, so such a message still decodes.
		if (strLanguageCode != null)
		{
			_os.write(strLanguageCode, 3);
		}
	}


	public void readFrom(JceInputStream _is)
	{
		oToken = (TwsCallerToken) _is.read(cache_oToken, 0, true);

		// The city name is required, so a message lacking tag 1 fails to decode. The request ID
		// falls back to its current value, 0 on a new object, when tag 2 is missing.
		strCityName = _is.readString(1, true);

		lRequestId = _is.read(lRequestId, 2, false);

		strLanguageCode = _is.readString(3, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(oToken, "oToken");
		_ds.display(strCityName, "strCityName");
		_ds.display(lRequestId, "lRequestId");
		_ds.display(strLanguageCode, "strLanguageCode");
	}

	/**
	 * Values print in tag order, with a separator after each one except the language code.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(oToken, true);
		_ds.displaySimple(strCityName, true);
		_ds.displaySimple(lRequestId, true);
		_ds.displaySimple(strLanguageCode, false);
	}
}
