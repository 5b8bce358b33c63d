/*
 * Holds one voice recognition request as a JCE struct with fifteen public fields, each with a
 * getter and setter. writeTo encodes the fields under tags 0 to 14, and readFrom decodes them from
 * the same tags. The tag numbers and their order must stay matched between the two methods,
 * because a reader finds each value by its tag. display prints every field with its name,
 * displaySimple prints the values alone, and equals compares the fields pairwise through JceUtil.
 */
package CyraZo.QB;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class VoiceRecognizeReq extends JceStruct implements Cloneable
{
	/**
	 * Type prototype handed to readFrom so the stream reads tag 4 as a byte array; readFrom stores
	 * the array the stream returns, not this object.
	 */
	static byte[] cache_data = new byte[] {0 };

	/**
	 * Fields default to zero, false or the empty string, and data starts null; writeTo sends these
	 * defaults for any field that was never set.
	 */
	public int sessionId = 0;
	public String sessionUuid = "";
	public int segmentId = 0;
	public int audioFormat = 0;
	public byte data[] = null;
	public int position = 0;
	public int sourceLang = 0;
	public int targetLang = 0;
	public boolean isAuto = false;
	public boolean isTranslate = false;
	public boolean isTTS = false;
	public int engine = 0;
	public String longitude = "";
	public String latitude = "";
	public int netType = 0;

	public VoiceRecognizeReq()
	{
	}

	/**
	 * Each argument is stored as given, and the data array is kept by reference, so later changes
	 * the caller makes to it change what writeTo encodes.
	 */
	public VoiceRecognizeReq(int sessionId, String sessionUuid, int segmentId, int audioFormat, byte[] data, int position, int sourceLang, int targetLang, boolean isAuto, boolean isTranslate, boolean isTTS, int engine, String longitude, String latitude, int netType)
	{
		this.sessionId = sessionId;
		this.sessionUuid = sessionUuid;
		this.segmentId = segmentId;
		this.audioFormat = audioFormat;
		this.data = data;
		this.position = position;
		this.sourceLang = sourceLang;
		this.targetLang = targetLang;
		this.isAuto = isAuto;
		this.isTranslate = isTranslate;
		this.isTTS = isTTS;
		this.engine = engine;
		this.longitude = longitude;
		this.latitude = latitude;
		this.netType = netType;
	}

	public int getSessionId()
	{
		return this.sessionId;
	}
	public void setSessionId(int sessionId)
	{
		this.sessionId = sessionId;
	}

	public String getSessionUuid()
	{
		return this.sessionUuid;
	}
	public void setSessionUuid(String sessionUuid)
	{
		this.sessionUuid = sessionUuid;
	}

	public int getSegmentId()
	{
		return this.segmentId;
	}
	public void setSegmentId(int segmentId)
	{
		this.segmentId = segmentId;
	}

	public int getAudioFormat()
	{
		return this.audioFormat;
	}
	public void setAudioFormat(int audioFormat)
	{
		this.audioFormat = audioFormat;
	}

	public byte[] getData()
	{
		return this.data;
	}
	public void setData(byte[] data)
	{
		this.data = data;
	}

	public int getPosition()
	{
		return this.position;
	}
	public void setPosition(int position)
	{
		this.position = position;
	}

	public int getSourceLang()
	{
		return this.sourceLang;
	}
	public void setSourceLang(int sourceLang)
	{
		this.sourceLang = sourceLang;
	}

	public int getTargetLang()
	{
		return this.targetLang;
	}
	public void setTargetLang(int targetLang)
	{
		this.targetLang = targetLang;
	}

	public boolean getIsAuto()
	{
		return this.isAuto;
	}
	public void setIsAuto(boolean isAuto)
	{
		this.isAuto = isAuto;
	}

	public boolean getIsTranslate()
	{
		return this.isTranslate;
	}
	public void setIsTranslate(boolean isTranslate)
	{
		this.isTranslate = isTranslate;
	}

	public boolean getIsTTS()
	{
		return this.isTTS;
	}
	public void setIsTTS(boolean isTTS)
	{
		this.isTTS = isTTS;
	}

	public int getEngine()
	{
		return this.engine;
	}
	public void setEngine(int engine)
	{
		this.engine = engine;
	}

	public String getLongitude()
	{
		return this.longitude;
	}
	public void setLongitude(String longitude)
	{
		this.longitude = longitude;
	}

	public String getLatitude()
	{
		return this.latitude;
	}
	public void setLatitude(String latitude)
	{
		this.latitude = latitude;
	}

	public int getNetType()
	{
		return this.netType;
	}
	public void setNetType(int netType)
	{
		this.netType = netType;
	}

	/**
	 * Compares all fifteen fields in tag order through JceUtil and stops at the first pair that
	 * differs.
	 */
	@Override
	public boolean equals(Object o)
	{
		if (o == null) return false;
		VoiceRecognizeReq t = (VoiceRecognizeReq) o;
		return (JceUtil.equals(this.sessionId, t.sessionId))
		    && (JceUtil.equals(this.sessionUuid, t.sessionUuid))
		    && (JceUtil.equals(this.segmentId, t.segmentId))
		    && (JceUtil.equals(this.audioFormat, t.audioFormat))
		    && (JceUtil.equals(this.data, t.data))
		    && (JceUtil.equals(this.position, t.position))
		    && (JceUtil.equals(this.sourceLang, t.sourceLang))
		    && (JceUtil.equals(this.targetLang, t.targetLang))
		    && (JceUtil.equals(this.isAuto, t.isAuto))
		    && (JceUtil.equals(this.isTranslate, t.isTranslate))
		    && (JceUtil.equals(this.isTTS, t.isTTS))
		    && (JceUtil.equals(this.engine, t.engine))
		    && (JceUtil.equals(this.longitude, t.longitude))
		    && (JceUtil.equals(this.latitude, t.latitude))
		    && (JceUtil.equals(this.netType, t.netType));
	}

	@Override
	public int hashCode()
	{
		try{
			throw new Exception("Need define key first!");
		}
		catch ( Exception e)
		{
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Object.clone makes a shallow copy, so the copy shares the data array and the strings with
	 * this instance.
	 */
	@Override
	public Object clone()
	{
		Object o = null;
		try
		{
			o = super.clone();
		}
		catch(CloneNotSupportedException ex)
		{
			assert false;
		}
		return o;
	}


	/**
	 * Writes the fields in ascending tag order, 0 through 14. These tags are the contract that
	 * readFrom reads back, so renumbering one side alone breaks decoding.
	 */
	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.sessionId, 0);
		_os.write(this.sessionUuid, 1);
		_os.write(this.segmentId, 2);
		_os.write(this.audioFormat, 3);
		_os.write(this.data, 4);
		_os.write(this.position, 5);
		_os.write(this.sourceLang, 6);
		_os.write(this.targetLang, 7);
		_os.write(this.isAuto, 8);
		_os.write(this.isTranslate, 9);
		_os.write(this.isTTS, 10);
		_os.write(this.engine, 11);
		// Only these two strings are checked for null; when one is null, its tag is left out of
		// the encoded struct.
		if(this.longitude != null)
		{
			_os.write(this.longitude, 12);
		}
		if(this.latitude != null)
		{
			_os.write(this.latitude, 13);
		}
		_os.write(this.netType, 14);
	}

	/**
	 * Tags 0 to 6 are read with the required flag true and tags 7 to 14 with false, so an encoding
	 * that ends after tag 6 still decodes. For the int and boolean reads, the current field value
	 * is passed as the value to keep when the tag is absent.
	 */
	public void readFrom(JceInputStream _is)
	{
		this.sessionId = _is.read(this.sessionId, 0, true);
		this.sessionUuid = _is.readString(1, true);
		this.segmentId = _is.read(this.segmentId, 2, true);
		this.audioFormat = _is.read(this.audioFormat, 3, true);
		// cache_data only gives the element type; the field takes the array the stream returns.
		this.data = _is.read(cache_data, 4, true);
		this.position = _is.read(this.position, 5, true);

		this.sourceLang = _is.read(this.sourceLang, 6, true);

		this.targetLang = _is.read(this.targetLang, 7, false);

		this.isAuto = _is.read(this.isAuto, 8, false);

		this.isTranslate = _is.read(this.isTranslate, 9, false);

		this.isTTS = _is.read(this.isTTS, 10, false);

		this.engine = _is.read(this.engine, 11, false);

		this.longitude = _is.readString(12, false);

		this.latitude = _is.readString(13, false);

		this.netType = _is.read(this.netType, 14, false);
	}

	/**
	 * Appends each field with its name at indent level _level, in tag order.
	 */
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.sessionId, "sessionId");
		_ds.display(this.sessionUuid, "sessionUuid");
		_ds.display(this.segmentId, "segmentId");
		_ds.display(this.audioFormat, "audioFormat");
		_ds.display(this.data, "data");
		_ds.display(this.position, "position");
		_ds.display(this.sourceLang, "sourceLang");
		_ds.display(this.targetLang, "targetLang");
		_ds.display(this.isAuto, "isAuto");
		_ds.display(this.isTranslate, "isTranslate");
		_ds.display(this.isTTS, "isTTS");
		_ds.display(this.engine, "engine");
		_ds.display(this.longitude, "longitude");
		_ds.display(this.latitude, "latitude");
		_ds.display(this.netType, "netType");
	}

	/**
	 * Appends values only, without names; every call passes true except the last one, for netType,
	 * so no separator follows the final value.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.sessionId, true);
		_ds.displaySimple(this.sessionUuid, true);
		_ds.displaySimple(this.segmentId, true);
		_ds.displaySimple(this.audioFormat, true);
		_ds.displaySimple(this.data, true);
		_ds.displaySimple(this.position, true);
		_ds.displaySimple(this.sourceLang, true);
		_ds.displaySimple(this.targetLang, true);
		_ds.displaySimple(this.isAuto, true);
		_ds.displaySimple(this.isTranslate, true);
		_ds.displaySimple(this.isTTS, true);
		_ds.displaySimple(this.engine, true);
		_ds.displaySimple(this.longitude, true);
		_ds.displaySimple(this.latitude, true);
		_ds.displaySimple(this.netType, false);
	}

	/**
	 * Short name without the CyraZo prefix; fullClassName returns the prefixed form.
	 */
	public String className()
	{
		return "QB.VoiceRecognizeReq";
	}

	public String fullClassName(){ return "CyraZo.QB.VoiceRecognizeReq"; }
}
