/*
 * Request carrying ROM base information and account information, encoded for JCE transport. Both
 * fields are objects that writeTo skips when null, so a request with neither set writes nothing at
 * all. readFrom decodes tag 0 into a RomBaseInfo and tag 1 into a RomAccountInfo, using static
 * prototype instances created on first use. equals compares the two fields through JceUtil, and
 * the display methods print them in tag order.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetMedalIconListReq extends JceStruct implements Cloneable
{
    /**
     * Tag 0; when null the tag is omitted on write.
     */
    public RomBaseInfo stRomBaseInfo = null;
    /**
     * Tag 1, with the same null handling as tag 0.
     */
    public RomAccountInfo stAccoutInfo = null;

    public String className()
    {
        return "TRom.GetMedalIconListReq";
    }

    public String fullClassName()
    {
        return "TRom.GetMedalIconListReq";
    }

    public GetMedalIconListReq()
    {
	this.stRomBaseInfo = null;
	this.stAccoutInfo = null;
    }
    public GetMedalIconListReq(RomBaseInfo stRomBaseInfo, RomAccountInfo stAccoutInfo)
    {
	this.stRomBaseInfo = stRomBaseInfo;
	this.stAccoutInfo = stAccoutInfo;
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
	public boolean equals(Object o)
	{
	    if (o == null)
		return false;
	    GetMedalIconListReq t = (GetMedalIconListReq)o;
	    return ( (JceUtil.equals(this.stRomBaseInfo,t.stRomBaseInfo))
	    && (JceUtil.equals(this.stAccoutInfo,t.stAccoutInfo))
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
        // Example: with stRomBaseInfo null and stAccoutInfo set, the stream holds only tag 1.
        if(this.stRomBaseInfo!=null) {
	    _os.write(this.stRomBaseInfo,0);
	}
        if(this.stAccoutInfo!=null) {
	    _os.write(this.stAccoutInfo,1);
	}
    }
    /**
     * Prototypes shared by all instances; the stream uses them to know which struct type to
     * decode, and they are created lazily on the first readFrom.
     */
    static RomBaseInfo cache_stRomBaseInfo;
    static RomAccountInfo cache_stAccoutInfo;
    public void readFrom(JceInputStream _is)
    {
	if (cache_stRomBaseInfo == null) {
	    cache_stRomBaseInfo = new RomBaseInfo();
	}
        // Reads go in ascending tag order, matching writeTo; both are optional, so a missing tag
        // does not raise an error.
        this.stRomBaseInfo = (RomBaseInfo)_is.read(cache_stRomBaseInfo, 0, false);
	if (cache_stAccoutInfo == null) {
	    cache_stAccoutInfo = new RomAccountInfo();
	}
	this.stAccoutInfo = (RomAccountInfo)_is.read(cache_stAccoutInfo, 1, false);

    }
    public void display(StringBuilder _os, int _level) {
	JceDisplayer _ds = new JceDisplayer(_os, _level);
	_ds.display(this.stRomBaseInfo, "stRomBaseInfo");
	_ds.display(this.stAccoutInfo, "stAccoutInfo");
    }
    public void displaySimple(StringBuilder _os, int _level) {
	JceDisplayer _ds = new JceDisplayer(_os, _level);
	// Separator after the first field, none after the last.
	_ds.displaySimple(this.stRomBaseInfo, true);
	_ds.displaySimple(this.stAccoutInfo, false);
    }
}
