/*
 * Holds one location result: status code and message, timestamps, source type, coordinates in a
 * chosen output frame, motion values, confidence and area names. The fields are public and default
 * to CODE_OK, empty strings and zeros. The manager moves results between processes as JSON text.
 * SGLocationInfoToString writes each field under its own name, and StringToSGLocationInfo reads
 * the numeric and text fields back with opt* getters, so an absent key gives 0, NaN or an empty
 * string instead of an error.
 */
package com.tencent.tws.api;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 腾讯搜狗位置服务查询的结果信息
 *
 */
public class SGLocationInfo implements Parcelable
{
	/**
	 * Status codes stored in code; hasError treats any value other than CODE_OK (0) as an error.
	 */
	public static final int CODE_OK = 0; //正常
	public static final int CODE_PERMISSION_DENIED = 1;//禁止位置查询
	public static final int CODE_POSITION_UNAVAILABLE = 2;//不支持
	public static final int CODE_TIMEOUT = 3;//超时
	/**
	 * Values for type, telling whether the fix came from GPS or the network; the field defaults to
	 * 0, which matches neither.
	 */
	public static final byte TYPE_GPS = 4; // 来源GPS定位
	public static final byte TYPE_NET = 5; // 网络定位
	/**
	 * Values for confidence, ordered from low to high; the field defaults to 0, below
	 * CONFIDENCE_LOW.
	 */
	public static final byte CONFIDENCE_LOW = 1;// 低可信度
	public static final byte CONFIDENCE_MEDIUM = 2; // 中可信度
	public static final byte CONFIDENCE_HIGH = 3; //高可信度

	public int code = CODE_OK;
	public String message = "";
	public long createTime = 0;
	public long createClock = 0;
	public byte type = 0;
	/**
	 * The public latitude and longitude getters read outY and outX, not these two fields.
	 */
	public double stdLatitude = 0;
	public double stdLongitude = 0;
	public Coord outCoord = Coord.LL;
	public double outX = 0;
	public double outY = 0;
	public double altitude = 0;
	public float accuracy = 0;
	public float speed = 0;
	public float bearing = 0;
	public byte confidence = 0;
	public String province = "";
	public String city = "";
	public String county = "";
	public String address = "";
	public int wifiChangeState = 1;
	/**
	 * The copy constructor assigns this reference, so both copies share one JSONObject.
	 */
	JSONObject resp;

	/**
	 * Copies field by field; strings, outCoord and resp are assigned by reference.
	 */
	private SGLocationInfo(SGLocationInfo sgLocationInfo)
	{
		this.code = sgLocationInfo.code;
		this.message = sgLocationInfo.message;
		this.type = sgLocationInfo.type;
		this.createTime = sgLocationInfo.createTime;
		this.createClock = sgLocationInfo.createClock;
		this.stdLatitude = sgLocationInfo.stdLatitude;
		this.stdLongitude = sgLocationInfo.stdLongitude;
		this.outCoord = sgLocationInfo.outCoord;
		this.outX = sgLocationInfo.outX;
		this.outY = sgLocationInfo.outY;
		this.altitude = sgLocationInfo.altitude;
		this.accuracy = sgLocationInfo.accuracy;
		this.speed = sgLocationInfo.speed;
		this.bearing = sgLocationInfo.bearing;
		this.confidence = sgLocationInfo.confidence;
		this.province = sgLocationInfo.province;
		this.city = sgLocationInfo.city;
		this.county = sgLocationInfo.county;
		this.address = sgLocationInfo.address;
		this.wifiChangeState = sgLocationInfo.wifiChangeState;
		this.resp = sgLocationInfo.resp;
	}


	public SGLocationInfo()
	{
	}

	//-----------------get-----------------------
	int getCode()
	{
		return this.code;
	}

	/*
	 * 返回异常时的描述信息
	 */
	String getMessage()
	{
		return this.message;
	}

	/*
	 * 定位是否发生了错误 
	 */
	boolean hasError()
	{
		return this.code != 0;
	}

	/*
	 * 定位点创建时间
	 */
	public long getCreateTime()
	{
		return this.createTime;
	}

	/*
	 * 位置创建时的系统时钟时间戳
	 */
	long getCreateClock()
	{
		return this.createClock;
	}

	/*
	 * 获取定位来源GPS 或者网络 
	 */
	public byte getType()
	{
		return this.type;
	}

	/*
	 * 获得可信度
	 */
	public byte getConfidence()
	{
		return this.confidence;
	}

