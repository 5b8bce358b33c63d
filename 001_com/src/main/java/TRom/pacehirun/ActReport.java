/*
 * Gathers a nested ActReportSelf, seven numeric totals and a list of ActReportUser entries into
 * one Jce record, and converts it to and from the wire format under tags 0 to 8. writeTo skips the
 * two reference fields when they are null. readFrom decodes those fields using static prototypes
 * shared by all instances. display and displaySimple print every field in tag order. The getter
 * and setter hand the list over by reference.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class ActReport extends JceStruct  implements Cloneable {

	public  ActReport() {

	}

	/**
	 * rank_list is stored as given, not copied, so later changes to the caller's list show up
	 * here.
	 */
	public ActReport(ActReportSelf self, long total_score, long rest_count, long reached_num, long pay_amount, long pay_count, int redpack_got_count, long redpack_got_amount, ArrayList<ActReportUser> rank_list) {
		this.self = self;
		this.total_score = total_score;
		this.rest_count = rest_count;
		this.reached_num = reached_num;
		this.pay_amount = pay_amount;
		this.pay_count = pay_count;
		this.redpack_got_count = redpack_got_count;
		this.redpack_got_amount = redpack_got_amount;
		this.rank_list = rank_list;
	}

	public String className() {
		return "TRom.pacehirun.ActReport";
	}

	public String fullClassName() {
		return "TRom.pacehirun.ActReport";
	}

 	public ActReportSelf getSelf() {
		return self;
	}

	public void setSelf(ActReportSelf self) {
		this.self = self;
	}

 	public long getTotal_score() {
		return total_score;
	}

	public void setTotal_score(long total_score) {
		this.total_score = total_score;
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

 	public long getPay_amount() {
		return pay_amount;
	}

	public void setPay_amount(long pay_amount) {
		this.pay_amount = pay_amount;
	}

 	public long getPay_count() {
		return pay_count;
	}

	public void setPay_count(long pay_count) {
		this.pay_count = pay_count;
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

 	public ArrayList<ActReportUser> getRank_list() {
		return rank_list;
	}

	public void setRank_list(ArrayList<ActReportUser> rank_list) {
		this.rank_list = rank_list;
	}

    @Override
	public boolean equals(Object o) {
		if (o == null)
			return false;

		// The cast is unchecked, so only null or an ActReport may be passed; rank_list is compared
		// through JceUtil.equals like the other fields.
		ActReport t = (ActReport) o;
		return (JceUtil.equals(self, t.self) && JceUtil.equals(total_score, t.total_score) && JceUtil.equals(rest_count, t.rest_count) && JceUtil.equals(reached_num, t.reached_num) && JceUtil.equals(pay_amount, t.pay_amount) && JceUtil.equals(pay_count, t.pay_count) && JceUtil.equals(redpack_got_count, t.redpack_got_count) && JceUtil.equals(redpack_got_amount, t.redpack_got_amount) && JceUtil.equals(rank_list, t.rank_list));
	}

    @Override
	public int hashCode() {
		try {
			// Every call logs a stack trace and yields 0.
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
			// Should super.clone() throw, the assert fires only with assertions enabled; otherwise
			// null is returned.
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert false; // impossible
		}
		return o;
	}


	public ActReportSelf self = null;

	public long total_score = 0;

	public long rest_count = 0;

	public long reached_num = 0;

	public long pay_amount = 0;

	public long pay_count = 0;

	public int redpack_got_count = 0;

	public long redpack_got_amount = 0;

	public ArrayList<ActReportUser> rank_list = null;


    @Override
	public void writeTo(JceOutputStream _os) {
		// A null self or rank_list means tag 0 or tag 8 is simply absent from the output.
		if (null != self) {
			_os.write(self, 0);
		}
		_os.write(total_score, 1);
		_os.write(rest_count, 2);
		_os.write(reached_num, 3);
		_os.write(pay_amount, 4);
		_os.write(pay_count, 5);
		_os.write(redpack_got_count, 6);
		_os.write(redpack_got_amount, 7);
		if (null != rank_list) {
			_os.write(rank_list, 8);
		}
	}

	/**
	 * Type templates for decoding, created on the first readFrom and shared by all instances.
	 */
	static ActReportSelf cache_self;
	static ArrayList<ActReportUser> cache_rank_list;
    @Override
	public void readFrom(JceInputStream _is) {
		if (null == cache_self) {
			cache_self = new ActReportSelf();
		}
		self = (ActReportSelf) _is.read(cache_self, 0, false);
		// The seven totals are optional reads whose fallback is the field's current value, kept
		// when the tag is missing.
		total_score = _is.read(total_score, 1, false);
		rest_count = _is.read(rest_count, 2, false);
		reached_num = _is.read(reached_num, 3, false);
		pay_amount = _is.read(pay_amount, 4, false);
		pay_count = _is.read(pay_count, 5, false);
		redpack_got_count = _is.read(redpack_got_count, 6, false);
		redpack_got_amount = _is.read(redpack_got_amount, 7, false);
		// The template list holds one ActReportUser so the stream knows which element type to
		// build for each entry under tag 8.
		if (null == cache_rank_list) {
			cache_rank_list = new ArrayList<ActReportUser>();
			ActReportUser rankUser = new ActReportUser();
			cache_rank_list.add(rankUser);
		}
		rank_list = (ArrayList<ActReportUser>) _is.read(cache_rank_list, 8, false);
	}
    @Override
	public void display(StringBuilder _os, int _level) {
		// Labels each field, including the nested self and the list, at the given nesting level.
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(self, "self");
		_ds.display(total_score, "total_score");
		_ds.display(rest_count, "rest_count");
		_ds.display(reached_num, "reached_num");
		_ds.display(pay_amount, "pay_amount");
		_ds.display(pay_count, "pay_count");
		_ds.display(redpack_got_count, "redpack_got_count");
		_ds.display(redpack_got_amount, "redpack_got_amount");
		_ds.display(rank_list, "rank_list");
	}
    @Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(self, true);
		_ds.displaySimple(total_score, true);
		_ds.displaySimple(rest_count, true);
		_ds.displaySimple(reached_num, true);
		_ds.displaySimple(pay_amount, true);
		_ds.displaySimple(pay_count, true);
		_ds.displaySimple(redpack_got_count, true);
		_ds.displaySimple(redpack_got_amount, true);
		// rank_list is the last field and so the only one printed without a trailing separator.
		_ds.displaySimple(rank_list, false);
	}



}
