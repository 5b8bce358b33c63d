/*
 * Response message returning an int result code, an optional nested UrlParam and a long
 * expire_time under JCE tags 0, 1 and 2. writeTo skips tag 1 when url_param is null but always
 * writes the two primitives. readFrom reads the tags back in the same order and uses a static
 * UrlParam, created on first use, as the template for tag 1.
 */
package TRom.paceaccount;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetUrlParamRsp extends JceStruct implements Cloneable
{
    public int ret = 0;
    public UrlParam url_param = null;
    public long expire_time = 0L;
	
	public String className() {
		return "TRom.paceaccount.GetUrlParamRsp";
	}
	
	public String fullClassName() {
		return "TRom.paceaccount.GetUrlParamRsp";
	}
	
	public GetUrlParamRsp(){
	}

	public GetUrlParamRsp( int ret,  UrlParam url_param,  long expire_time){
		this.ret=ret;
		this.url_param=url_param;
		this.expire_time=expire_time;
	}

	public int getRet() {
		return this.ret;
	}	

	public void setRet(int ret) {
		this.ret=ret;
	}

	public UrlParam getUrl_param() {
		return this.url_param;
	}	

	public void setUrl_param(UrlParam url_param) {
		this.url_param=url_param;
	}

	public long getExpire_time() {
		return this.expire_time;
	}	

	public void setExpire_time(long expire_time) {
		this.expire_time=expire_time;
	}

	public boolean equals(Object oThat) {
		if (null == oThat) {
			return false;
		}
 		GetUrlParamRsp _r = (GetUrlParamRsp) oThat;
		return (
		JceUtil.equals(this.ret, _r.ret) &&
		JceUtil.equals(this.url_param, _r.url_param) &&
		JceUtil.equals(this.expire_time, _r.expire_time));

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
		_os.write(ret, 0);
		if (null != this.url_param) {
			_os.write(url_param, 1);
		}
		_os.write(expire_time, 2);
	}
	 
	/**
	 * Shared by all instances of this class and separate from the same-named field in
	 * CheckUrlParamReq. It is created lazily inside readFrom, so it stays null until the first
	 * decode.
	 */
	static UrlParam cache_url_param;

	public void readFrom(JceInputStream _is) {
		this.ret = _is.read(ret, 0, false);
		if (null == cache_url_param) {
			cache_url_param = new UrlParam();
		}
		this.url_param = (UrlParam) _is.read((JceStruct) cache_url_param, 1, false);
		this.expire_time = _is.read(expire_time, 2, false);
		 
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(ret, "ret");
		_ds.display(url_param, "url_param");
		_ds.display(expire_time, "expire_time");
	}

	/**
	 * Passes true for ret and url_param and false only for the last field, expire_time, the same
	 * pattern used in the other messages here.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(ret, true);
		_ds.displaySimple(url_param, true);
		_ds.displaySimple(expire_time, false);
	}

}
