/*
 * Carries a return code and one RunRecord between JCE streams and Java objects. writeTo puts
 * iRetCode under tag 0 every time and the record under tag 1 only when non-null; readFrom reads
 * the same tags, in the same order, as optional fields. A static RunRecord created on first decode
 * tells the stream which struct to build for tag 1.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetRunRecordRsp extends JceStruct implements Cloneable
{
    /**
     * Tag 0; a new instance starts at 0.
     */
    public int iRetCode = 0;
    public RunRecord stRunRecord = null;

    public String className()
    {
        return "TRom.GetRunRecordRsp";
    }

    public String fullClassName()
    {
        return "TRom.GetRunRecordRsp";
    }

    public GetRunRecordRsp()
    {
	this.iRetCode = 0;
	this.stRunRecord = null;
    }
    public GetRunRecordRsp(int iRetCode, RunRecord stRunRecord)
    {
	this.iRetCode = iRetCode;
	this.stRunRecord = stRunRecord;
    }
    public int getIRetCode(){
	return iRetCode;
    }
    public void setIRetCode(int iRetCode)	{
	this.iRetCode = iRetCode;
    }
    public RunRecord getStRunRecord(){
	return stRunRecord;
    }
    public void setStRunRecord(RunRecord stRunRecord)	{
	this.stRunRecord = stRunRecord;
    }
	public boolean equals(Object o)
	{
	    if (o == null)
		return false;
	    GetRunRecordRsp t = (GetRunRecordRsp)o;
	    return ( (JceUtil.equals(this.iRetCode,t.iRetCode))
	    && (JceUtil.equals(this.stRunRecord,t.stRunRecord))
	    );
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
    public Object clone()
    {
        Object o = null;
        try
	{
	    o = super.clone();
	}
	catch(CloneNotSupportedException ex)
	{
	    assert false;  // impossible
	}
	return o;
    }
    public void writeTo(JceOutputStream _os)
    {
        _os.write(this.iRetCode,0);
        // A null record is omitted, leaving tag 1 absent from the output.
        if(this.stRunRecord!=null) {
	    _os.write(this.stRunRecord,1);
	}
    }
    static RunRecord cache_stRunRecord;
    public void readFrom(JceInputStream _is)
    {
        // The field's current value is the fallback if tag 0 is missing.
        this.iRetCode = (int)_is.read(this.iRetCode, 0, false);
	// Lazily created once and shared by all instances as the decoding prototype.
	if (cache_stRunRecord == null) {
	    cache_stRunRecord = new RunRecord();
	}
	this.stRunRecord = (RunRecord)_is.read(cache_stRunRecord, 1, false);

    }
    public void display(StringBuilder _os, int _level) {
	JceDisplayer _ds = new JceDisplayer(_os, _level);
	_ds.display(this.iRetCode, "iRetCode");
	_ds.display(this.stRunRecord, "stRunRecord");
    }
    public void displaySimple(StringBuilder _os, int _level) {
	JceDisplayer _ds = new JceDisplayer(_os, _level);
	_ds.displaySimple(this.iRetCode, true);
	// Only the first field passes true, so one separator sits between the two values.
	_ds.displaySimple(this.stRunRecord, false);
    }
}
