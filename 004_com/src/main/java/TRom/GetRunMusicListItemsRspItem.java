/*
 * Holds one item result, a return code plus a single RunMusicItem, and converts it to and from JCE
 * form. iRetCode travels as tag 0 and the item as tag 1, and readFrom must keep the same tag
 * numbers and order as writeTo. A lazily created static RunMusicItem serves as the type prototype
 * when reading tag 1. The display methods print both fields for inspection.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetRunMusicListItemsRspItem extends JceStruct implements Cloneable
{
    /**
     * Tag 0, serialised on every write and 0 for instances built with the no-argument constructor.
     */
    public int iRetCode = 0;
    public RunMusicItem stRunMusicItem = null;

    public String className()
    {
        return "TRom.GetRunMusicListItemsRspItem";
    }

    public String fullClassName()
    {
        return "TRom.GetRunMusicListItemsRspItem";
    }

    public GetRunMusicListItemsRspItem()
    {
	this.iRetCode = 0;
	this.stRunMusicItem = null;
    }
    public GetRunMusicListItemsRspItem(int iRetCode, RunMusicItem stRunMusicItem)
    {
	this.iRetCode = iRetCode;
	this.stRunMusicItem = stRunMusicItem;
    }
    public int getIRetCode(){
	return iRetCode;
    }
    public void setIRetCode(int iRetCode)	{
	this.iRetCode = iRetCode;
    }
    public RunMusicItem getStRunMusicItem(){
	return stRunMusicItem;
    }
    public void setStRunMusicItem(RunMusicItem stRunMusicItem)	{
	this.stRunMusicItem = stRunMusicItem;
    }
	public boolean equals(Object o)
	{
	    if (o == null)
		return false;
	    GetRunMusicListItemsRspItem t = (GetRunMusicListItemsRspItem)o;
	    return ( (JceUtil.equals(this.iRetCode,t.iRetCode))
	    && (JceUtil.equals(this.stRunMusicItem,t.stRunMusicItem))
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
        // Skipped when null, so a reader finds no tag 1.
        if(this.stRunMusicItem!=null) {
	    _os.write(this.stRunMusicItem,1);
	}
    }
    static RunMusicItem cache_stRunMusicItem;
    public void readFrom(JceInputStream _is)
    {
        // Passing the current value means a stream without tag 0 leaves iRetCode as it was.
        this.iRetCode = (int)_is.read(this.iRetCode, 0, false);
	// Created only on the first decode and reused afterwards by every instance of this class.
	if (cache_stRunMusicItem == null) {
	    cache_stRunMusicItem = new RunMusicItem();
	}
	this.stRunMusicItem = (RunMusicItem)_is.read(cache_stRunMusicItem, 1, false);

    }
    public void display(StringBuilder _os, int _level) {
	JceDisplayer _ds = new JceDisplayer(_os, _level);
	_ds.display(this.iRetCode, "iRetCode");
	_ds.display(this.stRunMusicItem, "stRunMusicItem");
    }
    public void displaySimple(StringBuilder _os, int _level) {
	JceDisplayer _ds = new JceDisplayer(_os, _level);
	_ds.displaySimple(this.iRetCode, true);
	// Separator after the code, none after the final field.
	_ds.displaySimple(this.stRunMusicItem, false);
    }
}
