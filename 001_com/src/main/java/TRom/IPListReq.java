/*
 * Carries a request for IP lists as a JCE struct: a byte-array GUID, a list of integer IP types,
 * APN and network type codes, and a boolean flag. writeTo encodes the five fields under tags 0 to
 * 4 in declaration order, and readFrom reads the same tags back, each as optional. Static cache_
 * fields hold prototypes, shared by all instances and created on the first decode, that tell the
 * decoder what to build for the array and the list. The display methods print the fields in the
 * same order.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class IPListReq extends JceStruct implements Cloneable{
	
	/**
	 * Written under tag 0 only when non-null.
	 */
	public byte[] vGUID = null;
	/**
	 * Written under tag 1 only when non-null.
	 */
	public ArrayList<Integer> vIPType = null;
	public int eApnType = 0;
	public int eNetType = 0;
	public boolean bAll = false;
	
	public final String className() { 
        return "TRom.IPListReq"; 
    } 

    public final String fullClassName() { 
        return "TRom.IPListReq"; 
    } 
	
	public IPListReq(){ 
    } 
	
	public IPListReq(byte[] vGUID, ArrayList <Integer> vIPType, int eApnType, int eNetType, boolean bAll) { 
        this.vGUID = vGUID; 
        this.vIPType = vIPType; 
        this.eApnType = eApnType; 
        this.eNetType = eNetType; 
        this.bAll = bAll; 
    } 
	
	public final byte[] getVGUID() { 
        return vGUID; 
    } 
	
	public final void setVGUID(byte[] vGUID) { 
        this.vGUID = vGUID; 
    } 
	
	public final ArrayList<Integer> getVIPType() { 
        return vIPType; 
    } 
    
	public final void setVIPType(ArrayList <Integer> vIPType) { 
        this.vIPType = vIPType; 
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
	
	public final boolean getBAll() { 
        return bAll; 
    } 
    
	public final void setBAll(boolean bAll) { 
        this.bAll = bAll; 
    } 
	
	public final boolean equals(Object otherObj) { 
        if (otherObj == null) return false; 
        IPListReq other = (IPListReq)otherObj; 
        return ( 
			JceUtil.equals(this.vGUID, other.vGUID)
		        && JceUtil.equals(this.vIPType, other.vIPType)
		        && JceUtil.equals(this.eApnType, other.eApnType)
		        && JceUtil.equals(this.eNetType, other.eNetType)
		        && JceUtil.equals(this.bAll, other.bAll)
        ); 
    } 
	
	/**
	 * Every instance hashes to 0, and a stack trace is printed on each call.
	 */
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
	 * Shallow copy: the clone shares the vGUID array and the vIPType list with the original.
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
	 * The tags here must match readFrom one for one; the three scalar fields are always written,
	 * even at 0 or false.
	 */
	public final void writeTo(JceOutputStream _os) {
        if (null != vGUID) { 
            _os.write(vGUID, 0); 
        } 
        if (null != vIPType) { 
            _os.write(vIPType, 1); 
        } 
        _os.write(eApnType, 2); 
        _os.write(eNetType, 3); 
        _os.write(bAll, 4); 
    } 
	
	/**
	 * One-element prototype whose Integer entry tells the decoder the list holds integers.
	 */
	static ArrayList<Integer> cache_vIPType; 
	
	static int cache_eApnType;
	static int cache_eNetType;
	static byte[] cache_vGUID;
	public final void readFrom(JceInputStream _is) {
        // Created once and reused by every later decode; the one-byte array tells the decoder that
        // tag 0 is read as a byte array.
        if (cache_vGUID == null) { 
            cache_vGUID = new byte[1]; 
            cache_vGUID[0] = 0; 
        } 
        this.vGUID = _is.read(cache_vGUID, 0, false); 
        if (cache_vIPType == null) { 
            cache_vIPType = new ArrayList<Integer>(); 
            Integer tmp = 0; 
            cache_vIPType.add(tmp); 
        } 
        this.vIPType = (ArrayList<Integer>) _is.read(cache_vIPType, 1, false); 
        // Each scalar read passes the field's current value as the fallback, so tags missing from
        // the stream leave those fields unchanged, for example eApnType stays 0 on a new instance.
        this.eApnType = _is.read(eApnType, 2, false); 
        this.eNetType = _is.read(eNetType, 3, false); 
        this.bAll = _is.read(bAll, 4, false); 
    } 
	
	 public final void display(StringBuilder _os, int _level) { 
	        JceDisplayer _ds = new JceDisplayer(_os, _level); 
	        _ds.display(vGUID, "vGUID"); 
	        _ds.display(vIPType, "vIPType"); 
	        _ds.display(eApnType, "eApnType"); 
	        _ds.display(eNetType, "eNetType"); 
	        _ds.display(bAll, "bAll"); 
	    } 
	 
	 /**
	  * Each field but the last passes true so a separator follows it; bAll ends the line with
	  * false.
	  */
	 public final void displaySimple(StringBuilder _os, int _level) { 
	        JceDisplayer _ds = new JceDisplayer(_os, _level); 
	        _ds.displaySimple(vGUID, true); 
	        _ds.displaySimple(vIPType, true); 
	        _ds.displaySimple(eApnType, true); 
	        _ds.displaySimple(eNetType, true); 
	        _ds.displaySimple(bAll, false); 
	    } 
}
