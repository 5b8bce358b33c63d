/*
 * Carries a result code and an optional run record as a tagged JCE structure. writeTo puts the
 * code at tag 0 and the record at tag 1, but only when the record is non-null; readFrom reads the
 * same two tags back, and the display methods print them in that order. Reading decodes the record
 * against one static RunRecord template that all instances share.
 */
package TRom.run;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetRunRecordRsp extends JceStruct implements Cloneable
{
	public int iRetCode = 0;
	public RunRecord stRunRecord = null;

	public GetRunRecordRsp()
	{
	}

	public String className()
	{
		return "TRom.run.GetRunRecordRsp";
	}

	public String fullClassName()
	{
		return "TRom.run.GetRunRecordRsp";
	}
	public GetRunRecordRsp(int iRetCode, RunRecord stRunRecord)
	{
		this.iRetCode=iRetCode;
		this.stRunRecord=stRunRecord;
	}
	public int getIRetCode()
	{
		return this.iRetCode;
	}
	public void setIRetCode(int iRetCode)
	{
		this.iRetCode = iRetCode;
	}
	public RunRecord getStRunRecord()
	{
		return this.stRunRecord;
	}
	public void setStRunRecord(RunRecord stRunRecord)
	{
		this.stRunRecord = stRunRecord;
	}

	public boolean equals(Object o)
	{
		if(o==null) return false;
		GetRunRecordRsp t = (GetRunRecordRsp) o;
		return (JceUtil.equals(this.iRetCode, t.iRetCode))
				&& (JceUtil.equals(this.stRunRecord, t.stRunRecord));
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
			return 0;
		}
	}

	/**
	 * Shallow copy from Object.clone, so the copy and the original point at the same RunRecord
	 * instance.
	 */
	public Object clone()
	{
		Object o = null;
		try
		{
			o = (GetRunRecordRsp) super.clone();
		}
		catch (CloneNotSupportedException ex)
		{
			assert false; // impossible
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.iRetCode, 0);
		if(null != this.stRunRecord)
		{
			_os.write(this.stRunRecord, 1);
		}
	}

	/**
	 * Created on the first readFrom and then reused by every later call as the type template for
	 * tag 1.
	 */
	static RunRecord cache_stRunRecord;



	/**
	 * Both tags are optional, so a stream without tag 0 leaves iRetCode at the value it held
	 * before the call.
	 */
	public void readFrom(JceInputStream _is)
	{
		this.iRetCode = _is.read(this.iRetCode, 0, false);

		if (null == cache_stRunRecord) 
		{
			cache_stRunRecord = new RunRecord();
		}
		this.stRunRecord = (RunRecord) _is.read(cache_stRunRecord, 1, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);

		_ds.display(this.iRetCode, "iRetCode");
		_ds.display(this.stRunRecord, "stRunRecord");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);

		_ds.displaySimple(this.iRetCode, true);
		_ds.displaySimple(this.stRunRecord, false);
	}
}
