/*
 * Response message with an int result code and two URL strings, url and fresh_url, mapped to JCE
 * tags 0, 1 and 2. writeTo always writes the code and writes each string only when it is non-null;
 * readFrom reads all three as optional tags in the same order. The display methods list the fields
 * in that same order for logging.
 */
package TRom.paceaccount;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CheckUrlRsp extends JceStruct implements Cloneable
{
    public int ret = 0;
    public String url = "";
    public String fresh_url = "";
	
	public String className() {
		return "TRom.paceaccount.CheckUrlRsp";
	}
	
	public String fullClassName() {
		return "TRom.paceaccount.CheckUrlRsp";
	}
	
	public CheckUrlRsp(){
	}

	public CheckUrlRsp( int ret,  String url,  String fresh_url){
		this.ret=ret;
		this.url=url;
		this.fresh_url=fresh_url;
	}

	public int getRet() {
		return this.ret;
	}	

	public void setRet(int ret) {
		this.ret=ret;
	}

	public String getUrl() {
		return this.url;
	}	

	public void setUrl(String url) {
		this.url=url;
	}

	public String getFresh_url() {
		return this.fresh_url;
	}	

	public void setFresh_url(String fresh_url) {
		this.fresh_url=fresh_url;
	}

	public boolean equals(Object oThat) {
		if (null == oThat) {
			return false;
		}
 		CheckUrlRsp _r = (CheckUrlRsp) oThat;
		return (
		JceUtil.equals(this.ret, _r.ret) &&
		JceUtil.equals(this.url, _r.url) &&
		JceUtil.equals(this.fresh_url, _r.fresh_url));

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

	/**
	 * The code is a primitive and is always written. The two strings are guarded, so setting
	 * either to null drops only its own tag, and the other fields are still written.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(ret, 0);
		if (null != this.url) {
			_os.write(url, 1);
		}
		if (null != this.fresh_url) {
			_os.write(fresh_url, 2);
		}
		 
	}
	 

	public void readFrom(JceInputStream _is) {
		this.ret = _is.read(ret, 0, false);
		// readString takes only the tag and the optional flag, unlike the int read above, which
		// also receives the current value.
		this.url = _is.readString(1, false);
		this.fresh_url = _is.readString(2, false);
		 
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(ret, "ret");
		_ds.display(url, "url");
		_ds.display(fresh_url, "fresh_url");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(ret, true);
		_ds.displaySimple(url, true);
		_ds.displaySimple(fresh_url, false);
	}

}
