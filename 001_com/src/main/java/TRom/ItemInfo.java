/*
 * Describes one item as a JCE struct: three strings (a URL, an icon URL and a name) and an integer
 * id. writeTo encodes them under tags 0 to 3, skipping any null string, and readFrom decodes the
 * same tags. On read the three strings are optional, but the id is required. display and
 * displaySimple print the four fields in tag order.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ItemInfo extends JceStruct implements Cloneable{
	/**
	 * Defaults to an empty string rather than null, so a new item writes all three string tags;
	 * only strings later set to null are left out.
	 */
	public String sItemUrl = "";
	public String sItemIconUrl = "";
	public String sItemName = "";
	public int iItemId = 0;
	
	public String className() { 
        return "TRom.ItemInfo"; 
    } 

    public String fullClassName() { 
        return "TRom.ItemInfo"; 
    } 
	
	public ItemInfo(){ 
    } 
	
	/**
	 * Values are stored as given, so a null string passed here means its tag is omitted on write.
	 */
	public ItemInfo(String sItemUrl, String sItemIconUrl, String sItemName, int iItemId) { 
        this.sItemUrl = sItemUrl; 
        this.sItemIconUrl = sItemIconUrl; 
        this.sItemName = sItemName; 
        this.iItemId = iItemId; 
    } 
	
	public String getSItemUrl() { 
        return sItemUrl; 
    } 
    
	public void setSItemUrl(String sItemUrl) { 
        this.sItemUrl = sItemUrl; 
    } 
	
	public String getSItemIconUrl() { 
        return sItemIconUrl; 
    } 
    
	public void setSItemIconUrl(String sItemIconUrl) { 
        this.sItemIconUrl = sItemIconUrl; 
    } 
	
	public String getSItemName() { 
        return sItemName; 
    } 
    
	public void setSItemName(String sItemName) { 
        this.sItemName = sItemName; 
    } 
	
	public int getIItemId() { 
        return iItemId; 
    } 
    
	public void setIItemId(int iItemId) { 
        this.iItemId = iItemId; 
    } 
	
	public boolean equals(Object otherObj) { 
        if (otherObj == null) return false; 
        ItemInfo other = (ItemInfo)otherObj; 
        return ( 
			JceUtil.equals(this.sItemUrl, other.sItemUrl)
		        && JceUtil.equals(this.sItemIconUrl, other.sItemIconUrl)
		        && JceUtil.equals(this.sItemName, other.sItemName)
		        && JceUtil.equals(this.iItemId, other.iItemId)
        ); 
    } 
	
	/**
	 * Returns 0 for every item after printing a stack trace, so hashing never tells two items
	 * apart.
	 */
	public int hashCode() { 
        try { 
            throw new Exception("Need define key first!"); 
        } 
        catch (Exception e) { 
            e.printStackTrace(); 
        } 
        return 0; 
    } 
	
	/**
	 * Strings cannot change and iItemId is a primitive, so this shallow copy cannot be altered
	 * through the original.
	 */
	public Object clone() { 
        Object o = null; 
        try { 
            o = super.clone(); 
        } 
        catch(CloneNotSupportedException e) { 
            assert false; //It's impossible. 
        } 
        return o; 
    } 
	
	public void writeTo(JceOutputStream _os) {
        if (null != sItemUrl) { 
            _os.write(sItemUrl, 0); 
        } 
        if (null != sItemIconUrl) { 
            _os.write(sItemIconUrl, 1); 
        } 
        if (null != sItemName) { 
            _os.write(sItemName, 2); 
        } 
        // Always written, which matters because readFrom requires tag 3.
        _os.write(iItemId, 3); 
    } 
	
	/**
	 * The four reads go in tag order 0 to 3, matching writeTo.
	 */
	public void readFrom(JceInputStream _is) {
        this.sItemUrl = _is.readString(0, false); 
        this.sItemIconUrl = _is.readString(1, false); 
        this.sItemName = _is.readString(2, false); 
        // Required is true, so a stream without tag 3 makes the whole read fail instead of keeping
        // the current id.
        this.iItemId = _is.read(iItemId, 3, true); 
    } 
	
	 public void display(StringBuilder _os, int _level) { 
	        JceDisplayer _ds = new JceDisplayer(_os, _level); 
	        _ds.display(sItemUrl, "sItemUrl"); 
	        _ds.display(sItemIconUrl, "sItemIconUrl"); 
	        _ds.display(sItemName, "sItemName"); 
	        _ds.display(iItemId, "iItemId"); 
	    } 
	 
	 /**
	  * Passes true for the three strings and false for the last field, so the separator appears
	  * only between values.
	  */
	 public void displaySimple(StringBuilder _os, int _level) { 
	        JceDisplayer _ds = new JceDisplayer(_os, _level); 
	        _ds.displaySimple(sItemUrl, true); 
	        _ds.displaySimple(sItemIconUrl, true); 
	        _ds.displaySimple(sItemName, true); 
	        _ds.displaySimple(iItemId, false); 
	    } 
}
