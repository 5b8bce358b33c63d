/*
 * Describes an RPC error as a JCE struct with an int type at tag 0 and a message string at tag 1.
 * writeTo and readFrom use the same tags, and the no-arg constructor starts with type 0 and an
 * empty message.
 */
package Rpc;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 错误信息描述
 */

public final class ErrorMsg extends JceStruct implements Cloneable
{
	public String className() {
		return "Rpc.ErrorMsg";
	}

	public String fullClassName() {
		return "Rpc.ErrorMsg";
	}

	/**
	 * 构造函数
	 */
	public ErrorMsg() {

		iType = 0;
		sErrorMsg = "";
	}

	/**
	 * 构造函数
	 */
	public ErrorMsg( int iType, String sErrorMsg ) {

		this.iType = iType;
		this.sErrorMsg = sErrorMsg;
	}

	public int getIType() {
		return iType;
	}

	public void setIType(int iType) {
		this.iType = iType;
	}

	public String getSErrorMsg() {
		return sErrorMsg;
	}

	public void setSErrorMsg(String sErrorMsg) {
		this.sErrorMsg = sErrorMsg;
	}

	public boolean equals(Object obj)
	{
		boolean ret = false;
		if( obj == null ) return false;

		ErrorMsg that = (ErrorMsg) obj;
		ret = (	JceUtil.equals(this.iType, that.iType) && 	JceUtil.equals(this.sErrorMsg, that.sErrorMsg)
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
			// The fields are an int and an immutable String, so the shallow copy from Object.clone
			// is fully independent of the original.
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
		_os.write(iType, 0);
		// A null message is omitted from the stream; readFrom reads tag 1 as optional, so its
		// absence does not make decoding throw.
		if (sErrorMsg != null) {
			_os.write(sErrorMsg, 1);
		}
	}

	/**
	 * 错误类型
	 */
	public int iType;

	/**
	 * 错误信息内容
	 */
	public String sErrorMsg;

	public void readFrom(JceInputStream _is)
	{
		iType = _is.read(iType, 0, false);

		// A string needs no template object, unlike the nested struct and array fields of the
		// other types here.
		sErrorMsg = _is.readString(1, false);
	}
	
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(iType, "iType");
		_ds.display(sErrorMsg, "sErrorMsg");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(iType, true);
		_ds.displaySimple(sErrorMsg, false);
	}
}
