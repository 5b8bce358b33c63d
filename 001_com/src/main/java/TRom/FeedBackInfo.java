/*
 * Carries feedback data: an app id, a message id, a return code, a list of ProcessResult entries
 * and a feedback timestamp. It is a JCE struct whose five fields map to tags 0 to 4 in writeTo and
 * readFrom, and the two methods must keep the same tag for each field. display prints each field
 * with its name, while displaySimple prints the values alone.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 机汇总后回传的数据
 */
public final class FeedBackInfo extends JceStruct implements Cloneable{

	public FeedBackInfo()
	{
		sAppId = "";
		iMsgid = 0;
		iRet = 0;
		vResult = null;
		lFeedbackTime = 0L;
	}

	/**
	 * Stores the given list by reference, so later changes to that list show up in this object.
	 */
	public FeedBackInfo(String sAppId, int iMsgid, int iRet, ArrayList<ProcessResult> vResult, long lFeedbackTime)
	{
		this.sAppId = sAppId;
		this.iMsgid = iMsgid;
		this.iRet = iRet;
		this.vResult = vResult;
		this.lFeedbackTime = lFeedbackTime;
	}

	public String className()
	{
		return "TRom.FeedBackInfo";
	}

	public String fullClassName()
	{
		return "TRom.FeedBackInfo";
	}

 
	public String getSAppId()
	{
		return sAppId;
	}

	public void setSAppId(String sAppId)
	{
		this.sAppId = sAppId;
	}

	
	public int getIMsgid()
	{
		return iMsgid;
	}

	public void setIMsgid(int iMsgid)
	{
		this.iMsgid = iMsgid;
	}

	
	public int getIRet()
	{
		return iRet;
	}

	public void setIRet(int iRet)
	{
		this.iRet = iRet;
	}

	
	public ArrayList<ProcessResult> getVResult()
	{
		return vResult;
	}

	public void setVResult(ArrayList<ProcessResult> vResult)
	{
		this.vResult = vResult;
	}

	
	public long getLFeedbackTime()
	{
		return lFeedbackTime;
	}

	public void setLFeedbackTime(long lFeedbackTime)
	{
		this.lFeedbackTime = lFeedbackTime;
	}

	public boolean equals(Object o)
	{
		if(o == null)
		{
			return false;
		}

		FeedBackInfo t = (FeedBackInfo) o;
		return (JceUtil.equals(this.sAppId, t.sAppId)) && (JceUtil.equals(this.iMsgid, t.iMsgid)) && (JceUtil.equals(this.iRet, t.iRet)) && (JceUtil.equals(this.vResult, t.vResult)) && (JceUtil.equals(this.lFeedbackTime, t.lFeedbackTime));
	}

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
	 * Shallow copy via Object.clone: the clone refers to the same vResult list as the original.
	 */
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
	 * A null app id or result list is skipped, leaving its tag absent from the stream; the three
	 * primitives are always written.
	 */
	public void writeTo(JceOutputStream _os)
	{
		if (null != sAppId) {
			_os.write(sAppId, 0);
		}
		_os.write(iMsgid, 1);
		_os.write(iRet, 2);
		if (null != vResult) {
			_os.write(vResult, 3);
		}
		_os.write(lFeedbackTime, 4);
	}

	/**
	 * Static prototype list shared by every instance; its single ProcessResult element tells the
	 * stream what element type to decode at tag 3.
	 */
	static ArrayList<ProcessResult> cache_vResult;
	
	public void readFrom(JceInputStream _is)
	{
		this.sAppId = _is.readString(0, false);
		this.iMsgid = _is.read(this.iMsgid, 1, false);
		this.iRet = _is.read(this.iRet, 2, false);

		if (cache_vResult == null) {
			cache_vResult = new ArrayList<ProcessResult>();
			ProcessResult result = new ProcessResult();
			cache_vResult.add(result);
		}
		// The read result is cast back to ArrayList<ProcessResult>, the type of the prototype list
		// passed in.
		this.vResult = (ArrayList<ProcessResult>)_is.read(cache_vResult, 3, false);

		this.lFeedbackTime = _is.read(this.lFeedbackTime, 4, false);
	}

	
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(sAppId, "sAppId");
		_ds.display(iMsgid, "iMsgid");
		_ds.display(iRet, "iRet");
		_ds.display(vResult, "vResult");
		_ds.display(lFeedbackTime, "lFeedbackTime");
	}

	
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(sAppId, true);
		_ds.displaySimple(iMsgid, true);
		_ds.displaySimple(iRet, true);
		_ds.displaySimple(vResult, true);
		_ds.displaySimple(lFeedbackTime, false);
	}

	
	public String sAppId;

	
	public int iMsgid;

	
	public int iRet;

	
	public ArrayList<ProcessResult> vResult;

	
	public long lFeedbackTime;
}
