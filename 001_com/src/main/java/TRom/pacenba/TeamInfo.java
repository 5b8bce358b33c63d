/*
 * JCE-serializable team record with an id, three name strings and a score, encoded under tags 0 to
 * 4 in field order.
 */
package TRom.pacenba;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class TeamInfo extends JceStruct implements Cloneable {

	/**
	 * Both name methods return the same qualified struct name.
	 */
	public String className()
	{
		return "Pace.TeamInfo";
	}

	public String fullClassName()
	{
		return "Pace.TeamInfo";
	}

	public TeamInfo() {
	}

	public TeamInfo(int id, String sName, String sFullName, String sIconName, int iScore) {
		this.id = id;
		this.sName = sName;
		this.sFullName = sFullName;
		this.sIconName = sIconName;
		this.iScore = iScore;
	}

	public int getId() {
		return this.id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getSName() {
		return this.sName;
	}

	public void setSName(String sName) {
		this.sName = sName;
	}

	public String getSFullName() {
		return this.sFullName;
	}

	public void setSFullName(String sFullName) {
		this.sFullName = sFullName;
	}

	public String getSIconName() {
		return this.sIconName;
	}

	public void setSIconName(String sIconName) {
		this.sIconName = sIconName;
	}

	public int getIScore() {
		return this.iScore;
	}

	public void setIScore(int iScore) {
		this.iScore = iScore;
	}

	public boolean equals(Object o) {
		if(o == null)
			return false;

		TeamInfo t = (TeamInfo) o;
		return (JceUtil.equals(this.id, t.id)) && (JceUtil.equals(this.sName, t.sName)) && (JceUtil.equals(this.sFullName, t.sFullName)) && (JceUtil.equals(this.sIconName, t.sIconName)) && (JceUtil.equals(this.iScore, t.iScore));
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	/**
	 * Shallow copy via super.clone(); the copy shares its String references with the original.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch(CloneNotSupportedException ex) {
			assert false;
		}
		return o;
	}

	/**
	 * The two ints are always written. Each string is written only when non-null, so a null name
	 * leaves its tag out of the stream.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.id, 0);
		if (null != this.sName) {
			_os.write(this.sName, 1);
		}
		if (null != this.sFullName) {
			_os.write(this.sFullName, 2);
		}
		if (null != this.sIconName) {
			_os.write(this.sIconName, 3);
		}
		_os.write(this.iScore, 4);
	}

	/**
	 * Tags are read with the same numbering as writeTo, and the false argument marks each one as
	 * not required.
	 */
	public void readFrom(JceInputStream _is) {
		this.id = _is.read(this.id, 0, false);
		this.sName = _is.readString(1, false);
		this.sFullName = _is.readString(2, false);
		this.sIconName = _is.readString(3, false);
		this.iScore = _is.read(this.iScore, 4, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.id, "id");
		_ds.display(this.sName, "sName");
		_ds.display(this.sFullName, "sFullName");
		_ds.display(this.sIconName, "sIconName");
		_ds.display(this.iScore, "iScore");
	}

	/**
	 * The boolean is true for each field except iScore, the last one.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.id, true);
		_ds.displaySimple(this.sName, true);
		_ds.displaySimple(this.sFullName, true);
		_ds.displaySimple(this.sIconName, true);
		_ds.displaySimple(this.iScore, false);
	}

	/**
	 * The public fields are the actual storage, and the getters and setters read and write them
	 * directly. The strings start as empty rather than null, so a default instance writes all five
	 * tags.
	 */
	public int id = 0;

	public String sName = "";

	public String sFullName = "";

	public String sIconName = "";

	public int iScore = 0;

}
