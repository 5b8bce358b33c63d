/*
 * Bundles a nested ActReachStdRankItem, three long counters and an int role into one Jce record
 * and converts it to and from the Jce wire format under fixed tags 0 to 4. writeTo and readFrom
 * must use the same tags as each other and as the peer that decodes them. display and
 * displaySimple print the same fields for logging. A static prototype is the only state shared
 * between instances.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ActReachStdSelfInfo extends JceStruct  implements Cloneable {

	public  ActReachStdSelfInfo() {

	}

	public ActReachStdSelfInfo(ActReachStdRankItem info, long reached_cnt, long joined_cycle_cnt, long rest_cycle_cnt, int role) {
		this.info = info;
		this.reached_cnt = reached_cnt;
		this.joined_cycle_cnt = joined_cycle_cnt;
		this.rest_cycle_cnt = rest_cycle_cnt;
		this.role = role;
	}

	public String className() {
		return "TRom.pacehirun.ActReachStdSelfInfo";
	}

	public String fullClassName() {
		return "TRom.pacehirun.ActReachStdSelfInfo";
	}

 	public ActReachStdRankItem getInfo() {
		return info;
	}

	public void setInfo(ActReachStdRankItem info) {
		this.info = info;
	}

 	public long getReached_cnt() {
		return reached_cnt;
	}

	public void setReached_cnt(long reached_cnt) {
		this.reached_cnt = reached_cnt;
	}

 	public long getJoined_cycle_cnt() {
		return joined_cycle_cnt;
	}

	public void setJoined_cycle_cnt(long joined_cycle_cnt) {
		this.joined_cycle_cnt = joined_cycle_cnt;
	}

 	public long getRest_cycle_cnt() {
		return rest_cycle_cnt;
	}

	public void setRest_cycle_cnt(long rest_cycle_cnt) {
		this.rest_cycle_cnt = rest_cycle_cnt;
	}

 	public int getRole() {
		return role;
	}

	public void setRole(int role) {
		this.role = role;
	}

    @Override
	public boolean equals(Object o) {
		if (o == null)
			return false;

		// The cast is unchecked, so callers may pass only null or an instance of this class; all
		// five fields must match, and the nested item is compared through JceUtil.equals.
		ActReachStdSelfInfo t = (ActReachStdSelfInfo) o;
		return (JceUtil.equals(info, t.info) && JceUtil.equals(reached_cnt, t.reached_cnt) && JceUtil.equals(joined_cycle_cnt, t.joined_cycle_cnt) && JceUtil.equals(rest_cycle_cnt, t.rest_cycle_cnt) && JceUtil.equals(role, t.role));
	}

    @Override
	public int hashCode() {
		try {
			// Prints a stack trace on every call and then returns 0, so all instances hash alike.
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
			// If super.clone() ever threw, the assert fires only with assertions enabled;
			// otherwise the method returns null.
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert false; // impossible
		}
		return o;
	}


	public ActReachStdRankItem info = null;

	public long reached_cnt = 0;

	public long joined_cycle_cnt = 0;

	public long rest_cycle_cnt = 0;

	public int role = 0;


    @Override
	public void writeTo(JceOutputStream _os) {
		// A null info is skipped, leaving tag 0 absent from the output; the counters are always
		// written.
		if (null != info) {
			_os.write(info, 0);
		}
		_os.write(reached_cnt, 1);
		_os.write(joined_cycle_cnt, 2);
		_os.write(rest_cycle_cnt, 3);
		_os.write(role, 4);
	}

	/**
	 * Shared by all instances and built on the first readFrom; it only tells the stream which type
	 * to decode for tag 0.
	 */
	static ActReachStdRankItem cache_info;
    @Override
	public void readFrom(JceInputStream _is) {
		if (null == cache_info) {
			cache_info = new ActReachStdRankItem();
		}
		info = (ActReachStdRankItem) _is.read(cache_info, 0, false);
		// Each read passes false for required, and the primitives pass their current value, which
		// comes back unchanged when the tag is missing.
		reached_cnt = _is.read(reached_cnt, 1, false);
		joined_cycle_cnt = _is.read(joined_cycle_cnt, 2, false);
		rest_cycle_cnt = _is.read(rest_cycle_cnt, 3, false);
		role = _is.read(role, 4, false);
	}
    @Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(info, "info");
		_ds.display(reached_cnt, "reached_cnt");
		_ds.display(joined_cycle_cnt, "joined_cycle_cnt");
		_ds.display(rest_cycle_cnt, "rest_cycle_cnt");
		_ds.display(role, "role");
	}
    @Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// true asks for a separator after the value, so only role, the last field, passes false.
		_ds.displaySimple(info, true);
		_ds.displaySimple(reached_cnt, true);
		_ds.displaySimple(joined_cycle_cnt, true);
		_ds.displaySimple(rest_cycle_cnt, true);
		_ds.displaySimple(role, false);
	}



}
