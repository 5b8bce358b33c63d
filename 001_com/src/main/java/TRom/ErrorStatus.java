/*
 * Records an error as a start time and an int error code, serialized as a JCE struct with the time
 * at tag 0 and the code at tag 1. Both fields are primitives, so writeTo always emits both, and
 * readFrom reads them back from the same tags, keeping the current value for any tag the input
 * lacks.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 错误状态
 */
public final class ErrorStatus extends JceStruct implements Cloneable{

	/**
	 * Fixes the Java serialization version so serialized forms stay readable across rebuilds of
	 * this class.
	 */
	private static final long serialVersionUID = 6502970416234710859L;

	public ErrorStatus()
	{
		starttime = 0L;
		errorCode = 0;
	}

	public ErrorStatus(long starttime,int errorcode)
	{
		this.starttime = starttime;
		this.errorCode = errorcode;
	}

	public String className()
	{
		return "TRom.ErrorStatus";
	}

	public String fullClassName()
	{
		return "TRom.ErrorStatus";
	}

	/**
	 * 开始时间
	 */
	public long getStarttime()
	{
		return starttime;
	}

	public void setStarttime(long starttime)
	{
		this.starttime = starttime;
	}

	/**
	 * 错误码
	 */
	public int getErrorCode()
	{
		return errorCode;
	}

	public void setErrorCode(int errorCode)
	{
		this.errorCode = errorCode;
	}

	public boolean equals(Object o)
	{
		if(o == null)
		{
			return false;
		}

		ErrorStatus t = (ErrorStatus) o;
		return (JceUtil.equals(this.starttime, t.starttime)) && (JceUtil.equals(this.errorCode, t.errorCode));
	}

	public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		return 0;
	}

	/**
	 * Shallow copy through Object.clone; since the class implements Cloneable,
	 * CloneNotSupportedException does not arise here and the catch only asserts.
	 */
	public Object clone()
	{
		Object o = null;
		try
		{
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
		_os.write(starttime, 0);
		_os.write(errorCode, 1);
	}

	@Override
	public void readFrom(JceInputStream _is) {
		starttime = _is.read(starttime, 0, false);
		errorCode = _is.read(errorCode, 1, false);
	}

	@Override
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(starttime, "starttime");
		_ds.display(errorCode, "errorCode");
	}

	@Override
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(starttime, true);
		_ds.displaySimple(errorCode, false);
	}

	public long starttime;


	public int errorCode;
}
