/*
 * Holds one user's report record and converts it to and from the JCE wire format: writeTo emits
 * tags 0 through 8 in field order and readFrom reads the same tags back. The two methods must stay
 * in step with each other and with any peer that decodes this struct. The nested ActMember is the
 * only reference field and is optional on both sides. display and displaySimple render the same
 * nine fields, and equals compares them one by one through JceUtil.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ActReportUser extends JceStruct implements Cloneable{

	/**
	 * Shared by every instance and filled lazily on the first readFrom; it only tells the decoder
	 * which struct type sits at tag 0.
	 */
	static ActMember cache_member;
	/**
	 * These defaults give zero for every number and null for member, so a default record writes no
	 * tag 0.
	 */
	public ActReportUser()
	{
		this.member = null;
		this.total_score = 0L;
		this.rank = 0;
		this.rank_first_cnt = 0L;
		this.reached_count = 0L;
		this.redpack_count = 0L;
		this.redpack_amount = 0L;
		this.pay_count = 0L;
		this.pay_amount = 0L;
	}
	
	/**
	 * Stores the given references as they are, so the caller's ActMember object is shared with
	 * this record.
	 */
	public ActReportUser(ActMember member, long total_score, int rank, 
			long rank_first_cnt, long reached_count, 
			long redpack_count, long redpack_amount,
			long pay_count, long pay_amount) {
		super();
		this.member = member;
		this.total_score = total_score;
		this.rank = rank;
		this.rank_first_cnt = rank_first_cnt;
		this.reached_count = reached_count;
		this.redpack_count = redpack_count;
		this.redpack_amount = redpack_amount;
		this.pay_count = pay_count;
		this.pay_amount = pay_amount;
	}
	
	public ActMember getMember() {
		return member;
	}

	public void setMember(ActMember member) {
		this.member = member;
	}
	
	public long getTotal_score() {
		return total_score;
	}

	public void setTotal_score(long total_score) {
		this.total_score = total_score;
	}
	
	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}
	
	public long getRank_first_cnt() {
		return rank_first_cnt;
	}

	public void setRank_first_cnt(long rank_first_cnt) {
		this.rank_first_cnt = rank_first_cnt;
	}
	
	public long getReached_count() {
		return reached_count;
	}

	public void setReached_count(long reached_count) {
		this.reached_count = reached_count;
	}
	
	public long getRedpack_count() {
		return redpack_count;
	}

	public void setRedpack_count(long redpack_count) {
		this.redpack_count = redpack_count;
	}
	
	public long getRedpack_amount() {
		return redpack_amount;
	}

	public void setRedpack_amount(long redpack_amount) {
		this.redpack_amount = redpack_amount;
	}
	
	public long getPay_count() {
		return pay_count;
	}

	public void setPay_count(long pay_count) {
		this.pay_count = pay_count;
	}
	
	public long getPay_amount() {
		return pay_amount;
	}

	public void setPay_amount(long pay_amount) {
		this.pay_amount = pay_amount;
	}
	
	/**
	 * Compares all nine fields, including member, so two reports are equal only if every counter
	 * and the rank match.
	 */
	public boolean equals(Object o) {
		if (o == null) return false;
			ActReportUser objAct = (ActReportUser)o;
		return (JceUtil.equals(this.member, objAct.member))
				&& (JceUtil.equals(this.total_score, objAct.total_score))
				&& (JceUtil.equals(this.rank, objAct.rank))
				&& (JceUtil.equals(this.rank_first_cnt, objAct.rank_first_cnt))
				&& (JceUtil.equals(this.reached_count, objAct.reached_count))
				&& (JceUtil.equals(this.redpack_count, objAct.redpack_count))
				&& (JceUtil.equals(this.redpack_amount, objAct.redpack_amount))
				&& (JceUtil.equals(this.pay_count, objAct.pay_count))
				&& (JceUtil.equals(this.pay_amount, objAct.pay_amount));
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
	 * Object.clone gives a shallow copy: the clone and the original point at the same ActMember.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		}catch(CloneNotSupportedException ex) {
			assert false;
		}
		return o;
	} 
	
	public void writeTo(JceOutputStream _os) {
		// A null member writes nothing under tag 0 rather than an empty struct; readFrom reads the
		// tag as optional.
		if(null != member) {
			_os.write(member, 0);
		}
		// Primitive fields are always written, even when zero, so tags 1 to 8 are present in every
		// encoded record.
		_os.write(total_score, 1);
		_os.write(rank, 2);
		_os.write(rank_first_cnt, 3);
		_os.write(reached_count, 4);
		_os.write(redpack_count, 5);
		_os.write(redpack_amount, 6);
		_os.write(pay_count, 7);
		_os.write(pay_amount, 8);
	}
	
	public void readFrom(JceInputStream _is) {
		if(null == cache_member) {
			cache_member = new ActMember();
		}
		// With required set to false, a missing tag does not throw; the result of the struct read
		// replaces member.
		this.member = (ActMember) _is.read(cache_member, 0, false);
		// Each numeric read passes the field's current value as its default. If tag 1 is absent,
		// total_score keeps whatever it held before the call, for example 0 on a freshly built
		// object.
		this.total_score = _is.read(total_score, 1, false);
		this.rank = _is.read(rank, 2, false);
		this.rank_first_cnt = _is.read(rank_first_cnt, 3, false);
		this.reached_count = _is.read(reached_count, 4, false);
		this.redpack_count = _is.read(redpack_count, 5, false);
		this.redpack_amount = _is.read(redpack_amount, 6, false);
		this.pay_count = _is.read(pay_count, 7, false);
		this.pay_amount = _is.read(pay_amount, 8, false);
	}
	
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.member, "member");
		_ds.display(this.total_score, "total_score");
		_ds.display(this.rank, "rank");
		_ds.display(this.rank_first_cnt, "rank_first_cnt");
		_ds.display(this.reached_count, "reached_count");
		_ds.display(this.redpack_count, "redpack_count");
		_ds.display(this.redpack_amount, "redpack_amount");
		_ds.display(this.pay_count, "pay_count");
		_ds.display(this.pay_amount, "pay_amount");
	}
	
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.member, true);
		_ds.displaySimple(this.total_score, true);
		_ds.displaySimple(this.rank, true);
		_ds.displaySimple(this.rank_first_cnt, true);
		_ds.displaySimple(this.reached_count, true);
		_ds.displaySimple(this.redpack_count, true);
		_ds.displaySimple(this.redpack_amount, true);
		_ds.displaySimple(this.pay_count, true);
		// Only the last field passes false, so the compact output ends without a trailing
		// separator.
		_ds.displaySimple(this.pay_amount, false);
	}
	
	public String className() {
		return "TRom.pacehirun.ActReportUser";
	}

	public String fullClassName() {
		return "TRom.pacehirun.ActReportUser";
	}
	
	//成员
	public ActMember member;
	public long total_score;
	public int rank;
	public long rank_first_cnt; //排名第一个次数
	public long reached_count; //达标次数
	public long redpack_count; //红包次数
	public long redpack_amount; //红包总金额
	public long pay_count; //充值次数
	public long pay_amount; //充值总金额
}
