/*
 * Carries a location answer, which is a token, two coordinates, an address split into eight text
 * levels, a result code and the ID of the request it answers, and converts it to and from JCE.
 * Each field owns a fixed tag from 0 to 12 in declaration order. writeTo, readFrom, display and
 * displaySimple all walk the fields in that same order, so a new field needs the next free tag in
 * all four methods.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 获取手机的位置信息返回
 */
public final class GetLocationResult extends JceStruct implements Cloneable
{

	/**
	 * Prototype instance given to the stream in readFrom so that tag 0 decodes into a
	 * TwsCallerToken.
	 */
	static TwsCallerToken cache_oToken;

	/**
	 * token
	 */
	public TwsCallerToken oToken = null;

	/**
	 * 纬度
	 */
	public double dLatitude = 0.0D;

	/**
	 * 经度
	 */
	public double dLongitude = 0.0D;

	/**
	 * 国家
	 */
	public String strNation = "";

	/**
	 * 行政区
	 */
	public String strProvince = "";

	/**
	 * 地级市
	 */
	public String strCity = "";

	/**
	 * 县级市
	 */
	public String strDistrict = "";

	/**
	 * 乡镇
	 */
	public String strTown = "";

	/**
	 * 村
	 */
	public String strVillage = "";

	/**
	 * 街道
	 */
	public String strStreet = "";

	/**
	 * 门牌号
	 */
	public String strStreetNo = "";

	/**
	 * 结果码
	 */
	public int iResultCode = 0;

	/**
	 * 请求ID,对应手机的请求ID
	 */
	public long lRquestId = 0L;

	public GetLocationResult()
	{
	}

	/**
	 * Parameters follow tag order, 0 through 12, and the strings are stored as passed rather than
	 * replaced by the empty-string defaults.
	 */
	public GetLocationResult(TwsCallerToken oToken, double dLatitude, double dLongitude, String strNation, String strProvince, String strCity, String strDistrict, String strTown, String strVillage, String strStreet, String strStreetNo, int iResultCode, long lRquestId)
	{
		this.oToken = oToken;
		this.dLatitude = dLatitude;
		this.dLongitude = dLongitude;
		this.strNation = strNation;
		this.strProvince = strProvince;
		this.strCity = strCity;
		this.strDistrict = strDistrict;
		this.strTown = strTown;
		this.strVillage = strVillage;
		this.strStreet = strStreet;
		this.strStreetNo = strStreetNo;
		this.iResultCode = iResultCode;
		this.lRquestId = lRquestId;
	}

	public String className()
	{
		return "proto.GetLocationResult";
	}

	public String fullClassName()
	{
		return "com.tencent.tws.proto.GetLocationResult";
	}

	public TwsCallerToken getOToken()
	{
		return oToken;
	}

	public void setOToken(TwsCallerToken oToken)
	{
		this.oToken = oToken;
	}

	public double getDLatitude()
	{
		return dLatitude;
	}

	public void setDLatitude(double dLatitude)
	{
		this.dLatitude = dLatitude;
	}

	public double getDLongitude()
	{
		return dLongitude;
	}

	public void setDLongitude(double dLongitude)
	{
		this.dLongitude = dLongitude;
	}

	public String getStrNation()
	{
		return strNation;
	}

	public void setStrNation(String strNation)
	{
		this.strNation = strNation;
	}

	public String getStrProvince()
	{
		return strProvince;
	}

	public void setStrProvince(String strProvince)
	{
		this.strProvince = strProvince;
	}

	public String getStrCity()
	{
		return strCity;
	}

	public void setStrCity(String strCity)
	{
		this.strCity = strCity;
	}

	public String getStrDistrict()
	{
		return strDistrict;
	}

	public void setStrDistrict(String strDistrict)
	{
		this.strDistrict = strDistrict;
	}

	public String getStrTown()
	{
		return strTown;
	}

	public void setStrTown(String strTown)
	{
		this.strTown = strTown;
	}

	public String getStrVillage()
	{
		return strVillage;
	}

	public void setStrVillage(String strVillage)
	{
		this.strVillage = strVillage;
	}

	public String getStrStreet()
	{
		return strStreet;
	}

	public void setStrStreet(String strStreet)
	{
		this.strStreet = strStreet;
	}

	public String getStrStreetNo()
	{
		return strStreetNo;
	}

	public void setStrStreetNo(String strStreetNo)
	{
		this.strStreetNo = strStreetNo;
	}

	public int getIResultCode()
	{
		return iResultCode;
	}

	public void setIResultCode(int iResultCode)
	{
		this.iResultCode = iResultCode;
	}

	public long getLRquestId()
	{
		return lRquestId;
	}

