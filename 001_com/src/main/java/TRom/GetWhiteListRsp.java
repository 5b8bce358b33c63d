/*
 * Holds the reply to a white-list query as a JCE struct: a result code and a list of PkgInfo
 * entries. writeTo encodes them under tags 0 and 1, skipping the list when it is null, and
 * readFrom reads the same tags back, both as optional. A static one-element list, shared across
 * instances, tells the decoder to build PkgInfo elements. display and displaySimple print both
 * fields.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetWhiteListRsp extends JceStruct implements Cloneable{
	/**
	 * Result code; writeTo always emits it, so even 0 goes on the wire.
	 */
	public int iRet = 0;
	public ArrayList<PkgInfo> vList = null;
	
	public String className() { 
        return "TRom.GetWhiteListRsp"; 
    } 

    public String fullClassName() { 
        return "TRom.GetWhiteListRsp"; 
    } 
	
	public GetWhiteListRsp(){ 
    } 
	
	public GetWhiteListRsp(int iRet, ArrayList <PkgInfo> vList) { 
        this.iRet = iRet; 
        this.vList = vList; 
    } 

	public int getIRet() { 
        return iRet; 
    } 
    
	public void setIRet(int iRet) { 
        this.iRet = iRet; 
    } 
	
	public ArrayList<PkgInfo> getVList() { 
        return vList; 
    } 
    
	public void setVList(ArrayList <PkgInfo> vList) { 
        this.vList = vList; 
    } 
	
	public boolean equals(Object otherObj) { 
        if (otherObj == null) return false; 
        GetWhiteListRsp other = (GetWhiteListRsp)otherObj; 
        return ( 
				JceUtil.equals(this.iRet, other.iRet)
		        && JceUtil.equals(this.vList, other.vList)
        ); 
    } 
	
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
	 * Object.clone copies only the references, so the clone shares vList with the original.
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
        _os.write(iRet, 0); 
        // A null vList is skipped rather than encoded as an empty list.
        if (null != vList) { 
            _os.write(vList, 1); 
        } 
    } 
	
	/**
	 * Prototype list created on the first decode and kept for later ones; only its element type
	 * matters to the decoder.
	 */
	static ArrayList<PkgInfo> cache_vList; 
	
	public void readFrom(JceInputStream _is) {
        // The existing iRet is the fallback when tag 0 is missing from the stream.
        this.iRet = _is.read(iRet, 0, false); 
        if (cache_vList == null) { 
            cache_vList = new ArrayList<PkgInfo>(); 
            PkgInfo tmp = new PkgInfo (); 
            cache_vList.add(tmp); 
        } 
        this.vList = (ArrayList<PkgInfo>) _is.read(cache_vList, 1, false); 
    } 
	
	 public void display(StringBuilder _os, int _level) { 
	        JceDisplayer _ds = new JceDisplayer(_os, _level); 
	        _ds.display(iRet, "iRet"); 
	        _ds.display(vList, "vList"); 
	    } 
	 
	 public void displaySimple(StringBuilder _os, int _level) { 
	        JceDisplayer _ds = new JceDisplayer(_os, _level); 
	        // The flag is true for every field except the last, so only the fields before the end
	        // get a trailing separator.
	        _ds.displaySimple(iRet, true); 
	        _ds.displaySimple(vList, false); 
	    } 
}
