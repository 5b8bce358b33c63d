/*
 * Request message holding a single URL string under JCE tag 0. writeTo omits the tag when url is
 * null, and readFrom reads it back as an optional string, so both sides agree that the field may
 * be absent.
 */
package TRom.paceaccount;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CheckUrlReq extends JceStruct implements Cloneable
{
    /**
     * Defaults to the empty string rather than null, so a freshly built request still writes tag
     * 0.
     */
    public String url = "";
	
	public String className() {
		return "TRom.paceaccount.CheckUrlReq";
	}
	
	public String fullClassName() {
		return "TRom.paceaccount.CheckUrlReq";
	}
	
	public CheckUrlReq(){
	}

	public CheckUrlReq( String url){
		this.url=url;
	}

	public String getUrl() {
		return this.url;
	}	

	public void setUrl(String url) {
		this.url=url;
	}

	public boolean equals(Object oThat) {
		if (null == oThat) {
			return false;
		}
 		CheckUrlReq _r = (CheckUrlReq) oThat;
		return (JceUtil.equals(this.url, _r.url));

	}

	public int hashCode() {
		try { 
			throw new Exception("Need define key first!"); 
		} catch (Exception ex) { 
			ex.printStackTrace(); 
		} 
		return 0; 
	}
 
	public Object clone(){ 
		Object o = null; 
		try { 
		 
			o = super.clone(); 
		} catch (CloneNotSupportedException ex) { 
			assert false; 
		} 
		return o; 
		 
	}

	public void writeTo(JceOutputStream _os) {
		if (null != this.url) {
			_os.write(url, 0);
		}
		 
	}
	 

	/**
	 * Tag 0 is optional here, which matches the null check in writeTo.
	 */
	public void readFrom(JceInputStream _is) {
		this.url = _is.readString(0, false);
		 
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(url, "url");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(url, false);
	}

}
