/*
 * Request message carrying one nested UrlParam struct in the JCE tagged format. writeTo emits it
 * under tag 0, and readFrom reads it back from tag 0, using a static template instance shared by
 * the whole class. The display methods render the same single field for logging, either labeled or
 * in compact form.
 */
package TRom.paceaccount;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CheckUrlParamReq extends JceStruct implements Cloneable
{
    /**
     * Null by default, and writeTo then writes nothing, so an empty request produces no tag 0 on
     * the stream.
     */
    public UrlParam url_param = null;
	
	public String className() {
		return "TRom.paceaccount.CheckUrlParamReq";
	}
	
	public String fullClassName() {
		return "TRom.paceaccount.CheckUrlParamReq";
	}
	
	public CheckUrlParamReq(){
	}

	public CheckUrlParamReq( UrlParam url_param){
		this.url_param=url_param;
	}

	public UrlParam getUrl_param() {
		return this.url_param;
	}	

	public void setUrl_param(UrlParam url_param) {
		this.url_param=url_param;
	}

	public boolean equals(Object oThat) {
		if (null == oThat) {
			return false;
		}
 		CheckUrlParamReq _r = (CheckUrlParamReq) oThat;
		return (JceUtil.equals(this.url_param, _r.url_param));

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
		if (null != this.url_param) {
			_os.write(url_param, 0);
		}
		 
	}
	 
	/**
	 * Static, so every instance shares it; readFrom creates it on first use and hands it to the
	 * stream as the template passed with tag 0.
	 */
	static UrlParam cache_url_param;

	public void readFrom(JceInputStream _is) {
		if (null == cache_url_param) {
			cache_url_param = new UrlParam();
		}
		this.url_param = (UrlParam) _is.read((JceStruct) cache_url_param, 0, false);
		 
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(url_param, "url_param");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(url_param, false);
	}

}
