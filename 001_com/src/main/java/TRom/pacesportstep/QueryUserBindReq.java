/*
 * Bundles two nested structs into a JCE request: RomBaseInfo under tag 0 and RomAccountInfo under
 * tag 1. writeTo emits each one only when it is non-null. readFrom decodes both tags as optional,
 * each through its own static prototype, which is created on the first read and then shared across
 * instances.
 */
package TRom.pacesportstep;

import TRom.RomBaseInfo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class QueryUserBindReq extends JceStruct implements Cloneable{
	public QueryUserBindReq() {

	}
	
	public String className() {
		return "TRom.QueryUserBindReq";
	}
	public String fullClassName() {
		return "TRom.QueryUserBindReq";
	}
	/**
	 * Either argument may be null, and that struct is then left out when writing.
	 */
	public QueryUserBindReq(RomBaseInfo stRomBaseInfo, TRom.RomAccountInfo stRomAccountInfo) {
		this.stRomBaseInfo = stRomBaseInfo;
		this.stRomAccountInfo = stRomAccountInfo;
	}
	public RomBaseInfo stRomBaseInfo = null;
	public RomBaseInfo getStRomBaseInfo() {
		return stRomBaseInfo;
	}
	public void setStRomBaseInfo(RomBaseInfo stRomBaseInfo) {	
		this.stRomBaseInfo = stRomBaseInfo;
	}
	public TRom.RomAccountInfo stRomAccountInfo = null;
	public TRom.RomAccountInfo getStRomAccountInfo() {
		return stRomAccountInfo;
	}
	public void setStRomAccountInfo(TRom.RomAccountInfo stRomAccountInfo) {	
		this.stRomAccountInfo = stRomAccountInfo;
	}
	@Override
	public boolean equals(Object o) {
		if(o == null) {
            return false;
        }
		QueryUserBindReq other = (QueryUserBindReq)o;
		
		// Both nested structs must match through JceUtil.equals for two requests to count as
		// equal.
		return (JceUtil.equals(this.stRomBaseInfo, other.stRomBaseInfo))
		  && (JceUtil.equals(this.stRomAccountInfo, other.stRomAccountInfo))
;
	}
	
	@Override
	public int hashCode() {
		try {
            throw new Exception("Need define key first!");
        } catch(Exception e) {
            e.printStackTrace();
        }
        
        return 0;
	}
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch(CloneNotSupportedException ex) {
			assert false; 
		}
		return o;
	}
		
	public void writeTo(JceOutputStream _os) {
		// Each guard is separate, so one struct can be sent without the other.
		if (null != this.stRomBaseInfo) {
			_os.write(stRomBaseInfo, 0);		
		}if (null != this.stRomAccountInfo) {
			_os.write(stRomAccountInfo, 1);		
		}}
	
	/**
	 * Prototypes handed to the stream so it knows which struct type each tag decodes into.
	 */
	static RomBaseInfo cache_stRomBaseInfo;
	static TRom.RomAccountInfo cache_stRomAccountInfo;
		
    
    public void readFrom(JceInputStream _is) {
			// Reads follow the same tag order that writeTo uses, and each prototype is created
			// only on its first use.
			if (null == cache_stRomBaseInfo) {
				cache_stRomBaseInfo = new RomBaseInfo();
			}
			this.stRomBaseInfo = (RomBaseInfo) _is.read(cache_stRomBaseInfo, 0, false);			
			if (null == cache_stRomAccountInfo) {
				cache_stRomAccountInfo = new TRom.RomAccountInfo();
			}
			this.stRomAccountInfo = (TRom.RomAccountInfo) _is.read(cache_stRomAccountInfo, 1, false);			
}
    
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(stRomBaseInfo, "stRomBaseInfo");
		_ds.display(stRomAccountInfo, "stRomAccountInfo");
;
		return;
	}
	
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(stRomBaseInfo, true);
		_ds.displaySimple(stRomAccountInfo, false);
;
		return;
	}
	
}
