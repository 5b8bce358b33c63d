/*
 * Response pairing a return code with a map from string keys to medal icon items, serialised in
 * JCE tag order. writeTo always emits iRetCode as tag 0 and emits the map as tag 1 only when it is
 * non-null, and readFrom reads both back as optional fields. Decoding the map relies on a static
 * sample map, built once, whose single entry tells the stream the key and value types.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class GetMedalIconListRsp extends JceStruct implements Cloneable
{
    /**
     * Tag 0, written unconditionally, so a zero code still appears on the wire.
     */
    public int iRetCode = 0;
    public Map<String, MedalIconItem> mIcon = null;

    public String className()
    {
        return "TRom.GetMedalIconListRsp";
    }

    public String fullClassName()
    {
        return "TRom.GetMedalIconListRsp";
    }

    public GetMedalIconListRsp()
    {
	this.iRetCode = 0;
	this.mIcon = null;
    }
    public GetMedalIconListRsp(int iRetCode, Map<String, MedalIconItem> mIcon)
    {
	this.iRetCode = iRetCode;
	this.mIcon = mIcon;
    }
    public int getIRetCode(){
	return iRetCode;
    }
    public void setIRetCode(int iRetCode)	{
	this.iRetCode = iRetCode;
    }
    public Map<String, MedalIconItem> getMIcon(){
	return mIcon;
    }
    public void setMIcon(Map<String, MedalIconItem> mIcon){
	this.mIcon = mIcon;
    }
	public boolean equals(Object o)
	{
	    if (o == null)
		return false;
	    GetMedalIconListRsp t = (GetMedalIconListRsp)o;
	    return ( (JceUtil.equals(this.iRetCode,t.iRetCode))
	    && (JceUtil.equals(this.mIcon,t.mIcon))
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
        // Only a null map makes tag 1 absent; an empty but non-null map is still written.
        if(this.mIcon!=null) {
	    _os.write(this.mIcon,1);
	}
    }
    static Map<String, MedalIconItem> cache_mIcon;
    public void readFrom(JceInputStream _is)
    {
        // The current value serves as the fallback when tag 0 is missing.
        this.iRetCode = (int)_is.read(this.iRetCode, 0, false);
	// The sample entry pairs an empty key with a fresh MedalIconItem; only their types matter to
	// the decoder.
	if (cache_mIcon == null) {
	    cache_mIcon = new HashMap<String, MedalIconItem>();
	    String _k = "";
	    MedalIconItem _v = new MedalIconItem();
	    cache_mIcon.put(_k, _v);
	}
	this.mIcon = (Map<String, MedalIconItem>)_is.read(cache_mIcon, 1, false);

    }
    public void display(StringBuilder _os, int _level) {
	JceDisplayer _ds = new JceDisplayer(_os, _level);
	_ds.display(this.iRetCode, "iRetCode");
	_ds.display(this.mIcon, "mIcon");
    }
    public void displaySimple(StringBuilder _os, int _level) {
	JceDisplayer _ds = new JceDisplayer(_os, _level);
	// true after the code adds a separator; false ends the line after the map.
	_ds.displaySimple(this.iRetCode, true);
	_ds.displaySimple(this.mIcon, false);
    }
}
