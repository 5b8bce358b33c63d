/*
 * Request combining ROM base info, account info and a list of track id strings, encoded as JCE
 * tags 0, 1 and 2. writeTo emits each field only when it is non-null, and readFrom reads the three
 * tags back in ascending order as optional fields. Decoding uses static prototypes created on
 * first use: plain instances for the two structs and a one-element string list that tells the
 * stream the list's element type. equals, display and displaySimple walk the fields in tag order.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetRunTrackDetailReq extends JceStruct implements Cloneable
{
    /**
     * Tag 0, omitted from the stream when null.
     */
    public RomBaseInfo stRomBaseInfo = null;
    /**
     * Tag 1, omitted from the stream when null.
     */
    public RomAccountInfo stAccoutInfo = null;
    /**
     * Tag 2, a list of strings; null leaves it out of the stream.
     */
    public ArrayList<String> vTrackId = null;

    public String className()
    {
        return "TRom.GetRunTrackDetailReq";
    }

    public String fullClassName()
    {
        return "TRom.GetRunTrackDetailReq";
    }

    public GetRunTrackDetailReq()
    {
	this.stRomBaseInfo = null;
	this.stAccoutInfo = null;
	this.vTrackId = null;
    }
    public GetRunTrackDetailReq(RomBaseInfo stRomBaseInfo, RomAccountInfo stAccoutInfo, ArrayList<String> vTrackId)
    {
	this.stRomBaseInfo = stRomBaseInfo;
	this.stAccoutInfo = stAccoutInfo;
	this.vTrackId = vTrackId;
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
    public ArrayList<String> getVTrackId(){
	return vTrackId;
    }
    public void setVTrackId(ArrayList<String> vTrackId){
	this.vTrackId = vTrackId;
    }
	public boolean equals(Object o)
	{
	    if (o == null)
		return false;
	    GetRunTrackDetailReq t = (GetRunTrackDetailReq)o;
	    return ( (JceUtil.equals(this.stRomBaseInfo,t.stRomBaseInfo))
	    && (JceUtil.equals(this.stAccoutInfo,t.stAccoutInfo))
	    && (JceUtil.equals(this.vTrackId,t.vTrackId))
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
        // Example: a request with only vTrackId set writes tag 2 alone.
        if(this.stRomBaseInfo!=null) {
	    _os.write(this.stRomBaseInfo,0);
	}
        if(this.stAccoutInfo!=null) {
	    _os.write(this.stAccoutInfo,1);
	}
        // An empty list is still written; only null is omitted.
        if(this.vTrackId!=null) {
	    _os.write(this.vTrackId,2);
	}
    }
    static RomBaseInfo cache_stRomBaseInfo;
    static RomAccountInfo cache_stAccoutInfo;
    /**
     * Prototype shared by every instance and filled once in readFrom.
     */
    static ArrayList<String> cache_vTrackId;
    public void readFrom(JceInputStream _is)
    {
	if (cache_stRomBaseInfo == null) {
	    cache_stRomBaseInfo = new RomBaseInfo();
	}
        this.stRomBaseInfo = (RomBaseInfo)_is.read(cache_stRomBaseInfo, 0, false);
	if (cache_stAccoutInfo == null) {
	    cache_stAccoutInfo = new RomAccountInfo();
	}
	this.stAccoutInfo = (RomAccountInfo)_is.read(cache_stAccoutInfo, 1, false);
	// The sample list holds one empty string so the decoder builds a list of strings.
	if (cache_vTrackId == null) {
	    cache_vTrackId = new ArrayList<String>();
	    String _tmp_elem = "";
	    cache_vTrackId.add(_tmp_elem);
	}
	// Read last, after tags 0 and 1, matching the write order.
	this.vTrackId = (ArrayList<String>)_is.read(cache_vTrackId, 2, false);

    }
    public void display(StringBuilder _os, int _level) {
	JceDisplayer _ds = new JceDisplayer(_os, _level);
	_ds.display(this.stRomBaseInfo, "stRomBaseInfo");
	_ds.display(this.stAccoutInfo, "stAccoutInfo");
	_ds.display(this.vTrackId, "vTrackId");
    }
    public void displaySimple(StringBuilder _os, int _level) {
	JceDisplayer _ds = new JceDisplayer(_os, _level);
	_ds.displaySimple(this.stRomBaseInfo, true);
	_ds.displaySimple(this.stAccoutInfo, true);
	// The first two fields pass true for separators; the list, printed last, passes false.
	_ds.displaySimple(this.vTrackId, false);
    }
}
