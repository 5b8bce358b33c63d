/*
 * Holds the reply to a package-relation query as a JCE struct: a result code and a list of
 * PkgRelateInfo entries. writeTo encodes them under tags 0 and 1, and readFrom decodes those same
 * tags back. display and displaySimple render the fields as text. The static cache_vPkgList is one
 * prototype list shared by every instance, and the tag numbers in writeTo and readFrom must match
 * each other and any peer that encodes or decodes this struct.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetPkgRelateInfoRsp extends JceStruct implements Cloneable{
	
	/**
	 * Result code, 0 until it is set or decoded; writeTo always writes it, even when it is 0.
	 */
	public int iRet = 0;
	public ArrayList<PkgRelateInfo> vPkgList = null;
	
	public String className() { 
        return "TRom.GetPkgRelateInfoRsp"; 
    } 

    public String fullClassName() { 
        return "TRom.GetPkgRelateInfoRsp"; 
    } 
	
	public GetPkgRelateInfoRsp(){ 
    } 
	
	public GetPkgRelateInfoRsp(int iRet, ArrayList <PkgRelateInfo> vPkgList) { 
        this.iRet = iRet; 
        this.vPkgList = vPkgList; 
    } 

	public int getIRet() { 
        return iRet; 
    } 
    
	public void setIRet(int iRet) { 
        this.iRet = iRet; 
    } 
	
	public ArrayList<PkgRelateInfo> getVPkgList() { 
        return vPkgList; 
    } 
    
	public void setVPkgList(ArrayList <PkgRelateInfo> vPkgList) { 
        this.vPkgList = vPkgList; 
    } 
	
	public boolean equals(Object otherObj) { 
        if (otherObj == null) return false; 
        GetPkgRelateInfoRsp other = (GetPkgRelateInfoRsp)otherObj; 
        return ( 
				JceUtil.equals(this.iRet, other.iRet)
		        && JceUtil.equals(this.vPkgList, other.vPkgList)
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
	 * Object.clone makes a shallow copy, so the clone and the original share the same vPkgList.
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
        // A null list is left out of the stream rather than written as empty; readFrom treats tag
        // 1 as optional, so the round trip still succeeds.
        if (null != vPkgList) { 
            _os.write(vPkgList, 1); 
        } 
    } 
	
	/**
	 * Built on the first decode and never cleared; its single PkgRelateInfo element tells the
	 * decoder which element type to build.
	 */
	static ArrayList<PkgRelateInfo> cache_vPkgList; 
	
	public void readFrom(JceInputStream _is) {
        // The current iRet is passed as the fallback, so a stream without tag 0 leaves the field
        // at its present value, 0 on a new instance.
        this.iRet = _is.read(iRet, 0, false); 
        if (cache_vPkgList == null) { 
            cache_vPkgList = new ArrayList<PkgRelateInfo>(); 
            PkgRelateInfo tmp = new PkgRelateInfo (); 
            cache_vPkgList.add(tmp); 
        } 
        this.vPkgList = (ArrayList<PkgRelateInfo>) _is.read(cache_vPkgList, 1, false); 
    } 
	
	 public void display(StringBuilder _os, int _level) { 
	        JceDisplayer _ds = new JceDisplayer(_os, _level); 
	        _ds.display(iRet, "iRet"); 
	        _ds.display(vPkgList, "vPkgList"); 
	    } 
	 
	 public void displaySimple(StringBuilder _os, int _level) { 
	        JceDisplayer _ds = new JceDisplayer(_os, _level); 
	        _ds.displaySimple(iRet, true); 
	        _ds.displaySimple(vPkgList, false); 
	    } 
}
