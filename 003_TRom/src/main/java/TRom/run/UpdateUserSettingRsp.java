/*
 * Holds the integer return code that answers a user-setting update and serializes it as tag 0 of a
 * JCE stream, with display helpers for logging.
 */
package TRom.run;

public final class UpdateUserSettingRsp extends com.qq.taf.jce.JceStruct
		implements Cloneable {

	public String className() {
		return "TRom.run.UpdateUserSettingRsp";
	}

	public String fullClassName() {
		return "TRom.run.UpdateUserSettingRsp";
	}

	public UpdateUserSettingRsp() {
		this.iRetCode = 0;
	}

	public UpdateUserSettingRsp(int iRetCode) {
		this.iRetCode = iRetCode;
	}

	public int getIRetCode() {
		return iRetCode;
	}

	public void setIRetCode(int iRetCode) {
		this.iRetCode = iRetCode;
	}

	/**
	 * Wire tag 0; the default constructor sets it to 0.
	 */
	public int iRetCode;

	public boolean equals(Object o) {
		if (o == null)
			return false;
		UpdateUserSettingRsp t = (UpdateUserSettingRsp) o;
		// Compares only iRetCode, so two responses with the same code are equal.
		return (com.qq.taf.jce.JceUtil.equals(this.iRetCode, t.iRetCode));
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert false;
		}
		return o;
	}

	public void writeTo(com.qq.taf.jce.JceOutputStream _os) {
		_os.write(this.iRetCode, 0);
	}

	public void readFrom(com.qq.taf.jce.JceInputStream _is) {
		// Passing the current value as the default means a stream lacking tag 0 leaves the field
		// unchanged instead of resetting it.
		this.iRetCode = (int) _is.read(this.iRetCode, 0, false);
	}

	public void display(StringBuilder _os, int _level) {
		com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os,
				_level);
		_ds.display(this.iRetCode, "iRetCode");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os,
				_level);
		// With a single field, the call passes false and no separator follows.
		_ds.displaySimple(this.iRetCode, false);
	}

}
