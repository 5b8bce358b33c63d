/*
 * Request built from ROM base info, account info and an integer device type, encoded as JCE fields
 * 0, 1 and 2. The two object fields are optional on write while the int is always written, so the
 * smallest encoding carries only tag 2. readFrom decodes the tags in ascending order, using lazily
 * created static prototypes for the object types. equals and the display methods cover all three
 * fields in the same order.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetRunRecordReq extends JceStruct implements Cloneable
{
    public RomBaseInfo stRomBaseInfo = null;
    public RomAccountInfo stAccoutInfo = null;
    /**
     * Tag 2; any int is accepted, with no range check here.
     */
    public int device_type = 0;

    public String className()
    {
        return "TRom.GetRunRecordReq";
    }

    public String fullClassName()
    {
        return "TRom.GetRunRecordReq";
    }

    public GetRunRecordReq()
    {
	this.stRomBaseInfo = null;
	this.stAccoutInfo = null;
	this.device_type = 0;
    }
    public GetRunRecordReq(RomBaseInfo stRomBaseInfo, RomAccountInfo stAccoutInfo, int device_type)
    {
	this.stRomBaseInfo = stRomBaseInfo;
	this.stAccoutInfo = stAccoutInfo;
	this.device_type = device_type;
    }
    public RomBaseInfo getStRomBaseInfo(){
	return stRomBaseInfo;
    }
    public void setStRomBaseInfo(RomBaseInfo stRomBaseInfo)	{
	this.stRomBaseInfo = stRomBaseInfo;
    }
    public RomAccountInfo getStAccoutInfo(){
	return stAccoutInfo;
    }
    public void setStAccoutInfo(RomAccountInfo stAccoutInfo){
	this.stAccoutInfo = stAccoutInfo;
    }
    public int getDevice_type(){
	return device_type;
    }
    public void setDevice_type(int device_type)	{
	this.device_type = device_type;
    }
	public boolean equals(Object o)
	{
	    if (o == null)
		return false;
	    GetRunRecordReq t = (GetRunRecordReq)o;
	    return ( (JceUtil.equals(this.stRomBaseInfo,t.stRomBaseInfo))
	    && (JceUtil.equals(this.stAccoutInfo,t.stAccoutInfo))
	    && (JceUtil.equals(this.device_type,t.device_type))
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
        // Example: new GetRunRecordReq(null, null, 3) skips tags 0 and 1 and writes just tag 2
        // with value 3.
        if(this.stRomBaseInfo!=null) {
	    _os.write(this.stRomBaseInfo,0);
	}
        if(this.stAccoutInfo!=null) {
	    _os.write(this.stAccoutInfo,1);
	}
        // Written last, keeping tags ascending, the order in which readFrom consumes them.
        _os.write(this.device_type,2);
    }
    /**
     * Static fields belong to this class alone, so these prototypes are separate from same-named
     * ones in other request classes.
     */
    static RomBaseInfo cache_stRomBaseInfo;
    static RomAccountInfo cache_stAccoutInfo;
    public void readFrom(JceInputStream _is)
    {
	if (cache_stRomBaseInfo == null) {
	    cache_stRomBaseInfo = new RomBaseInfo();
	}
        // Optional read of tag 0 into the shape of the prototype.
        this.stRomBaseInfo = (RomBaseInfo)_is.read(cache_stRomBaseInfo, 0, false);
	if (cache_stAccoutInfo == null) {
	    cache_stAccoutInfo = new RomAccountInfo();
	}
	this.stAccoutInfo = (RomAccountInfo)_is.read(cache_stAccoutInfo, 1, false);
        // If tag 2 is absent, device_type keeps the value it held before the call.
        this.device_type = (int)_is.read(this.device_type, 2, false);

    }
    public void display(StringBuilder _os, int _level) {
	JceDisplayer _ds = new JceDisplayer(_os, _level);
	_ds.display(this.stRomBaseInfo, "stRomBaseInfo");
	_ds.display(this.stAccoutInfo, "stAccoutInfo");
	_ds.display(this.device_type, "device_type");
    }
    public void displaySimple(StringBuilder _os, int _level) {
	JceDisplayer _ds = new JceDisplayer(_os, _level);
	_ds.displaySimple(this.stRomBaseInfo, true);
	// Two true flags and a final false, one per field, so separators fall between the three
	// values.
	_ds.displaySimple(this.stAccoutInfo, true);
	_ds.displaySimple(this.device_type, false);
    }
}
