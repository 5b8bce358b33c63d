/*
 * Holds a user identifier with gender, birthday, height and weight numbers and moves them through
 * the JCE tagged format at tags 0 to 4. writeTo and readFrom use matching tags in the same order,
 * equals compares all five members, and display and displaySimple print them in tag order.
 */
package TRom.run;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RunUserInfo extends JceStruct implements Cloneable {

	public String getSUserId() {
		return sUserId;
	}

	public void setSUserId(String sUserId) {
		this.sUserId = sUserId;
	}

	public int getIGender() {
		return iGender;
	}

	public void setIGender(int iGender) {
		this.iGender = iGender;
	}

	public long getLBirthday() {
		return lBirthday;
	}

	public void setLBirthday(long lBirthday) {
		this.lBirthday = lBirthday;
	}

	public int getIHeight() {
		return iHeight;
	}

	public void setIHeight(int iHeight) {
		this.iHeight = iHeight;
	}

	public int getIWeight() {
		return iWeight;
	}

	public void setIWeight(int iWeight) {
		this.iWeight = iWeight;
	}

	/**
	 * Starts with an empty identifier rather than null, so a fresh instance still writes tag 0,
	 * and zero for every number.
	 */
	public RunUserInfo() {
		this.sUserId = "";
		this.iGender = 0;
		this.lBirthday = 0;
		this.iHeight = 0;
		this.iWeight = 0;
	}

	public RunUserInfo(String sUserId, int iGender, long lBirthday, int iHeight, int iWeight) {
		this.sUserId = sUserId;
		this.iGender = iGender;
		this.lBirthday = lBirthday;
		this.iHeight = iHeight;
		this.iWeight = iWeight;
	}

	@Override
	public boolean equals(Object o) {
		if (o == null)
			return false;
		RunUserInfo t = (RunUserInfo) o;
		return (JceUtil.equals(this.sUserId, t.sUserId)) 
				&& (JceUtil.equals(this.iGender, t.iGender))
				&& (JceUtil.equals(this.lBirthday, t.lBirthday)) 
				&& (JceUtil.equals(this.iHeight, t.iHeight)) 
				&& (JceUtil.equals(this.iWeight, t.iWeight));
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

	/**
	 * Shallow copy via Object.clone. Every member is a primitive or an immutable String, so the
	 * copy does not share mutable state with the original.
	 */
	@Override
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert false; // should not happen
		}
		return o;
	}

	/**
	 * Only sUserId is guarded against null; the four numeric members are always written. For
	 * example, a default instance writes an empty string at tag 0 and zeros at tags 1 to 4.
	 */
	@Override
	public void writeTo(JceOutputStream _os) {
		if (null != this.sUserId) {
			_os.write(this.sUserId, 0);
		}
		_os.write(this.iGender, 1);
		_os.write(this.lBirthday, 2);
		_os.write(this.iHeight, 3);

		_os.write(this.iWeight, 4);
	}

	/**
	 * Every tag is read as optional. readString handles tag 0, and each numeric read takes the
	 * current value, which picks the int or long overload.
	 */
	@Override
	public void readFrom(JceInputStream _is) {
		this.sUserId = _is.readString(0, false);
		this.iGender = _is.read(this.iGender, 1, false);
		this.lBirthday = _is.read(this.lBirthday, 2, false);
		this.iHeight = _is.read(this.iHeight, 3, false);
		this.iWeight = _is.read(this.iWeight, 4, false);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.sUserId, "sUserId");
		_ds.display(this.iGender, "iGender");
		_ds.display(this.lBirthday, "lBirthday");
		_ds.display(this.iHeight, "iHeight");
		_ds.display(this.iWeight, "iWeight");
	}

	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.sUserId, true);
		_ds.displaySimple(this.iGender, true);
		_ds.displaySimple(this.lBirthday, true);
		_ds.displaySimple(this.iHeight, true);
		_ds.displaySimple(this.iWeight, false);
	}

	public String sUserId;

	public int iGender;

	public long lBirthday;

	public int iHeight;

	public int iWeight;

	/**
	 * Returns the package-qualified name, the same literal as fullClassName.
	 */
	public String className() {
		return "TRom.run.RunUserInfo";
	}

	public String fullClassName() {
		return "TRom.run.RunUserInfo";
	}

}