	/*
	 * 纬度值
	 */
	public double getLatitude()
	{
		// Latitude is the Y value of the output frame, and longitude below is its X value.
		return this.outY;
	}

	/*
	 * 经度值
	 */
	public double getLongitude()
	{
		return this.outX;
	}

	/*
	 * 请求的位置点精度, 单位米
	 * float
	 */
	public float getAccuracy()
	{
		return this.accuracy;
	}

	/**
	 * 获得高度信息
	 */
	public double getAltitude()
	{
		return this.altitude;
	}

	/*
	 * 速度，如果能获得的话
	 * float 速度 单位：米每秒
	 *  
	 */
	public float getSpeed()
	{
		return this.speed;
	}

	/*
	 * 方向，如果能获得的话
	 * float 方向
	 *  
	 */
	public float getBearing()
	{
		return this.bearing;
	}

	/*
	 * 行政区划 省名字
	 *  
	 */
	public String getProvince()
	{
		return this.province;
	}

	/*
	 * 行政区划 市名字  	
	 *  
	 */
	public String getCity()
	{
		return this.city;
	}

	/*
	 * 行政区划 区县名字  	
	 *  
	 */
	public String getCounty()
	{
		return this.county;
	}

	/*
	 * 地址名  	
	 *  
	 */
	public String getAddress()
	{
		return this.address;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{}


	/**
	 * 输出坐标系
	 *
	 */
	public static enum Coord
	{
		SG, LL, GCJ02
	}

	/**
	 * Returns null if any put throws JSONException; JSONObject.put rejects NaN and infinite
	 * doubles, so a NaN coordinate or accuracy makes the whole result null.
	 */
	public static String SGLocationInfoToString(SGLocationInfo info)
	{
		JSONObject dataJson = new JSONObject();
		try
		{
			dataJson.put("code", info.code);
			dataJson.put("message", info.message);
			dataJson.put("createTime", info.createTime);
			dataJson.put("createClock", info.createClock);
			dataJson.put("type", info.type);
			dataJson.put("stdLatitude", info.stdLatitude);
			dataJson.put("stdLongitude", info.stdLongitude);
			// The enum is stored as an object, and toString writes it as its name, for example
			// "LL".
			dataJson.put("outCoord", info.outCoord);
			dataJson.put("outX", info.outX);
			dataJson.put("outY", info.outY);
			dataJson.put("altitude", info.altitude);
			dataJson.put("accuracy", info.accuracy);
			dataJson.put("speed", info.speed);
			dataJson.put("bearing", info.bearing);
			dataJson.put("confidence", info.confidence);
			dataJson.put("province", info.province);
			dataJson.put("city", info.city);
			dataJson.put("county", info.county);
			dataJson.put("address", info.address);
			dataJson.put("wifiChangeState", info.wifiChangeState);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			return null;
		}
		return dataJson.toString();
	}

	/**
	 * Returns a new info, or null when jsonStr does not parse as a JSON object.
	 */
	public static SGLocationInfo StringToSGLocationInfo(String jsonStr)
	{
		SGLocationInfo info = null;
		try
		{
			info = new SGLocationInfo();
			JSONObject obj = new JSONObject(jsonStr);
			// The opt* getters never throw for a missing key: ints become 0, strings become empty
			// and doubles become NaN, so a reply without "outX" gives a NaN longitude.
			info.code = obj.optInt("code");
			info.message = obj.optString("message");
			info.createTime = obj.optLong("createTime");
			info.createClock = obj.optLong("createClock");
			// Narrowed to byte, as confidence is below; values outside -128..127 wrap, so 260
			// becomes 4.
			info.type = (byte) obj.optInt("type");
			info.stdLatitude = obj.optDouble("stdLatitude");
			info.stdLongitude = obj.optDouble("stdLongitude");
			info.outX = obj.optDouble("outX");
			info.outY = obj.optDouble("outY");
			info.altitude = obj.optDouble("altitude");
			// Accuracy, speed and bearing are narrowed from double to float and keep only about
			// seven significant digits.
			info.accuracy = (float) obj.optDouble("accuracy");
			info.speed = (float) (obj.optDouble("speed"));
			info.bearing = (float) (obj.optDouble("bearing"));
			info.confidence = (byte) obj.optInt("confidence");
			info.province = obj.optString("province");
			info.city = obj.optString("city");
			info.county = obj.optString("county");
			info.address = obj.optString("address");
			info.wifiChangeState = obj.optInt("wifiChangeState");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			info = null;
		}
		return info;
	}
}
