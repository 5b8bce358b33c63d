/*
 * Holds one user's level record (an id, an integer level and two float distances) and moves it
 * through the JCE tag-based binary format. writeTo puts each field under a fixed tag from 0 to 3,
 * and readFrom reads the same tags back in that order, so the two methods must keep identical tag
 * numbers. display and displaySimple render the same fields as text.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 用户等级信息
 */
public final class UserLevel extends JceStruct implements Cloneable {

	public String className() {
		return "TRom.UserLevel";
	}

	public String fullClassName() {
		return "TRom.UserLevel";
	}

	// 用户id
	public String sUserId = "";

	// 用户等级
	public int iUserLevel = 0;

	// 当前距离
	public float fCurrentDistance = 0.0F;

	// 等级目标距离
	public float fGoalDistance = 0.0F;

	public UserLevel() {
	}

	public UserLevel(String sUserId, int iUserLevel, float fCurrentDistance, float fGoalDistance) {
		this.sUserId = sUserId;
		this.iUserLevel = iUserLevel;
		this.fCurrentDistance = fCurrentDistance;
		this.fGoalDistance = fGoalDistance;
	}

	public String getSUserId() {
		return sUserId;
	}

	public void setSUserId(String sUserId) {
		this.sUserId = sUserId;
	}

	public int getIUserLevel() {
		return iUserLevel;
	}

	public void setIUserLevel(int iUserLevel) {
		this.iUserLevel = iUserLevel;
	}

	public float getFCurrentDistance() {
		return fCurrentDistance;
	}

	public void setFCurrentDistance(float fCurrentDistance) {
		this.fCurrentDistance = fCurrentDistance;
	}

	public float getFGoalDistance() {
		return fGoalDistance;
	}

	public void setFGoalDistance(float fGoalDistance) {
		this.fGoalDistance = fGoalDistance;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		UserLevel t = (UserLevel) o;
		return (JceUtil.equals(sUserId, t.sUserId)
				&& JceUtil.equals(iUserLevel, t.iUserLevel)
				&& JceUtil.equals(fCurrentDistance, t.fCurrentDistance)
				&& JceUtil.equals(fGoalDistance, t.fGoalDistance));
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	/**
	 * If super.clone throws, the assertion only fires when assertions are enabled; otherwise null
	 * is returned.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert false;
		}
		return o;
	}

	/**
	 * The id is written only when non-null, so a null id leaves tag 0 out of the stream; the int
	 * and both floats are always written.
	 */
	public void writeTo(JceOutputStream _os) {
		if (null != sUserId) {
			_os.write(sUserId, 0);
		}
		_os.write(iUserLevel, 1);
		_os.write(fCurrentDistance, 2);
		_os.write(fGoalDistance, 3);
	}

	/**
	 * Each read passes the field's current value and its tag, and the tags must match writeTo:
	 * swapping tags 2 and 3 on one side would swap the current and goal distances.
	 */
	public void readFrom(JceInputStream _is) {
		sUserId = _is.readString(0, false);
		iUserLevel = _is.read(iUserLevel, 1, false);
		fCurrentDistance = _is.read(fCurrentDistance, 2, false);
		fGoalDistance = _is.read(fGoalDistance, 3, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(sUserId, "sUserId");
		_ds.display(iUserLevel, "iUserLevel");
		_ds.display(fCurrentDistance, "fCurrentDistance");
		_ds.display(fGoalDistance, "fGoalDistance");
	}

	/**
	 * Values are printed without field names. The flag is true for every field but the last, so a
	 * field appended at the end takes false and the one before it switches to true.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(sUserId, true);
		_ds.displaySimple(iUserLevel, true);
		_ds.displaySimple(fCurrentDistance, true);
		_ds.displaySimple(fGoalDistance, false);
	}
}
