/*
 * Bundles a score, an order number and an embedded ActMember with five more int/long values as a
 * JCE struct. writeTo encodes the fields under tags 0 to 7 and readFrom decodes the same tags. The
 * nested member_info is written and read through ActMember's own writeTo/readFrom, with the static
 * cache_member_info as the type template on the read side. display and displaySimple render the
 * fields, descending into member_info.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ActReachStdRankItem extends JceStruct implements Cloneable {

	public ActReachStdRankItem() {
	}

	/**
	 * member_info keeps the passed reference, so the caller and this item share one ActMember
	 * object.
	 */
	public ActReachStdRankItem(long score, int order, ActMember member_info, int is_pay, int is_rest, 
			long redpack_amount, int gift_status, int send_type) {
		this.score = score;
		this.order = order;
		this.member_info = member_info;
		this.is_pay = is_pay;
		this.is_rest = is_rest;
		this.redpack_amount = redpack_amount;
		this.gift_status = gift_status;
		this.send_type = send_type;
	}

	public String className() {
		return "TRom.pacehirun.ActReachStdRankItem";
	}

	public String fullClassName() {
		return "TRom.pacehirun.ActReachStdRankItem";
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

	public ActMember getMember_info() {
		return member_info;
	}

	public void setMember_info(ActMember member_info) {
		this.member_info = member_info;
	}

	public int getIs_pay() {
		return is_pay;
	}

	public void setIs_pay(int is_pay) {
		this.is_pay = is_pay;
	}

	public int getIs_rest() {
		return is_rest;
	}

	public void setIs_rest(int is_rest) {
		this.is_rest = is_rest;
	}

	public long getRedpack_amount() {
		return redpack_amount;
	}

	public void setRedpack_amount(long redpack_amount) {
		this.redpack_amount = redpack_amount;
	}

	public int getGift_status() {
		return gift_status;
	}

	public void setGift_status(int gift_status) {
		this.gift_status = gift_status;
	}

	public int getSend_type() {
		return send_type;
	}

	public void setSend_type(int send_type) {
		this.send_type = send_type;
	}

	/**
	 * Compares all eight fields through JceUtil.equals, so member_info is matched by
	 * ActMember.equals; a null argument gives false.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		ActReachStdRankItem other = (ActReachStdRankItem) o;
		return (JceUtil.equals(this.score, other.score) && JceUtil.equals(this.order, other.order)
				&& JceUtil.equals(this.member_info, other.member_info) && JceUtil.equals(this.is_pay, other.is_pay) 
				&& JceUtil.equals(this.is_rest, other.is_rest) 
				&& JceUtil.equals(this.redpack_amount, other.redpack_amount)
				&& JceUtil.equals(this.gift_status, other.gift_status) 
				&& JceUtil.equals(this.send_type, other.send_type));
	}

	/**
	 * Returns 0 for every instance, after printing the stack trace of an exception it throws and
	 * catches itself.
	 */
	@Override
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	/**
	 * Shallow copy: the clone points at the same member_info object, so editing it through either
	 * item changes both.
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
	 * member_info is null by default and is omitted when null; the remaining fields are primitives
	 * and always go out, with tags 0 to 7 used without gaps.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(score, 0);
		_os.write(order, 1);
		if (null != member_info) {
			_os.write(member_info, 2);
		}
		_os.write(is_pay, 3);
		_os.write(is_rest, 4);
		_os.write(redpack_amount, 5);
		_os.write(gift_status, 6);
		_os.write(send_type, 7);
	}

	/**
	 * Reads the same tags writeTo emits, none required; the primitive reads keep the field's
	 * current value when their tag is missing.
	 */
	public void readFrom(JceInputStream _is) {
		this.score = _is.read(score, 0, false);
		this.order = _is.read(order, 1, false);
		// Lazily creates one blank ActMember that tells the decoder which struct type tag 2 holds;
		// every ActReachStdRankItem instance reuses it.
		if (null == cache_member_info) {
			cache_member_info = new ActMember();
		}
		// The decoder returns a generic JceStruct, hence the cast to ActMember.
		this.member_info = (ActMember) _is.read(cache_member_info, 2, false);
		this.is_pay = _is.read(is_pay, 3, false);
		this.is_rest = _is.read(is_rest, 4, false);
		this.redpack_amount = _is.read(redpack_amount, 5, false);
		this.gift_status = _is.read(gift_status, 6, false);
		this.send_type = _is.read(send_type, 7, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(score, "score");
		_ds.display(order, "order");
		_ds.display(member_info, "member_info");
		_ds.display(is_pay, "is_pay");
		_ds.display(is_rest, "is_rest");
		_ds.display(redpack_amount, "redpack_amount");
		_ds.display(gift_status, "gift_status");
		_ds.display(send_type, "send_type");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(score, true);
		_ds.displaySimple(order, true);
		_ds.displaySimple(member_info, true);
		_ds.displaySimple(is_pay, true);
		_ds.displaySimple(is_rest, true);
		_ds.displaySimple(redpack_amount, true);
		_ds.displaySimple(gift_status, true);
		// Every call passes true except the last one, for send_type.
		_ds.displaySimple(send_type, false);
	}

	public long score;
	public int order;
	public ActMember member_info;
	public int is_pay;
	public int is_rest;
	public long redpack_amount;
	public int gift_status;
	public int send_type;
	/**
	 * Class-wide decoding template for member_info, shared by all instances and created on first
	 * use in readFrom.
	 */
	static ActMember cache_member_info;
}
