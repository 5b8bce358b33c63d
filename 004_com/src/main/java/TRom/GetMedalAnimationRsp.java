/*
 * Holds a result code and a list of medal animations and converts them to and from the JCE tagged
 * binary format. writeTo emits ret under tag 0 and the list under tag 1, and readFrom reads the
 * same tags back, so the two numbers must stay paired. A static list holding one sample element
 * tells the stream which element type to build when decoding. display and displaySimple render
 * both fields as text.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetMedalAnimationRsp extends JceStruct implements Cloneable
{
    /**
     * Tag 0 on the wire, written on every call to writeTo, even when it is zero.
     */
    public int ret = 0;
    public ArrayList<MedalAnimation> medal_list = null;

    public String className()
    {
        return "TRom.GetMedalAnimationRsp";
    }

    public String fullClassName()
    {
        return "TRom.GetMedalAnimationRsp";
    }

    public GetMedalAnimationRsp()
    {
	this.ret = 0;
	this.medal_list = null;
    }
    public GetMedalAnimationRsp(int ret, ArrayList<MedalAnimation> medal_list)
    {
	this.ret = ret;
	this.medal_list = medal_list;
    }
    public int getRet(){
	return ret;
    }
    public void setRet(int ret)	{
	this.ret = ret;
    }
    public ArrayList<MedalAnimation> getMedal_list(){
	return medal_list;
    }
    public void setMedal_list(ArrayList<MedalAnimation> medal_list){
	this.medal_list = medal_list;
    }
	public boolean equals(Object o)
	{
	    if (o == null)
		return false;
	    GetMedalAnimationRsp t = (GetMedalAnimationRsp)o;
	    return ( (JceUtil.equals(this.ret,t.ret))
	    && (JceUtil.equals(this.medal_list,t.medal_list))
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
        _os.write(this.ret,0);
        // A null list is left out of the stream, so a reader then finds tag 1 absent.
        if(this.medal_list!=null) {
	    _os.write(this.medal_list,1);
	}
    }
    static ArrayList<MedalAnimation> cache_medal_list;
    public void readFrom(JceInputStream _is)
    {
        // Optional read: the current value is passed as the fallback, so a missing tag 0 keeps it
        // unchanged.
        this.ret = (int)_is.read(this.ret, 0, false);
	// The sample list is built on the first decode and then shared by every instance; its single
	// element is there only so the decoder knows to build MedalAnimation objects.
	if (cache_medal_list == null) {
	    cache_medal_list = new ArrayList<MedalAnimation>();
	    MedalAnimation _tmp_elem = new MedalAnimation();
	    cache_medal_list.add(_tmp_elem);
	}
	this.medal_list = (ArrayList<MedalAnimation>)_is.read(cache_medal_list, 1, false);

    }
    public void display(StringBuilder _os, int _level) {
	JceDisplayer _ds = new JceDisplayer(_os, _level);
	_ds.display(this.ret, "ret");
	_ds.display(this.medal_list, "medal_list");
    }
    public void displaySimple(StringBuilder _os, int _level) {
	JceDisplayer _ds = new JceDisplayer(_os, _level);
	_ds.displaySimple(this.ret, true);
	// The earlier field passes true, which adds a separator after it; the last field passes false
	// so nothing trails.
	_ds.displaySimple(this.medal_list, false);
    }
}
