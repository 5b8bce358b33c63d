/*
 * Wraps a single DeviceBaseInfo as the body of a white-list request, encoded as a JCE struct under
 * tag 0. writeTo emits the field only when it is set, readFrom decodes it with the help of a
 * shared static prototype, and the display methods print it as text.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetWhiteListReq extends JceStruct implements Cloneable{
	public DeviceBaseInfo stBaseInfo = null;
	
	public String className() { 
        return "TRom.GetWhiteListReq"; 
    } 

    public String fullClassName() { 
        return "TRom.GetWhiteListReq"; 
    } 
	
	public GetWhiteListReq(){ 
    } 
	
	public GetWhiteListReq(DeviceBaseInfo stBaseInfo) { 
        this.stBaseInfo = stBaseInfo; 
    } 

	public DeviceBaseInfo getStBaseInfo() { 
        return stBaseInfo; 
    } 
    
	public void setStBaseInfo(DeviceBaseInfo stBaseInfo) { 
        this.stBaseInfo = stBaseInfo; 
    } 
	
	public boolean equals(Object otherObj) { 
        if (otherObj == null) return false; 
        GetWhiteListReq other = (GetWhiteListReq)otherObj; 
        return ( 
	        JceUtil.equals(this.stBaseInfo, other.stBaseInfo)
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
	 * Shallow clone: the copy points to the same DeviceBaseInfo object as the original.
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
        // Nothing is written when stBaseInfo is null, so such a request encodes as a struct with
        // no fields; readFrom reads tag 0 as optional and accepts that.
        if (null != stBaseInfo) { 
            _os.write(stBaseInfo, 0); 
        } 
    } 
	
	/**
	 * Created on the first decode and shared by all instances; the decoder uses it to know that
	 * tag 0 holds a DeviceBaseInfo.
	 */
	static DeviceBaseInfo cache_stBaseInfo; 
	
	public void readFrom(JceInputStream _is) {
        if (cache_stBaseInfo == null) { 
            cache_stBaseInfo = new DeviceBaseInfo (); 
        } 
        // The tag number here must stay equal to the one in writeTo, or encoded requests would not
        // decode back into this field.
        this.stBaseInfo = (DeviceBaseInfo) _is.read(cache_stBaseInfo, 0, false); 
    } 
	
	 public void display(StringBuilder _os, int _level) { 
	        JceDisplayer _ds = new JceDisplayer(_os, _level); 
	        _ds.display(stBaseInfo, "stBaseInfo"); 
	    } 
	 
	 public void displaySimple(StringBuilder _os, int _level) { 
	        JceDisplayer _ds = new JceDisplayer(_os, _level); 
	        _ds.displaySimple(stBaseInfo, false); 
	    } 
}
