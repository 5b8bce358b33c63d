/*
 * Carries a reply as a JCE struct: a return code under tag 0 and the list of bound BindDeviceInfo
 * entries under tag 1. writeTo always emits the code and adds the list only when it is non-null.
 * readFrom decodes both as optional, using a static one-element prototype list to give the stream
 * the element type.
 */
package TRom.pacesportstep;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class QueryUserBindRsp extends JceStruct implements Cloneable{
	public QueryUserBindRsp() {

	}
	
	public String className() {
		return "TRom.pacesportstep.QueryUserBindRsp";
	}
	public String fullClassName() {
		return "TRom.pacesportstep.QueryUserBindRsp";
	}
	/**
	 * Keeps the list reference as given, so the caller's later edits show through this object.
	 */
	public QueryUserBindRsp(int iRetCode, ArrayList<BindDeviceInfo>  vtDeviceInfo) {
		this.iRetCode = iRetCode;
		this.vtDeviceInfo = vtDeviceInfo;
	}
	/**
	 * 返回码
	 */
	public int iRetCode = 0;
	public int getIRetCode() {
		return iRetCode;
	}
	public void setIRetCode(int iRetCode) {	
		this.iRetCode = iRetCode;
	}
	/**
	 * 已绑定的设备列表
	 */
	public ArrayList<BindDeviceInfo>  vtDeviceInfo = null;
	public ArrayList<BindDeviceInfo>  getVtDeviceInfo() {
		return vtDeviceInfo;
	}
	public void setVtDeviceInfo(ArrayList<BindDeviceInfo>  vtDeviceInfo) {	
		this.vtDeviceInfo = vtDeviceInfo;
	}
	@Override
	public boolean equals(Object o) {
		if(o == null) {
            return false;
        }
		QueryUserBindRsp other = (QueryUserBindRsp)o;
		
		return (JceUtil.equals(this.iRetCode, other.iRetCode))
		  && (JceUtil.equals(this.vtDeviceInfo, other.vtDeviceInfo))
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
		_os.write(iRetCode, 0);		
		// An empty list is still written; only null leaves tag 1 out.
		if (null != this.vtDeviceInfo) {
			_os.write(vtDeviceInfo, 1);		
		}}
	
	static int cache_iRetCode;
	static ArrayList<BindDeviceInfo> cache_vtDeviceInfo;
		
    
    public void readFrom(JceInputStream _is) {
			this.iRetCode = _is.read(iRetCode, 0, false);				
			// Built once with a single empty BindDeviceInfo as the element sample, then reused by
			// every later readFrom.
			if (null == cache_vtDeviceInfo) {
				cache_vtDeviceInfo = new ArrayList<BindDeviceInfo>();
				BindDeviceInfo _cache_element0 = new BindDeviceInfo();
				cache_vtDeviceInfo.add( _cache_element0 );
			}
			this.vtDeviceInfo = (ArrayList<BindDeviceInfo> ) _is.read(cache_vtDeviceInfo, 1, false);			
}
    
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(iRetCode, "iRetCode");
		_ds.display(vtDeviceInfo, "vtDeviceInfo");
;
		return;
	}
	
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(iRetCode, true);
		_ds.displaySimple(vtDeviceInfo, false);
;
		return;
	}
	
}
