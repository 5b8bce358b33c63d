/*
 * Pairs a nested ActMember with four long counters and converts the record to and from the Jce
 * wire format under tags 0 to 4. writeTo and readFrom must use matching tags, and display and
 * displaySimple print the same fields in the same order. A static ActMember prototype, shared
 * across instances, lets readFrom decode the nested member.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ActReachStdStatRank extends JceStruct  implements Cloneable {

	public  ActReachStdStatRank() {

	}

	public ActReachStdStatRank(ActMember member_info, long first_count, long reached_count, long rest_cycle_cnt, long joined_cycle_cnt) {
		this.member_info = member_info;
		this.first_count = first_count;
		this.reached_count = reached_count;
		this.rest_cycle_cnt = rest_cycle_cnt;
		this.joined_cycle_cnt = joined_cycle_cnt;
	}

	public String className() {
		return "TRom.pacehirun.ActReachStdStatRank";
	}

	public String fullClassName() {
		return "TRom.pacehirun.ActReachStdStatRank";
	}

 	public ActMember getMember_info() {
		return member_info;
	}

	public void setMember_info(ActMember member_info) {
		this.member_info = member_info;
	}

 	public long getFirst_count() {
		return first_count;
	}

	public void setFirst_count(long first_count) {
		this.first_count = first_count;
	}

 	public long getReached_count() {
		return reached_count;
	}

	public void setReached_count(long reached_count) {
		this.reached_count = reached_count;
	}

 	public long getRest_cycle_cnt() {
		return rest_cycle_cnt;
	}

	public void setRest_cycle_cnt(long rest_cycle_cnt) {
		this.rest_cycle_cnt = rest_cycle_cnt;
	}

 	public long getJoined_cycle_cnt() {
		return joined_cycle_cnt;
	}

	public void setJoined_cycle_cnt(long joined_cycle_cnt) {
		this.joined_cycle_cnt = joined_cycle_cnt;
	}

    @Override
	public boolean equals(Object o) {
		if (o == null)
			return false;

		// Unchecked cast: pass only null or this class; the nested member is compared through
		// JceUtil.equals along with the four counters.
		ActReachStdStatRank t = (ActReachStdStatRank) o;
		return (JceUtil.equals(member_info, t.member_info) && JceUtil.equals(first_count, t.first_count) && JceUtil.equals(reached_count, t.reached_count) && JceUtil.equals(rest_cycle_cnt, t.rest_cycle_cnt) && JceUtil.equals(joined_cycle_cnt, t.joined_cycle_cnt));
	}

    @Override
	public int hashCode() {
		// Prints a stack trace on each call and returns 0 every time.
		try {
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
			// An exception here would trip the assert only when assertions are on, leaving null as
			// the result.
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert false; // impossible
		}
		return o;
	}


	public ActMember member_info = null;

	public long first_count = 0;

	public long reached_count = 0;

	public long rest_cycle_cnt = 0;

	public long joined_cycle_cnt = 0;


    @Override
	public void writeTo(JceOutputStream _os) {
		// When member_info is null, tag 0 is left out entirely; the four counters are written
		// regardless.
		if (null != member_info) {
			_os.write(member_info, 0);
		}
		_os.write(first_count, 1);
		_os.write(reached_count, 2);
		_os.write(rest_cycle_cnt, 3);
		_os.write(joined_cycle_cnt, 4);
	}

	/**
	 * Created by the first readFrom and then reused by every instance as the type template for tag
	 * 0.
	 */
	static ActMember cache_member_info;
    @Override
	public void readFrom(JceInputStream _is) {
		if (null == cache_member_info) {
			cache_member_info = new ActMember();
		}
		member_info = (ActMember) _is.read(cache_member_info, 0, false);
		// Missing optional tags return the value passed in, so a fresh object keeps 0 for any
		// counter the sender omitted.
		first_count = _is.read(first_count, 1, false);
		reached_count = _is.read(reached_count, 2, false);
		rest_cycle_cnt = _is.read(rest_cycle_cnt, 3, false);
		joined_cycle_cnt = _is.read(joined_cycle_cnt, 4, false);
	}
    @Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(member_info, "member_info");
		_ds.display(first_count, "first_count");
		_ds.display(reached_count, "reached_count");
		_ds.display(rest_cycle_cnt, "rest_cycle_cnt");
		_ds.display(joined_cycle_cnt, "joined_cycle_cnt");
	}
    @Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// Only joined_cycle_cnt, the last field, is printed without a trailing separator.
		_ds.displaySimple(member_info, true);
		_ds.displaySimple(first_count, true);
		_ds.displaySimple(reached_count, true);
		_ds.displaySimple(rest_cycle_cnt, true);
		_ds.displaySimple(joined_cycle_cnt, false);
	}



}
