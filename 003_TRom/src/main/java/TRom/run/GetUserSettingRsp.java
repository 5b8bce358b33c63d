/*
 * Response message pairing an int result code under tag 0 with an optional user-settings struct
 * under tag 1. The code is a primitive, so writeTo always writes it, while the struct is written
 * only when non-null. readFrom mirrors that layout and lazily builds a static template that tells
 * the stream which struct type sits under tag 1.
 */
package TRom.run;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetUserSettingRsp extends JceStruct implements Cloneable {
	public int iRetCode = 0;

	/**
	 * Read template shared by every instance and created on the first readFrom; it is only ever
	 * handed to the stream.
	 */
	static RunUserSetting cache_stRunUserSetting;

	public RunUserSetting stRunUserSetting = null;

	public String className() {
		return "TRom.run.GetUserSettingRsp";
	}

	public String fullClassName() {
		return "TRom.run.GetUserSettingRsp";
	}

	public GetUserSettingRsp() {
	}

	public GetUserSettingRsp(int iRetCode, RunUserSetting stRunUserSetting) {
		this.iRetCode = iRetCode;
		this.stRunUserSetting = stRunUserSetting;
	}

	public int getIRetCode() {
		return iRetCode;
	}

	public void setIRetCode(int iRetCode) {
		this.iRetCode = iRetCode;
	}

	public RunUserSetting getStRunUserSetting() {
		return stRunUserSetting;
	}

	public void setStRunUserSetting(RunUserSetting stRunUserSetting) {
		this.stRunUserSetting = stRunUserSetting;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		GetUserSettingRsp t = (GetUserSettingRsp) o;
		return (JceUtil.equals(this.iRetCode, t.iRetCode))
				&& (JceUtil.equals(this.stRunUserSetting, t.stRunUserSetting));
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
		} catch (CloneNotSupportedException e) {
			assert (false);
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		// Written even when it is 0, unlike the nullable struct below.
		_os.write(this.iRetCode, 0);
		if (null != this.stRunUserSetting) {
			_os.write(this.stRunUserSetting, 1);
		}
	}

	public void readFrom(JceInputStream _is) {
		// The field's current value is the fallback for a missing tag, so a new object ends up
		// with 0, while a reused object whose code was 5 keeps 5.
		this.iRetCode = _is.read(this.iRetCode, 0, false);

		if (cache_stRunUserSetting == null) {
			cache_stRunUserSetting = new RunUserSetting();
		}
		this.stRunUserSetting = ((RunUserSetting) _is.read(cache_stRunUserSetting, 1, false));
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.iRetCode, "iRetCode");
		_ds.display(this.stRunUserSetting, "stRunUserSetting");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.iRetCode, true);
		_ds.displaySimple(this.stRunUserSetting, false);
	}
}
