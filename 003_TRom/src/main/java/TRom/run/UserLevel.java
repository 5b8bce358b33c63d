/*
 * Describes a user's level together with a current distance and a goal distance and a user id
 * string, and maps these four values to tags 0 to 3 of a JCE stream. UpdateUserLevelReq carries it
 * under its tag 2. writeTo and readFrom must keep the same tag for each field, and equals compares
 * all four fields.
 */
package TRom.run;

public final class UserLevel extends com.qq.taf.jce.JceStruct implements
		Cloneable {

	public String className() {
		return "TRom.run.UserLevel";
	}

	public String fullClassName() {
		return "TRom.run.UserLevel";
	}

	/**
	 * Starting the id as an empty string rather than null means writeTo still emits tag 0 for a
	 * new object.
	 */
	public UserLevel() {
		this.sUserId = "";
		this.iUserLevel = 0;
		this.fCurrentDistance = 0f;
		this.fGoalDistance = 0f;
	}

	public UserLevel(String sUserId, int iUserLevel, float fCurrentDistance,
			float fGoalDistance) {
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

	public String sUserId;

	public int getIUserLevel() {
		return iUserLevel;
	}

	public void setIUserLevel(int iUserLevel) {
		this.iUserLevel = iUserLevel;
	}

	public int iUserLevel;

	public float getFCurrentDistance() {
		return fCurrentDistance;
	}

	public void setFCurrentDistance(float fCurrentDistance) {
		this.fCurrentDistance = fCurrentDistance;
	}

	public float fCurrentDistance;

	public float getFGoalDistance() {
		return fGoalDistance;
	}

	public void setFGoalDistance(float fGoalDistance) {
		this.fGoalDistance = fGoalDistance;
	}

	public float fGoalDistance;

	public boolean equals(Object o) {
		if (o == null)
			return false;
		UserLevel t = (UserLevel) o;
		return (com.qq.taf.jce.JceUtil.equals(this.sUserId, t.sUserId)
				&& com.qq.taf.jce.JceUtil.equals(this.iUserLevel, t.iUserLevel)
				&& com.qq.taf.jce.JceUtil.equals(this.fCurrentDistance,
						t.fCurrentDistance) && com.qq.taf.jce.JceUtil.equals(
				this.fGoalDistance, t.fGoalDistance));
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
		// Only the id can be null, and in that case tag 0 is skipped; the int and float fields are
		// always written.
		if (null != this.sUserId) {
			_os.write(this.sUserId, 0);
		}
		_os.write(this.iUserLevel, 1);
		_os.write(this.fCurrentDistance, 2);
		_os.write(this.fGoalDistance, 3);
	}

	public void readFrom(com.qq.taf.jce.JceInputStream _is) {
		// Each read passes false, so no tag is required. The numeric reads take the current value
		// as the default: for example, a stream with only tags 0 and 1 leaves fCurrentDistance and
		// fGoalDistance at their previous values, which are 0f on a new object.
		this.sUserId = _is.readString(0, false);
		this.iUserLevel = (int) _is.read(this.iUserLevel, 1, false);
		this.fCurrentDistance = (float) _is.read(this.fCurrentDistance, 2,
				false);
		this.fGoalDistance = (float) _is.read(this.fGoalDistance, 3, false);
	}

	public void display(StringBuilder _os, int _level) {
		com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os,
				_level);
		_ds.display(this.sUserId, "sUserId");
		_ds.display(this.iUserLevel, "iUserLevel");
		_ds.display(this.fCurrentDistance, "fCurrentDistance");
		_ds.display(this.fGoalDistance, "fGoalDistance");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os,
				_level);
		// Values are printed in tag order, with a separator after each one except fGoalDistance.
		_ds.displaySimple(this.sUserId, true);
		_ds.displaySimple(this.iUserLevel, true);
		_ds.displaySimple(this.fCurrentDistance, true);
		_ds.displaySimple(this.fGoalDistance, false);
	}

}
