/*
 * Holds one voice recognition reply as a JCE struct: a result code, session and segment
 * identifiers, source and target text, a status, two languages and the optional byte array
 * ttsData. writeTo encodes the ten fields under tags 0 to 9, and readFrom decodes the same tags,
 * so the two methods must change together. display and displaySimple print the fields for logging,
 * and equals compares each field through JceUtil.
 */
package CyraZo.QB;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class VoiceRecognizeRsp extends JceStruct implements Cloneable
{
	/**
	 * Type prototype for reading tag 9 as a byte array; readFrom keeps the array the stream
	 * returns rather than this one.
	 */
	static byte[] cache_ttsData = new byte[] {0 };

	public int ret = 0;
	public int sessionId = 0;
	public String sessionUuid = "";
	public int segmentId = 0;
	public String sourceText = "";
	public String targetText = "";
	public int recognizeStatus = 0;
	public int sourceLang = 0;
	public int targetLang = 0;
	/**
	 * The only field that starts null; while it stays null, writeTo leaves tag 9 out.
	 */
	public byte ttsData[] = null;

	public VoiceRecognizeRsp()
	{
	}

	/**
	 * Stores the arguments as given, and ttsData is kept by reference, not copied.
	 */
	public VoiceRecognizeRsp(int ret, int sessionId, String sessionUuid, int segmentId, String sourceText, String targetText, int recognizeStatus, int sourceLang, int targetLang, byte[] ttsData)
	{
		this.ret = ret;
		this.sessionId = sessionId;
		this.sessionUuid = sessionUuid;
		this.segmentId = segmentId;
		this.sourceText = sourceText;
		this.targetText = targetText;
		this.recognizeStatus = recognizeStatus;
		this.sourceLang = sourceLang;
		this.targetLang = targetLang;
		this.ttsData = ttsData;
	}

	public int getRet()
	{
		return this.ret;
	}
	public void setRet(int ret)
	{
		this.ret = ret;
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

	public String getSourceText()
	{
		return this.sourceText;
	}
	public void setSourceText(String sourceText)
	{
		this.sourceText = sourceText;
	}

	public String getTargetText()
	{
		return this.targetText;
	}
	public void setTargetText(String targetText)
	{
		this.targetText = targetText;
	}

	public int getRecognizeStatus()
	{
		return this.recognizeStatus;
	}
	public void setRecognizeStatus(int recognizeStatus)
	{
		this.recognizeStatus = recognizeStatus;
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

	public byte[] getTtsData()
	{
		return this.ttsData;
	}
	public void setTtsData(byte[] ttsData)
	{
		this.ttsData = ttsData;
	}

	/**
	 * Checks the ten fields in tag order through JceUtil and returns false at the first mismatch.
	 */
	@Override
	public boolean equals(Object o)
	{
		if (o == null) return false;
		VoiceRecognizeRsp t = (VoiceRecognizeRsp) o;
		return (JceUtil.equals(this.ret, t.ret))
		    && (JceUtil.equals(this.sessionId, t.sessionId))
		    && (JceUtil.equals(this.sessionUuid, t.sessionUuid))
		    && (JceUtil.equals(this.segmentId, t.segmentId))
		    && (JceUtil.equals(this.sourceText, t.sourceText))
		    && (JceUtil.equals(this.targetText, t.targetText))
		    && (JceUtil.equals(this.recognizeStatus, t.recognizeStatus))
		    && (JceUtil.equals(this.sourceLang, t.sourceLang))
		    && (JceUtil.equals(this.targetLang, t.targetLang))
		    && (JceUtil.equals(this.ttsData, t.ttsData));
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
	 * Shallow copy, so the clone and the original share ttsData and the strings.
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
	 * Emits tags 0 to 8 in ascending order every time, and tag 9 only when ttsData is non-null.
	 */
	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.ret, 0);
		_os.write(this.sessionId, 1);
		_os.write(this.sessionUuid, 2);
		_os.write(this.segmentId, 3);
		_os.write(this.sourceText, 4);
		_os.write(this.targetText, 5);
		_os.write(this.recognizeStatus, 6);
		_os.write(this.sourceLang, 7);
		_os.write(this.targetLang, 8);
		if(this.ttsData != null)
		{
			_os.write(this.ttsData, 9);
		}
	}

	/**
	 * Tags 0 to 6 are required and tags 7 to 9 optional, so a reply that carries only ret through
	 * recognizeStatus still decodes. For the optional ints, the current field value is what is
	 * kept when the tag is absent.
	 */
	public void readFrom(JceInputStream _is)
	{
		this.ret = _is.read(this.ret, 0, true);
		this.sessionId = _is.read(this.sessionId, 1, true);
		this.sessionUuid = _is.readString(2, true);
		this.segmentId = _is.read(this.segmentId, 3, true);
		this.sourceText = _is.readString(4, true);
		this.targetText = _is.readString(5, true);
		this.recognizeStatus = _is.read(this.recognizeStatus, 6, true);

		this.sourceLang = _is.read(this.sourceLang, 7, false);

		this.targetLang = _is.read(this.targetLang, 8, false);

		// cache_ttsData only tells the stream which type to read for tag 9.
		this.ttsData = _is.read(cache_ttsData, 9, false);
	}

	/**
	 * Appends each field with its name at indent level _level, following the tag order that
	 * writeTo uses.
	 */
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.ret, "ret");
		_ds.display(this.sessionId, "sessionId");
		_ds.display(this.sessionUuid, "sessionUuid");
		_ds.display(this.segmentId, "segmentId");
		_ds.display(this.sourceText, "sourceText");
		_ds.display(this.targetText, "targetText");
		_ds.display(this.recognizeStatus, "recognizeStatus");
		_ds.display(this.sourceLang, "sourceLang");
		_ds.display(this.targetLang, "targetLang");
		_ds.display(this.ttsData, "ttsData");
	}

	/**
	 * Values without names; the final false on ttsData drops the separator after the last value.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.ret, true);
		_ds.displaySimple(this.sessionId, true);
		_ds.displaySimple(this.sessionUuid, true);
		_ds.displaySimple(this.segmentId, true);
		_ds.displaySimple(this.sourceText, true);
		_ds.displaySimple(this.targetText, true);
		_ds.displaySimple(this.recognizeStatus, true);
		_ds.displaySimple(this.sourceLang, true);
		_ds.displaySimple(this.targetLang, true);
		_ds.displaySimple(this.ttsData, false);
	}

	/**
	 * Short name without the CyraZo prefix; fullClassName returns the prefixed form.
	 */
	public String className()
	{
		return "QB.VoiceRecognizeRsp";
	}

	public String fullClassName() {return "CyraZo.QB.VoiceRecognizeRsp";}
}
