/*
 * Holds a uin, a role, three strings and two int flags as a JCE struct, with getters and setters
 * for each. writeTo encodes them under numeric tags and readFrom decodes the same tags, so the two
 * must stay in step. display and displaySimple render the fields as text. ActReachStdRankItem
 * embeds one of these as member_info.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ActMember extends JceStruct implements Cloneable {

	public ActMember() {
	}

	/**
	 * Stores each argument directly; the strings may be passed as null, in which case writeTo
	 * leaves out their tags.
	 */
	public ActMember(long uin, int role, String nick_name, String head_image, int sex, int is_rest, String remark_name) {
		this.uin = uin;
		this.role = role;
		this.nick_name = nick_name;
		this.head_image = head_image;
		this.sex = sex;
		this.is_rest = is_rest;
		this.remark_name = remark_name;
	}

	public String className() {
		return "pacehirun.ActMember";
	}

	public String fullClassName() {
		return "pacehirun.ActMember";
	}

	public long getUin() {
		return uin;
	}

	public void setUin(long uin) {
		this.uin = uin;
	}

	public int getRole() {
		return role;
	}

	public void setRole(int role) {
		this.role = role;
	}

	public String getNick_name() {
		return nick_name;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	public String getHead_image() {
		return head_image;
	}

	public void setHead_image(String head_image) {
		this.head_image = head_image;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public int getIs_rest() {
		return is_rest;
	}

	public void setIs_rest(int is_rest) {
		this.is_rest = is_rest;
	}

	public String getRemark_name() {
		return remark_name;
	}

	public void setRemark_name(String remark_name) {
		this.remark_name = remark_name;
	}

	/**
	 * Compares all seven fields through JceUtil.equals; a null argument gives false.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		ActMember other = (ActMember) o;
		return (JceUtil.equals(this.uin, other.uin) && JceUtil.equals(this.role, other.role)
				&& JceUtil.equals(this.nick_name, other.nick_name)
				&& JceUtil.equals(this.head_image, other.head_image) && JceUtil.equals(this.sex, other.sex)
				&& JceUtil.equals(this.is_rest, other.is_rest) && JceUtil.equals(this.remark_name, other.remark_name));
	}

	/**
	 * Returns 0 for every instance, after printing the stack trace of an exception it throws and
	 * catches itself.
	 */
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
	 * Shallow copy through Object.clone; the catch branch is not reached because the class
	 * implements Cloneable.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert false; // impossible
		}
		return o;
	}

	/**
	 * Tags run 0, 1, 3, 4, 5, 6, 8, leaving 2 and 7 unused; the three strings are written only
	 * when non-null.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(uin, 0);
		_os.write(role, 1);
		if (null != nick_name) {
			_os.write(nick_name, 3);
		}
		if (null != head_image) {
			_os.write(head_image, 4);
		}
		_os.write(sex, 5);
		_os.write(is_rest, 6);
		if (null != remark_name) {
			_os.write(remark_name, 8);
		}
	}

	/**
	 * Mirrors writeTo tag for tag, with every read optional; the int and long reads fall back to
	 * the field's current value when their tag is absent.
	 */
	public void readFrom(JceInputStream _is) {
		this.uin = _is.read(uin, 0, false);
		this.role = _is.read(role, 1, false);
		this.nick_name = _is.readString(3, false);
		this.head_image = _is.readString(4, false);
		this.sex = _is.read(sex, 5, false);
		this.is_rest = _is.read(is_rest, 6, false);
		this.remark_name = _is.readString(8, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(uin, "uin");
		_ds.display(role, "role");
		_ds.display(nick_name, "nick_name");
		_ds.display(head_image, "head_image");
		_ds.display(sex, "sex");
		_ds.display(is_rest, "is_rest");
		_ds.display(remark_name, "remark_name");
	}

	/**
	 * Every call passes true except the last one, for remark_name.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(uin, true);
		_ds.displaySimple(role, true);
		_ds.displaySimple(nick_name, true);
		_ds.displaySimple(head_image, true);
		_ds.displaySimple(sex, true);
		_ds.displaySimple(is_rest, true);
		_ds.displaySimple(remark_name, false);
	}

	public long uin;
	public int role;
	/**
	 * The empty-string defaults mean a new instance still writes tags 3, 4 and 8.
	 */
	public String nick_name = "";
	public String head_image = "";
	public int sex;
	public int is_rest;
	public String remark_name = "";

}
