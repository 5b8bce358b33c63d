/*
 * Records one user's cheat state as a JCE struct: the user's uin, a cheat status, first and last
 * times, and three integer flags for step clearing, warning and forbidding. writeTo and readFrom
 * map these seven fields to tags 0 through 6 in order, and they must agree on those tags for data
 * to round-trip. All fields are primitives, so no static caches or null checks are involved.
 * display and displaySimple print the same fields in the same order.
 */
package TRom.pacehirun;

public final class UserCheat extends com.qq.taf.jce.JceStruct implements Cloneable {

	public long uin = 0;

	public int cheat_status = 0;

	public long first_time = 0;

	public long last_time = 0;

	public int is_clear_step = 0;

	public int is_warning = 0;

	public int is_forbidden = 0;
	
	public UserCheat() {
		}

	/**
	 * Each argument is copied into the field of the same name, with no range checks on the flag
	 * values.
	 */
	public UserCheat(long uin, int cheat_status, long first_time, long last_time, int is_clear_step, int is_warning, int is_forbidden) {
		this.uin = uin;
		this.cheat_status = cheat_status;
		this.first_time = first_time;
		this.last_time = last_time;
		this.is_clear_step = is_clear_step;
		this.is_warning = is_warning;
		this.is_forbidden = is_forbidden;
	}

	public String className() {
		return "TRom.pacehirun.UserCheat";
	}

	public String fullClassName() {
		return "TRom.pacehirun.UserCheat";
	}

	public long getUin() {
		return uin;
	}

	public void setUin(long uin) {
		this.uin = uin;
	}

	public int getCheat_status() {
		return cheat_status;
	}

	public void setCheat_status(int cheat_status) {
		this.cheat_status = cheat_status;
	}

	public long getFirst_time() {
		return first_time;
	}

	public void setFirst_time(long first_time) {
		this.first_time = first_time;
	}

	public long getLast_time() {
		return last_time;
	}

	public void setLast_time(long last_time) {
		this.last_time = last_time;
	}

	public int getIs_clear_step() {
		return is_clear_step;
	}

	public void setIs_clear_step(int is_clear_step) {
		this.is_clear_step = is_clear_step;
	}

	public int getIs_warning() {
		return is_warning;
	}

	public void setIs_warning(int is_warning) {
		this.is_warning = is_warning;
	}

	public int getIs_forbidden() {
		return is_forbidden;
	}

	public void setIs_forbidden(int is_forbidden) {
		this.is_forbidden = is_forbidden;
	}

	/**
	 * True only when all seven primitive fields match under JceUtil.equals; null gives false, and
	 * an argument of another type throws ClassCastException at the cast.
	 */
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		UserCheat t = (UserCheat) o;
		return 	
			(com.qq.taf.jce.JceUtil.equals(this.uin, t.uin)) 	
			&& 	
			(com.qq.taf.jce.JceUtil.equals(this.cheat_status, t.cheat_status)) 	
			&& 	
			(com.qq.taf.jce.JceUtil.equals(this.first_time, t.first_time)) 	
			&& 	
			(com.qq.taf.jce.JceUtil.equals(this.last_time, t.last_time)) 	
			&& 	
			(com.qq.taf.jce.JceUtil.equals(this.is_clear_step, t.is_clear_step)) 	
			&& 	
			(com.qq.taf.jce.JceUtil.equals(this.is_warning, t.is_warning)) 	
			&& 	
			(com.qq.taf.jce.JceUtil.equals(this.is_forbidden, t.is_forbidden)) 	;
	}

	/**
	 * Prints a stack trace and returns 0 on every call, so all UserCheat objects produce the same
	 * hash.
	 */
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	/**
	 * The catch branch would return null if reached; the assert only takes effect when assertions
	 * are enabled.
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
	 * With no reference fields, every field is written on each call, so the output always holds
	 * tags 0 through 6.
	 */
	public void writeTo(com.qq.taf.jce.JceOutputStream _os) {
		_os.write(uin, 0);
		_os.write(cheat_status, 1);
		_os.write(first_time, 2);
		_os.write(last_time, 3);
		_os.write(is_clear_step, 4);
		_os.write(is_warning, 5);
		_os.write(is_forbidden, 6);
	}

	/**
	 * All reads are optional and pass the current value as the default, so a tag absent from the
	 * input keeps whatever that field already held.
	 */
	public void readFrom(com.qq.taf.jce.JceInputStream _is) {
		this.uin = _is.read(uin, 0, false);
		this.cheat_status = _is.read(cheat_status, 1, false);
		this.first_time = _is.read(first_time, 2, false);
		this.last_time = _is.read(last_time, 3, false);
		this.is_clear_step = _is.read(is_clear_step, 4, false);
		this.is_warning = _is.read(is_warning, 5, false);
		this.is_forbidden = _is.read(is_forbidden, 6, false);
	}

	public void display(StringBuilder _os, int _level) {
		com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
		_ds.display(uin, "uin");
		_ds.display(cheat_status, "cheat_status");
		_ds.display(first_time, "first_time");
		_ds.display(last_time, "last_time");
		_ds.display(is_clear_step, "is_clear_step");
		_ds.display(is_warning, "is_warning");
		_ds.display(is_forbidden, "is_forbidden");
	}

	/**
	 * is_forbidden passes false, so unlike the six values before it no separator follows it.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
		_ds.displaySimple(uin, true);
		_ds.displaySimple(cheat_status, true);
		_ds.displaySimple(first_time, true);
		_ds.displaySimple(last_time, true);
		_ds.displaySimple(is_clear_step, true);
		_ds.displaySimple(is_warning, true);
		_ds.displaySimple(is_forbidden, false);
	}

}
