/*
 * Carries one remote call as a JCE struct: a request id at tag 0 and an optional RemoteInfo at tag
 * 1. writeTo emits the fields in tag order and skips a null RemoteInfo, and readFrom reads the
 * same tags back, so the two methods must change together when a field is added or renumbered. A
 * lazily created static RemoteInfo is passed to the input stream only as the type template for tag
 * 1.
 */
package Rpc;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 远程调用协议
 */

public final class Call extends JceStruct implements Cloneable
{
	public String className() {
		return "Rpc.Call";
	}

	public String fullClassName() {
		return "Rpc.Call";
	}

	/**
	 * 构造函数
	 */
	public Call() {

		lReqId = 0L;
		vRemoteInfo = null;
	}

	/**
	 * 构造函数
	 */
	public Call( long lReqId, RemoteInfo vRemoteInfo ) {

		this.lReqId = lReqId;
		this.vRemoteInfo = vRemoteInfo;
	}

	public long getLReqId() {
		return lReqId;
	}

	public void setLReqId(long lReqId) {
		this.lReqId = lReqId;
	}

	public RemoteInfo getVRemoteInfo() {
		return vRemoteInfo;
	}

	public void setVRemoteInfo(RemoteInfo vRemoteInfo) {
		this.vRemoteInfo = vRemoteInfo;
	}

	public boolean equals(Object obj)
	{
		boolean ret = false;
		if( obj == null ) return false;

		Call that = (Call) obj;
		ret = (	JceUtil.equals(this.lReqId, that.lReqId) && 	JceUtil.equals(this.vRemoteInfo, that.vRemoteInfo)
		);
		return ret;
	}

	public int hashCode()
	{
		try{
			throw new Exception("Need define key first!");
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		return 0;
	}

	public Object clone()
	{
		Object o = null;
		try{
			// Object.clone copies field references, so the clone shares the same RemoteInfo
			// instance with the original.
			o = super.clone();
		}
		catch(CloneNotSupportedException ex)
		{
			assert false;
		}

		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(lReqId, 0);
		// A null RemoteInfo is left out of the stream; a reader then finds tag 1 absent, which
		// decoding accepts because readFrom marks that tag optional.
		if (vRemoteInfo != null) {
			_os.write(vRemoteInfo, 1);
		}
	}

	static RemoteInfo cache_vRemoteInfo;
	
	/**
	 * 请求ID
	 */
	public long lReqId;

	/**
	 * 远程信息
	 */
	public RemoteInfo vRemoteInfo;

	public void readFrom(JceInputStream _is)
	{
		lReqId = _is.read(lReqId, 0, false);

		if (null == cache_vRemoteInfo) {
			cache_vRemoteInfo = new RemoteInfo();
		}
		vRemoteInfo = (RemoteInfo) _is.read(cache_vRemoteInfo, 1, false);
	}
	
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(lReqId, "lReqId");
		_ds.display(vRemoteInfo, "vRemoteInfo");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(lReqId, true);
		_ds.displaySimple(vRemoteInfo, false);
	}
}
