/*
 * Holds the result of a remote call as a JCE struct: a state code (tag 0), a has-body flag (tag
 * 1), an optional byte payload (tag 2) and an optional ErrorMsg (tag 3). writeTo and readFrom
 * handle the same tags in ascending order, and writeTo omits a null payload or error. The class
 * does not tie the has-body flag to whether the payload is null, so whoever builds a result sets
 * both. Static cache fields give readFrom type templates for the byte array and the nested struct.
 */
package Rpc;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 远程调用的返回结果
 */

public final class CallReturn extends JceStruct implements Cloneable
{
	public String className() {
		return "Rpc.CallReturn";
	}

	public String fullClassName() {
		return "Rpc.CallReturn";
	}

	/**
	 * 构造函数
	 */
	public CallReturn() {

		iRturnState = 0;
		iHasBody = 0;
		vReturnPayLoad = null;
		sErrorMsg = null;
	}

	/**
	 * 构造函数
	 */
	public CallReturn( int iRturnState, int iHasBody, byte []vReturnPayLoad, ErrorMsg sErrorMsg ) {

		this.iRturnState = iRturnState;
		this.iHasBody = iHasBody;
		this.vReturnPayLoad = vReturnPayLoad;
		this.sErrorMsg = sErrorMsg;
	}

	public int getIRturnState() {
		return iRturnState;
	}

	public void setIRturnState(int iRturnState) {
		this.iRturnState = iRturnState;
	}

	public int getIHasBody() {
		return iHasBody;
	}

	public void setIHasBody(int iHasBody) {
		this.iHasBody = iHasBody;
	}

	public byte[] getVReturnPayLoad() {
		return vReturnPayLoad;
	}

	public void setVReturnPayLoad(byte[] vReturnPayLoad) {
		this.vReturnPayLoad = vReturnPayLoad;
	}

	public ErrorMsg getSErrorMsg() {
		return sErrorMsg;
	}

	public void setSErrorMsg(ErrorMsg sErrorMsg) {
		this.sErrorMsg = sErrorMsg;
	}

	public boolean equals(Object obj)
	{
		boolean ret = false;
		if( obj == null ) return false;

		CallReturn that = (CallReturn) obj;
		ret = (	JceUtil.equals(this.iRturnState, that.iRturnState) && 	JceUtil.equals(this.iHasBody, that.iHasBody) && 	JceUtil.equals(this.vReturnPayLoad, that.vReturnPayLoad) && 	JceUtil.equals(this.sErrorMsg, that.sErrorMsg)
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
			// Shallow copy: the payload array and the ErrorMsg are shared with the original, so
			// writing into one copy's array changes the other.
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
		_os.write(iRturnState, 0);
		_os.write(iHasBody, 1);
		if (vReturnPayLoad != null) {
			_os.write(vReturnPayLoad, 2);
		}
		if (sErrorMsg != null) {
			_os.write(sErrorMsg, 3);
		}
	}

	static byte[] cache_vReturnPayLoad;
	static ErrorMsg cache_sErrorMsg;
	
	/**
	 * 返回状态
	 */
	public int iRturnState;

	/**
	 * 是否有返回数据
	 */
	public int iHasBody;

	/**
	 * 返回数据
	 */
	public byte[] vReturnPayLoad;

	/**
	 * 错误信息
	 */
	public ErrorMsg sErrorMsg;

	public void readFrom(JceInputStream _is)
	{
		iRturnState = _is.read(iRturnState, 0, false);

		iHasBody = _is.read(iHasBody, 1, false);

		if (null == cache_vReturnPayLoad) {
			// A one-element array is enough to mark tag 2 as a byte array for the stream; it is
			// built on the first read and shared by all instances.
			cache_vReturnPayLoad = new byte[1];
			cache_vReturnPayLoad[0] = (byte)0;
		}
		vReturnPayLoad = _is.read(cache_vReturnPayLoad, 2, false);

		if (null == cache_sErrorMsg) {
			cache_sErrorMsg = new ErrorMsg();
		}
		sErrorMsg = (ErrorMsg) _is.read(cache_sErrorMsg, 3, false);
	}
	
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(iRturnState, "iRturnState");
		_ds.display(iHasBody, "iHasBody");
		_ds.display(vReturnPayLoad, "vReturnPayLoad");
		_ds.display(sErrorMsg, "sErrorMsg");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// Every field but the last is passed true, so separators fall between fields and not after
		// the final one.
		_ds.displaySimple(iRturnState, true);
		_ds.displaySimple(iHasBody, true);
		_ds.displaySimple(vReturnPayLoad, true);
		_ds.displaySimple(sErrorMsg, false);
	}
}
