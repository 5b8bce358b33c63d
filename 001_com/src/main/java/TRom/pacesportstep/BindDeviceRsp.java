/*
 * Wraps a single int result code as a Jce struct, written at tag 0 every time and read back from
 * tag 0 without requiring it.
 */
package TRom.pacesportstep;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class BindDeviceRsp extends JceStruct implements Cloneable {

	public int iRetCode = 0;

	public BindDeviceRsp() {
	}

	public BindDeviceRsp(int iRetCode) {
		this.iRetCode = iRetCode;
	}

	public String className() {
		return "TRom.BindDeviceRsp";
	}

	public String fullClassName() {
		return "TRom.BindDeviceRsp";
	}

	public int getIRetCode() {
		return iRetCode;
	}

	public void setIRetCode(int iRetCode) {
		this.iRetCode = iRetCode;
	}

	@Override
	public boolean equals(Object o) {
		if (o == null)
			return false;
		BindDeviceRsp other = (BindDeviceRsp) o;
		// Equality depends on iRetCode alone.
		return (JceUtil.equals(this.iRetCode, other.iRetCode));
	}

	@Override
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert false;
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// Written even when it is 0, so a reader always finds tag 0 in output from this class.
		_os.write(iRetCode, 0);
	}

	static int cache_iRetCode;

	@Override
	public void readFrom(JceInputStream _is) {
		// If tag 0 is missing, the stream returns the value passed in, so a fresh object keeps 0.
		this.iRetCode = _is.read(iRetCode, 0, false);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(iRetCode, "iRetCode");
	}

	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// The false flag marks iRetCode as the last and only field, so no separator follows.
		_ds.displaySimple(iRetCode, false);
	}

}
