/*
 * Records a list of IP addresses for one IP type, together with APN and network type codes, as a
 * JCE struct. writeTo encodes the four fields under tags 0 to 3 and skips only the list when it is
 * null. readFrom reads all four back as optional fields. A static one-element string list, shared
 * by all instances, tells the decoder to build string elements. The display methods print the
 * fields in tag order.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class JoinIPInfo extends JceStruct implements Cloneable{
	public int eIPType = 0;
	/**
	 * IP strings under tag 1; left out of the stream entirely when null.
	 */
	public ArrayList<String> vIPList = null;
	public int eApnType = 0;
	public int eNetType = 0;
	
	public final String className() { 
        return "TRom.JoinIPInfo"; 
    } 

    public final String fullClassName() { 
        return "TRom.JoinIPInfo"; 
    } 
	
	public JoinIPInfo(){ 
    } 
	
	public JoinIPInfo(int eIPType, ArrayList <String> vIPList, int eApnType, int eNetType) { 
        this.eIPType = eIPType; 
        this.vIPList = vIPList; 
        this.eApnType = eApnType; 
        this.eNetType = eNetType; 
    } 
	
	public final int getEIPType() { 
        return eIPType; 
    } 
	
	public final void setEIPType(int eIPType) { 
        this.eIPType = eIPType; 
    } 
	
	public final ArrayList<String> getVIPList() { 
        return vIPList; 
    } 
    
	public final void setVIPList(ArrayList <String> vIPList) { 
        this.vIPList = vIPList; 
    } 
	
	public final int getEApnType() { 
        return eApnType; 
    } 
    
	public final void setEApnType(int eApnType) { 
        this.eApnType = eApnType; 
    } 
	
	public final int getENetType() { 
        return eNetType; 
    } 
    
	public final void setENetType(int eNetType) { 
        this.eNetType = eNetType; 
    } 
	
	/**
	 * Compares all four fields pairwise with JceUtil.equals, so two entries are equal only when
	 * type, list, APN and network codes all match.
	 */
	public final boolean equals(Object otherObj) { 
        if (otherObj == null) return false; 
        JoinIPInfo other = (JoinIPInfo)otherObj; 
        return ( 
			JceUtil.equals(this.eIPType, other.eIPType)
		        && JceUtil.equals(this.vIPList, other.vIPList)
		        && JceUtil.equals(this.eApnType, other.eApnType)
		        && JceUtil.equals(this.eNetType, other.eNetType)
        ); 
    } 
	
	public final int hashCode() { 
        try { 
            throw new Exception("Need define key first!"); 
        } 
        catch (Exception e) { 
            e.printStackTrace(); 
        } 
        return 0; 
    } 
	
	/**
	 * Shallow copy: the clone shares vIPList with the original, so changing the list through one
	 * object changes it for both.
	 */
	public final Object clone() { 
        Object o = null; 
        try { 
            o = super.clone(); 
        } 
        catch(CloneNotSupportedException e) { 
            assert false; //It's impossible. 
        } 
        return o; 
    } 
	
	/**
	 * The three int fields are always written, even at 0; their tags must stay in step with
	 * readFrom.
	 */
	public final void writeTo(JceOutputStream _os) {
        _os.write(eIPType, 0); 
        if (null != vIPList) { 
            _os.write(vIPList, 1); 
        } 
        _os.write(eApnType, 2); 
        _os.write(eNetType, 3); 
    } 
	
	/**
	 * Prototype built on the first decode; its single empty string only marks the element type as
	 * String.
	 */
	static ArrayList<String> cache_vIPList; 
	
	static int cache_eApnType;
	static int cache_eNetType;
	static int cache_eIPType;
	public final void readFrom(JceInputStream _is) {
        // The current value is passed as the fallback, so a missing tag leaves the field as it
        // was; the same holds for the APN and network reads below.
        this.eIPType = _is.read(eIPType, 0, false); 
        if (cache_vIPList == null) { 
            cache_vIPList = new ArrayList<String>(); 
            cache_vIPList.add(""); 
        } 
        this.vIPList = (ArrayList<String>) _is.read(cache_vIPList, 1, false); 
        this.eApnType = _is.read(eApnType, 2, false); 
        this.eNetType = _is.read(eNetType, 3, false); 
    } 
	
	 public final void display(StringBuilder _os, int _level) { 
	        JceDisplayer _ds = new JceDisplayer(_os, _level); 
	        _ds.display(eIPType, "eIPType"); 
	        _ds.display(vIPList, "vIPList"); 
	        _ds.display(eApnType, "eApnType"); 
	        _ds.display(eNetType, "eNetType"); 
	    } 
	 
	 /**
	  * eNetType is the last field, so it alone passes false and gets no trailing separator.
	  */
	 public final void displaySimple(StringBuilder _os, int _level) { 
	        JceDisplayer _ds = new JceDisplayer(_os, _level); 
	        _ds.displaySimple(eIPType, true); 
	        _ds.displaySimple(vIPList, true); 
	        _ds.displaySimple(eApnType, true); 
	        _ds.displaySimple(eNetType, false); 
	    } 
	 
}
