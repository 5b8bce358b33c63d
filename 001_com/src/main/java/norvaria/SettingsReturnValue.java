/*
 * Holds the outcome of a settings command as two ints, a setting type and a result code, and moves
 * them through the JCE binary format. writeTo emits settingType under tag 0 and ret under tag 1,
 * and readFrom reads the same tags back, so the two methods must keep the same tag numbers.
 * display and displaySimple render the same two fields as text.
 */
package norvaria;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 设置命令的返回值
 */
public final class SettingsReturnValue extends JceStruct implements Cloneable {

	public int settingType = 0;

	public int ret = 0;

	public String className() {
		return "norvaria.SettingsReturnValue";
	}

	public String fullClassName() {
		return "norvaria.SettingsReturnValue";
	}

	public SettingsReturnValue() {
	}

	public SettingsReturnValue(int settingType, int ret) {
		this.settingType = settingType;
		this.ret = ret;
	}

	public int getSettingType() {
		return this.settingType;
	}

	public void setSettingType(int settingType) {
		this.settingType = settingType;
	}

	public int getRet() {
		return this.ret;
	}

	public void setRet(int ret) {
		this.ret = ret;
	}

	/**
	 * Two results are equal when both settingType and ret match; the argument is cast directly, so
	 * it must be a SettingsReturnValue or null.
	 */
	public boolean equals(Object myClass) {
		if (null == myClass) {
			return false;
		}
		SettingsReturnValue typeClass = (SettingsReturnValue) myClass;
		return JceUtil.equals(this.settingType, typeClass.settingType) && JceUtil.equals(this.ret, typeClass.ret);
	}

	/**
	 * Every instance hashes to 0, and each call prints a stack trace first.
	 */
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
			assert false; // impossible
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.settingType, 0);
		_os.write(this.ret, 1);
	}

	/**
	 * Both tags are optional on read, so a missing tag leaves the field at its current value,
	 * which is 0 for a freshly built instance.
	 */
	public void readFrom(JceInputStream _is) {
		this.settingType = _is.read(this.settingType, 0, false);
		this.ret = _is.read(this.ret, 1, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.settingType, "settingType");
		_ds.display(this.ret, "ret");
	}

	/**
	 * The true flag puts a separator after settingType and the false flag adds none after ret, so
	 * settingType 3 and ret 0 print as 3|0.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.settingType, true);
		_ds.displaySimple(this.ret, false);
	}

}
