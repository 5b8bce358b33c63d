/*
 * Carries one day's weather data as twenty strings and converts it to and from the JCE binary
 * format. Each field has a fixed tag from 0 to 19 in declaration order. writeTo, readFrom,
 * display, displaySimple and equals all walk the fields in that same order. Every field is a
 * String that may be null, and a null field is left out of the written stream.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class WeatherDetail extends JceStruct implements Cloneable {

	/**
	 * Tag 0 in writeTo and readFrom; the tags of the fields below count up by one in declaration
	 * order, ending with sPm25 at tag 19.
	 */
	public String sDWeaIndex;
	public String sMaxT;
	public String sMinT;
	public String sTim;
	public String sWeek;
	public String sDweather;// 多云
	public String sName;
	/**
	 * Tag 7; sWindPower, next to it, is tag 8.
	 */
	public String sWind;
	public String sWindPower;
	public String sLunarYear;// 农历腊月初一
	public String sHoliday;// 圣诞
	public String sJumpUrl;// 当天天气详情跳转URL
	/**
	 * sCurrentT (tag 12) and sNewCurT (tag 15) are separate fields, each written and read under
	 * its own tag.
	 */
	public String sCurrentT;//当天当前温度
	public String sAQIDes;//AQI对应的空气质量描述  例如：良
	public String sAQI;//空气质量指数
	public String sNewCurT;//新接口形式的当前温度
	public String sClothing;//着装建议，如：舒适
	/**
	 * sSunUp and sSunDown use tags 17 and 18.
	 */
	public String sSunUp;//当天日出
	public String sSunDown;//当天日落
	public String sPm25;//pm2.5

	/**
	 * Every field starts as an empty string rather than null, so writeTo on a default instance
	 * emits all twenty tags.
	 */
	public WeatherDetail() {
		this.sDWeaIndex = "";
		this.sMaxT = "";
		this.sMinT = "";
		this.sTim = "";
		this.sWeek = "";
		this.sDweather = "";
		this.sName = "";
		this.sWind = "";
		this.sWindPower = "";
		this.sLunarYear = "";
		this.sHoliday = "";
		this.sJumpUrl = "";
		this.sCurrentT = "";
		this.sAQIDes = "";
		this.sAQI = "";
		this.sNewCurT = "";
		this.sClothing = "";
		this.sSunUp = "";
		this.sSunDown = "";
		this.sPm25 = "";
	}

	/**
	 * Parameters follow tag order 0 to 19; any of them may be null, which makes writeTo skip that
	 * tag.
	 */
	public WeatherDetail(String sDWeaIndex, String sMaxT, String sMinT,
			String sTim, String sWeek, String sDweather, String sName,
			String sWind, String sWindPower, String sLunarYear, String sHoliday,
			String sJumpUrl, String sCurrentT, String sAQIDes, String sAQI, String sNewCurT,
			String sClothing, String sSunUp, String sSunDown, String sPm25) {
		this.sDWeaIndex = sDWeaIndex;
		this.sMaxT = sMaxT;
		this.sMinT = sMinT;
		this.sTim = sTim;
		this.sWeek = sWeek;
		this.sDweather = sDweather;
		this.sName = sName;
		this.sWind = sWind;
		this.sWindPower = sWindPower;
		this.sLunarYear = sLunarYear;
		this.sHoliday = sHoliday;
		this.sJumpUrl = sJumpUrl;
		this.sCurrentT = sCurrentT;
		this.sAQIDes = sAQIDes;
		this.sAQI = sAQI;
		this.sNewCurT = sNewCurT;
		this.sClothing = sClothing;
		this.sSunUp = sSunUp;
		this.sSunDown = sSunDown;
		this.sPm25 = sPm25;
	}

	public String className() {
		return "TRom.WeatherDetail";
	}

	public String fullClassName() {
		return "TRom.WeatherDetail";
	}

	/**
	 * One getter and one setter per field follow in tag order; none of them copies or checks its
	 * value.
	 */
	public String getSDWeaIndex() {
		return sDWeaIndex;
	}

	public void setSDWeaIndex(String sDWeaIndex) {
		this.sDWeaIndex = sDWeaIndex;
	}

	public String getSMaxT() {
		return sMaxT;
	}

	public void setSMaxT(String sMaxT) {
		this.sMaxT = sMaxT;
	}

	public String getSMinT() {
		return sMinT;
	}

	public void setSMinT(String sMinT) {
		this.sMinT = sMinT;
	}

	public String getSTim() {
		return sTim;
	}

	public void setSTim(String sTim) {
		this.sTim = sTim;
	}

	public String getSWeek() {
		return sWeek;
	}

	public void setSWeek(String sWeek) {
		this.sWeek = sWeek;
	}

	public String getSDweather() {
		return sDweather;
	}

	public void setSDweather(String sDweather) {
		this.sDweather = sDweather;
	}

	public String getSName() {
		return sName;
	}

	public void setSName(String sName) {
		this.sName = sName;
	}

	public String getSWind() {
		return sWind;
	}

	public void setSWind(String sWind) {
		this.sWind = sWind;
	}

	public String getSWindPower() {
		return sWindPower;
	}

	public void setSWindPower(String sWindPower) {
		this.sWindPower = sWindPower;
	}

	public String getSLunarYear() {
		return sLunarYear;
	}

	public void setSLunarYear(String sLunarYear) {
		this.sLunarYear = sLunarYear;
	}

	public String getSHoliday() {
		return sHoliday;
	}

	public void setSHoliday(String sHoliday) {
		this.sHoliday = sHoliday;
	}

	public String getSJumpUrl() {
		return sJumpUrl;
	}

	public void setSJumpUrl(String sJumpUrl) {
		this.sJumpUrl = sJumpUrl;
	}

	public String getSCurrentT() {
		return sCurrentT;
	}

	public void setSCurrentT(String sCurrentT) {
		this.sCurrentT = sCurrentT;
	}

	public String getSAQIDes() {
		return sAQIDes;
	}

	public void setSAQIDes(String sAQIDes) {
		this.sAQIDes = sAQIDes;
	}

	public String getSAQI() {
		return sAQI;
	}

	public void setSAQI(String sAQI) {
		this.sAQI = sAQI;
	}

	public String getSNewCurT() {
		return sNewCurT;
	}

	public void setSNewCurT(String sNewCurT) {
		this.sNewCurT = sNewCurT;
	}

	public String getSClothing() {
		return sClothing;
	}

	public void setSClothing(String sClothing) {
		this.sClothing = sClothing;
	}

	public String getSSunUp() {
		return sSunUp;
	}

	public void setSSunUp(String sSunUp) {
		this.sSunUp = sSunUp;
	}

	public String getSSunDown() {
		return sSunDown;
	}

	public void setSSunDown(String sSunDown) {
		this.sSunDown = sSunDown;
	}

	public String getSPm25() {
		return sPm25;
	}

	public void setSPm25(String sPm25) {
		this.sPm25 = sPm25;
	}

	/**
	 * Returns false for null, otherwise compares the fields in tag order; the && chain stops at
	 * the first field that differs, so sDWeaIndex is checked first and sPm25 last.
	 */
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		WeatherDetail t = (WeatherDetail) o;
		return (JceUtil.equals(this.sDWeaIndex, t.sDWeaIndex))
				&& (JceUtil.equals(this.sMaxT, t.sMaxT))
				&& (JceUtil.equals(this.sMinT, t.sMinT))
				&& (JceUtil.equals(this.sTim, t.sTim))
				&& (JceUtil.equals(this.sWeek, t.sWeek))
				&& (JceUtil.equals(this.sDweather, t.sDweather))
				&& (JceUtil.equals(this.sName, t.sName))
				&& (JceUtil.equals(this.sWind, t.sWind))
				&& (JceUtil.equals(this.sWindPower, t.sWindPower))
				&& (JceUtil.equals(this.sLunarYear, t.sLunarYear))
				&& (JceUtil.equals(this.sHoliday, t.sHoliday))
				&& (JceUtil.equals(this.sJumpUrl, t.sJumpUrl))
				&& (JceUtil.equals(this.sCurrentT, t.sCurrentT))
				&& (JceUtil.equals(this.sAQIDes, t.sAQIDes))
				&& (JceUtil.equals(this.sAQI, t.sAQI))
				&& (JceUtil.equals(this.sNewCurT, t.sNewCurT))
				&& (JceUtil.equals(this.sClothing, t.sClothing))
				&& (JceUtil.equals(this.sSunUp, t.sSunUp))
				&& (JceUtil.equals(this.sSunDown, t.sSunDown))
				&& (JceUtil.equals(this.sPm25, t.sPm25));
	}

	/**
	 * No key is defined: prints a stack trace and returns 0.
	 */
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
			return 0;
		}
	}

	/**
	 * Object.clone copies the field references, and since every field is a String, the clone and
	 * the original share only immutable values.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert false; // 不可能走到这里
		}
		return o;
	}

	/**
	 * Each field is written only when it is non-null. For example, a default instance with sPm25
	 * set to null writes tags 0 through 18 as empty strings and leaves out tag 19.
	 */
	public void writeTo(JceOutputStream _os) {
		if (null != sDWeaIndex) {
			_os.write(sDWeaIndex, 0);
		}
		if (null != sMaxT) {
			_os.write(sMaxT, 1);
		}
		if (null != sMinT) {
			_os.write(sMinT, 2);
		}
		if (null != sTim) {
			_os.write(sTim, 3);
		}
		if (null != sWeek) {
			_os.write(sWeek, 4);
		}
		if (null != sDweather) {
			_os.write(sDweather, 5);
		}
		if (null != sName) {
			_os.write(sName, 6);
		}
		if (null != sWind) {
			_os.write(sWind, 7);
		}
		if (null != sWindPower) {
			_os.write(sWindPower, 8);
		}
		if (null != sLunarYear) {
			_os.write(sLunarYear, 9);
		}
		if (null != sHoliday) {
			// These tag numbers must match the ones in readFrom; changing one stops data written
			// under the old number from being read into this field.
			_os.write(sHoliday, 10);
		}
		if (null != sJumpUrl) {
			_os.write(sJumpUrl, 11);
		}
		if (null != sCurrentT) {
			_os.write(sCurrentT, 12);
		}
		if (null != sAQIDes) {
			_os.write(sAQIDes, 13);
		}
		if (null != sAQI) {
			_os.write(sAQI, 14);
		}
		if (null != sNewCurT) {
			_os.write(sNewCurT, 15);
		}
		if (null != sClothing) {
			_os.write(sClothing, 16);
		}
		if (null != sSunUp) {
			_os.write(sSunUp, 17);
		}
		if (null != sSunDown) {
			_os.write(sSunDown, 18);
		}
		if (null != sPm25) {
			_os.write(sPm25, 19);
		}
	}

	/**
	 * Reads the same tags that writeTo writes; the false argument marks each tag as not required.
	 */
	public void readFrom(JceInputStream _is) {
		this.sDWeaIndex = _is.readString(0, false);
		this.sMaxT = _is.readString(1, false);
		this.sMinT = _is.readString(2, false);
		this.sTim = _is.readString(3, false);
		this.sWeek = _is.readString(4, false);
		this.sDweather = _is.readString(5, false);
		this.sName = _is.readString(6, false);
		this.sWind = _is.readString(7, false);
		this.sWindPower = _is.readString(8, false);
		this.sLunarYear = _is.readString(9, false);
		this.sHoliday = _is.readString(10, false);
		this.sJumpUrl = _is.readString(11, false);
		this.sCurrentT = _is.readString(12, false);
		this.sAQIDes = _is.readString(13, false);
		this.sAQI = _is.readString(14, false);
		this.sNewCurT = _is.readString(15, false);
		this.sClothing = _is.readString(16, false);
		this.sSunUp = _is.readString(17, false);
		this.sSunDown = _is.readString(18, false);
		this.sPm25 = _is.readString(19, false);
	}

	/**
	 * Writes each field labelled with its own name, in tag order, through a JceDisplayer built on
	 * _os and _level.
	 */
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(sDWeaIndex, "sDWeaIndex");
		_ds.display(sMaxT, "sMaxT");
		_ds.display(sMinT, "sMinT");
		_ds.display(sTim, "sTim");
		_ds.display(sWeek, "sWeek");
		_ds.display(sDweather, "sDweather");
		_ds.display(sName, "sName");
		_ds.display(sWind, "sWind");
		_ds.display(sWindPower, "sWindPower");
		_ds.display(sLunarYear, "sLunarYear");
		_ds.display(sHoliday, "sHoliday");
		_ds.display(sJumpUrl, "sJumpUrl");
		_ds.display(sCurrentT, "sCurrentT");
		_ds.display(sAQIDes, "sAQIDes");
		_ds.display(sAQI, "sAQI");
		_ds.display(sNewCurT, "sNewCurT");
		_ds.display(sClothing, "sClothing");
		_ds.display(sSunUp, "sSunUp");
		_ds.display(sSunDown, "sSunDown");
		_ds.display(sPm25, "sPm25");
	}

	/**
	 * Writes the values without labels; every field passes true as the second argument except
	 * sPm25, the last, which passes false.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(sDWeaIndex, true);
		_ds.displaySimple(sMaxT, true);
		_ds.displaySimple(sMinT, true);
		_ds.displaySimple(sTim, true);
		_ds.displaySimple(sWeek, true);
		_ds.displaySimple(sDweather, true);
		_ds.displaySimple(sName, true);
		_ds.displaySimple(sWind, true);
		_ds.displaySimple(sWindPower, true);
		_ds.displaySimple(sLunarYear, true);
		_ds.displaySimple(sHoliday, true);
		_ds.displaySimple(sJumpUrl, true);
		_ds.displaySimple(sCurrentT, true);
		_ds.displaySimple(sAQIDes, true);
		_ds.displaySimple(sAQI, true);
		_ds.displaySimple(sNewCurT, true);
		_ds.displaySimple(sClothing, true);
		_ds.displaySimple(sSunUp, true);
		_ds.displaySimple(sSunDown, true);
		_ds.displaySimple(sPm25, false);
	}

}
