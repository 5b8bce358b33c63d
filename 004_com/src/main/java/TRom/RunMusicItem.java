/*
 * Holds the metadata for one music track and moves it through a Jce tagged stream. writeTo emits
 * the fields under fixed tags 0 to 13, and readFrom reads them back from the same tags in the same
 * order. display and displaySimple append the fields in that same order to a StringBuilder at a
 * given indent level. All fields are public and also have plain getters and setters, so any of
 * them may be changed directly between a read and a write. equals compares every field, but
 * hashCode does not use them.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RunMusicItem extends JceStruct implements Cloneable
{

	public String sItemId;

	public String sUrl;

	public String sName;

	public String sSinger;

	public long lDuration;

	public String sAlbumName;

	public String sAlbumId;

	public String sCoverUrl;

	public String sLyricsUrl;

	public long lReleaseTime;

	public String sLanguage;

	public long lFileSize;

	public long lCTime;

	public long lMTime;
	public String className()
	{
		return "TRom.RunMusicItem";
	}
	public String fullClassName()
	{
		return "TRom.RunMusicItem";
	}
	/**
	 * Sets every string to the empty string rather than null and every long to 0, so writeTo on a
	 * fresh instance emits all fourteen tags, 0 through 13.
	 */
	public RunMusicItem()
	{
		sItemId = "";
		sUrl = "";
		sName = "";
		sSinger = "";
		lDuration = 0L;
		sAlbumName = "";
		sAlbumId = "";
		sCoverUrl = "";
		sLyricsUrl = "";
		lReleaseTime = 0L;
		sLanguage = "";
		lFileSize = 0L;
		lCTime = 0L;
		lMTime = 0L;
	}
	/**
	 * Stores each argument as given; a null string passed here is later left out by writeTo,
	 * because only the five long fields are written without a null check.
	 */
	public RunMusicItem(String sItemId, String sUrl, String sName, String sSinger, long lDuration, String sAlbumName, String sAlbumId, String sCoverUrl, String sLyricsUrl, long lReleaseTime, String sLanguage, long lFileSize, long lCTime, long lMTime)
	{
		this.sItemId = sItemId;
		this.sUrl = sUrl;
		this.sName = sName;
		this.sSinger = sSinger;
		this.lDuration = lDuration;
		this.sAlbumName = sAlbumName;
		this.sAlbumId = sAlbumId;
		this.sCoverUrl = sCoverUrl;
		this.sLyricsUrl = sLyricsUrl;
		this.lReleaseTime = lReleaseTime;
		this.sLanguage = sLanguage;
		this.lFileSize = lFileSize;
		this.lCTime = lCTime;
		this.lMTime = lMTime;
	}
	public String getSItemId()
	{
		return sItemId;
	}
	public void setSItemId(String sItemId)
	{
		this.sItemId = sItemId;
	}
	public String getSUrl()
	{
		return sUrl;
	}
	public void setSUrl(String sUrl)
	{
		this.sUrl = sUrl;
	}
	public String getSName()
	{
		return sName;
	}
	public void setSName(String sName)
	{
		this.sName = sName;
	}
	public String getSSinger()
	{
		return sSinger;
	}
	public void setSSinger(String sSinger)
	{
		this.sSinger = sSinger;
	}
	public long getLDuration()
	{
		return lDuration;
	}
	public void setLDuration(long lDuration)
	{
		this.lDuration = lDuration;
	}
	public String getSAlbumName()
	{
		return sAlbumName;
	}
	public void setSAlbumName(String sAlbumName)
	{
		this.sAlbumName = sAlbumName;
	}
	public String getSAlbumId()
	{
		return sAlbumId;
	}
	public void setSAlbumId(String sAlbumId)
	{
		this.sAlbumId = sAlbumId;
	}
	public String getSCoverUrl()
	{
		return sCoverUrl;
	}
	public void setSCoverUrl(String sCoverUrl)
	{
		this.sCoverUrl = sCoverUrl;
	}
	public String getSLyricsUrl()
	{
		return sLyricsUrl;
	}
	public void setSLyricsUrl(String sLyricsUrl)
	{
		this.sLyricsUrl = sLyricsUrl;
	}
	public long getLReleaseTime()
	{
		return lReleaseTime;
	}
	public void setLReleaseTime(long lReleaseTime)
	{
		this.lReleaseTime = lReleaseTime;
	}
	public String getSLanguage()
	{
		return sLanguage;
	}
	public void setSLanguage(String sLanguage)
	{
		this.sLanguage = sLanguage;
	}
	public long getLFileSize()
	{
		return lFileSize;
	}
	public void setLFileSize(long lFileSize)
	{
		this.lFileSize = lFileSize;
	}
	public long getLCTime()
	{
		return lCTime;
	}
	public void setLCTime(long lCTime)
	{
		this.lCTime = lCTime;
	}
	public long getLMTime()
	{
		return lMTime;
	}
	public void setLMTime(long lMTime)
	{
		this.lMTime = lMTime;
	}
	/**
	 * Compares all fourteen fields with JceUtil.equals in tag order and stops at the first
	 * mismatch; o must be a RunMusicItem, since the cast runs before any comparison and a
	 * different type makes it throw ClassCastException.
	 */
	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		RunMusicItem t = (RunMusicItem)o;
		return (JceUtil.equals(sItemId, t.sItemId)) && (JceUtil.equals(sUrl, t.sUrl)) && (JceUtil.equals(sName, t.sName)) && (JceUtil.equals(sSinger, t.sSinger)) && (JceUtil.equals(lDuration, t.lDuration)) && (JceUtil.equals(sAlbumName, t.sAlbumName)) && (JceUtil.equals(sAlbumId, t.sAlbumId)) && (JceUtil.equals(sCoverUrl, t.sCoverUrl)) && (JceUtil.equals(sLyricsUrl, t.sLyricsUrl)) && (JceUtil.equals(lReleaseTime, t.lReleaseTime)) && (JceUtil.equals(sLanguage, t.sLanguage)) && (JceUtil.equals(lFileSize, t.lFileSize)) && (JceUtil.equals(lCTime, t.lCTime)) && (JceUtil.equals(lMTime, t.lMTime));
	}
	/**
	 * Never hashes the fields: each call creates and catches an exception only to print its stack
	 * trace, then returns 0, so every instance gets the same hash code.
	 */
	public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		return 0;
	}
	/**
	 * Uses Object.clone, a shallow field-by-field copy; if CloneNotSupportedException were thrown,
	 * o stays null and null is returned unless assertions are enabled, where the assert raises
	 * AssertionError instead.
	 */
	public Object clone()
	{
		Object o = null;
		try
		{
			o = super.clone();
		}
		catch(CloneNotSupportedException e)
		{
			assert false;
		}
		return o;
	}
	/**
	 * Writes in ascending tag order; each string is skipped when null while the longs are always
	 * written, so an item whose only null field is sName yields tags 0, 1 and 3 through 13.
	 */
	public void writeTo(JceOutputStream _os)
	{
		if(sItemId != null)
			_os.write(sItemId, 0);
		if(sUrl != null)
			_os.write(sUrl, 1);
		if(sName != null)
			_os.write(sName, 2);
		if(sSinger != null)
			_os.write(sSinger, 3);
		_os.write(lDuration, 4);
		if(sAlbumName != null)
			_os.write(sAlbumName, 5);
		if(sAlbumId != null)
			_os.write(sAlbumId, 6);
		if(sCoverUrl != null)
			_os.write(sCoverUrl, 7);
		if(sLyricsUrl != null)
			_os.write(sLyricsUrl, 8);
		_os.write(lReleaseTime, 9);
		if(sLanguage != null)
			_os.write(sLanguage, 10);
		_os.write(lFileSize, 11);
		_os.write(lCTime, 12);
		_os.write(lMTime, 13);
	}
	/**
	 * Reads every tag as optional via the false flag; the tag numbers must stay paired with those
	 * in writeTo or values land in the wrong fields, and the long reads pass the current field
	 * value as their first argument.
	 */
	public void readFrom(JceInputStream _is)
	{
		sItemId = _is.readString(0, false);
		sUrl = _is.readString(1, false);
		sName = _is.readString(2, false);
		sSinger = _is.readString(3, false);
		lDuration = _is.read(lDuration, 4, false);
		sAlbumName = _is.readString(5, false);
		sAlbumId = _is.readString(6, false);
		sCoverUrl = _is.readString(7, false);
		sLyricsUrl = _is.readString(8, false);
		lReleaseTime = _is.read(lReleaseTime, 9, false);
		sLanguage = _is.readString(10, false);
		lFileSize = _is.read(lFileSize, 11, false);
		lCTime = _is.read(lCTime, 12, false);
		lMTime = _is.read(lMTime, 13, false);
	}
	/**
	 * Appends each field under its own name label, in the same order as the tags, at the indent
	 * level given by _level.
	 */
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(sItemId, "sItemId");
		_ds.display(sUrl, "sUrl");
		_ds.display(sName, "sName");
		_ds.display(sSinger, "sSinger");
		_ds.display(lDuration, "lDuration");
		_ds.display(sAlbumName, "sAlbumName");
		_ds.display(sAlbumId, "sAlbumId");
		_ds.display(sCoverUrl, "sCoverUrl");
		_ds.display(sLyricsUrl, "sLyricsUrl");
		_ds.display(lReleaseTime, "lReleaseTime");
		_ds.display(sLanguage, "sLanguage");
		_ds.display(lFileSize, "lFileSize");
		_ds.display(lCTime, "lCTime");
		_ds.display(lMTime, "lMTime");
	}

	/**
	 * Prints the values without labels in tag order; every call passes true except the final
	 * lMTime call, which passes false.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(sItemId, true);
		_ds.displaySimple(sUrl, true);
		_ds.displaySimple(sName, true);
		_ds.displaySimple(sSinger, true);
		_ds.displaySimple(lDuration, true);
		_ds.displaySimple(sAlbumName, true);
		_ds.displaySimple(sAlbumId, true);
		_ds.displaySimple(sCoverUrl, true);
		_ds.displaySimple(sLyricsUrl, true);
		_ds.displaySimple(lReleaseTime, true);
		_ds.displaySimple(sLanguage, true);
		_ds.displaySimple(lFileSize, true);
		_ds.displaySimple(lCTime, true);
		_ds.displaySimple(lMTime, false);
	}

}
