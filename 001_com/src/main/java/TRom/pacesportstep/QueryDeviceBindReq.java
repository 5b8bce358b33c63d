/*
 * Wraps a single BindDeviceInfo under JCE tag 0 as a request payload. writeTo emits the tag only
 * when deviceInfo is set. readFrom decodes tag 0 back as optional, using a static BindDeviceInfo
 * prototype that is created on the first read and then reused by all instances.
 */
package TRom.pacesportstep;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class QueryDeviceBindReq extends JceStruct implements Cloneable{
	public QueryDeviceBindReq() {

	}
	
	public String className() {
		return "TRom.pacesportstep.QueryDeviceBindReq";
	}
	public String fullClassName() {
		return "TRom.pacesportstep.QueryDeviceBindReq";
	}
	public QueryDeviceBindReq(BindDeviceInfo deviceInfo) {
		this.deviceInfo = deviceInfo;
	}
	public BindDeviceInfo deviceInfo = null;
	public BindDeviceInfo getDeviceInfo() {
		return deviceInfo;
	}
	public void setDeviceInfo(BindDeviceInfo deviceInfo) {	
		this.deviceInfo = deviceInfo;
	}
	@Override
	public boolean equals(Object o) {
		if(o == null) {
            return false;
        }
		QueryDeviceBindReq other = (QueryDeviceBindReq)o;
		
		// Equality rests on deviceInfo alone, compared through JceUtil.
		return (JceUtil.equals(this.deviceInfo, other.deviceInfo))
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
		// A null deviceInfo gives an empty struct with no tags at all.
		if (null != this.deviceInfo) {
			_os.write(deviceInfo, 0);		
		}}
	
	static BindDeviceInfo cache_deviceInfo;
		
    
    public void readFrom(JceInputStream _is) {
			// The prototype only gives the stream a type to decode into; it is made once and kept
			// in a static field.
			if (null == cache_deviceInfo) {
				cache_deviceInfo = new BindDeviceInfo();
			}
			this.deviceInfo = (BindDeviceInfo) _is.read(cache_deviceInfo, 0, false);			
}
    
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(deviceInfo, "deviceInfo");
;
		return;
	}
	
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(deviceInfo, false);
;
		return;
	}
	
}
