/*
 * Holds one member's standing inside a team ranking: an optional ActMember together with score,
 * order and reward flags, encoded with JCE tags 0 to 6. writeTo omits member_info when it is null,
 * and readFrom accepts any tag being absent and decodes member_info through a shared template.
 * ActTeamRankingItem holds lists of these records, and ActTeamSelfInfo wraps one.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ActTeamRankingUser extends JceStruct implements Cloneable{
	
	/**
	 * Built once on the first decode and shared by all instances; it serves only to tell the
	 * decoder the struct type at tag 0.
	 */
	static ActMember cache_member_info;
	public ActTeamRankingUser()
	{
		// A default user has no member_info and all counters at zero, so encoding it writes tags 1
		// to 6 only.
		member_info = null;
		score = 0L;
		order = 0;
		is_pay = 0;
		gift_status = 0;
		redpack_amount = 0L;
		send_type = 0;
	}
	
	/**
	 * member_info is kept by reference and is not copied.
	 */
	public ActTeamRankingUser(
			ActMember member_info, long score, int order, 
			int is_pay, int gift_status, long redpack_amount, int send_type) {
		super();
		this.member_info = member_info;
		this.score = score;
		this.order = order;
		this.is_pay = is_pay;
		this.gift_status = gift_status;
		this.redpack_amount = redpack_amount;
		this.send_type = send_type;
	}

	public ActMember getMember_info() {
		return member_info;
	}

	public void setMember_info(ActMember member_info) {
		this.member_info = member_info;
	}

	public long getScore() {
		return score;
	}

	public void setScore(long score) {
		this.score = score;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public int getIs_pay() {
		return is_pay;
	}

	public void setIs_pay(int is_pay) {
		this.is_pay = is_pay;
	}

	public int getGift_status() {
		return gift_status;
	}

	public void setGift_status(int gift_status) {
		this.gift_status = gift_status;
	}

	public long getRedpack_amount() {
		return redpack_amount;
	}

	public void setRedpack_amount(long redpack_amount) {
		this.redpack_amount = redpack_amount;
	}

	public int getSend_type() {
		return send_type;
	}

	public void setSend_type(int send_type) {
		this.send_type = send_type;
	}

	/**
	 * All seven fields take part, including the int flags is_pay, gift_status and send_type.
	 */
	public boolean equals(Object o) {
		if (o == null) return false;
			ActTeamRankingUser objAct = (ActTeamRankingUser)o;
		return (JceUtil.equals(this.member_info, objAct.member_info))
				&& (JceUtil.equals(this.score, objAct.score))
				&& (JceUtil.equals(this.order, objAct.order))
				&& (JceUtil.equals(this.is_pay, objAct.is_pay))
				&& (JceUtil.equals(this.gift_status, objAct.gift_status))
				&& (JceUtil.equals(this.redpack_amount, objAct.redpack_amount))
				&& (JceUtil.equals(this.send_type, objAct.send_type));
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
	 * This is a shallow copy: the clone shares member_info with the original.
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
		// Leaving out tag 0 on null is what lets a default-built user serialize without an
		// ActMember.
		if(null != member_info) {
			_os.write(member_info, 0);
		}
		_os.write(score, 1);
		_os.write(order, 2);
		_os.write(is_pay, 3);
		_os.write(gift_status, 4);
		_os.write(redpack_amount, 5);
		_os.write(send_type, 6);
	}
	
	public void readFrom(JceInputStream _is) {
		if(null == cache_member_info) {
			cache_member_info = new ActMember();
		}
		// The result of the struct read replaces member_info on every call.
		this.member_info = (ActMember) _is.read(cache_member_info, 0, false);
		// Each numeric read falls back to the field's current value. A stream with only tags 0 and
		// 1 updates member_info and score and leaves order through send_type untouched.
		this.score = _is.read(score, 1, false);
		this.order = _is.read(order, 2, false);
		this.is_pay = _is.read(is_pay, 3, false);
		this.gift_status = _is.read(gift_status, 4, false);
		this.redpack_amount = _is.read(redpack_amount, 5, false);
		this.send_type = _is.read(send_type, 6, false);
	}
	
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.member_info, "member_info");
		_ds.display(this.score, "score");
		_ds.display(this.order, "order");
		_ds.display(this.is_pay, "is_pay");
		_ds.display(this.gift_status, "gift_status");
		_ds.display(this.redpack_amount, "redpack_amount");
		_ds.display(this.send_type, "send_type");
	}
	
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.member_info, true);
		_ds.displaySimple(this.score, true);
		_ds.displaySimple(this.order, true);
		_ds.displaySimple(this.is_pay, true);
		_ds.displaySimple(this.gift_status, true);
		_ds.displaySimple(this.redpack_amount, true);
		// send_type comes last, so it alone passes false and the compact line ends without a
		// separator.
		_ds.displaySimple(this.send_type, false);
	}
	
	public String className() {
		return "TRom.pacehirun.ActTeamRankingUser";
	}

	public String fullClassName() {
		return "TRom.pacehirun.ActTeamRankingUser";
	}
	
	//成员变量
	public ActMember member_info; //成员信息
	public long score; //得分
	public int order; //排名
	public int is_pay;
	public int gift_status;
	public long redpack_amount; //红包总金额
	public int send_type;

}
