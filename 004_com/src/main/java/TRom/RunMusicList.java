/*
 * Describes a named music list and carries it through a Jce tagged stream. It holds list text
 * fields, a list of music id strings, a status int, two longs and an index. writeTo emits these
 * under tags 0 to 9, and readFrom reads them back from the same tags. For the id list, readFrom
 * needs a shared static sample list that it builds on its first call. display and displaySimple
 * print the fields in tag order.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class RunMusicList extends JceStruct implements Cloneable
{

	public String sListId;

	public String sListName;

	public String sListDescription;

	public String sPreviewUrl;

	public String sCoverUrl;

	/**
	 * The only field that starts null in the default constructor, so writeTo leaves out tag 5
	 * until a list is set.
	 */
	public ArrayList<String> vMusicId;

	public int eStatus;

	public long lCTime;

	public long lMTime;

	public long iIndex;
	public String className()
	{
		return "TRom.RunMusicList";
	}
	public String fullClassName()
	{
		return "TRom.RunMusicList";
	}
	/**
	 * Strings start as empty strings, so a fresh instance writes tags 0 to 4 and 6 to 9 and omits
	 * only tag 5 for the null vMusicId.
	 */
	public RunMusicList()
	{
		sListId = "";
		sListName = "";
		sListDescription = "";
		sPreviewUrl = "";
		sCoverUrl = "";
		vMusicId = null;
		eStatus = 0;
		lCTime = 0L;
		lMTime = 0L;
		iIndex = 0L;
	}
	/**
	 * Keeps the caller's list reference instead of copying it, so later changes to that list show
	 * up in this object and in what writeTo sends.
	 */
	public RunMusicList(String sListId, String sListName, String sListDescription, String sPreviewUrl, String sCoverUrl, ArrayList<String> vMusicId, int eStatus, long lCTime, long lMTime, long iIndex)
	{
		this.sListId = sListId;
		this.sListName = sListName;
		this.sListDescription = sListDescription;
		this.sPreviewUrl = sPreviewUrl;
		this.sCoverUrl = sCoverUrl;
		this.vMusicId = vMusicId;
		this.eStatus = eStatus;
		this.lCTime = lCTime;
		this.lMTime = lMTime;
		this.iIndex = iIndex;
	}
	public String getSListId()
	{
		return sListId;
	}
	public void setSListId(String sListId)
	{
		this.sListId = sListId;
	}
	public String getSListName()
	{
		return sListName;
	}
	public void setSListName(String sListName)
	{
		this.sListName = sListName;
	}
	public String getSListDescription()
	{
		return sListDescription;
	}
	public void setSListDescription(String sListDescription)
	{
		this.sListDescription = sListDescription;
	}
	public String getSPreviewUrl()
	{
		return sPreviewUrl;
	}
	public void setSPreviewUrl(String sPreviewUrl)
	{
		this.sPreviewUrl = sPreviewUrl;
	}
	public String getSCoverUrl()
	{
		return sCoverUrl;
	}
	public void setSCoverUrl(String sCoverUrl)
	{
		this.sCoverUrl = sCoverUrl;
	}
	public ArrayList<String> getVMusicId()
	{
		return vMusicId;
	}
	public void setVMusicId(ArrayList<String> vMusicId)
	{
		this.vMusicId = vMusicId;
	}
	public int getEStatus()
	{
		return eStatus;
	}
	public void setEStatus(int eStatus)
	{
		this.eStatus = eStatus;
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
	public long getIIndex()
	{
		return iIndex;
	}
	public void setIIndex(long iIndex)
	{
		this.iIndex = iIndex;
	}
	/**
	 * Compares all ten fields in tag order with JceUtil.equals, including the id list; o must be a
	 * RunMusicList, because the cast runs after only a null check.
	 */
	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		RunMusicList t = (RunMusicList)o;
		return (JceUtil.equals(sListId, t.sListId)) && (JceUtil.equals(sListName, t.sListName)) && (JceUtil.equals(sListDescription, t.sListDescription)) && (JceUtil.equals(sPreviewUrl, t.sPreviewUrl)) && (JceUtil.equals(sCoverUrl, t.sCoverUrl)) && (JceUtil.equals(vMusicId, t.vMusicId)) && (JceUtil.equals(eStatus, t.eStatus)) && (JceUtil.equals(lCTime, t.lCTime)) && (JceUtil.equals(lMTime, t.lMTime)) && (JceUtil.equals(iIndex, t.iIndex));
	}
	/**
	 * Prints a stack trace on each call and returns 0 whatever the field values, so equal and
	 * unequal lists hash alike.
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
	 * Object.clone copies fields shallowly, so the clone and the original share the same vMusicId
	 * list object.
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
	 * Strings and the list are skipped when null, while eStatus and the three longs are always
	 * written under tags 6 to 9.
	 */
	public void writeTo(JceOutputStream _os)
	{
		if(sListId != null)
			_os.write(sListId, 0);
		if(sListName != null)
			_os.write(sListName, 1);
		if(sListDescription != null)
			_os.write(sListDescription, 2);
		if(sPreviewUrl != null)
			_os.write(sPreviewUrl, 3);
		if(sCoverUrl != null)
			_os.write(sCoverUrl, 4);
		if(vMusicId != null)
			_os.write(vMusicId, 5);
		_os.write(eStatus, 6);
		_os.write(lCTime, 7);
		_os.write(lMTime, 8);
		_os.write(iIndex, 9);
	}
	static int cache_eStatus;
	/**
	 * Shared by all instances and created lazily on the first readFrom call as a one-element list
	 * holding an empty string. It is handed to the tag 5 read as a sample of the expected list and
	 * element type.
	 */
	static ArrayList<String> cache_vMusicId;
	public void readFrom(JceInputStream _is)
	{
		sListId = _is.readString(0, false);
		sListName = _is.readString(1, false);
		sListDescription = _is.readString(2, false);
		sPreviewUrl = _is.readString(3, false);
		sCoverUrl = _is.readString(4, false);
		if(cache_vMusicId == null)
		{
			cache_vMusicId = new ArrayList<String>();
			String sTemplate = "";
			cache_vMusicId.add(sTemplate);
		}
		// The unchecked cast back to ArrayList<String> relies on that String sample; tag 5 may be
		// absent because the read is optional.
		vMusicId = (ArrayList<String>)_is.read(cache_vMusicId, 5, false);
		eStatus = _is.read(eStatus, 6, false);
		lCTime = _is.read(lCTime, 7, false);
		lMTime = _is.read(lMTime, 8, false);
		iIndex = _is.read(iIndex, 9, false);
	}
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(sListId, "sListId");
		_ds.display(sListName, "sListName");
		_ds.display(sListDescription, "sListDescription");
		_ds.display(sPreviewUrl, "sPreviewUrl");
		_ds.display(sCoverUrl, "sCoverUrl");
		_ds.display(vMusicId, "vMusicId");
		_ds.display(eStatus, "eStatus");
		_ds.display(lCTime, "lCTime");
		_ds.display(lMTime, "lMTime");
		_ds.display(iIndex, "iIndex");
	}

	/**
	 * Prints values without labels in tag order, passing true for each field except the final
	 * iIndex, which passes false.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(sListId, true);
		_ds.displaySimple(sListName, true);
		_ds.displaySimple(sListDescription, true);
		_ds.displaySimple(sPreviewUrl, true);
		_ds.displaySimple(sCoverUrl, true);
		_ds.displaySimple(vMusicId, true);
		_ds.displaySimple(eStatus, true);
		_ds.displaySimple(lCTime, true);
		_ds.displaySimple(lMTime, true);
		_ds.displaySimple(iIndex, false);
	}

}
