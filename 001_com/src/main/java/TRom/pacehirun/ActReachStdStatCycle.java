/*
 * Holds twelve numeric counters, including cycle_begin and cycle_end, as a flat Jce record with no
 * nested structures. The constructor, writeTo, readFrom, display and displaySimple all walk the
 * fields in the same order, and the write and read sides map them to tags 0 through 11. Changing a
 * tag on one side only would put a value into the wrong field or leave it at its default when
 * decoded. Because nothing is nested, this type keeps no static prototype and shares no state
 * between instances.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ActReachStdStatCycle extends JceStruct  implements Cloneable {

	public  ActReachStdStatCycle() {

	}

	/**
	 * Parameters map to fields in declaration order, the same order in which writeTo assigns tags
	 * 0 to 11.
	 */
	public ActReachStdStatCycle(long cycle_begin, long cycle_end, long act_member_num, long rest_count, long reached_num, long total_score, long total_pay_amount, long pay_count, long max_score, long min_score, int redpack_got_count, long redpack_got_amount) {
		this.cycle_begin = cycle_begin;
		this.cycle_end = cycle_end;
		this.act_member_num = act_member_num;
		this.rest_count = rest_count;
		this.reached_num = reached_num;
		this.total_score = total_score;
		this.total_pay_amount = total_pay_amount;
		this.pay_count = pay_count;
		this.max_score = max_score;
		this.min_score = min_score;
		this.redpack_got_count = redpack_got_count;
		this.redpack_got_amount = redpack_got_amount;
	}

	public String className() {
		return "pacehirun.ActReachStdStatCycle";
	}

	public String fullClassName() {
		return "pacehirun.ActReachStdStatCycle";
	}

 	public long getCycle_begin() {
		return cycle_begin;
	}

	public void setCycle_begin(long cycle_begin) {
		this.cycle_begin = cycle_begin;
	}

 	public long getCycle_end() {
		return cycle_end;
	}

	public void setCycle_end(long cycle_end) {
		this.cycle_end = cycle_end;
	}

 	public long getAct_member_num() {
		return act_member_num;
	}

	public void setAct_member_num(long act_member_num) {
		this.act_member_num = act_member_num;
	}

 	public long getRest_count() {
		return rest_count;
	}

	public void setRest_count(long rest_count) {
		this.rest_count = rest_count;
	}

 	public long getReached_num() {
		return reached_num;
	}

	public void setReached_num(long reached_num) {
		this.reached_num = reached_num;
	}

 	public long getTotal_score() {
		return total_score;
	}

	public void setTotal_score(long total_score) {
		this.total_score = total_score;
	}

 	public long getTotal_pay_amount() {
		return total_pay_amount;
	}

	public void setTotal_pay_amount(long total_pay_amount) {
		this.total_pay_amount = total_pay_amount;
	}

 	public long getPay_count() {
		return pay_count;
	}

	public void setPay_count(long pay_count) {
		this.pay_count = pay_count;
	}

 	public long getMax_score() {
		return max_score;
	}

	public void setMax_score(long max_score) {
		this.max_score = max_score;
	}

 	public long getMin_score() {
		return min_score;
	}

	public void setMin_score(long min_score) {
		this.min_score = min_score;
	}

 	public int getRedpack_got_count() {
		return redpack_got_count;
	}

	public void setRedpack_got_count(int redpack_got_count) {
		this.redpack_got_count = redpack_got_count;
	}

 	public long getRedpack_got_amount() {
		return redpack_got_amount;
	}

	public void setRedpack_got_amount(long redpack_got_amount) {
		this.redpack_got_amount = redpack_got_amount;
	}

    @Override
	public boolean equals(Object o) {
		if (o == null)
			return false;

		// Only null or an instance of this class may be passed, since the cast is unchecked;
		// equality needs all twelve counters to match.
		ActReachStdStatCycle t = (ActReachStdStatCycle) o;
		return (JceUtil.equals(cycle_begin, t.cycle_begin) && JceUtil.equals(cycle_end, t.cycle_end) && JceUtil.equals(act_member_num, t.act_member_num) && JceUtil.equals(rest_count, t.rest_count) && JceUtil.equals(reached_num, t.reached_num) && JceUtil.equals(total_score, t.total_score) && JceUtil.equals(total_pay_amount, t.total_pay_amount) && JceUtil.equals(pay_count, t.pay_count) && JceUtil.equals(max_score, t.max_score) && JceUtil.equals(min_score, t.min_score) && JceUtil.equals(redpack_got_count, t.redpack_got_count) && JceUtil.equals(redpack_got_amount, t.redpack_got_amount));
	}

    @Override
	public int hashCode() {
		try {
			// Each call prints a stack trace and returns 0, giving every instance the same hash.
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
			// Cloneable is implemented, so the catch is not expected to run; if it did and
			// assertions were off, null would be returned.
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert false; // impossible
		}
		return o;
	}


	/**
	 * Every counter defaults to 0, and readFrom keeps that 0 on a fresh object whose matching tag
	 * is absent.
	 */
	public long cycle_begin = 0;

	public long cycle_end = 0;

	public long act_member_num = 0;

	public long rest_count = 0;

	public long reached_num = 0;

	public long total_score = 0;

	public long total_pay_amount = 0;

	public long pay_count = 0;

	public long max_score = 0;

	public long min_score = 0;

	/**
	 * The one int field; every other counter here is a long.
	 */
	public int redpack_got_count = 0;

	public long redpack_got_amount = 0;


    @Override
	public void writeTo(JceOutputStream _os) {
		// Every field is written unconditionally because none can be null, so each encoded record
		// carries all twelve tags.
		_os.write(cycle_begin, 0);
		_os.write(cycle_end, 1);
		_os.write(act_member_num, 2);
		_os.write(rest_count, 3);
		_os.write(reached_num, 4);
		_os.write(total_score, 5);
		_os.write(total_pay_amount, 6);
		_os.write(pay_count, 7);
		_os.write(max_score, 8);
		_os.write(min_score, 9);
		_os.write(redpack_got_count, 10);
		_os.write(redpack_got_amount, 11);
	}
    @Override
	public void readFrom(JceInputStream _is) {
		// required is false throughout, and each read passes the field's current value, returned
		// unchanged when that tag is missing; decoding into a reused object therefore keeps old
		// values for absent tags.
		cycle_begin = _is.read(cycle_begin, 0, false);
		cycle_end = _is.read(cycle_end, 1, false);
		act_member_num = _is.read(act_member_num, 2, false);
		rest_count = _is.read(rest_count, 3, false);
		reached_num = _is.read(reached_num, 4, false);
		total_score = _is.read(total_score, 5, false);
		total_pay_amount = _is.read(total_pay_amount, 6, false);
		pay_count = _is.read(pay_count, 7, false);
		max_score = _is.read(max_score, 8, false);
		min_score = _is.read(min_score, 9, false);
		redpack_got_count = _is.read(redpack_got_count, 10, false);
		redpack_got_amount = _is.read(redpack_got_amount, 11, false);
	}
    @Override
	public void display(StringBuilder _os, int _level) {
		// Emits each counter with its field name at the given indent level, in tag order.
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(cycle_begin, "cycle_begin");
		_ds.display(cycle_end, "cycle_end");
		_ds.display(act_member_num, "act_member_num");
		_ds.display(rest_count, "rest_count");
		_ds.display(reached_num, "reached_num");
		_ds.display(total_score, "total_score");
		_ds.display(total_pay_amount, "total_pay_amount");
		_ds.display(pay_count, "pay_count");
		_ds.display(max_score, "max_score");
		_ds.display(min_score, "min_score");
		_ds.display(redpack_got_count, "redpack_got_count");
		_ds.display(redpack_got_amount, "redpack_got_amount");
	}
    @Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// Each value is followed by a separator except redpack_got_amount, the last, which passes
		// false.
		_ds.displaySimple(cycle_begin, true);
		_ds.displaySimple(cycle_end, true);
		_ds.displaySimple(act_member_num, true);
		_ds.displaySimple(rest_count, true);
		_ds.displaySimple(reached_num, true);
		_ds.displaySimple(total_score, true);
		_ds.displaySimple(total_pay_amount, true);
		_ds.displaySimple(pay_count, true);
		_ds.displaySimple(max_score, true);
		_ds.displaySimple(min_score, true);
		_ds.displaySimple(redpack_got_count, true);
		_ds.displaySimple(redpack_got_amount, false);
	}



}