	public void setLRquestId(long lRquestId)
	{
		this.lRquestId = lRquestId;
	}

	public boolean equals(Object o)
	{
		if (o == null)
		{
			return false;
		}

		GetLocationResult t = (GetLocationResult) o;
		// Compares all thirteen fields through JceUtil.equals, so two results match only when the
		// token, both coordinates, every address part, the result code and the request ID are all
		// equal.
		return (JceUtil.equals(oToken, t.oToken)) && (JceUtil.equals(dLatitude, t.dLatitude)) && (JceUtil.equals(dLongitude, t.dLongitude)) && (JceUtil.equals(strNation, t.strNation)) && (JceUtil.equals(strProvince, t.strProvince)) && (JceUtil.equals(strCity, t.strCity)) && (JceUtil.equals(strDistrict, t.strDistrict)) && (JceUtil.equals(strTown, t.strTown)) && (JceUtil.equals(strVillage, t.strVillage)) && (JceUtil.equals(strStreet, t.strStreet)) && (JceUtil.equals(strStreetNo, t.strStreetNo)) && (JceUtil.equals(iResultCode, t.iResultCode)) && (JceUtil.equals(lRquestId, t.lRquestId));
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

	/**
	 * Goes through the inherited clone; the class implements Cloneable, so the catch branch is not
	 * expected to run.
	 */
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

	/**
	 * Writes all thirteen fields on every call, from tag 0 to 12. readFrom on the other side
	 * expects tags 0 through 10 to be present, so none of those may be dropped here.
	 */
	public void writeTo(JceOutputStream _os)
	{
		_os.write(oToken, 0);
		_os.write(dLatitude, 1);
		_os.write(dLongitude, 2);
		_os.write(strNation, 3);
		_os.write(strProvince, 4);
		_os.write(strCity, 5);
		_os.write(strDistrict, 6);
		_os.write(strTown, 7);
		_os.write(strVillage, 8);
		_os.write(strStreet, 9);
		_os.write(strStreetNo, 10);
		_os.write(iResultCode, 11);
		_os.write(lRquestId, 12);
	}

	/**
	 * Runs once at class load and fills the prototype used by readFrom.
	 */
	static
	{
		cache_oToken = new TwsCallerToken();
	}

	public void readFrom(JceInputStream _is)
	{
		// Tags 0 to 10 are read as required, so a message missing the token, a coordinate or any
		// address part makes the read fail. The result code at tag 11 and the request ID at tag 12
		// are optional and fall back to the values already held, which is 0 on a fresh object.
		oToken = (TwsCallerToken) _is.read(cache_oToken, 0, true);

		dLatitude = _is.read(dLatitude, 1, true);

		dLongitude = _is.read(dLongitude, 2, true);

		strNation = _is.readString(3, true);

		strProvince = _is.readString(4, true);

		strCity = _is.readString(5, true);

		strDistrict = _is.readString(6, true);

		strTown = _is.readString(7, true);

		strVillage = _is.readString(8, true);

		strStreet = _is.readString(9, true);

		strStreetNo = _is.readString(10, true);

		iResultCode = _is.read(iResultCode, 11, false);

		lRquestId = _is.read(lRquestId, 12, false);
	}

	/**
	 * Appends each field with its name at the given indent level, in tag order, for logging.
	 */
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(oToken, "oToken");
		_ds.display(dLatitude, "dLatitude");
		_ds.display(dLongitude, "dLongitude");
		_ds.display(strNation, "strNation");
		_ds.display(strProvince, "strProvince");
		_ds.display(strCity, "strCity");
		_ds.display(strDistrict, "strDistrict");
		_ds.display(strTown, "strTown");
		_ds.display(strVillage, "strVillage");
		_ds.display(strStreet, "strStreet");
		_ds.display(strStreetNo, "strStreetNo");
		_ds.display(iResultCode, "iResultCode");
		_ds.display(lRquestId, "lRquestId");
	}

	/**
	 * Prints values only, without names. The true flag on each field except the last asks the
	 * displayer for a separator after it, so the output ends with lRquestId and no trailing
	 * separator.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(oToken, true);
		_ds.displaySimple(dLatitude, true);
		_ds.displaySimple(dLongitude, true);
		_ds.displaySimple(strNation, true);
		_ds.displaySimple(strProvince, true);
		_ds.displaySimple(strCity, true);
		_ds.displaySimple(strDistrict, true);
		_ds.displaySimple(strTown, true);
		_ds.displaySimple(strVillage, true);
		_ds.displaySimple(strStreet, true);
		_ds.displaySimple(strStreetNo, true);
		_ds.displaySimple(iResultCode, true);
		_ds.displaySimple(lRquestId, false);
	}
}
