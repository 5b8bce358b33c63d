/*
 * Describes one method invocation as a JCE struct: a method id (tag 0), an optional serialized
 * argument buffer (tag 1), an optional sMethodMD5 string (tag 2) and a timeout (tag 3). writeTo
 * emits the tags in ascending order and skips the two reference fields when null, while readFrom
 * reads all four tags back in that same order as optional. A static one-byte array serves readFrom
 * as the template that marks tag 1 as a byte array. NotifyInfo embeds this struct at its tag 2.
 */
package Rpc;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 调用函数信息
 */

public final class Methodinfo extends JceStruct implements Cloneable
{
	public String className() {
		return "Rpc.Methodinfo";
	}

	public String fullClassName() {
		return "Rpc.Methodinfo";
	}

	/**
	 * 构造函数
	 */
	public Methodinfo() {

		iMethodID = 0;
		vArgsBuffuer = null;
		sMethodMD5 = "";
		lTimeOut = 0L;
	}

	/**
	 * 构造函数
	 */
	public Methodinfo( int iMethodID, byte []vArgsBuffuer, String sMethodMD5, long lTimeOut ) {

		this.iMethodID = iMethodID;
		this.vArgsBuffuer = vArgsBuffuer;
		this.sMethodMD5 = sMethodMD5;
		this.lTimeOut = lTimeOut;
	}

	public int getIMethodID() {
		return iMethodID;
	}

	public void setIMethodID(int iMethodID) {
		this.iMethodID = iMethodID;
	}

	public byte[] getVArgsBuffuer() {
		return vArgsBuffuer;
	}

	public void setVArgsBuffuer(byte[] vArgsBuffuer) {
		this.vArgsBuffuer = vArgsBuffuer;
	}

	public String getSMethodMD5() {
		return sMethodMD5;
	}

	public void setSMethodMD5(String sMethodMD5) {
		this.sMethodMD5 = sMethodMD5;
	}

	public long getLTimeOut() {
		return lTimeOut;
	}

	public void setLTimeOut(long lTimeOut) {
		this.lTimeOut = lTimeOut;
	}

	public boolean equals(Object obj)
	{
		boolean ret = false;
		if( obj == null ) return false;

		Methodinfo that = (Methodinfo) obj;
		ret = (	JceUtil.equals(this.iMethodID, that.iMethodID) && 	JceUtil.equals(this.vArgsBuffuer, that.vArgsBuffuer) && 	JceUtil.equals(this.sMethodMD5, that.sMethodMD5) && 	JceUtil.equals(this.lTimeOut, that.lTimeOut)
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
			// The clone shares the argument buffer array with the original.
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
		_os.write(iMethodID, 0);
		if (vArgsBuffuer != null) {
			_os.write(vArgsBuffuer, 1);
		}
		// The timeout at tag 3 is written after the optional fields whether or not they are
		// present, so tag order stays ascending even when tags 1 and 2 are absent.
		if (sMethodMD5 != null) {
			_os.write(sMethodMD5, 2);
		}
		_os.write(lTimeOut, 3);
	}

	static byte[] cache_vArgsBuffuer;
	
	/**
	 * 函数ID
	 */
	public int iMethodID;

	/**
	 * 参数值Buffer
	 */
	public byte[] vArgsBuffuer;

	/**
	 * 函数MD5
	 */
	public String sMethodMD5;

	/**
	 * 超时时间
	 */
	public long lTimeOut;

	public void readFrom(JceInputStream _is)
	{
		iMethodID = _is.read(iMethodID, 0, false);

		if (null == cache_vArgsBuffuer) {
			// Built once on the first read and shared by every instance; only its type matters to
			// the stream.
			cache_vArgsBuffuer = new byte[1];
			cache_vArgsBuffuer[0] = (byte)0;
		}
		vArgsBuffuer = _is.read(cache_vArgsBuffuer, 1, false);

		sMethodMD5 = _is.readString(2, false);

		lTimeOut = _is.read(lTimeOut, 3, false);
	}
	
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(iMethodID, "iMethodID");
		_ds.display(vArgsBuffuer, "vArgsBuffuer");
		_ds.display(sMethodMD5, "sMethodMD5");
		_ds.display(lTimeOut, "lTimeOut");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// Passed true after each field except lTimeOut, the last one.
		_ds.displaySimple(iMethodID, true);
		_ds.displaySimple(vArgsBuffuer, true);
		_ds.displaySimple(sMethodMD5, true);
		_ds.displaySimple(lTimeOut, false);
	}
}
